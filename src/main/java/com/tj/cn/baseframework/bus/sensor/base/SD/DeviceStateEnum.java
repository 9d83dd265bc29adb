/*
 * Maps device states to the integer codes carried in SensorDeviceState, and maps codes back to
 * states.
 */
package com.tj.cn.baseframework.bus.sensor.base.SD;

/**
 * Device states and the codes SensorDeviceState carries.
 */
public enum DeviceStateEnum {
    CONNECT(3),
    RECV(4),
    DISCONNECT(5),
    FAIL(6);

    private final int type;

    DeviceStateEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans the constants in order. A code that matches none of them, such as 0, comes back as
     * DISCONNECT rather than null.
     */
    public static DeviceStateEnum int2map(int type) {
        for (DeviceStateEnum state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return DISCONNECT;
    }
}
