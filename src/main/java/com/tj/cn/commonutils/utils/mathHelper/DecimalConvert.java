/*
 * Formats a double by a DecimalFormat pattern with US symbols, so the decimal point is always a
 * dot. Rounding is half-even: 0.125 in "0.00" gives "0.12".
 */
package com.tj.cn.commonutils.utils.mathHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalConvert {
    /**
     * The value in a DecimalFormat pattern, e.g. 2.345 in "0.00" is "2.35".
     */
    public static String numberFormat(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
