/*
 * Ties an ANTINPUT-keyed communication link to a MultiSensorStrategy through SensorDevice and adds
 * no behaviour of its own; AntInputServer passes it either an AntInput or a null strategy.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantInput;

import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.datasource.AbsCommunication;

public class AntInputDevice extends SensorDevice {
    private final String TAG = "AntInputDevice";
    public AntInputDevice(String type, AbsCommunication connection, MultiSensorStrategy multiSensorStrategy) {
        super(type, connection, multiSensorStrategy);
    }
}
