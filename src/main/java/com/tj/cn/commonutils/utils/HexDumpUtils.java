/*
 * Reads a big-endian IEEE 754 float from a byte array at a given offset.
 */
package com.tj.cn.commonutils.utils;

public class HexDumpUtils {

    /**
     * The IEEE 754 float in the four big-endian bytes from offset.
     */
    public static float getFloat(byte[] bytes, int offset) {
        // Needs offset + 3 inside the array. Bytes 3F 80 00 00 give 1.0f.
        int bits = ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
        return Float.intBitsToFloat(bits);
    }
}
