/*
 * Feedback request to a fixed endpoint whose parameters, content, image and contact, are set once
 * in the constructor; note the constructor takes image before contact.
 */
package com.cymedor.tongpinhudong.http.api;

import com.hjq.http.config.IRequestApi;

public class FeedbackApi implements IRequestApi {
    private String content;
    private String contact;
    private String image;
    public FeedbackApi(String content,String image,String contact){
        this.content=content;
        this.image=image;
        this.contact=contact;
    }
    @Override
    public String getApi() {
        return "api/home/feedback";
    }

}
