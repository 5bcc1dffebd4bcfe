/*
 * Reads the system clock and turns timestamps into milliseconds, treating any magnitude below ten
 * billion as seconds.
 */
package com.valtelix.parking.util;

/**
 * 时间工具
 */
public class TimeTools {

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 时间戳统一为毫秒：秒级（10位及以下）乘以1000，毫秒原样返回；null 返回 0
     */
    public static long toMilliSecond(Long time) {
        if (time == null) {
            return 0;
        }
        // Example: 1700000000 is under the bound and becomes 1700000000000, while 1700000000000
        // passes through unchanged; abs sends negative seconds the same way.
        if (Math.abs(time) < 10000000000L) {
            return time * 1000;
        }
        return time;
    }
}
