package com.valtelix.parking.bean.message;

//主动通知账号在别处登录的消息
public class MessageForceOffline {
}
