/*
 * Holds the production and staging base addresses; initDebug repoints the shared BASE_HTTP that
 * request URLs are built from.
 */
package com.valtelix.parking.network;

/**
 * 描述：业务网络地址配置
 */
public class HttpConstant {
    public static String BASE_HTTP = "https://prod-server.example";
    public static String BASE_HTTP_TEST = "https://staging-server.example";


    //切换到测试环境
    public static void initDebug() {
        HttpConstant.BASE_HTTP = "https://staging-server.example";
    }

}
