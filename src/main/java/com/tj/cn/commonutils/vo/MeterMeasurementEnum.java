/*
 * int2Mode and getIndex convert by ordinal; any number other than 0 or 1 reads as UNCALIBRATED.
 */
package com.tj.cn.commonutils.vo;

/**
 * 流量计量: 0 uncalibrated, 1 calibrated.
 */
public enum MeterMeasurementEnum {
    UNCALIBRATED,
    CALIBRATED;

    public int getIndex() {
        return ordinal();
    }

    public static MeterMeasurementEnum int2Mode(int mode) {
        return mode >= 0 && mode < values().length ? values()[mode] : UNCALIBRATED;
    }
}
