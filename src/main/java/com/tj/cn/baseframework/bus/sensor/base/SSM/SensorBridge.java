/*
 * Parses its key once into a source server and device and a target server and device. For each
 * arriving batch of data, SensorNode asks every bridge isFrom and calls transfer on the matches.
 * transfer looks the target up through the node each time, so a target registered later still
 * receives data. Subclasses narrow what is sent by overriding filter.
 */
package com.tj.cn.baseframework.bus.sensor.base.SSM;

import com.tj.cn.baseframework.bus.base.Generator;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDevice;
import com.tj.cn.baseframework.bus.sensor.base.SS.SensorServer;
import com.tj.cn.baseframework.bus.sensor.base.wrapper.ByteWrapper;

/**
 * Forwards the bytes one device receives to another device. Its key, from
 * Generator.encodeBridges, names both ends; they are looked up each time data flows, and a
 * missing end is skipped.
 */
public class SensorBridge {
    private final String key;
    private final String fromServer;
    private final String fromDevice;
    private final String toServer;
    private final String toDevice;

    public SensorBridge(String key) {
        this.key = key;
        // A key without both ends, or an end without both parts, throws
        // ArrayIndexOutOfBoundsException here. split treats the separators as regular expressions.
        String[] ends = key.split(Generator.BRIDGE_SEPARATOR);
        String[] from = ends[0].split(Generator.BRIDGE_ADDRESS_SEPARATOR);
        String[] to = ends[1].split(Generator.BRIDGE_ADDRESS_SEPARATOR);
        fromServer = from[0];
        fromDevice = from[1];
        toServer = to[0];
        toDevice = to[1];
    }

    public String getKey() {
        return key;
    }

    public boolean isFrom(String server, String deviceKey) {
        return fromServer.equals(server) && fromDevice.equals(deviceKey);
    }

    public void transfer(SensorNode node, byte[] bytes) {
        SensorServer<?, ?> server = node.get(toServer);
        SensorDevice device = server == null ? null : server.getDevice(toDevice);
        byte[] data = filter(bytes);
        // Nothing is sent when the target is missing or when filter leaves no bytes.
        if (device == null || data.length == 0) {
            return;
        }
        ByteWrapper wrapper = new ByteWrapper();
        wrapper.setBytes(data);
        device.send(wrapper);
    }

    /**
     * The part of the received bytes that is forwarded: all of them.
     */
    protected byte[] filter(byte[] bytes) {
        return bytes;
    }
}
