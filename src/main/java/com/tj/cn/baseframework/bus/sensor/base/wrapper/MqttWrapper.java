/*
 * Pairs a topic with a text payload for an MQTT request. Both are plain references that stay null
 * until set, and the method code comes from Wrapper.
 */
package com.tj.cn.baseframework.bus.sensor.base.wrapper;

/**
 * An MQTT request with a text payload.
 */
public class MqttWrapper extends Wrapper {
    private String topic;
    private String payload;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
