/*
 * Checks and requests the overlay permission through one shared instance, which keeps no state of
 * its own.
 */
package com.valtelix.parking.util.permission.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限检查与申请
 */
public class FloatWindowManager {

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static final FloatWindowManager mInstance = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return mInstance;
    }

    /**
     * 是否有悬浮窗权限（6.0以下默认有）
     */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public void requestPermission(Context context) {
        // The package URI opens the settings page on this app's own entry instead of the full
        // list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // A non-activity context such as the application needs a new task to start the page; an
        // activity keeps the page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
