/*
 * Reports whether the app may show over the lock screen. It also supplies the package-private
 * AppOps check that BackgroundStartUtil reuses for its own op.
 */
package com.valtelix.parking.util.permission.backgroundstart;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

/**
 * 锁屏显示权限
 */
public class ShowLockViewUtil {

    /**
     * MIUI“锁屏显示”的 AppOps 操作码
     */
    private static final int OP_SHOW_WHEN_LOCKED = 10020;

    /**
     * 能否在锁屏上显示：MIUI 读其 AppOps 项；其他系统无此限制
     */
    public static boolean canShowLockView() {
        if (RomUtils.isXiaomi()) {
            return checkOp(OP_SHOW_WHEN_LOCKED);
        }
        return true;
    }

    /**
     * 读 AppOps 项（同 MainActivity.isAllowed），读不到视为未允许
     */
    static boolean checkOp(int op) {
        Context context = Utils.getApp();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOpNoThrow with an int op is reached by reflection. A missing method, a failed
            // invoke or a null manager all end in the catch and count as not allowed.
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (Integer) method.invoke(ops, op, Process.myUid(), context.getPackageName());
            // Every mode other than MODE_ALLOWED counts as not allowed, including ignored, errored
            // and default.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
