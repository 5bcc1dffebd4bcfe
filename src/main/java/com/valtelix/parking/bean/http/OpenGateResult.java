/*
 * Gson envelope for a gate-open call; data is boxed, so absence reads as null, not false.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 开闸结果，data 为 true 表示执行成功
 */
@Data
public class OpenGateResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Boolean data;
}
