/*
 * Gson maps the response of a car owner save request: code and message give the outcome, and data
 * holds the stored owner record, with Lombok @Data generating the accessors.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SaveCarOwnerResult {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    @Data
    public static class DataDTO {

        private String id;
        private Long ctime;
        private Long utime;
        private String parkId;
        private Integer isDelete;
        private String name;
        private String mobile;
        private String carTypeId;
        private String departmentId;
        private Integer spaceNum;
        private String carNumbers;
        private Integer status;
    }
}
