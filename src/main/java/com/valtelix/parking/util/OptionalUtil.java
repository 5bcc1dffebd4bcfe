package com.valtelix.parking.util;

public class OptionalUtil {

    /**
     * 对判断一个对象是否为空的封装
     *
     * @param target       需要进行空判断的对象
     * @param defaultValue 若对象为空时，直接返回默认值
     * @param <T>          任意对象
     * @return 若对象为空，则返回默认值，否则正常返回该对象
     */
    public static <T> T of(T target, T defaultValue) {
        if (target == null) {
            return defaultValue;
        } else {
            return target;
        }
    }
}
