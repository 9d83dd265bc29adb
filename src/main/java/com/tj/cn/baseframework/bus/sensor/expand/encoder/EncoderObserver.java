package com.tj.cn.baseframework.bus.sensor.expand.encoder;

import com.tj.cn.baseframework.bus.base.Observer;

/**
 * Base observer for EncoderServer with empty callbacks for both encoder kinds; override the one
 * that matches the configured type.
 */
public class EncoderObserver implements Observer {
    /**
     * A GNSS antenna encoder's altitude and fix quality.
     */
    public void NotifyHight(double encoder, int query) {
    }

    /**
     * A counting encoder's length in metres.
     */
    public void notifyLength(float length) {
    }
}
