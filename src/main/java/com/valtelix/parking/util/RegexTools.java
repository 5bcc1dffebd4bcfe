package com.valtelix.parking.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexTools {

    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern INTEGER = Pattern.compile("^\\d+$");

    /**
     * 非负数字（整数或小数），如 20、20.5、600.0
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    /**
     * 非负整数
     */
    public static boolean isInteger(String str) {
        return !TextUtils.isEmpty(str) && INTEGER.matcher(str).matches();
    }
}
