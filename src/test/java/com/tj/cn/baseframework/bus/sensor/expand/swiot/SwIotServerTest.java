/*
 * Starts a broker with no login on a free loopback port before each test, then drives
 * SwIotServer's device with MQTT wrappers while a separate paho client acts as the peer. A publish
 * through the device reaches the peer. A subscribe makes the peer's message come back as a RECV
 * state followed by a ResponseMqttWrapper. An unsubscribe stops further messages. States and data
 * share one queue, so the order of events is checked as well.
 */
package com.tj.cn.baseframework.bus.sensor.expand.swiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tj.cn.TestRig;
import com.tj.cn.baseframework.bus.sensor.base.SD.DeviceStateEnum;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SR.SensorDeviceRegistry;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.socket.mqtt.MqttConnection2;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.MqttWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.MqttWrapper2;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ResponseMqttWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.vo.DeviceTransEnum;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * SwIotServer on a mosquitto broker the test starts on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class SwIotServerTest {
    private int port;

    @Before
    public void startBroker() throws Exception {
        port = TestRig.freePort();
        TestRig.startMosquitto(port, null, null);
    }

    @After
    public void stopBroker() {
        TestRig.stopHosts();
    }

    private static MqttWrapper request(int method, String topic) {
        MqttWrapper wrapper = new MqttWrapper();
        wrapper.setMethod(method);
        wrapper.setTopic(topic);
        return wrapper;
    }

    @Test
    public void publishesSubscribesAndUnsubscribesThroughItsDevice() throws Exception {
        MqttConnection2 param = new MqttConnection2("127.0.0.1:" + port);
        param.setUsername("rig");
        param.setPassword("secret");
        // A client id that includes the nanosecond clock keeps it distinct from other clients on
        // the broker, which under MQTT would otherwise drop the older connection.
        param.setClientid("rig-" + System.nanoTime());
        SwIotServer server = new SwIotServer("SSM_SWIOT", param, DeviceTransEnum.MQTT);
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        server.setListener(new SensorServer.Listener() {
            @Override
            public void notifyDeviceState(SensorServer<?, ?> from, SensorDeviceState state) {
                events.add(DeviceStateEnum.int2map(state.getType()));
            }

            @Override
            public void notifyDeviceData(SensorServer<?, ?> from, String deviceKey, Wrapper data) {
                events.add(data);
            }
        });
        // Memory persistence keeps the peer's in-flight message state off disk.
        MqttClient peer = new MqttClient("tcp://127.0.0.1:" + port, "peer-" + System.nanoTime(), new MemoryPersistence());
        BlockingQueue<String> atPeer = new LinkedBlockingQueue<>();
        server.start();
        try {
            // Waiting for CONNECT first makes sure the server is on the broker before the device
            // is used.
            assertEquals(DeviceStateEnum.CONNECT, events.poll(10, TimeUnit.SECONDS));
            peer.connect();
            // The peer subscribes before the device publishes, since a non-retained message is not
            // kept for later subscribers.
            peer.subscribe("rig/out", 1, (topic, message) -> atPeer.add(new String(message.getPayload())));
            SensorDevice device = server.getDevice(SensorDeviceRegistry.SWIOT);

            MqttWrapper2 publish = new MqttWrapper2();
            publish.setMethod(10);
            publish.setTopic("rig/out");
            publish.setPayload("report".getBytes());
            // Method 10 with topic and payload must deliver the payload to the peer.
            device.send(publish);
            assertEquals("report", atPeer.poll(5, TimeUnit.SECONDS));

            device.send(request(11, "rig/in"));
            peer.publish("rig/in", "command".getBytes(), 1, false);
            // Method 11 on rig/in came before the peer's publish, so the message yields a RECV
            // state first and then the data, whose tag is the topic and whose data is the payload.
            assertEquals(DeviceStateEnum.RECV, events.poll(5, TimeUnit.SECONDS));
            ResponseMqttWrapper received = (ResponseMqttWrapper) events.poll(5, TimeUnit.SECONDS);
            assertEquals("rig/in", received.getTag());
            assertEquals("command", new String(received.getData()));

            device.send(request(12, "rig/in"));
            peer.publish("rig/in", "late".getBytes(), 1, false);
            // After method 12 on the same topic, a new message must produce no event within 500
            // ms.
            assertNull(events.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            server.stop();
            peer.disconnect();
        }
    }
}
