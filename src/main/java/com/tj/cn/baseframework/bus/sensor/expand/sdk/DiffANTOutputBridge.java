/*
 * SensorBridge subclass, keyed only by its name, for SDK CORS corrections bound for the encoder
 * antenna.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * SDK CORS corrections to the encoder antenna.
 */
public class DiffANTOutputBridge extends SensorBridge {
    public DiffANTOutputBridge(String key) {
        super(key);
    }
}
