/*
 * File-upload request to a fixed endpoint. Through IRequestType it overrides the JSON default from
 * RequestServer and sends a form body that carries the file field.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.io.File;

public class UpLoadApi implements IRequestApi, IRequestType {
    private File file;
    /**
     * Only wraps the path in a File; whether the file exists is not checked here.
     */
    public UpLoadApi(String path){
        this.file=new File(path);
    }
    @Override
    public String getApi() {
        return "api/upload/upload";
    }

    @Override
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.FORM;
    }

}
