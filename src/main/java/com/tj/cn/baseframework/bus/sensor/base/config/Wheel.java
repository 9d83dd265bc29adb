/*
 * Holds four float wheel measurements. Each setter replaces its one field as given, with no range
 * or sign check, and every field stays 0 until it is set.
 */
package com.tj.cn.baseframework.bus.sensor.base.config;

/**
 * 轮距参数: wheel length, height above ground, left and right distances.
 */
public class Wheel {
    private float len;
    private float ground;
    private float left;
    private float right;

    public void setLen(float len) {
        this.len = len;
    }

    public void setGround(float ground) {
        this.ground = ground;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setRight(float right) {
        this.right = right;
    }
}
