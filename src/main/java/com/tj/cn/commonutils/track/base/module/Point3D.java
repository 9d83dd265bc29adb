/*
 * Three public coordinates with no constructor, so each is 0.0 until set.
 */
package com.tj.cn.commonutils.track.base.module;

/**
 * A grid point with its height.
 */
public class Point3D {
    public double x;
    public double y;
    public double z;
}
