/*
 * Tells whether this app's notifications are enabled and sends the user to the page where they can
 * be turned on.
 */
package com.valtelix.parking.util.permission.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限检查与设置
 */
public class NotificationsUtils {

    /**
     * 通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat answers on every API level, so this method needs no version
        // branch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页（8.0以下为应用详情页）
     */
    public static void openPush(Context context) {
        Intent intent;
        // The per-app notification page and its package extra exist from API 26; earlier versions
        // get the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // Only a non-activity context needs a new task; an activity starts the page in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
