/*
 * Gson envelope for a stream address; data is a plain string, and null when absent.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 视频流地址（RTMP），data 为地址
 */
@Data
public class GetVurlResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;
}
