/*
 * There is only one constant, so getIndex always returns 0.
 */
package com.tj.cn.commonutils.vo;

/**
 * 桩型 of a pile zone.
 */
public enum PilingZonePileTypeEnum {
    GROUTPILE;

    public int getIndex() {
        return ordinal();
    }
}
