/*
 * Holds the GGA fix-quality enum, whose constants are ordered so that each ordinal equals its NMEA
 * code; 4 is RTK_FIXED.
 */
package com.tj.cn.commonutils.vo;

public class GpsEnum {

    /**
     * GGA fix quality: the index is the NMEA code.
     */
    public enum Gps1PositionType {
        INVALID("无效"),
        SINGLE("单点"),
        DGPS("差分"),
        PPS("PPS"),
        RTK_FIXED("固定"),
        RTK_FLOAT("浮点"),
        ESTIMATED("估算"),
        MANUAL("手动"),
        SIMULATION("模拟");

        /**
         * getName returns this label, not the constant name that name() returns: "固定" rather than
         * "RTK_FIXED".
         */
        private final String name;

        Gps1PositionType(String name) {
            this.name = name;
        }

        public int getIndex() {
            return ordinal();
        }

        public String getName() {
            return name;
        }

        /**
         * Codes outside 0 to 8 read as INVALID.
         */
        public static Gps1PositionType fromInt(int index) {
            return index >= 0 && index < values().length ? values()[index] : INVALID;
        }
    }
}
