/* Stand-in for the EasyHttp library: only the members this app calls. */
package com.hjq.http.listener;

import okhttp3.Call;

/** Request callbacks, all on the main thread. */
public interface OnHttpListener<T> {
    default void onHttpStart(Call call) {
    }

    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(Call call) {
    }
}
