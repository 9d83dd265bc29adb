/*
 * Polls the pressure gauge through a ModbusParser and passes each reading, in MPa, to
 * PressureObserver subscribers through the server's subject.
 */
package com.tj.cn.baseframework.bus.sensor.expand.pressure;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.utils.ByteUtils;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The slurry pressure (PRESSURE): one register in 0.01 MPa.
 */
public class PressureServer extends SensorServer<PressureObserver, Subject<PressureObserver>> implements ModbusParser.RegisterCallback {

    public PressureServer(String key, ConnectionParam param, DeviceTransEnum trans, int address) {
        super(key, Subject::new);
        // Reads one register at the caller's address.
        registerDevice(SensorDeviceRegistry.PRESSURE, param, trans, new ModbusParser("PressureServer", address, 1, this));
    }

    @Override
    public void notifyRegisters(byte[] data) {
        // The register is in 0.01 MPa steps, so a raw 150 becomes 1.50 MPa.
        float pressure = ByteUtils.bytesToShort2(data) / 100f;
        // With no subject the reading is dropped.
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyPressure(pressure));
        }
    }
}
