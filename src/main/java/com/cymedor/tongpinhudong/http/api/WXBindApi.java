/*
 * Request for the bind_wx endpoint; the single code field, set in the constructor, is its only
 * parameter.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.config.IRequestApi;

public class WXBindApi implements IRequestApi {
    private String code;

    public WXBindApi(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "api/user/bind_wx";
    }
}
