/*
 * Holds the home-page result as nested Lombok @Data classes: a status code and message, plus one
 * data object. That data object groups a notice list, money totals, park details, space-rate
 * values, pass counts and an open-history list. The nested classes only store values and contain
 * no logic.
 */
package com.valtelix.parking.bean.http;

import java.util.List;

import lombok.Data;

/**
 * 首页数据
 */
@Data
public class IndexInfoResult {

    /**
     * These are Integer rather than int, so a missing value stays null instead of becoming 0.
     */
    private Integer code;
    private String message;
    private DataDTO data;

    @Data
    public static class DataDTO {
        /**
         * Because of the wildcard, elements can be read only as Object, and nothing but null can
         * be added through this type.
         */
        private List<?> noticeList;
        private MoneyStatisticsDTO moneyStatistics;
        private ParkInfoDTO parkInfo;
        private ParkSpaceRateListDTO parkSpaceRateList;
        private ComPassDTO comPass;
        private List<OpenHistoryListDTO> openHistoryList;

        @Data
        public static class MoneyStatisticsDTO {
            private Integer cashPay;
            private Integer appPay;
            private Integer remit;
        }

        @Data
        public static class ParkInfoDTO {
            private String id;
            private Long ctime;
            private Long utime;
            private String name;
            /**
             * Fields typed Object can hold a value of any type, so callers must check the runtime
             * type before casting.
             */
            private Object lng;
            private Object lat;
            private Integer totalPlot;
            private Integer emptyPlot;
            private Object unionId;
            private Integer state;
            /**
             * Balance is a nullable Double, so callers must check for null before unboxing.
             */
            private Double balance;
            private String address;
            private Object phone;
            private Integer serverId;
            private Object remark;
            private Object priceDesc;
            private Object cityId;
            private String mobile;
            private Integer operatorId;
            private Object provinceId;
            private Object areaId;
            private Object parkType;
            private Integer score;
            private Object lastPayTime;
            private Object firstPayTime;
            private Object msgReply;
            private Integer cloudPlatform;
            private Object monthCard;
            private Object pkey;
            private Integer billModel;
            private Integer runModel;
            private Integer prepaidFreePeriod;
        }

        /**
         * Fields whose names start with $ get no Lombok accessors and are left out of
         * equals, hashCode and toString.
         */
        @Data
        public static class ParkSpaceRateListDTO {
            /**
             * There are twenty Double slots, $0 through $19. They are private and have no
             * generated getters or setters, so code outside this class can reach them only through
             * reflection.
             */
            private Double $0;
            private Double $1;
            private Double $2;
            private Double $3;
            private Double $4;
            private Double $5;
            private Double $6;
            private Double $7;
            private Double $8;
            private Double $9;
            private Double $10;
            private Double $11;
            private Double $12;
            private Double $13;
            private Double $14;
            private Double $15;
            private Double $16;
            private Double $17;
            private Double $18;
            private Double $19;
        }

        @Data
        public static class ComPassDTO {
            /**
             * These are nullable counts, so a missing count is null rather than zero.
             */
            private Integer normal;
            private Integer malfunction;
        }

        @Data
        public static class OpenHistoryListDTO {
            private String id;
            /**
             * The two time fields are nullable Long values.
             */
            private Long ctime;
            private Long utime;
            private String parkId;
            private Integer isDelete;
            private String userId;
            private String path;
            private String pathName;
        }
    }
}
