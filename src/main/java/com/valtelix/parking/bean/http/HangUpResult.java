/*
 * Gson envelope for a hang-up call; data is boxed, so absence reads as null.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 挂断结果，data 为 true 表示执行成功
 */
@Data
public class HangUpResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Boolean data;
}
