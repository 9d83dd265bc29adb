/*
 * Registers the FREQUENCY device with no parsing strategy. The observers are plain Observer, and
 * the class defines no callback of its own, so this server pushes nothing to observers itself.
 */
package com.tj.cn.baseframework.bus.sensor.expand.frequency;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The frequency input (FREQUENCY), a device whose state the node reports.
 */
public class FrequencyServer extends SensorServer<Observer, Subject<Observer>> {

    public FrequencyServer(String key, ConnectionParam param, DeviceTransEnum trans, int type, int address) {
        super(key, Subject::new);
        registerDevice(SensorDeviceRegistry.FREQUENCY, param, trans, null);
    }
}
