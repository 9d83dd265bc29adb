/*
 * getIndex and fromInt convert by ordinal, so the constant order is the stored value. Out-of-range
 * numbers give PASSIVE.
 */
package com.tj.cn.commonutils.vo;

/**
 * 设备工作方式: PASSIVE is polled, ACTIVE sends by itself.
 */
public enum DeviceActiveEnum {
    PASSIVE,
    ACTIVE;

    public int getIndex() {
        return ordinal();
    }

    public static DeviceActiveEnum fromInt(int index) {
        return index >= 0 && index < values().length ? values()[index] : PASSIVE;
    }
}
