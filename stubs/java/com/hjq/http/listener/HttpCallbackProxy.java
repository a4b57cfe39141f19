/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Forwards every callback to the listener it wraps (which may be null). Subclasses name the result
 * type in their type argument; the response is parsed into it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallbackProxy<T> implements OnHttpListener<T> {
    private final OnHttpListener listener;

    public HttpCallbackProxy(OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHttpStart(Call call) {
        if (listener != null) {
            listener.onHttpStart(call);
        }
    }

    @Override
    public void onHttpSuccess(T result) {
        if (listener != null) {
            listener.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (listener != null) {
            listener.onHttpFail(throwable);
        }
    }

    @Override
    public void onHttpEnd(Call call) {
        if (listener != null) {
            listener.onHttpEnd(call);
        }
    }
}
