/*
 * Describes a chat request whose endpoint is picked at construction from one of the four path
 * constants. Only message and uuid lack @HttpIgnore, so they are the request parameters.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class ChatApi implements IRequestApi{
    @HttpIgnore
    public static final String chatListApi="api/chat/info";
    @HttpIgnore
    public static final String createChatApi="api/chat/create";
    @HttpIgnore
    public static final String sendChatApi="api/chat/stream";
    @HttpIgnore
    public static final String exChangeChatApi="api/chat/exchange";

    @HttpIgnore
    private String apiPath;

    private String message;
    private String uuid;

    public ChatApi(String path){
        this.apiPath=path;
        message=null;
        uuid=null;
    }

    /**
     * Sets both parameters together and returns this same object so it can be chained straight
     * after the constructor.
     */
    public ChatApi setMessage(String message,String uuid){
        this.message=message;
        this.uuid=uuid;
        return this;
    }

    @Override
    public String getApi() {
        return apiPath;
    }
}
