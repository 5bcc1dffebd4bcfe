package com.valtelix.parking.bean.message;

/**
 * 弹出Toast的消息
 */
public class MsgMessage {
}
