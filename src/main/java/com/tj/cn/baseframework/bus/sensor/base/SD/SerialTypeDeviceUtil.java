/*
 * Lists the serial line types. getBaudrate returns a copy of those type names.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

/**
 * The serial line types, by the index stored as a connection's type.
 */
public class SerialTypeDeviceUtil {
    private static final String[] TYPES = {"RS232", "RS485"};

    public static String[] getBaudrate() {
        return TYPES.clone();
    }
}
