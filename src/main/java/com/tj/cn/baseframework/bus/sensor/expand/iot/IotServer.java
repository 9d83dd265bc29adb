/*
 * Publishes JSON results to an MQTT topic and waits for the channel's delivery confirmation before
 * reporting success. The constructor builds an MqttChannel2 whose sendOk hook releases a semaphore
 * permit. publishResult then blocks on that semaphore after sending through the registered IOT
 * device. The channel and the semaphore are the state both sides share.
 */
package com.tj.cn.baseframework.bus.sensor.expand.iot;

import com.tj.cn.baseframework.bus.base.Observer;
import com.tj.cn.baseframework.bus.base.Subject;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttChannel2;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.MqttWrapper;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The IoT platform link: one IOT device on the platform's MQTT broker, logged in as its device.
 */
public class IotServer extends SensorServer<Observer, Subject<Observer>> {
    /**
     * Milliseconds publishResult waits for sendOk before it gives up.
     */
    private static final long DELIVERY_TIMEOUT = 5000;
    private final MqttConnection param;
    /**
     * Starts with no permits, and each sendOk adds one.
     */
    private final Semaphore delivered = new Semaphore(0);
    private final MqttChannel2 channel;

    public IotServer(String key, MqttConnection param, DeviceTransEnum trans) {
        super(key, Subject::new);
        this.param = param;
        channel = new MqttChannel2() {
            @Override
            protected void sendOk() {
                // This is the only place permits come from.
                delivered.release();
            }
        };
        channel.setConnectionParam(param);
        registerDevice(new SensorDevice(SensorDeviceRegistry.IOT, channel, null));
    }

    /**
     * Publishes a result to /productId/deviceName/result; true once the broker has it.
     */
    public synchronized boolean publishResult(String json) {
        // Synchronized so only one publish waits at a time; a disconnected channel fails at once
        // without sending.
        if (!channel.isConnected()) {
            return false;
        }
        // Drops permits left by earlier confirmations, such as one that arrived after a previous
        // call timed out, so only a confirmation after this send counts.
        delivered.drainPermits();
        MqttWrapper wrapper = new MqttWrapper();
        wrapper.setMethod(10);
        // For productId p1 and deviceName d1 the topic is /p1/d1/result.
        wrapper.setTopic("/" + param.getProductId() + "/" + param.getDeviceName() + "/result");
        wrapper.setPayload(json);
        getDevice(SensorDeviceRegistry.IOT).send(wrapper);
        try {
            // True if sendOk fires within 5 s and false on timeout; an interrupt restores the flag
            // and also returns false.
            return delivered.tryAcquire(DELIVERY_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
