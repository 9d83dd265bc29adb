package com.tj.cn.baseframework.bus.sensor.expand.pressure;

import com.tj.cn.baseframework.bus.base.Observer;

/**
 * Base observer for PressureServer; override notifyPressure to receive each reading.
 */
public class PressureObserver implements Observer {
    public void notifyPressure(float data) {
    }
}
