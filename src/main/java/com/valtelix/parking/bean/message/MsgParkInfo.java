package com.valtelix.parking.bean.message;

/**
 * 主要用于停车情况数据更新
 */
public class MsgParkInfo {
}
