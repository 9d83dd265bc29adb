/*
 * SensorBridge subclass, keyed only by its name, for NTRIP corrections bound for the radio.
 */
package com.tj.cn.baseframework.bus.sensor.expand.ntrip;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * NTRIP caster to radio.
 */
public class NetDiffOutputBridge extends SensorBridge {
    public NetDiffOutputBridge(String key) {
        super(key);
    }
}
