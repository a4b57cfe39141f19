package com.cymedor.tongpinhudong.http;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses each reply into the callback's type. A code other than SUCCESS_CODE fails with the
 * server's msg; a network error fails with a readable message.
 */
public class RequestHandler implements IRequestHandler {
    public static final int SUCCESS_CODE = 200;

    public RequestHandler(Application application) {
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new ResultException("服务器请求失败(" + response.code() + ")");
        }
        JsonElement json = JsonParser.parseString(response.body().string());
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("code") && object.get("code").getAsInt() != SUCCESS_CODE) {
                JsonElement msg = object.get("msg");
                throw new ResultException(msg != null && !msg.isJsonNull() ? msg.getAsString() : "请求失败");
            }
        }
        return GsonFactory.getSingletonGson().fromJson(json, type);
    }

    @Override
    public Throwable requestFail(HttpRequest<?> httpRequest, Throwable throwable) {
        if (throwable instanceof IOException) {
            return new ResultException("网络请求失败，请检查网络", throwable);
        }
        return throwable;
    }

    /** A failure whose message can be shown to the user as it is. */
    public static class ResultException extends Exception {
        public ResultException(String message) {
            super(message);
        }

        public ResultException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
