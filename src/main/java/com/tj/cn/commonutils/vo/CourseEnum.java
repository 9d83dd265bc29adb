/*
 * fromInt maps 0 and 1 by ordinal; any other number gives CLOCKWISE.
 */
package com.tj.cn.commonutils.vo;

/**
 * 陀螺仪角度方向.
 */
public enum CourseEnum {
    CLOCKWISE,
    ANTICLOCKWISE;

    public static CourseEnum fromInt(int course) {
        return course >= 0 && course < values().length ? values()[course] : CLOCKWISE;
    }
}
