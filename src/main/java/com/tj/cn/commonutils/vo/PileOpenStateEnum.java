/*
 * getMode is the ordinal: ISFIRST is 0, UNFIRST is 1 and SIGN is 2.
 */
package com.tj.cn.commonutils.vo;

/**
 * 桩开启状态, the IsFirst column: not yet opened, opened, marked.
 */
public enum PileOpenStateEnum {
    ISFIRST,
    UNFIRST,
    SIGN;

    public int getMode() {
        return ordinal();
    }
}
