/*
 * SensorBridge subclass, keyed only by its name, for NTRIP corrections bound for the TRANS data
 * link.
 */
package com.tj.cn.baseframework.bus.sensor.expand.ntrip;

import com.tj.cn.baseframework.bus.sensor.base.SSM.SensorBridge;

/**
 * NTRIP caster to the data link (TRANS).
 */
public class DiffTransBridge extends SensorBridge {
    public DiffTransBridge(String key) {
        super(key);
    }
}
