/*
 * Like MqttWrapper, but the payload is a byte array kept as the same reference that was set. Topic
 * and payload are null until set.
 */
package com.tj.cn.baseframework.bus.sensor.base.wrapper;

/**
 * An MQTT request with a binary payload.
 */
public class MqttWrapper2 extends Wrapper {
    private String topic;
    private byte[] payload;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
