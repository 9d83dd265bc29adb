/*
 * A plain mutable holder that BoardServer fills field by field. Every value starts at 0, and a GGA
 * without a position leaves most of them at 0.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board.nmea;

/**
 * One fix of the board: GGA quality (0..8), satellites, HDOP, position in degrees, altitude in
 * metres and heading in degrees from north.
 */
public class BoardEntity {
    public int GpsQuality1;
    public int Satellites;
    public double Hdop;
    public double Latitude;
    public double Longitude;
    public double Altitude;
    public double Heading;
}
