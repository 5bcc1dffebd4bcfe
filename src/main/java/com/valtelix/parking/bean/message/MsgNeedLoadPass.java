package com.valtelix.parking.bean.message;

/**
 * 用于第一次下载完所有通行证数据后，获取数据以填充临时车主表
 */
public class MsgNeedLoadPass {
}
