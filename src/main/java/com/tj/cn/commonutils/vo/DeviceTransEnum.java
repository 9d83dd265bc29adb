/*
 * Transport choices of a device, stored by ordinal from CLOSE at 0 to CAN at 5. Reordering the
 * constants would change what stored numbers mean.
 */
package com.tj.cn.commonutils.vo;

/**
 * 设备传输方式. The type is the stored value and the position of the label in toArray().
 */
public enum DeviceTransEnum {
    CLOSE("关闭"),
    SerialPort("串口"),
    TCPSERVER("TCP服务端"),
    TCP("TCP客户端"),
    MQTT("MQTT"),
    CAN("CAN");

    private final String label;

    DeviceTransEnum(String label) {
        this.label = label;
    }

    public int getType() {
        return ordinal();
    }

    /**
     * Out-of-range types, such as 6 or -1, read as CLOSE.
     */
    public static DeviceTransEnum fromInt(int type) {
        return type >= 0 && type < values().length ? values()[type] : CLOSE;
    }

    /**
     * Each label is placed at its ordinal, so index i of the array is the label of fromInt(i);
     * index 3 is "TCP客户端".
     */
    public static String[] toArray() {
        String[] labels = new String[values().length];
        for (DeviceTransEnum trans : values()) {
            labels[trans.ordinal()] = trans.label;
        }
        return labels;
    }
}
