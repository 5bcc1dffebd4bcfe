package com.valtelix.parking.bean.message;

/**
 * 用于因网络问题意外登出时的消息
 */
public class MessageForceOfflineNetworkError {
}
