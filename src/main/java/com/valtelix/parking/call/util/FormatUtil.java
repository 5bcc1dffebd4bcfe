/*
 * Turns a count of seconds into a call timer string.
 */
package com.valtelix.parking.call.util;

import java.util.Locale;

/**
 * 通话计时显示
 */
public class FormatUtil {

    /**
     * 秒数转 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String getShowTime(int seconds) {
        // For example, 3725 gives hour 1, minute 2 and second 5, which prints "01:02:05"; 125
        // prints "02:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
