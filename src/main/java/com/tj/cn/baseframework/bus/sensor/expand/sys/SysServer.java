/*
 * Registers the SYS device with no parsing strategy. It defines no observer callbacks, so this
 * class only sets up the device.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sys;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The system link (SYS), a device whose state the node reports.
 */
public class SysServer extends SensorServer<Observer, Subject<Observer>> {

    public SysServer(String key, ConnectionParam param, DeviceTransEnum trans) {
        super(key, Subject::new);
        registerDevice(SensorDeviceRegistry.SYS, param, trans, null);
    }
}
