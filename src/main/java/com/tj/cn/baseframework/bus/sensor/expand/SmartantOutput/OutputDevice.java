/*
 * Pairs a communication channel, named by its device key, with the strategy that decodes its
 * bytes. It adds nothing to SensorDevice beyond passing these three to its constructor.
 */
package com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput;

import com.tj.cn.baseframework.bus.sensor.base.SD.MultiSensorStrategy;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.datasource.AbsCommunication;

public class OutputDevice extends SensorDevice {

    private final String TAG = "OutputDevice";

    public OutputDevice(String deviceKey, AbsCommunication absCommunication, MultiSensorStrategy protocolStrategy) {
        super(deviceKey, absCommunication, protocolStrategy);
    }
}
