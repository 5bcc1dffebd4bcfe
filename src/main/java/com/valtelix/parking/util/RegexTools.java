/*
 * Checks form input before it is parsed: it tests the text against a pattern and, for integers,
 * also checks the range.
 */
package com.valtelix.parking.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexTools {

    /**
     * Signs, a leading or trailing dot and exponents all fail: "-1", ".5" and "1." are rejected.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");

    /**
     * 非负数字（整数或小数），如 20、20.5、600.0
     */
    public static boolean isNumber(String str) {
        // Null and the empty string fail before the pattern is applied.
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    /**
     * 非负整数，且在 int 范围内（调用方随后用 Integer.parseInt 取值）
     */
    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str) || !INTEGER.matcher(str).matches()) {
            return false;
        }
        try {
            // The parsed value is thrown away; this only catches overflow, so "2147483648" matches
            // the pattern but returns false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
