/*
 * Immutable connection record. For a network connection the host goes in device and the port in
 * baudrate. The two-argument form sets type 0, the first entry of SerialTypeDeviceUtil's list.
 */
package com.tj.cn.baseframework.bus.sensor.base.config;

/**
 * A device's stored connection: serial device or host, baud rate or port, and serial type.
 */
public class DeviceConnection {
    private final String device;
    private final int baudrate;
    private final int type;

    public DeviceConnection(String device, int baudrate) {
        this(device, baudrate, 0);
    }

    public DeviceConnection(String device, int baudrate, int type) {
        this.device = device;
        this.baudrate = baudrate;
        this.type = type;
    }

    public String getDevice() {
        return device;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public int getType() {
        return type;
    }
}
