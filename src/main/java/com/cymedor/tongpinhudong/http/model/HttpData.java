package com.cymedor.tongpinhudong.http.model;

/**
 * Common reply shape: {code, msg, data}.
 */
public class HttpData<T> {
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
