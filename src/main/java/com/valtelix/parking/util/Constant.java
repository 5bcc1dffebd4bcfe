/*
 * Holds shared constants: a permission request code, a log upload address, and the cache key
 * strings that CacheManage reads and writes.
 */
package com.valtelix.parking.util;

/**
 * Each key string must stay unique, because two values under the same string overwrite each other
 * in the cache. CACHE_NETWORKERROR only begins with the CACHE_FORCEOFFLINE text and is a distinct
 * key. Renaming a key string leaves values already saved under the old string unreachable through
 * CacheManage. LoganUpdateUtil keeps its own private copy of the upload address, so changing
 * LOGAN_UPDATE_URL here does not change the address it uses.
 */
public class Constant {
    /**
     *  权限申请
     */
    public static final int REQ_PERMISSION_CODE = 0x1000;

    /**
     * logan日志上传
     */
    public static final String LOGAN_UPDATE_URL = "https://logs.example/logan/upload.json";

    /**
     * 用户TOKEN
     */
    public static final String CACHE_TOKEN = "CACHE_TOKEN";

    /**
     * 用户ID
     */
    public static final String CACHE_USER_ID = "CACHE_USER_ID";

    /**
     * 用户名
     */
    public static final String CACHE_USER_NAME = "CACHE_USER_NAME";

    /**
     * 用户信息
     */
    public static final String CACHE_USER_INFO = "CACHE_USER_INFO";

    /**
     * 设备ID
     */
    public static final String CACHE_DEVICE_ID = "CACHE_DEVICE_ID";

    /**
     * 停车场ID
     */
    public static final String CACHE_PARK_ID = "CACHE_PARK_ID";

    /**
     * 云信ID
     */
    public static final String CACHE_YUN_XIN_ID = "CACHE_YUN_XIN_ID";

    /**
     * 云信TOKEN
     */
    public static final String CACHE_YUN_XIN_TOKEN = "CACHE_YUN_XIN_TOKEN";

    /**
     * 记住的用户名
     */
    public static final String CACHE_USER_NAME_SAVE = "CACHE_USER_NAME_SAVE";

    /**
     * 记住的密码
     */
    public static final String CACHE_USER_PWD_SAVE = "CACHE_USER_PWD_SAVE";

    /**
     * 停车场信息
     */
    public static final String CACHE_PARK_INFO = "CACHE_PARK_INFO";

    /**
     * 网络错误
     */
    public static final String CACHE_NETWORKERROR = "CACHE_FORCEOFFLINE_NetworkError";

    /**
     * 道闸强制离线
     */
    public static final String CACHE_FORCEOFFLINE = "CACHE_FORCEOFFLINE";

    /**
     * 离线放行后限制其他业务
     */
    public static final String CACHE_REJECT_SPONSOR = "CACHE_REJECT_SPONSOR";

    /**
     * 登录时间
     */
    public static final String CACHE_LOGIN_TIME = "CACHE_LOGIN_TIME";

    /**
     * 是否启动过app
     */
    public static final String CACHE_IS_NOT_FIRST_START = "CACHE_IS_NOT_FIRST_START";

    /**
     * 云信设备id
     */
    public static final String CACHE_REG_ID = "CACHE_REG_ID";

    /**
     * 用户权限
     */
    public static final String CACHE_USER_AUTH = "CACHE_USER_AUTH";

    /**
     * 登录数据
     */
    public static final String CACHE_LOGIN_DATA = "CACHE_LOGIN_DATA";

    /**
     * 安卓标识符
     */
    public static final String CACHE_ANDROID_ID = "CACHE_ANDROID_ID";

    /**
     * 安卓verification Code
     */
    public static final String CACHE_ANDROID_CODE = "CACHE_ANDROID_CODE";

    /**
     * 忽略验证码的判断
     */
    public static final String CACHE_IGNORE = "CACHE_IGNORE";
}
