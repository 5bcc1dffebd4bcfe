/*
 * Gson envelope for call-system credentials.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 通话系统账号（云信 uid 与登录 token）
 */
@Data
public class GetTokenResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    @Data
    public static class DataDTO {
        /**
         * With no SerializedName here, Gson matches the JSON keys uid and token by field name.
         */
        private Integer uid;
        private String token;
    }
}
