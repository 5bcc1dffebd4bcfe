// Stand-in for XUpdate's com.xuexiang.xupdate.utils.UpdateUtils (not served here): only the members
// this app calls (CustomUpdateParser), written from its callers.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** Gson 解析；json 不合法时返回 null */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** 本应用的 versionCode；取不到时为 -1 */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
