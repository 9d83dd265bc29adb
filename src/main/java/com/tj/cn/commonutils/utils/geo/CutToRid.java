/*
 * Names the 1000 m cell that holds a grid point by flooring X and Y over CELL.
 */
package com.tj.cn.commonutils.utils.geo;

/**
 * The platform's grid of 1 km cells on the X (north) / Y (east) plane.
 */
public class CutToRid {
    public static final int CELL = 1000;

    public static int north2High(double x) {
        return (int) Math.floor(x / CELL);
    }

    public static int east2Low(double y) {
        return (int) Math.floor(y / CELL);
    }

    /**
     * The id of the cell holding the point, e.g. "R3443-443".
     */
    public static String combine2Rid(double x, double y) {
        // For example, 3443700, 443700 gives "R3443-443". Floor rounds negatives down, so -500 m
        // becomes -1, not 0.
        return "R" + north2High(x) + "-" + east2Low(y);
    }
}
