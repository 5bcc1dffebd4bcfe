/*
 * Converts between yuan and fen with BigDecimal, rounding half up.
 */
package com.valtelix.parking.util;

import java.math.BigDecimal;

/**
 * 价格操作类
 */
public class PriceTools {

    /**
     * 元转分
     */
    public static Integer Yuan2Fen(Double value) {
        if (value == null) return 0;
        // For example, 12.345 becomes 1234.5 fen and rounds to 1235, and a null value gives 0.
        BigDecimal bigDecimal = BigDecimal.valueOf(value).multiply(new BigDecimal(100));
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 元转分
     */
    public static Integer Yuan2Fen(Double... values) {
        // Each value is rounded on its own before summing, so 0.005 and 0.005 give 1 + 1 = 2, and
        // nulls count as 0.
        int result = 0;
        for (Double value : values) {
            if (value == null) value = 0D;
            BigDecimal bigDecimal = BigDecimal.valueOf(value).multiply(new BigDecimal(100));
            result += bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return result;
    }

    /**
     * 分转元
     */
    public static Double Fen2Yuan(Integer value) {
        if (value == null) return 0D;
        // Dividing by 100 is always exact, so 1235 gives 12.35.
        BigDecimal bigDecimal = new BigDecimal(value).divide(new BigDecimal(100));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }
}
