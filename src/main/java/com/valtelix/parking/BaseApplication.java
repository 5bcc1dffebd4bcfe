/*
 * Initialises process-wide services once when the process starts, and the order of steps matters.
 * The debug flag and server address are settled before the cache, log, update, call and printer
 * set-up, because later classes read HttpConstant.BASE_HTTP when they load.
 */
package com.valtelix.parking;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.haohaohu.cachemanage.CacheUtil;
import com.valtelix.parking.call.CallManage;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.network.OKHttpUpdateHttpService;
import com.valtelix.parking.tool.SunMiPrintTool;
import com.valtelix.parking.util.CustomUpdateParser;
import com.xuexiang.xupdate.XUpdate;

import java.io.File;

/**
 * Application：启动时初始化各项服务
 */
public class BaseApplication extends Application {

    /**
     * 是否为调试包（debuggable）
     */
    public static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read from the manifest's debuggable bit, so release builds leave the flag false.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        Utils.init(this);

        // 服务器地址：须在 HttpYunApi、OKHttpUpdateHttpService 加载之前确定
        if (isDebug) {
            HttpConstant.initDebug();
        }
        // Applied after initDebug, so this property overrides the debug address as well as the
        // default one.
        String server = System.getProperty("parking.server");
        if (server != null) {
            // OKHttpUpdateHttpService builds its static update URLs from BASE_HTTP when its class
            // loads, which happens below; they therefore pick up this value.
            HttpConstant.BASE_HTTP = server;
        }

        // 缓存
        CacheUtil.init(this);

        // 日志
        Logan.init(new LoganConfig.Builder()
                .setPath(getFilesDir() + File.separator + "logan")
                .build());

        // 版本更新
        XUpdate.get()
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .setIUpdateParser(new CustomUpdateParser())
                .init(this);

        // 云信（呼叫系统）
        CallManage.getInstance().initYunXinApp();

        // 商米打印机
        SunMiPrintTool.getInstance().initSunMiPrint(this);
    }
}
