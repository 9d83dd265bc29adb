/*
 * Registers the RADIO device with no parsing strategy. It has no observer callbacks of its own, so
 * this class only sets up the device.
 */
package com.tj.cn.baseframework.bus.sensor.expand.radio;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The radio (RADIO): correction data bridged to it is sent out.
 */
public class RadioServer extends SensorServer<Observer, Subject<Observer>> {

    public RadioServer(String key, ConnectionParam param, DeviceTransEnum trans) {
        super(key, Subject::new);
        registerDevice(SensorDeviceRegistry.RADIO, param, trans, null);
    }
}
