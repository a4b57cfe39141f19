/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Turns responses into callback results and errors into readable failures (called off the main thread). */
public interface IRequestHandler {
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Throwable requestFail(HttpRequest<?> httpRequest, Throwable throwable);
}
