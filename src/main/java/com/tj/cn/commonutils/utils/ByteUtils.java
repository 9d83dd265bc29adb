/*
 * Assembles big-endian integers from the first bytes of an array, masking each byte with 0xFF so
 * it is not sign-extended.
 */
package com.tj.cn.commonutils.utils;

/**
 * Big-endian register values of Modbus replies.
 */
public class ByteUtils {

    /**
     * Four bytes as a signed 32-bit value.
     */
    public static int bytesToShort4(byte[] bytes) {
        // Bytes FF FF FF FE give -2, since bit 31 becomes the sign.
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * Two bytes as an unsigned 16-bit value.
     */
    public static int bytesToShort2(byte[] bytes) {
        // Bytes FF FE give 65534; the result is never negative.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
}
