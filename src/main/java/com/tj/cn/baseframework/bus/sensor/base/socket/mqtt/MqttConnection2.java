/*
 * Adds an MQTT broker login to the base connection parameter. The address goes to the parent;
 * username, password and client id stay null until they are set.
 */
package com.tj.cn.baseframework.bus.sensor.base.socket.mqtt;

import com.tj.cn.baseframework.bus.sensor.base.SD.ConnectionParam;

/**
 * An MQTT broker at host:port with the login MqttChannel2 connects with.
 */
public class MqttConnection2 extends ConnectionParam {
    private String username;
    private String password;
    private String clientid;
    /**
     * Quality-of-service level 1, at least once delivery. There is no setter, so the value stays
     * 1.
     */
    private int qos = 1;

    public MqttConnection2(String address) {
        super(address);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public int getQos() {
        return qos;
    }
}
