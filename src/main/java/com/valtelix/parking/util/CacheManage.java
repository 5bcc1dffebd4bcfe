/*
 * Gives each app value a typed getter and setter over CacheUtil, keyed by the constants in
 * Constant. Several values are stored as text that the matching getter parses back. Booleans are
 * stored as "true"/"false" or "1"/"0", and park info and the auth list as Gson JSON, so a setter
 * and its getter must change together. clearUserInfo removes the session keys as a group.
 * getAndroidId caches the device's Android id on first use.
 */
package com.valtelix.parking.util;

import android.text.TextUtils;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.haohaohu.cachemanage.CacheUtil;
import com.valtelix.parking.bean.http.IndexInfoResult;
import com.valtelix.parking.bean.http.LoginResult;

import java.util.List;

public class CacheManage {
    public static void saveToken(String token) {
        CacheUtil.put(Constant.CACHE_TOKEN, token);
    }

    public static String getToken() {
        return CacheUtil.get(Constant.CACHE_TOKEN);
    }

    /**
     * Stores the object itself and reads it back by class, unlike park info, which goes through
     * JSON text.
     */
    public static void saveUserInfo(LoginResult.LoginDTO loginDTO) {
        CacheUtil.put(Constant.CACHE_USER_INFO, loginDTO);
    }
    public static LoginResult.LoginDTO getUserInfo() {
        return CacheUtil.get(Constant.CACHE_USER_INFO, LoginResult.LoginDTO.class);
    }

    public static void saveParkId(String parkId) {
        CacheUtil.put(Constant.CACHE_PARK_ID, parkId);
    }

    public static String getParkId() {
        return CacheUtil.get(Constant.CACHE_PARK_ID);
    }

    public static void saveUserId(String userId) {
        CacheUtil.put(Constant.CACHE_USER_ID, userId);
    }

    public static String getUserId() {
        return CacheUtil.get(Constant.CACHE_USER_ID);
    }

    public static void saveYunXinId(Integer yunXinId) {
        CacheUtil.put(Constant.CACHE_YUN_XIN_ID, yunXinId);
    }

    /**
     * A blank or missing entry returns -1; otherwise the cached text is parsed, so "42" gives 42.
     */
    public static Integer getYunXinId() {
        String cache = CacheUtil.get(Constant.CACHE_YUN_XIN_ID);
        if (StrUtil.isNotBlank(cache)) {
            return NumberUtil.parseInt(cache);
        } else {
            return -1;
        }
    }

    public static void saveYunXinToken(String yunXinToken) {
        CacheUtil.put(Constant.CACHE_YUN_XIN_TOKEN, yunXinToken);
    }

    public static String getYunXinToken() {
        return CacheUtil.get(Constant.CACHE_YUN_XIN_TOKEN);
    }

    public static void saveUserName(String userName) {
        CacheUtil.put(Constant.CACHE_USER_NAME, userName);
    }

    public static String getDeviceId() {
        return CacheUtil.get(Constant.CACHE_DEVICE_ID);
    }

    public static void saveDeviceId(String imei) {
        CacheUtil.put(Constant.CACHE_DEVICE_ID, imei);
    }

    public static String getUserName() {
        return CacheUtil.get(Constant.CACHE_USER_NAME);
    }

    /**
     * Clears eight session keys. The remembered name and password, device id, login time,
     * first-start flag, auth list, login data, Android id and the other flags are kept, so a new
     * per-user key must be added here to be cleared.
     */
    public static void clearUserInfo() {
        CacheUtil.clear(Constant.CACHE_USER_ID);
        CacheUtil.clear(Constant.CACHE_USER_NAME);
        CacheUtil.clear(Constant.CACHE_USER_INFO);
        CacheUtil.clear(Constant.CACHE_PARK_ID);
        CacheUtil.clear(Constant.CACHE_TOKEN);
        CacheUtil.clear(Constant.CACHE_PARK_INFO);
        CacheUtil.clear(Constant.CACHE_YUN_XIN_ID);
        CacheUtil.clear(Constant.CACHE_YUN_XIN_TOKEN);
    }

    public static void saveNameAndPassword(String nameSave, String pwdSave) {
        CacheUtil.put(Constant.CACHE_USER_NAME_SAVE, nameSave);
        CacheUtil.put(Constant.CACHE_USER_PWD_SAVE, pwdSave);
    }

    public static String getSaveName() {
        return CacheUtil.get(Constant.CACHE_USER_NAME_SAVE);
    }

    public static String getSavePwd() {
        return CacheUtil.get(Constant.CACHE_USER_PWD_SAVE);
    }

    public static void saveParkInfo(IndexInfoResult.DataDTO.ParkInfoDTO parkInfoDTO) {
        // Stored as JSON text, which getParkInfo turns back into the object with Gson.
        CacheUtil.put(Constant.CACHE_PARK_INFO, GsonUtils.toJson(parkInfoDTO));
    }

