package com.tj.cn.baseframework.bus.base;

import com.tj.cn.baseframework.bus.sensor.SsmNode;

/**
 * The bus: one instance of each node, built and started on first use. Nodes are started once
 * the bus is reachable, so a node may look the others up while it starts.
 */
public class CanBus {
    private static CanBus instance;

    private final SsmNode ssm = new SsmNode();

    private CanBus() {
    }

    public static synchronized CanBus Instance() {
        if (instance == null) {
            instance = new CanBus();
            instance.start();
        }
        return instance;
    }

    private void start() {
        ssm.openSensors();
    }

    public SsmNode getSsm() {
        return ssm;
    }
}
