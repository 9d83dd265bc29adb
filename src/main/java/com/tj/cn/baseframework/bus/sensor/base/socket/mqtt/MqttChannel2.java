/*
 * Adapts a Paho MqttClient to the TransChannel lifecycle. beforeConnect reads an MqttConnection2
 * and builds the client and its options, process connects and reports onConnect, send turns
 * wrappers into publish, subscribe or unsubscribe, and afterDisConnect tears the client down. Paho
 * calls back through the callback field, which turns each arriving message into a
 * ResponseMqttWrapper for onReceive, reports finished deliveries through sendOk and reports a lost
 * link through onDisconnect. beforeConnect must run before process, because process uses
 * mqttClient and mqttConnectOptions; if beforeConnect failed, process only logs the resulting
 * exception.
 */
package com.tj.cn.baseframework.bus.sensor.base.socket.mqtt;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;
import com.tj.cn.baseframework.bus.sensor.base.datasource.TransChannel;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.MqttWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.MqttWrapper2;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ResponseMqttWrapper;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.Wrapper;
import com.tj.cn.commonutils.utils.byteHelper.ByteUtils;

import java.nio.charset.Charset;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttChannel2 extends TransChannel {
    private final static String TAG = "MqttChannel2";
    private MqttClient mqttClient;
    private MqttConnection2 connection;
    private MqttConnectOptions mqttConnectOptions;
    private String host;
    /**
     * Read once in beforeConnect and used for every publish and subscribe; unsubscribe takes no
     * QoS.
     */
    private int qos;

    /**
     * Registered on the client in beforeConnect. Paho invokes these methods itself, not from
     * inside send or process.
     */
    private org.eclipse.paho.client.mqttv3.MqttCallback callback = new org.eclipse.paho.client.mqttv3.MqttCallback() {
        @Override
        public void connectionLost(Throwable throwable) {
            System.out.println("MQTT断开连接-connectionLost");
            // Automatic reconnect is turned off in beforeConnect, so the client stays down after
            // this until process connects it again.
            onDisconnect();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            System.out.println("MQTT收到消息");
            Log.i(TAG, "MQTT收到消息");
            // The topic becomes the tag, so a receiver can tell subscriptions apart. The payload
            // bytes pass through unchanged, with success set to true.
            ResponseMqttWrapper response = new ResponseMqttWrapper();
            response.setTag(topic);
            response.setData(message.getPayload());
            response.setSuccess(true);
            onReceive(response);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            System.out.println("MQTT发送成功");
            Log.i(TAG, "MQTT发送成功");
            // Paho calls deliveryComplete once per published message when its QoS flow ends; for
            // QoS 0 that is when the message has been written out.
            sendOk();
        }
    };

    public MqttChannel2() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void beforeConnect(ConnectionParam connection) {
        try {
            this.connection = (MqttConnection2) connection;
            mqttConnectOptions = new MqttConnectOptions();
            host = getAddress();
            qos = this.connection.getQos();
            final String userName = this.connection.getUsername().trim();
            final String password = this.connection.getPassword().trim();
            final String clientId = this.connection.getClientid().trim();

            mqttClient = new MqttClient(host, clientId, new MemoryPersistence());
            mqttClient.setCallback(callback);
            //连接设置
            mqttConnectOptions.setAutomaticReconnect(false);//是否自动重连
            mqttConnectOptions.setCleanSession(false);//是否清除之前的连接信息
            mqttConnectOptions.setUserName(userName);
            mqttConnectOptions.setPassword((password).toCharArray());
            // Paho counts these in seconds: 10 seconds to connect and a 50-second keepalive. With
            // max inflight set to 3, Paho rejects a fourth unacknowledged QoS 1 or QoS 2 publish,
            // and send then logs and drops that message.
            mqttConnectOptions.setConnectionTimeout(10);
            mqttConnectOptions.setKeepAliveInterval(50);
            mqttConnectOptions.setMaxInflight(3);
        } catch (Exception ex) {
            Log.e(TAG, "beforeConnect Exception:" + ex.getMessage());
        }
    }

    @Override
    public void afterDisConnect() {
        try {
            if (mqttClient != null) {
                // Disconnect comes before close because Paho will not close a connected client.
                // A link already lost or never made fails to disconnect, and is still closed.
                // The finally clears the field even when close throws.
                try {
                    mqttClient.disconnect();
                } catch (Exception ex) {
                    Log.e(TAG, "afterDisConnect:" + ex.getMessage());
                }
                mqttClient.close();
                mqttClient = null;
            }
        } catch (Exception ex) {
            Log.e(TAG, "afterDisConnect:" + ex.getMessage());
        } finally {
            mqttClient = null;
        }
    }

    @Override
    public void process() {
        try {
            // connect blocks until the broker accepts or the 10-second timeout passes. onConnect
            // runs only on success; a failure is only logged, so callers find out through
            // isConnected.
            mqttClient.connect(mqttConnectOptions);
            onConnect();
        } catch (Exception ex) {
            Log.e(TAG, "process Exception:" + ex.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        // Refreshes the stored flag from the live client before returning it. Once afterDisConnect
        // has set the client to null, the last stored value is returned unchanged.
        if (mqttClient != null) {
            setConnected(mqttClient.isConnected());
        }
        return super.isConnected();
    }

    @Override
    public void send(Wrapper wrapper) {
        try {
            // An MqttWrapper2 carries bytes that are sent as they are. Any other wrapper is cast
            // to MqttWrapper, whose String payload is encoded as UTF-8. A wrapper of neither type
            // throws ClassCastException, which the catch logs.
            if (wrapper instanceof MqttWrapper2) {
                MqttWrapper2 send = (MqttWrapper2) wrapper;
                String topic = send.getTopic();
                byte[] message = send.getPayload();

                // Any method code other than 10, 11 or 12 matches no case, and the call does
                // nothing.
                switch (wrapper.getMethod()) {
                    // 发布
                    case 10:
                        if (mqttClient != null) {
                            // retained is false, so the broker keeps no copy for later
                            // subscribers. When the client is null, the message is dropped without
                            // any log.
                            mqttClient.publish(topic, message, qos, false);
                            Log.d(TAG, "MQTT2:" + ByteUtils.bytesToHex(message));
                        }
                        break;

                    // 订阅
                    case 11:
                        if (mqttClient != null) {
                            mqttClient.subscribe(topic, qos);
                        }
                        break;

                    // 取消订阅
                    case 12:
                        if (mqttClient != null) {
                            mqttClient.unsubscribe(topic);
                        }
                        break;
                }
            } else {
                MqttWrapper send = (MqttWrapper) wrapper;
                String topic = send.getTopic();
                String message = send.getPayload();

                switch (wrapper.getMethod()) {
                    // 发布
                    case 10:
                        if (mqttClient != null) {
                            byte[] payload = message.getBytes(Charset.forName("UTF-8"));
                            mqttClient.publish(topic, payload, qos, false);
                        }
                        break;

                    // 订阅
                    case 11:
                        if (mqttClient != null) {
                            mqttClient.subscribe(topic, qos);
                        }
                        break;

                    // 取消订阅
                    case 12:
                        if (mqttClient != null) {
                            mqttClient.unsubscribe(topic);
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // When getMessage() returns null, the concatenation turns it into the text "null", so
            // Log.e still receives a non-null message.
            Log.e(TAG, ex.getMessage() + "");
        }
    }

    private String getAddress() {
        String host = connection.getAddress();
        // Called from beforeConnect after the connection field is set; a null field there throws,
        // and that exception is caught in beforeConnect.
        return "tcp://" + host;
    }
}
