/*
 * Gson envelope for a top-up; Gson fills the Object-typed data with whatever JSON shape arrives.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 车主充值结果，调用方只读 code 与 message
 */
@Data
public class RenewResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Object data;
}
