package com.cymedor.tongpinhudong.http.model;

/**
 * Reply {code, msg, data}; RequestHandler checks code and msg, so only data is read here.
 */
public class HttpData<T> {
    private T data;

    public T getData() {
        return data;
    }
}
