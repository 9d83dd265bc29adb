/*
 * Registers the HALL device with no parsing strategy. It defines no observer callbacks, so this
 * class pushes nothing to observers itself.
 */
package com.tj.cn.baseframework.bus.sensor.expand.hall;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The hall speed sensor (HALL), a device whose state the node reports.
 */
public class HallServer extends SensorServer<Observer, Subject<Observer>> {

    public HallServer(String key, ConnectionParam param, DeviceTransEnum trans) {
        super(key, Subject::new);
        registerDevice(SensorDeviceRegistry.HALL, param, trans, null);
    }
}
