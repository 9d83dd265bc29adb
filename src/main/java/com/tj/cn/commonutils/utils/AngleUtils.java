/*
 * Rotates a two-element vector by an angle given in degrees.
 */
package com.tj.cn.commonutils.utils;

public class AngleUtils {
    /**
     * The vector {x, y} turned by angle degrees, counter-clockwise for direction 1 and clockwise
     * for -1. Turning an {east, north} offset by a heading gives {right, front} in the frame of a
     * machine facing that heading.
     */
    public static double[] rotationMatrix2D(double[] vector, float angle, int direction) {
        // direction multiplies the angle. For example, {0.12, 0.05} turned by 90 with direction 1
        // has cos 0 and sin 1, giving {-0.05, 0.12}.
        double theta = Math.toRadians(angle) * direction;
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        return new double[]{vector[0] * cos - vector[1] * sin, vector[0] * sin + vector[1] * cos};
    }
}
