package com.valtelix.parking.bean.message;

/**
 * token失效，自动登出
 */
public class MsgTokenInvalid {
}
