/*
 * Gson maps the response of a car owner update: a status code, a message and a Boolean result in
 * data.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateCarOwnerResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Boolean data;
}
