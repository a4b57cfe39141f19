/*
 * Phone login request that switches between two endpoints. Sending a code and logging in with it
 * use the same class. The setter that was called last decides both the path and which parameters
 * are set.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class LoginApi implements IRequestApi {
    @HttpIgnore
    private String loginPath="api/user/code_login";
    @HttpIgnore
    private String sendCodePath="api/user/send_code";
    /**
     * Stays empty until one of the setters runs, so getApi returns "" for an object that was never
     * configured.
     */
    @HttpIgnore
    private String realPath="";
    private String mobile;
    private String scene;
    private String area_code;
    private String code;
    private String invite_code;

    /**
     * Points at the login path, fixes area_code to "86", and nulls scene and invite_code left over
     * from a send-code call.
     */
    public LoginApi setLoginParams(String phone,String code){
        this.realPath=loginPath;
        this.mobile=phone;
        this.area_code="86";
        this.code=code;
        this.invite_code=null;
        this.scene=null;
        return this;
    }

    /**
     * Points at the send-code path and nulls code, so an object reused after login sends only
     * mobile, area_code and scene.
     */
    public LoginApi setSendCodeParams(String phone,String scene){
        this.realPath=sendCodePath;
        this.mobile=phone;
        this.area_code="86";
        this.scene=scene;
        this.code=null;
        this.invite_code=null;
        return this;
    }


    @Override
    public String getApi() {
        return realPath;
    }
}
