/*
 * Returns milliseconds since the Unix epoch from System.currentTimeMillis, so it follows any
 * change made to the device clock.
 */
package com.tj.cn.baseframework.bus.sensor.base.ntp;

/**
 * The app's clock. No network time server is configured, so it is the device clock.
 */
public class NTP {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
