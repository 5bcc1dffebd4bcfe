/*
 * Holds one response as an integer code, a message and a payload of any type; Lombok generates the
 * accessors, equals, hashCode, toString and both constructors.
 */
package com.valtelix.parking.util;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用返回结果 {code,msg,data}，由 Results 创建
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Result<T> {
    private Integer code;
    private String msg;
    private T data;
}
