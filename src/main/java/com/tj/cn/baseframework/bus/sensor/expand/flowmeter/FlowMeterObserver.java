package com.tj.cn.baseframework.bus.sensor.expand.flowmeter;

import com.tj.cn.baseframework.bus.base.Observer;

/**
 * Base observer for both flow meters, with empty callbacks for the integer counter and the small
 * reading.
 */
public class FlowMeterObserver implements Observer {
    public void notifyFmInteger(float value) {
    }

    public void notifyFmSmall(float value) {
    }
}
