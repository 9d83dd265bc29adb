/*
 * Holds one device's connection settings, with the address fixed at construction and everything
 * else set afterwards. SensorDevice's worker reads period, active and the sentinel fields, and
 * SensorNode compares addresses to find two devices on one port. With the defaults a device is
 * polled every 1000 ms and the sentinel is off.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

/**
 * How a device is reached and kept: its address ("device:baud", or "host:port" for networks),
 * whether it sends by itself (active) or is polled every period, and the sentinel that reopens a
 * device that stays silent for the sentinel time.
 */
public class ConnectionParam {
    private final String address;
    private boolean active = false;
    /**
     * Milliseconds the worker sleeps between rounds. It paces both polling and the sentinel check,
     * so a reopen can come up to one period after the silence passes sentinelTime.
     */
    private int period = 1000;
    private boolean sentinel = false;
    /**
     * Milliseconds without received data before the sentinel reopens the device.
     */
    private int sentinelTime = 10000;
    /**
     * Index into SerialTypeDeviceUtil's list of line types.
     */
    private int serialType;
    private boolean record;
    private boolean hex;
    private boolean shared;
    private int padType;

    public ConnectionParam(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public boolean isSentinel() {
        return sentinel;
    }

    public void setSentinel(boolean sentinel) {
        this.sentinel = sentinel;
    }

    public int getSentinelTime() {
        return sentinelTime;
    }

    public void setSentinelTime(int sentinelTime) {
        this.sentinelTime = sentinelTime;
    }

    public void setSerialType(int serialType) {
        this.serialType = serialType;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public void setHex(boolean hex) {
        this.hex = hex;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setPadType(int padType) {
        this.padType = padType;
    }
}
