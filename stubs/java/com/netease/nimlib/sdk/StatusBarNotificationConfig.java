// Stand-in for NetEase NIM's com.netease.nimlib.sdk.StatusBarNotificationConfig (not served here): the
// fields CallManage.options() sets.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
}
