/*
 * A server with a single device, built directly on ImpSerialPort and given no strategy. The device
 * therefore parses nothing, and only its states reach the node. Its device key is
 * SensorDeviceRegistry.CAN_INIT whatever key the server itself has, and Subject::new serves as the
 * subject factory.
 */
package com.tj.cn.baseframework.bus.sensor.base.caninit;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.datasource.ImpSerialPort;

/**
 * The CAN adapter on its serial port (CAN_INIT), whose state the node reports.
 */
public class CanInitServer extends SensorServer<Observer, Subject<Observer>> {

    public CanInitServer(String key, ConnectionParam param) {
        super(key, Subject::new);
        registerDevice(new SensorDevice(SensorDeviceRegistry.CAN_INIT, new ImpSerialPort(SensorDeviceRegistry.CAN_INIT, param), null));
    }
}
