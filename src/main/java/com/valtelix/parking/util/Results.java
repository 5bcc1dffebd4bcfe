/*
 * Builds Result objects: success and ok carry code 200 and error carries 500. Only ok sets data,
 * with the message "success".
 */
package com.valtelix.parking.util;

public class Results {
    public static final int SUCCESS = 200;
    public static final int FAIL = 500;

    private Results() {
    }

    public static <T> Result<T> success(String msg){
        return new Result<>(SUCCESS,msg,null);
    }
    public static <T> Result<T> ok(T data){
        return new Result<>(SUCCESS,"success",data);
    }
    public static <T> Result<T> error(String msg){
        return new Result<>(FAIL,msg,null);
    }
}
