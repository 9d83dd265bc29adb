/*
 * getMode is the ordinal, so UNFINISH stores 0 and FINISH stores 1.
 */
package com.tj.cn.commonutils.vo;

/**
 * 桩完成状态, the IsFinish column.
 */
public enum PileFinishStateEnum {
    UNFINISH,
    FINISH;

    public int getMode() {
        return ordinal();
    }
}
