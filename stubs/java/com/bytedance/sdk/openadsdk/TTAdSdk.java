/* Stand-in for the Pangle ad SDK: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static Boolean startResult = true;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /** Answers on the main looper: success, or fail / no answer as set by {@link #setStartResult}. */
    public static void start(Callback callback) {
        Boolean ok = startResult;
        if (ok == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "start failed");
            }
        });
    }

    /** Stand-in test hook: true starts (default), false fails, null never answers. */
    public static void setStartResult(Boolean ok) {
        startResult = ok;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
