/*
 * Writes log entries through Logan and uploads the day's log file with a fixed set of device and
 * app fields.
 */
package com.valtelix.parking.util;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dianping.logan.Logan;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class LoganUpdateUtil {

    /**
     * A separate copy of the upload address that is also defined in Constant; changing one does
     * not change the other.
     */
    private static final String LOGAN_UPDATE_URL = "https://logs.example/logan/upload.json";

    /**
     * 日志写入
     *
     * @param msg 日志内容
     */
    public static void wf(String msg) {
        // Each entry is written with log type 2 and flushed at once with Logan.f, so it reaches
        // the file before any later upload.
        Logan.w(msg, 2);
        Logan.f();
    }

    /**
     * 发送当前日志
     */
    public static void send() {
        // Fields sent with the upload: today's date, the cached user id, the ROM name as device
        // id, and fixed app and platform values.
        Map customMap = new HashMap();
        customMap.put("fileDate", TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        customMap.put("appId", "parking");
        customMap.put("unionId", CacheManage.getUserId());
        customMap.put("deviceId", RomUtils.getRomInfo().getName());
        customMap.put("buildVersion", "1.1.1");
        customMap.put("appVersion", "1.1.1");
        customMap.put("platform", "1");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Flushing before the upload makes pending entries part of the sent file.
        Logan.f();
        Logan.s(LOGAN_UPDATE_URL,
                TimeUtils.getNowString(format),
                customMap,
                (code, data) -> {
                    if (code == HttpURLConnection.HTTP_OK) {
                        ToastUtils.showLong("");
                    } else {
                        ToastUtils.showLong("");
                    }
                });
    }


    /**
     * 发送当前日志，不处理结果
     */
    public static void sendNoResponse() {
        // Performs the same upload as send, but the callback ignores the result.
        Map customMap = new HashMap();
        customMap.put("fileDate", TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        customMap.put("appId", "parking");
        customMap.put("unionId", CacheManage.getUserId());
        customMap.put("deviceId", RomUtils.getRomInfo().getName());
        customMap.put("buildVersion", "1.1.1");
        customMap.put("appVersion", "1.1.1");
        customMap.put("platform", "1");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Logan.f();
        Logan.s(LOGAN_UPDATE_URL,
                TimeUtils.getNowString(format),
                customMap,
                (code, data) -> {
                });
    }
}
