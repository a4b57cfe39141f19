/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.RequestBodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: the API object's non-null fields (not static, not @HttpIgnore) become the query (GET)
 * or the body (POST), the configured interceptor adds headers, and the configured handler parses the
 * response into the listener's type argument. Callbacks run on the main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private final LifecycleOwner lifecycleOwner;
    private final String method;
    private IRequestApi requestApi;

    protected HttpRequest(LifecycleOwner lifecycleOwner, String method) {
        this.lifecycleOwner = lifecycleOwner;
        this.method = method;
    }

    public T api(IRequestApi api) {
        this.requestApi = api;
        return (T) this;
    }

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        Type type = resultType(listener);
        Call call;
        try {
            call = config.getClient().newCall(buildRequest(config));
        } catch (Exception e) {
            dispatch(() -> {
                listener.onHttpFail(config.getHandler().requestFail(this, e));
                listener.onHttpEnd(null);
            });
            return;
        }
        dispatch(() -> listener.onHttpStart(call));
        call.enqueue(new Callback() {
            private int retries = config.getRetryCount();

            @Override
            public void onFailure(@NonNull Call failed, @NonNull IOException e) {
                if (retries-- > 0 && !failed.isCanceled()) {
                    // Retries at once in this stub; EasyHttp waits its retry delay before sending
                    // again.
                    failed.clone().enqueue(this);
                    return;
                }
                fail(e);
            }

            @Override
            public void onResponse(@NonNull Call done, @NonNull Response response) {
                Object result;
                try {
                    result = config.getHandler().requestSuccess(HttpRequest.this, response, type);
                } catch (Throwable e) {
                    fail(e);
                    return;
                } finally {
                    response.close();
                }
                dispatch(() -> {
                    ((OnHttpListener) listener).onHttpSuccess(result);
                    listener.onHttpEnd(call);
                });
            }

            private void fail(Throwable e) {
                Throwable error = config.getHandler().requestFail(HttpRequest.this, e);
                dispatch(() -> {
                    listener.onHttpFail(error);
                    listener.onHttpEnd(call);
                });
            }
        });
    }

    private Request buildRequest(EasyConfig config) throws IllegalAccessException {
        HttpParams params = new HttpParams();
        for (Field field : requestApi.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(HttpIgnore.class)) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(requestApi);
            if (value != null) {
                params.put(field.getName(), value);
            }
        }
        HttpHeaders headers = new HttpHeaders();
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(this, params, headers);
        }
        String url = requestApi.getApi();
        if (!url.startsWith("http")) {
            url = config.getServer().getHost() + url;
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(body(config, params));
        }
        Request request = builder.build();
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", method + " " + request.url() + " " + params.getParams());
        }
        return request;
    }

    /** JSON, or for a FORM API (file uploads) a multipart body of its File fields. */
    private RequestBody body(EasyConfig config, HttpParams params) {
        IRequestBodyStrategy bodyType = requestApi instanceof IRequestType
                ? ((IRequestType) requestApi).getBodyType() : config.getServer().getBodyType();
        if (bodyType != RequestBodyType.FORM) {
            return RequestBody.create(GsonFactory.getSingletonGson().toJson(params.getParams()),
                    MediaType.get("application/json; charset=utf-8"));
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
            // This stub assumes every value of a FORM API is a File and fails on any other type;
            // EasyHttp sends non-file values as plain form fields.
            File file = (File) param.getValue();
            multipart.addFormDataPart(param.getKey(), file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return multipart.build();
    }

    /** The type argument the listener's class (a subclass of HttpCallbackProxy) gives; Object when it gives none. */
    private static Type resultType(Object listener) {
        Type superType = listener.getClass().getGenericSuperclass();
        return superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    /** Runs on the main thread unless the lifecycle owner has been destroyed by then. */
    private void dispatch(Runnable runnable) {
        // Only drops callbacks once the owner is destroyed, and the call itself keeps running;
        // EasyHttp cancels requests bound to a destroyed lifecycle owner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (lifecycleOwner == null
                    || lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }
}
