/*
 * SensorBridge subclass, keyed only by its name, for NTRIP corrections bound for the input smart
 * antenna.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * NTRIP corrections to the input smart antenna.
 */
public class SmartOutputNtripBridge extends SensorBridge {
    public SmartOutputNtripBridge(String key) {
        super(key);
    }
}
