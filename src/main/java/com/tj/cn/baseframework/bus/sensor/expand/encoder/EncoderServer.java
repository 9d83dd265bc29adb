/*
 * Chooses one of two read paths at construction and turns either into observer notifications. Type
 * 4 wires an Output strategy that calls encoderNotifyHight with altitude and fix quality. Any
 * other type wires a ModbusParser that calls notifyRegisters with the raw count. The length path
 * reads unit, direction and base from ConfigUtil on every frame, so a configuration change applies
 * to the next reading.
 */
package com.tj.cn.baseframework.bus.sensor.expand.encoder;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.ModbusParser;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.Output;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputCallback;
import com.tj.cn.commonutils.utils.ByteUtils;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The drill head's height (ENCODER). Type 4 is a GNSS antenna read as NMEA GGA; any other type a
 * counting encoder polled over Modbus: two registers, a signed 32-bit count, turned into a
 * length by the encoder unit, direction and base.
 */
public class EncoderServer extends SensorServer<EncoderObserver, Subject<EncoderObserver>> implements OutputCallback, ModbusParser.RegisterCallback {

    public EncoderServer(String key, ConnectionParam param, DeviceTransEnum trans, int type, int address) {
        super(key, Subject::new);
        // Only type 4 selects Output, and the caller's address goes to whichever strategy is
        // built.
        MultiSensorStrategy strategy = type == 4 ? new Output(address, this) : new ModbusParser("EncoderServer", address, 2, this);
        registerDevice(SensorDeviceRegistry.ENCODER, param, trans, strategy);
    }

    /**
     * Counts arriving through this OutputCallback method are not passed on to observers.
     */
    @Override
    public void encoderNotify(int encoder) {
    }

    @Override
    public void encoderNotifyHight(double encoder, int quality) {
        if (subject != null) {
            subject.notifySubject(observer -> observer.NotifyHight(encoder, quality));
        }
    }

    @Override
    public void notifyRegisters(byte[] data) {
        ConfigUtil config = ConfigUtil.getInstance();
        // The four bytes of the two registers form the count, so a count of 1000 with unit 0.01
        // gives 10.0.
        float length = ByteUtils.bytesToShort4(data) * config.getEncoderUnit();
        // Direction 1 negates the length before the base is added, so the base is never flipped:
        // 10.0 with base 2.5 becomes -7.5.
        if (config.getEncoderCW() == 1) {
            length = -length;
        }
        float value = length + config.getEncoderBase();
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyLength(value));
        }
    }
}
