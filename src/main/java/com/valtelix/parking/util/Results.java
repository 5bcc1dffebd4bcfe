package com.valtelix.parking.util;

public class Results {
    public static final int SUCCESS = 200;
    public static final int FAIL = 500;

    private Results() {
    }

    public static <T> Result<T> success(String msg){
        Result<T> result = new Result<>(SUCCESS,msg,null);
        return result;
    }
    public static <T> Result<T> ok(T data){
        Result<T> result = new Result<>(SUCCESS,"success",data);
        return result;
    }
    public static <T> Result<T> error(String msg){
        Result<T> result = new Result<>(FAIL,msg,null);
        return result;
    }
}
