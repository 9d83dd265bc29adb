/*
 * Holds the mould component; start must run after the sensors are open, as CanBus orders it, so
 * the board and inclinometer servers can be found and bound.
 */
package com.tj.cn.baseframework.bus.mould;

import com.tj.cn.baseframework.bus.sensor.SsmNode;

/**
 * The mould track: the rig's position, heading and tilt.
 */
public class MouldNode {
    private final MouldComponent mould = new MouldComponent();

    public MouldComponent getMould() {
        return mould;
    }

    public void start(SsmNode ssm) {
        mould.bindSensors(ssm);
    }
}
