/*
 * Opens a permission page for this package from the application context. It prefers the MIUI
 * permission editor and falls back to the standard app details page.
 */
package com.valtelix.parking.util.permission.backgroundstart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 打开权限设置页（锁屏显示、后台弹出界面）
 */
public class PermissionSettingUtil {

    /**
     * MIUI 打开其权限编辑页，没有时打开应用详情页
     */
    public static void gotoPermission() {
        Context context = Utils.getApp();
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // resolveActivity gives null when no installed activity handles the MIUI action, as on
        // other ROMs.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // The application context is not an activity, so starting any page from it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
