/*
 * Gson model of the login reply, whose envelope keys differ from the other results.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 登录结果：信封为 status / msg / data，data 是 LoginDTO 的 JSON 文本
 */
@Data
public class LoginResult {

    /**
     * The keys are status and msg here, not code and message.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    /**
     * JSON 文本，LoginActivity 用 GsonUtils 解析为 LoginDTO，并原样缓存给 H5 页面
     */
    @SerializedName("data")
    private String data;

    @Data
    public static class LoginDTO {
        /**
         * No SerializedName is used, so the JSON keys must equal these field names.
         */
        private String userId;
        private String parkId;
        private String token;
        /**
         * 权限，含 parkmanage / carmanage 才能进入
         */
        private List<String> auth;
    }
}
