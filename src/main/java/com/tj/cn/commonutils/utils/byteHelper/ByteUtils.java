/*
 * Prints bytes as upper-case hex, two digits each: {0x0A, (byte) 0xFF} gives "0AFF", and an empty
 * array gives "".
 */
package com.tj.cn.commonutils.utils.byteHelper;

public class ByteUtils {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
