package com.valtelix.parking.bean.message;

/**
 * 用于车主信息发生变化后，重新更新临时车主表
 */
public class MsgNeedLoadPassRefresh {
}
