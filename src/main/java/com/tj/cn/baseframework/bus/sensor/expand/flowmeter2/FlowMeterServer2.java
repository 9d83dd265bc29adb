/*
 * Second flow meter server that reuses FlowMeterServer's subject and forwarding methods but
 * registers FLOWMETER2 with the second-meter parsers.
 */
package com.tj.cn.baseframework.bus.sensor.expand.flowmeter2;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterServer;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The second flow meter (FLOWMETER2): type 0 is read by FlowMeterParser2, type 1 by
 * HSFlowMeterParser2. Its readings reach the same observers as the first meter's.
 */
public class FlowMeterServer2 extends FlowMeterServer implements FlowMeterParserCallback2 {

    public FlowMeterServer2(String key, ConnectionParam param, DeviceTransEnum trans, int type, int address) {
        // This is the protected parent constructor, so no FLOWMETER device is registered for this
        // instance; only the FLOWMETER2 registration below happens.
        super(key);
        MultiSensorStrategy strategy = null;
        switch (type) {
            case 0:
                strategy = new FlowMeterParser2(address, this);
                break;
            case 1:
                strategy = new HSFlowMeterParser2(address, this);
                break;
            // As in the parent, an unknown type registers the device with a null strategy.
            default:
                break;
        }
        registerDevice(SensorDeviceRegistry.FLOWMETER2, param, trans, strategy);
    }
}
