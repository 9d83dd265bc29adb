/*
 * int2Mode maps 0 and 1 by ordinal and any other number, such as -1 or 2, to ALTITUDE.
 */
package com.tj.cn.commonutils.vo;

/**
 * 高程系统: the board's altitude above sea level or above the ellipsoid.
 */
public enum AltSystemEnum {
    ALTITUDE,
    ELLIPSOID;

    public static AltSystemEnum int2Mode(int mode) {
        return mode >= 0 && mode < values().length ? values()[mode] : ALTITUDE;
    }
}
