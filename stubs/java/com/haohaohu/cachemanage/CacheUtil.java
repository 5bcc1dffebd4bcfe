// Stand-in for CacheManage (com.haohaohu:CacheManage, not served here): only the members this app
// calls, written from its callers (util/CacheManage). A persistent key/value cache kept in
// SharedPreferences; objects are stored as Gson JSON. Call CacheUtil.init(context) from the Application.
// Like the library, a put with an empty key or an empty value stores nothing.
package com.haohaohu.cachemanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class CacheUtil {
    private static final Gson GSON = new Gson();
    private static SharedPreferences values;
    /** 过期时间（毫秒时间戳），只有带有效期的 put 才写 */
    private static SharedPreferences deadlines;

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        values = app.getSharedPreferences("cache_util", Context.MODE_PRIVATE);
        deadlines = app.getSharedPreferences("cache_util_deadline", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        values.edit().putString(key, value).apply();
        deadlines.edit().remove(key).apply();
    }

    /** 对象以 Gson JSON 保存 */
    public static <T> void put(String key, T value) {
        put(key, GSON.toJson(value));
    }

    /** seconds 秒后过期 */
    public static void put(String key, String value, int seconds) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        values.edit().putString(key, value).apply();
        deadlines.edit().putLong(key, System.currentTimeMillis() + seconds * 1000L).apply();
    }

    /** 没有或已过期时返回 "" */
    public static String get(String key) {
        long deadline = deadlines.getLong(key, 0);
        if (deadline != 0 && System.currentTimeMillis() >= deadline) {
            clear(key);
            return "";
        }
        return values.getString(key, "");
    }

    /** 没有或已过期时返回 null */
    public static <T> T get(String key, Class<T> clazz) {
        String json = get(key);
        if (json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static void clear(String key) {
        values.edit().remove(key).apply();
        deadlines.edit().remove(key).apply();
    }
}
