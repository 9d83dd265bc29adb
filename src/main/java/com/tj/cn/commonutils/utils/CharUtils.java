/*
 * Treats null, "" and whitespace-only text such as "  " alike as empty.
 */
package com.tj.cn.commonutils.utils;

public class CharUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
