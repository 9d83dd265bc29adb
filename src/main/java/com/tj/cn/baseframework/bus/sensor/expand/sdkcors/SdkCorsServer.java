/*
 * Registers the SDKCORS device with SdkCorsParam settings and no parsing strategy. It defines no
 * observer callbacks, so this class only sets up the device.
 */
package com.tj.cn.baseframework.bus.sensor.expand.sdkcors;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The SDK CORS correction source (SDKCORS): what it receives is bridged on, and the board's GGA
 * bridged to it is sent upstream.
 */
public class SdkCorsServer extends SensorServer<Observer, Subject<Observer>> {

    public SdkCorsServer(String key, SdkCorsParam param, DeviceTransEnum trans) {
        super(key, Subject::new);
        registerDevice(SensorDeviceRegistry.SDKCORS, param, trans, null);
    }
}
