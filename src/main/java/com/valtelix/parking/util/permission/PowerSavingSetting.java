/*
 * Shows a one-time prompt asking the user to exempt the app from battery optimization. The prompt
 * is skipped when the exemption already holds. Its OK button sends the user to the system page
 * where the exemption is set.
 */
package com.valtelix.parking.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.haohaohu.dialogfactory.IOSDialog;

/**
 * 省电设置引导：首次启动时提示把应用加入电池优化白名单（调用方只在首次启动时调用）
 */
public class PowerSavingSetting {

    /**
     * 已在白名单时不提示；否则弹出引导，“去设置”打开电池优化设置页
     */
    public static void showPowerSavingDialog(Activity activity) {
        // The exemption query exists only from API 23, so on older versions the dialog always
        // shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // A null PowerManager falls through to showing the dialog rather than assuming the
            // exemption.
            if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                return;
            }
        }
        IOSDialog.newBuilder(activity)
                .setText("为保证后台及时接听来电，请在电池优化中将本应用设为“不优化”")
                .setOkText("去设置")
                .setCancelText("取消")
                .setHeight(300)
                .setOnButtonListener(new IOSDialog.OnButtonListener() {
                    @Override
                    public void onOK() {
                        // This action opens the system-wide optimization list, not an entry for
                        // this package, so the user has to find the app there.
                        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build().show();
    }
}
