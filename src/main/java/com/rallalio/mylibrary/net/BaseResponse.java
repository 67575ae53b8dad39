package com.rallalio.mylibrary.net;

/**
 * Server envelope: {"code": 200, "msg": "ok", "data": ...}. Any code other than SUCCESS_CODE is
 * an error and msg says why.
 */
public class BaseResponse<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
