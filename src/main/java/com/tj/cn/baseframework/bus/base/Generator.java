/*
 * Builds string keys by joining parts with fixed separators: device:baudrate for an address,
 * server/deviceKey for a bridge end, and from>to for a bridge.
 */
package com.tj.cn.baseframework.bus.base;

/**
 * Keys of device addresses and bridges.
 */
public class Generator {
    public static final String BRIDGE_ADDRESS_SEPARATOR = "/";
    public static final String BRIDGE_SEPARATOR = ">";

    /**
     * A serial device and its rate, or a host and its port.
     */
    public static String encodeAddress(String device, int baudrate) {
        // A device at 9600 gives device:9600; for a host the port takes the rate's place.
        return device + ":" + baudrate;
    }

    /**
     * One end of a bridge: a server and one of its devices.
     */
    public static String encodeBridgeAddress(String server, String deviceKey) {
        return server + BRIDGE_ADDRESS_SEPARATOR + deviceKey;
    }

    public static String encodeBridges(String from, String to) {
        return from + BRIDGE_SEPARATOR + to;
    }
}
