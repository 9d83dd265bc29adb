/*
 * getState is the ordinal, so DOWN is 0 and UP is 1.
 */
package com.tj.cn.commonutils.vo;

/**
 * 钻杆状态: DOWN drilling in, UP lifting.
 */
public enum PileWorkStateEnum {
    DOWN,
    UP;

    public int getState() {
        return ordinal();
    }
}
