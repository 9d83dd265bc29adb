/*
 * Polls the second meter through a ModbusParser and passes each current reading to
 * ElectricObserver2 subscribers through the server's subject.
 */
package com.tj.cn.baseframework.bus.sensor.expand.electric2;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.utils.ByteUtils;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The pile shaft's power meter (ELECTRICRIGHT): one register, the current in 0.1 A.
 */
public class ElectricServer2 extends SensorServer<ElectricObserver2, Subject<ElectricObserver2>> implements ModbusParser.RegisterCallback {

    public ElectricServer2(String key, ConnectionParam param, DeviceTransEnum trans) {
        super(key, Subject::new);
        // One register at address 1 is read, and the raw bytes come back to notifyRegisters on
        // this object.
        registerDevice(SensorDeviceRegistry.ELECTRICRIGHT, param, trans, new ModbusParser("ElectricServer2", 1, 1, this));
    }

    @Override
    public void notifyRegisters(byte[] data) {
        // The value is in 0.1 A steps, so a raw 412 becomes 41.2 A.
        float current = ByteUtils.bytesToShort2(data) / 10f;
        // With no subject the reading is dropped.
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyElectric2(current));
        }
    }
}
