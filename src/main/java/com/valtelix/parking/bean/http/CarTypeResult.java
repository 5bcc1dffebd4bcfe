/*
 * Gson models the paged list of car types, with the same envelope and paging fields as the other
 * list results. Each record also implements the picker's data interface, so the list can be handed
 * straight to a picker.
 */
package com.valtelix.parking.bean.http;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 车辆类型列表(分页)
 */
@Data
public class CarTypeResult {

    /**
     * Boxed so that an absent code reads as null.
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
        @SerializedName("pages")
        private Integer pages;

        /**
         * 选择器显示 name
         */
        @NoArgsConstructor
        @Data
        public static class RecordsDTO implements IPickerViewData {

            /**
             * The id identifies the chosen type once the picker returns a record.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("parkId")
            private String parkId;
            @SerializedName("name")
            private String name;
            /**
             * 1 月卡车  2 储值车  3 免费车
             */
            @SerializedName("type")
            private Integer type;
            /**
             * 月卡单价(元/月/车位)
             */
            @SerializedName("price")
            private Double price;

            /**
             * The picker shows this text; a record with a null name shows no label.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
