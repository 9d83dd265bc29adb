/*
 * SensorBridge subclass, keyed only by its name, for NTRIP corrections bound for the encoder
 * antenna.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdk;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * NTRIP corrections to the encoder antenna.
 */
public class NetAntNtripOutputBridge extends SensorBridge {
    public NetAntNtripOutputBridge(String key) {
        super(key);
    }
}
