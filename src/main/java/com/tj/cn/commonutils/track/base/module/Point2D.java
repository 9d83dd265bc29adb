/*
 * A mutable pair of public grid coordinates, both set by the constructor.
 */
package com.tj.cn.commonutils.track.base.module;

/**
 * A grid point: X north, Y east.
 */
public class Point2D {
    public double X;
    public double Y;

    public Point2D(double x, double y) {
        X = x;
        Y = y;
    }
}
