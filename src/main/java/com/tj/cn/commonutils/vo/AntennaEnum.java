/*
 * int2mode maps a stored number by ordinal, and falls back to SINGLE when it is out of range.
 */
package com.tj.cn.commonutils.vo;

/**
 * 天线模式: one antenna, or two antennas that also give the heading.
 */
public enum AntennaEnum {
    SINGLE,
    DOUBLE;

    public static AntennaEnum int2mode(int mode) {
        return mode >= 0 && mode < values().length ? values()[mode] : SINGLE;
    }
}
