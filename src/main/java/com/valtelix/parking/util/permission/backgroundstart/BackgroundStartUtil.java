/*
 * Decides whether the app may bring up a screen from the background. The check depends on the ROM
 * and the API level.
 */
package com.valtelix.parking.util.permission.backgroundstart;

import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 后台弹出界面权限
 */
public class BackgroundStartUtil {

    /**
     * MIUI“后台弹出界面”的 AppOps 操作码
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * 能否从后台启动界面：MIUI 读其 AppOps 项；
     * 其他系统 10.0 起需要悬浮窗权限才能从后台启动界面
     */
    public static boolean canBackgroundStart() {
        if (RomUtils.isXiaomi()) {
            // Uses the shared reflective AppOps read, which answers false whenever the op cannot
            // be read.
            return ShowLockViewUtil.checkOp(OP_BACKGROUND_START_ACTIVITY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(Utils.getApp());
        }
        // On other ROMs below API 29 no permission applies, so the answer is always true.
        return true;
    }
}
