/*
 * Sets up the app's networking: a Gson parse-error callback that only logs, and a global EasyHttp
 * configuration. That configuration uses a default OkHttpClient, RequestServer for host and body
 * type, RequestHandler for results, a header interceptor and one retry. getInstance returns one
 * shared object, and init, given the Application, has to run before requests can use this
 * configuration. The interceptor reads both tokens from HeroVideoApplication on every request, so
 * a new or cleared token applies to the next call without running init again.
 */
package com.cymedor.tongpinhudong.http;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.gson.factory.ParseExceptionCallback;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.utils.LogUtil;

import okhttp3.OkHttpClient;

public class HttpUtils {
    private static HttpUtils httpUtils;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpUtils getInstance(){
        if (httpUtils==null){
            httpUtils=new HttpUtils();
        }
        return httpUtils;
    }

    public void init(Application application){
        // Each of the three callbacks builds a message from the type token, the field name (plus
        // the map key for maps) and the JSON token the backend actually sent, then passes it to
        // LogUtil.e; nothing is thrown from here.
        GsonFactory.setParseExceptionCallback(new ParseExceptionCallback() {
            @Override
            public void onParseObjectException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken) {
                handlerGsonParseException("解析对象析异常："   + typeToken + "#" + fieldName   + "，后台返回的类型为：" + jsonToken);
            }

            @Override
            public void onParseListItemException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken) {
                handlerGsonParseException("解析 List 异常："   + typeToken + "#" + fieldName   + "，后台返回的条目类型为：" + jsonToken);
            }

            @Override
            public void onParseMapItemException(TypeToken<?> typeToken, String fieldName, String mapItemKey, JsonToken jsonToken) {
                handlerGsonParseException("解析 Map 异常："   + typeToken + "#" + fieldName  + "，mapItemKey = " + mapItemKey   + "，后台返回的条目类型为：" + jsonToken);
            }
            private void handlerGsonParseException(String message) {
                LogUtil.e(message);
            }
        });
        // into() applies everything chained here; setRetryCount(1) allows one extra attempt after
        // a failed request.
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setLogEnabled(true)
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(application))
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers) {
                        // Both values are read fresh for each outgoing request rather than cached
                        // when init runs.
                        String authorization = HeroVideoApplication.appInstance.getAuthTokenStr();
                        String token = HeroVideoApplication.appInstance.getTokenStr();
                        // Null or empty tokens add no header at all; for example, an auth token
                        // "abc" is sent as "Authorization: Bearer abc", while the other token goes
                        // out unprefixed under "token".
                        if (!TextUtils.isEmpty(authorization)){
                            headers.put("Authorization","Bearer "+authorization);
                        }
                        if (!TextUtils.isEmpty(token)){
                            headers.put("token",token);
                        }
                    }
                })
                .setRetryCount(1)
                .into();

    }
}
