/*
 * Holds the lock-screen checks and wake-up steps used for an incoming call.
 */
package com.valtelix.parking.call.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 锁屏判断、亮屏解锁（来电时使用）
 */
public class KeyguardManagerUtil {

    /**
     * 是否处于锁屏
     */
    public static boolean isLock(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing service reads as unlocked.
        return km != null && km.isKeyguardLocked();
    }

    /**
     * 点亮屏幕并解除锁屏（需要 WAKE_LOCK、DISABLE_KEYGUARD 权限）
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "parking:call");
            // The timeout releases the wake lock after ten seconds without an explicit release.
            wakeLock.acquire(10 * 1000L);
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            KeyguardManager.KeyguardLock keyguardLock = km.newKeyguardLock("parking:call");
            // Nothing here calls reenableKeyguard, so the keyguard stays disabled after this
            // returns.
            keyguardLock.disableKeyguard();
        }
    }
}
