package com.tj.cn.baseframework.bus.sensor.expand.iot;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttChannel2;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The IoT platform link: one IOT device on the platform's MQTT broker, logged in as its device.
 */
public class IotServer extends SensorServer<Observer, Subject<Observer>> {

    public IotServer(String key, MqttConnection param, DeviceTransEnum trans) {
        super(key, Subject::new);
        MqttChannel2 channel = new MqttChannel2();
        channel.setConnectionParam(param);
        registerDevice(new SensorDevice(SensorDeviceRegistry.IOT, channel, null));
    }
}
