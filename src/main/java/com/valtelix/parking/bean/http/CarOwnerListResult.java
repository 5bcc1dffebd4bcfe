/*
 * Gson models the paged owner list as a code/message envelope, page counters in DataDTO and one
 * owner per RecordsDTO. Lombok @Data generates the accessors, equals, hashCode and toString. With
 * no final fields, its generated constructor takes no arguments, so Gson and callers can build
 * instances freely.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 车主列表(分页)，记录同时作为新增/修改车主的请求体
 */
@Data
public class CarOwnerListResult {

    /**
     * Boxed types keep a missing JSON field as null instead of 0, so callers must check for null
     * before unboxing.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    @NoArgsConstructor
    @Data
    public static class DataDTO {

        /**
         * The SerializedName strings must match the server's keys exactly; the Java field names
         * can change freely, but the strings cannot.
         */
        @SerializedName("records")
        private List<RecordsDTO> records;
        @SerializedName("total")
        private Integer total;
        @SerializedName("size")
        private Integer size;
        @SerializedName("current")
        private Integer current;
        @SerializedName("pages")
        private Integer pages;

        @NoArgsConstructor
        @Data
        public static class RecordsDTO {

            /**
             * The record id identifies the owner when a record is sent back for editing.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("ctime")
            private Long ctime;
            @SerializedName("utime")
            private Long utime;
            @SerializedName("parkId")
            private String parkId;
            @SerializedName("isDelete")
            private Integer isDelete;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("carTypeId")
            private String carTypeId;
            @SerializedName("departmentId")
            private String departmentId;
            /**
             * This is an Integer like the other counters, so an absent value reads as null, not 0.
             */
            @SerializedName("spaceNum")
            private Integer spaceNum;
            /**
             * 车牌，多个用逗号分隔
             */
            @SerializedName("carNumbers")
            private String carNumbers;
            @SerializedName("status")
            private Integer status;
            /**
             * 余额(分)
             */
            @SerializedName("money")
            private Long money;
            /**
             * 月卡开始/结束时间(毫秒)，未开通为空
             */
            @SerializedName("startDate")
            private Long startDate;
            /**
             * This is null together with startDate when no monthly card is open; callers should
             * test both before comparing times.
             */
            @SerializedName("endDate")
            private Long endDate;
        }
    }
}
