/*
 * Derives the MQTT login from three device values, replacing the parent's username, password and
 * client id getters. Values set through the parent's setters are therefore not returned. Any value
 * left unset comes back as null.
 */
package com.tj.cn.baseframework.bus.sensor.base.socket.mqtt;

/**
 * An IoT platform's device login: the user name is the device name, the password the device
 * key, and the client id "productId.deviceName".
 */
public class MqttConnection extends MqttConnection2 {
    private String productId;
    private String deviceName;
    private String devicePsk;

    public MqttConnection(String address) {
        super(address);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePsk(String devicePsk) {
        this.devicePsk = devicePsk;
    }

    @Override
    public String getUsername() {
        return deviceName;
    }

    @Override
    public String getPassword() {
        return devicePsk;
    }

    @Override
    public String getClientid() {
        // String concatenation writes a missing part as "null"; for example, product "P1" with no
        // device name gives "P1.null".
        return productId + "." + deviceName;
    }
}
