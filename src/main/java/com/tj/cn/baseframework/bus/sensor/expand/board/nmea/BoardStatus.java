/*
 * A plain holder of the last fix's quality and altitude. Each value starts at 0 and is replaced
 * whenever it is set.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board.nmea;

/**
 * The receiver's last fix: quality, altitude and the satellites it tracks.
 */
public class BoardStatus {
    private int quality1;
    private double altGps1;
    private int trackedSatellites;

    public int getQuality1() {
        return quality1;
    }

    public void setQuality1(int quality1) {
        this.quality1 = quality1;
    }

    public double getAltGps1() {
        return altGps1;
    }

    public void setAltGps1(double altGps1) {
        this.altGps1 = altGps1;
    }

    /**
     * Resets the tracked satellite count to 0, which is also its starting value.
     */
    public void clearTrackedSatellites() {
        trackedSatellites = 0;
    }
}
