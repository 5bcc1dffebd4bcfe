package com.valtelix.parking.bean.message;

/**
 * 用于通知Fragment月租续期完成
 */
public class MsgRenewFinish {
}
