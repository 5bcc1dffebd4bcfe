/*
 * Writes every message to Logcat under one tag; only ew also passes the text on to
 * LoganUpdateUtil.
 */
package com.valtelix.parking.util;

import android.util.Log;

import cn.hutool.core.util.StrUtil;

/**
 * 日志：e 写到 Logcat；ew 同时写入 Logan 日志文件（可经“上传日志”上传）
 */
public class HaoLog {

    private static final String TAG = "HaoLog";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null".
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 带参数的日志，参数按顺序替换 {}；没有 {} 时参数依次追加在后面
     */
    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /**
     * 错误日志，并写入 Logan
     */
    public static void ew(String msg) {
        Log.e(TAG, String.valueOf(msg));
        // The same text goes to LoganUpdateUtil.wf after Logcat.
        LoganUpdateUtil.wf(String.valueOf(msg));
    }

    /**
     * Placeholders are filled in order: e("a={} b={}", 1, 2) logs "a=1 b=2". Without any
     * placeholder the arguments are appended with spaces, so e("count", 3) logs "count 3".
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("{}")) {
            return StrUtil.format(msg, args);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
