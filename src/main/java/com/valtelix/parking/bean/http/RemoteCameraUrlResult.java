/*
 * Gson envelope for a camera page address; data is null when absent.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 相机远程网页地址，data 为地址
 */
@Data
public class RemoteCameraUrlResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private String data;
}
