/*
 * Owns the bus's one IotComponent, created with the node and returned by its getter.
 */
package com.tj.cn.baseframework.bus.iot;

/**
 * The IoT platform side of the bus.
 */
public class IotNode {
    private final IotComponent iotComponent = new IotComponent();

    public IotComponent getIotComponent() {
        return iotComponent;
    }
}
