/*
 * Holds a Gson-deserialized response: a code and message around a data block, whose records list
 * holds one RecordsDTO per JSON element, each of which may carry a nested associatedCamInfo
 * object. Lombok @Data gives every level getters, setters, equals, hashCode and toString, and
 * @SerializedName ties each field to its JSON key, so renaming a Java field leaves the wire format
 * unchanged. The nested classes are static, so Gson can build them without an enclosing instance.
 */
package com.valtelix.parking.bean.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class PassQueryResult {

    /**
     * Boxed, so a missing or null "code" key leaves this null; unboxing it or comparing it with ==
     * instead of equals can fail or mislead.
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

        @SerializedName("records")
        private List<RecordsDTO> records;
        @SerializedName("total")
        private Integer total;
        @SerializedName("size")
        private Integer size;
        @SerializedName("current")
        private Integer current;
        @SerializedName("orders")
        private List<?> orders;
        @SerializedName("optimizeCountSql")
        private Boolean optimizeCountSql;
        @SerializedName("hitCount")
        private Boolean hitCount;
        @SerializedName("countId")
        private String countId;
        @SerializedName("maxLimit")
        private Integer maxLimit;
        @SerializedName("searchCount")
        private Boolean searchCount;
        @SerializedName("pages")
        private Integer pages;

        @NoArgsConstructor
        @Data
        public static class RecordsDTO {

            @SerializedName("id")
            private String id;
            @SerializedName("worksiteId")
            private String worksiteId;
            @SerializedName("passname")
            private String passname;
            @SerializedName("passtype")
            private String passtype;
            @SerializedName("description")
            private String description;
            @SerializedName("parkId")
            private String parkId;
            @SerializedName("state")
            private Integer state;
            @SerializedName("monthSet")
            private Integer monthSet;
            @SerializedName("month2Set")
            private Integer month2Set;
            @SerializedName("channelId")
            private String channelId;
            @SerializedName("passCarType")
            private String passCarType;
            @SerializedName("noOrderPass")
            private Integer noOrderPass;
            @SerializedName("comAreaId")
            private Integer comAreaId;
            @SerializedName("monitorId")
            private Integer monitorId;
            @SerializedName("screenId")
            private Integer screenId;
            @SerializedName("selectedPids")
            private String selectedPids;
            @SerializedName("camSerial")
            private String camSerial;
            @SerializedName("camIp")
            private String camIp;
            /**
             * Held as Long, so large numeric values fit without overflow; null when absent.
             */
            @SerializedName("heartbeatTime")
            private Long heartbeatTime;
            @SerializedName("monitorUrl")
            private String monitorUrl;
            @SerializedName("voiceType")
            private Integer voiceType;
            @SerializedName("showRemainingSpace")
            private Integer showRemainingSpace;
            @SerializedName("volumeTimeControl")
            private Integer volumeTimeControl;
            @SerializedName("volumeTime1StartTime")
            private String volumeTime1StartTime;
            @SerializedName("volumeTime2StartTime")
            private String volumeTime2StartTime;
            @SerializedName("volumeTime1Number")
            private Integer volumeTime1Number;
            @SerializedName("volumeTime2Number")
            private Integer volumeTime2Number;
            @SerializedName("lightingTime1")
            private Integer lightingTime1;
            @SerializedName("lightingTime2")
            private Integer lightingTime2;
            @SerializedName("heartbeatStatus")
            private Integer heartbeatStatus;
            @SerializedName("parkName")
            private String parkName;
            /**
             * Filled from a nested JSON object; null when the record omits it.
             */
            @SerializedName("associatedCamInfo")
            private AssociatedCamInfoDTO associatedCamInfo;

            @NoArgsConstructor
            @Data
            public static class AssociatedCamInfoDTO {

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
                @SerializedName("camSerial")
                private String camSerial;
                @SerializedName("camIp")
                private String camIp;
                @SerializedName("heartbeatTime")
                private Long heartbeatTime;
                @SerializedName("associatedCam")
                private String associatedCam;
                @SerializedName("heartbeatStatus")
                private Integer heartbeatStatus;
            }
        }
    }


}
