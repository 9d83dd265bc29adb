/*
 * Parses single NMEA field strings after trimming spaces. An empty or non-numeric field throws
 * NumberFormatException.
 */
package com.tj.cn.baseframework.bus.sensor.expand.board.nmea;

/**
 * Field values of NMEA sentences.
 */
public class BoardParserUtil {

    public int parseNmeaInt(String value) {
        return Integer.parseInt(value.trim());
    }

    /**
     * An altitude in metres; a value given in feet (unit "F") is converted.
     */
    public double parseNmeaAlt(String value, String unit) {
        double altitude = Double.parseDouble(value.trim());
        // For example, 100 with unit F gives 30.48 m. Any other unit, including M or null, leaves
        // the value unchanged.
        return "F".equalsIgnoreCase(unit) ? altitude * 0.3048 : altitude;
    }
}
