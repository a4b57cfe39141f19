/*
 * Request for the wx_login endpoint; the single code field, set in the constructor, is its only
 * parameter.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.config.IRequestApi;

public class WXLoginApi implements IRequestApi {
    private String code;

    public WXLoginApi(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "api/user/wx_login";
    }
}