    public static IndexInfoResult.DataDTO.ParkInfoDTO getParkInfo() {
        String json = CacheUtil.get(Constant.CACHE_PARK_INFO);
        return GsonUtils.fromJson(json, IndexInfoResult.DataDTO.ParkInfoDTO.class);
    }

    public static void saveNetworkError(boolean NetworkError) {
        // Kept as "true"/"false". Boolean.parseBoolean in the getter turns a missing entry (null),
        // or any other text, into false.
        CacheUtil.put(Constant.CACHE_NETWORKERROR, String.valueOf(NetworkError));
    }

    public static boolean getNetworkError() {
        String cache = CacheUtil.get(Constant.CACHE_NETWORKERROR);
        return Boolean.parseBoolean(cache);
    }

    public static void saveForceOffline(boolean isOffline) {
        // Uses the same text form as saveNetworkError, so a missing entry reads as false.
        CacheUtil.put(Constant.CACHE_FORCEOFFLINE, String.valueOf(isOffline));
    }

    public static boolean getForceOffline() {
        String cache = CacheUtil.get(Constant.CACHE_FORCEOFFLINE);
        return Boolean.parseBoolean(cache);
    }

    public static void rejectDelay5s(String rejectSponsor) {
        CacheUtil.put(Constant.CACHE_REJECT_SPONSOR, rejectSponsor, 5);
    }

    public static String getRejectDelay5s() {
        return CacheUtil.get(Constant.CACHE_REJECT_SPONSOR);
    }

    public static void saveLoginTime(long loginTime) {
        CacheUtil.put(Constant.CACHE_LOGIN_TIME, Long.valueOf(loginTime));
    }

    public static long getLoginTime() {
        String cache = CacheUtil.get(Constant.CACHE_LOGIN_TIME);
        // A missing or empty entry reads as 0; otherwise the text is parsed, so "1500" gives
        // 1500L.
        if (TextUtils.isEmpty(cache)) {
            return 0;
        } else {
            return Long.parseLong(cache);
        }
    }

    /**
     * 是否第一次启动
     */
    public static Boolean isFirstStart() {
        // Any exception while reading counts as a first start, as does a missing or false flag.
        // Only a stored true returns false.
        try {
            Boolean result = CacheUtil.get(Constant.CACHE_IS_NOT_FIRST_START, Boolean.class);
            if (result == null || !result) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 设置启动过
     */
    public static void setFirstStart(boolean firstStart) {
        // The flag is stored negated: setFirstStart(false) saves true under
        // CACHE_IS_NOT_FIRST_START, after which isFirstStart returns false.
        CacheUtil.put(Constant.CACHE_IS_NOT_FIRST_START, Boolean.valueOf(!firstStart));
    }

    /**
     * 保存云信设备id
     */
    public static void saveRegId(String regId) {
        CacheUtil.put(Constant.CACHE_REG_ID, regId);
    }

    public static String getRegId() {
        return CacheUtil.get(Constant.CACHE_REG_ID);
    }

    public static List<String> getAuth() {
        return CacheUtil.get(Constant.CACHE_USER_AUTH, List.class);
    }

    public static void saveAuth(List<String> list) {
        // Written as a JSON array string such as ["a","b"], while getAuth reads the same key
        // through CacheUtil's typed get.
        CacheUtil.put(Constant.CACHE_USER_AUTH, GsonUtils.toJson(list));
    }

    /**
     * 登录的数据
     * @param loginData 登录数据
     */
    public static void saveLoginData(String loginData){
        CacheUtil.put(Constant.CACHE_LOGIN_DATA, loginData);
    }

    public static String getLoginData(){
        return CacheUtil.get(Constant.CACHE_LOGIN_DATA);
    }

    /**
     * 安卓标识符
     */
    public static String getAndroidId(){
        String result = CacheUtil.get(Constant.CACHE_ANDROID_ID);
        // Blank means not cached yet, so the Android id is read from the device once and stored,
        // and later calls return the cached value.
        if (StrUtil.isBlank(result)){
            result  = DeviceUtils.getAndroidID();
            CacheUtil.put(Constant.CACHE_ANDROID_ID,result);
        }
        return result;
    }

    /**
     * 安卓验证码
     */
    public static void setAndroidVerifyCode(String code){
        CacheUtil.put(Constant.CACHE_ANDROID_CODE, code);
    }

    public static String getAndroidVerifyCode(){
        return CacheUtil.get(Constant.CACHE_ANDROID_CODE);
    }

    /**
     * 忽略验证码的判断
     */
    public static void setIgnore(boolean value){
        // Stored as "1" or "0". getIgnore treats a blank entry as false and only the exact text
        // "1" as true.
        CacheUtil.put(Constant.CACHE_IGNORE,value ? "1":"0");
    }

    public static boolean getIgnore(){
        String result  = CacheUtil.get(Constant.CACHE_IGNORE);
        if (StrUtil.isBlank(result)){
            return false;
        }
        return StrUtil.equals(result,"1");
    }
}
