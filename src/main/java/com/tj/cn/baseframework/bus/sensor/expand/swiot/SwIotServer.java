/*
 * Opens an MQTT link for the SWIOT device. It builds a plain MqttChannel2 with the given settings
 * and registers it as the device, with no parser. Unlike IotServer, it waits for no delivery
 * confirmations.
 */
package com.tj.cn.baseframework.bus.sensor.expand.swiot;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttChannel2;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection2;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

/**
 * The software IoT link: one SWIOT device on an MQTT broker. What it is sent goes out through
 * MqttChannel2; what it receives is reported to the node.
 */
public class SwIotServer extends SensorServer<Observer, Subject<Observer>> {

    public SwIotServer(String key, MqttConnection2 param, DeviceTransEnum trans) {
        super(key, Subject::new);
        MqttChannel2 channel = new MqttChannel2();
        // The settings are applied before the channel is handed to registration.
        channel.setConnectionParam(param);
        registerDevice(new SensorDevice(SensorDeviceRegistry.SWIOT, channel, null));
    }
}
