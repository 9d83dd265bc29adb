/*
 * Starts a broker that accepts only the login rig01 with key01 and points IotServer at it with a
 * product id, device name and device key. The test then waits up to ten seconds for the listener
 * to report state type 3 for the IOT device key. Only device state matters here, so the data
 * callback is empty.
 */
package com.tj.cn.baseframework.bus.sensor.expand.iot;

import static org.junit.Assert.assertEquals;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * IotServer on a mosquitto that takes only the device's login.
 */
@RunWith(RobolectricTestRunner.class)
public class IotServerTest {

    @After
    public void stopBroker() {
        // The broker is stopped after each test even when the assertion fails.
        TestRig.stopHosts();
    }

    @Test
    public void connectsWithTheDeviceLogin() throws Exception {
        int port = TestRig.freePort();
        TestRig.startMosquitto(port, "rig01", "key01");
        MqttConnection param = new MqttConnection("127.0.0.1:" + port);
        param.setProductId("pile");
        param.setDeviceName("rig01");
        // Device name and key match the broker's login, so the connection depends on IotServer
        // passing them as its credentials.
        param.setDevicePsk("key01");
        IotServer server = new IotServer("SSM_IOT", param, DeviceTransEnum.MQTT);
        BlockingQueue<String> states = new LinkedBlockingQueue<>();
        server.setListener(new SensorServer.Listener() {
            @Override
            public void notifyDeviceState(SensorServer<?, ?> from, SensorDeviceState state) {
                states.add(state.getDeviceKey() + " " + state.getType());
            }

            @Override
            public void notifyDeviceData(SensorServer<?, ?> from, String deviceKey, Wrapper data) {
            }
        });
        server.start();
        try {
            assertEquals("IOT 3", states.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally releases the server's connection before the broker goes down.
            server.stop();
        }
    }
}
