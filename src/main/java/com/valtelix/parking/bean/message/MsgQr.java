/*
 * Holds the scanned text, and Lombok @Data adds getters, setters, equals, hashCode and toString.
 */
package com.valtelix.parking.bean.message;

import lombok.Data;

/**
 * 监听二维码扫描结果
 */
@Data
public class MsgQr {
    private String result;

    public MsgQr(String result) {
        this.result = result;
    }
}
