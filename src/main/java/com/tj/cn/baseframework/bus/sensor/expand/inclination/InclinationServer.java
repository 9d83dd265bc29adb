/*
 * Decodes the inclinometer's two registers into X and Y angles and notifies InclinationObserver
 * subscribers. Only strategy 0 attaches a ModbusParser reading two registers at address 1. Any
 * other value registers the device without a parser.
 */
package com.tj.cn.baseframework.bus.sensor.expand.inclination;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.utils.ByteUtils;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The inclinometer (INCLINATION). Type 0 is polled over Modbus: two signed registers, X and Y in
 * 0.01 degrees; other types get no parser.
 */
public class InclinationServer extends SensorServer<InclinationObserver, Subject<InclinationObserver>> implements ModbusParser.RegisterCallback {

    public InclinationServer(String key, ConnectionParam param, DeviceTransEnum trans, int strategy) {
        super(key, Subject::new);
        ModbusParser parser = strategy == 0 ? new ModbusParser("InclinationServer", 1, 2, this) : null;
        registerDevice(SensorDeviceRegistry.INCLINATION, param, trans, parser);
    }

    @Override
    public void notifyRegisters(byte[] data) {
        // The short cast reads the register as signed, so a value of 65436 becomes -100, which is
        // -1.00 degrees.
        float degreeX = (short) ByteUtils.bytesToShort2(data) / 100f;
        // Bytes 2 and 3 hold the second register, so data must be at least four bytes long.
        float degreeY = (short) ByteUtils.bytesToShort2(new byte[]{data[2], data[3]}) / 100f;
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyAngle(degreeX, degreeY));
        }
    }
}
