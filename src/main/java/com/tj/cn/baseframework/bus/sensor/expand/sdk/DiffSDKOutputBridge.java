/*
 * SensorBridge subclass, keyed only by its name, for SDK CORS corrections bound for the radio.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * SDK CORS corrections to radio.
 */
public class DiffSDKOutputBridge extends SensorBridge {
    public DiffSDKOutputBridge(String key) {
        super(key);
    }
}
