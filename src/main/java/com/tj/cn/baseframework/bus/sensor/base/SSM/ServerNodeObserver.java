/*
 * Default observer of the node's device states that ignores them. Subclasses override
 * notifyDeviceState to react.
 */
package com.tj.cn.baseframework.bus.sensor.base.SSM;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;

/**
 * Told of the state of every device of the node's servers.
 */
public class ServerNodeObserver implements Observer {
    public void notifyDeviceState(SensorDeviceState deviceState) {
    }
}
