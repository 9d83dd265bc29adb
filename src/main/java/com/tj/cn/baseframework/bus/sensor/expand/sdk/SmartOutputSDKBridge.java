/*
 * SensorBridge subclass, keyed only by its name, for SDK CORS corrections bound for the input
 * smart antenna.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * SDK CORS corrections to the input smart antenna.
 */
public class SmartOutputSDKBridge extends SensorBridge {
    public SmartOutputSDKBridge(String key) {
        super(key);
    }
}
