/*
 * Holds one received MQTT message: the topic as its tag, the payload bytes as the same array that
 * was given, and a success flag.
 */
package com.tj.cn.baseframework.bus.sensor.base.wrapper;

/**
 * A received MQTT message; the tag is its topic.
 */
public class ResponseMqttWrapper extends Wrapper {
    private String tag;
    private byte[] data;
    /**
     * Starts as false until setSuccess is called.
     */
    private boolean success;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
