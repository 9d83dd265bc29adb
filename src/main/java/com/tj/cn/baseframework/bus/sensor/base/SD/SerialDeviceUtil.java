/*
 * Lists, as strings, the serial device paths and baud rates offered for selection. Both getters
 * return clones, so a caller that edits its array leaves the shared lists unchanged.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

/**
 * The serial ports and rates the settings screens offer.
 */
public class SerialDeviceUtil {
    private static final String[] DEVICES = {"/dev/ttyS0", "/dev/ttyS1", "/dev/ttyS2", "/dev/ttyS3", "/dev/ttyS4",
            "/dev/ttymxc1", "/dev/ttymxc2", "/dev/ttymxc3", "/dev/ttymxc4", "/dev/ttyUSB0", "/dev/ttyUSB1", "/dev/ttyxRUSB1"};
    private static final String[] BAUDRATES = {"4800", "9600", "19200", "38400", "57600", "115200"};

    public static String[] getDevice() {
        return DEVICES.clone();
    }

    public static String[] getBaudrate() {
        return BAUDRATES.clone();
    }
}
