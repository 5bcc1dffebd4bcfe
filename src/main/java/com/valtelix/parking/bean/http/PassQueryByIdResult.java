package com.valtelix.parking.bean.http;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
public class PassQueryByIdResult {

    /**
     * Wrapper types are used throughout, so a field that was never set stays null rather than 0 or
     * false; unboxing it without a check throws.
     */
    private Integer code;
    private String message;
    /**
     * Starts as null, so check it before reading comPass or parkInfo.
     */
    private DataDTO data;

    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Data
    public static class DataDTO {
        private ComPassDTO comPass;
        private ParkInfoDTO parkInfo;

        @FieldDefaults(level = AccessLevel.PRIVATE)
        @Data
        public static class ComPassDTO {
            /**
             * Kept as a raw comma-separated string; nothing here splits or checks it.
             */
            private String associateOpenColors;//关联开闸的收费通道，多个通道，逗号分割

            private String passtype;//通道类型，入口、出口
            private Integer noOrderPass;//是否是无牌车通道 0 否 1 是 （现在是用户手机自助通道，保留字段）
            private String parkId;//所属停车场
            private Integer voiceType;//通道语音播报类型(0 播报车牌 1 播报剩余车位车 2 播报储值余额  3 播报自助提示内容  4 不播报, 5欢迎光临，并预约
            private String thirdNo;//所接第三方通道编号
            private Integer screenId;//所属LED屏
            private String monitorUrl;//拉流地址
            private Integer outLedVoiceType;//出口LED语音类型 0，语音文字一致输出 1，不输出语音
            /**
             * Boolean wrapper rather than boolean, so Lombok names the getter getScreenDirection,
             * not isScreenDirection.
             */
            private Boolean screenDirection;//屏幕方向  false:左  true:右
            private String camSerial;//萤石设备序列号
            private Integer showQr;//是否显示二维码  0：不显示   1：显示
            private String passname;//通道名称
            private String id;//主键ID
            private Integer state;//0表示关闭，1开启
            private Integer passRegionType;//通道绑定网络类型（xjwt）--- 0， 2wt--- 1，xjnt--- 2， zpxjnt --- 3
            private Integer synState;//同步状态
            private Integer monitorId;//是否启用视频: 1启用, 0 停用
            private String line3AdValue;//第三行广告内容
            private String line4AdValue;//第四行广告内容
            private Integer line2AdColor;//LED第二行信息颜色 100 ，绿色，111 黄色，110 红色
            private Integer showRemainingSpace;//LED是否显示剩余车位 0 false 1 true
            private Integer month2Set;//包月车第二次绑定车位数
            private Integer isDelete;//是否删除  0为正常   1为删除
            private Integer line3AdColor;//第三行文字颜色，与二，四行文字颜色含义相同
            private Integer line1AdColor;//第一行文字颜色 111：红色，110：红色+绿色(黄色)，100 绿色 010 蓝色 ，000 无色
            private Integer comAreaId;//车道放行设备区域标识，默认值为0
            private Integer line4AdColor;//第四行文字颜色，与二，三行文字颜色含义相同
            /**
             * Wrapper Boolean, so the getter is getFullColor and an unset value is null, not
             * false.
             */
            private Boolean fullColor;//LED屏是否为彩屏  false单色、true彩色
            private Integer lighting;
            private Integer screenLines;//LED控制屏的输出口
            private Integer enterLedVoiceType;//入口LED语音播报类型，1开启（播报车牌，内容等） 0 不播放（仅显示）
            private Integer cameraType;//是否员道闸摄像机   1：道闸，2：球机
            private Integer volume;//音量 0-8
            private String comRegionId;//分区id
            private String openPassIds;//此通道控制其它闸机
            private String camIp;//道闸摄像机ip地址
            private Integer volumeTimeControl;//音量时间段控制   0不开启，1开启
            /**
             * The codes are strings, so compare with "-1", "0" and "1" rather than numbers.
             */
            private String etcCode;//-1；ETC参与计费；0：ETC优惠；1：不优惠不计费
            private String line1AdValue;//第1行广告内容
            private String line2AdValue;//第2行广告内容
            private Integer monthSet;//包月车绑定车位数
            private Integer volumeTime1Number;
        }

        @FieldDefaults(level = AccessLevel.PRIVATE)
        @Data
        public static class ParkInfoDTO {
            private String groupId;//集团id
            private Integer billModel;//虚拟在场计算规则: 1 : 开闸开始计算 ,2 : 临近收费时间段开始计算
            private Integer repeatIdentifyTimePark;//同一车辆识别间隔时间（出/入场车道共同生效）
            private Integer serverId;//云端服务器ID
            private Integer totalPlot;//停车场总车位
            private Integer score;//负责人积分总额
            private Integer repeatIdentifyTimePass;//同一车辆识别间隔时间(仅出场生效)
            private Integer deviationPlot;//负责人无牌车惩罚车位
            private String thirdpartNo;//第三方服务对接方式
            private Double balance;//余额
            private Integer emptyPlot;//空车位
            private Long ctime;//创建时间
            private Integer state;//状态：1开启，0关闭
            private String id;//主键id
            private Integer operatorId;//运营商用户ID
            private Integer validityPeriodVoice;//包月续费语音播报提前天数
            private Integer cloudPlatform;//金蝶云
            private String address;//道路
            private Long utime;//修改时间
            private Integer prepaidFreePeriod;//储值免打周期 0 关闭，1全部，2自然周，3 自然月
            private String mobile;//手机号
            private String companyId;//区域id
            private Integer thirdpart;//是否开启第三方服务  1： 开启，2：关闭
            private String name;//停车场名称
            private Integer runModel;//停车场运行模式：1，测试运行模式；2：正式运行模式
        }
    }


}
