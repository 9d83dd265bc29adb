/*
 * Builds the parser that matches the meter type and passes its two readings, unchanged, to
 * FlowMeterObserver subscribers. The public constructor registers the FLOWMETER device. The
 * protected one only sets up the subject, so a subclass can register a different device with its
 * own parsers.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter;

import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The first flow meter (FLOWMETER): type 0 is read by FlowMeterParser, type 1 by
 * HSFlowMeterParser.
 */
public class FlowMeterServer extends SensorServer<FlowMeterObserver, Subject<FlowMeterObserver>> implements FlowMeterParserCallback {

    public FlowMeterServer(String key, ConnectionParam param, DeviceTransEnum trans, int type, int address) {
        this(key);
        // Any type other than 0 or 1 leaves the strategy null, and the device is registered
        // without one.
        MultiSensorStrategy strategy = null;
        switch (type) {
            case 0:
                strategy = new FlowMeterParser(address, this);
                break;
            case 1:
                strategy = new HSFlowMeterParser(address, this);
                break;
            default:
                break;
        }
        registerDevice(SensorDeviceRegistry.FLOWMETER, param, trans, strategy);
    }

    /**
     * Creates the subject without registering any device; FlowMeterServer2 relies on this so that
     * it registers only FLOWMETER2.
     */
    protected FlowMeterServer(String key) {
        super(key, Subject::new);
    }

    @Override
    public void notifyInMeter(int value) {
        // Each reading is forwarded as is, and with no subject it is dropped.
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyFmInteger(value));
        }
    }

    @Override
    public void notifySmMeter(float value) {
        if (subject != null) {
            subject.notifySubject(observer -> observer.notifyFmSmall(value));
        }
    }
}
