/*
 * Gson envelope whose data reuses PassQueryResult's record type, so any change to that type also
 * changes how this response parses.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 通道LED信息，data 为通道记录
 */
@Data
public class GetLEDInfoResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private PassQueryResult.DataDTO.RecordsDTO data;
}
