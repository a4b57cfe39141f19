/*
 * Shares a web page link to WeChat through its open SDK. It registers the app id, wraps the URL,
 * title and description in a message, and sends it to the chat or timeline scene.
 */
package com.cymedor.tongpinhudong.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    /**
     * Sends a web page to WeChat: type 1 to a chat, 2 to the timeline; toasts when refused.
     */
    public static void shareWebWx(Context context, String url, String title, String desc, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Suffixing the current time gives each request its own transaction string, which WeChat
        // echoes back in its reply.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any type other than 2, such as 0 or 3, goes to a chat session.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            // When sendReq returns false, the toast text depends on whether WeChat is installed.
            ToastUtil.showToasty(api.isWXAppInstalled() ? "分享失败" : "未安装微信");
        }
    }
}
