/* Stand-in for the Pangle ad SDK: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A blank full-size splash that reports its show and closes itself SHOW_MS after its view is taken. */
public class CSJSplashAd {
    public static final long SHOW_MS = 3000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        handler.post(() -> listener.onSplashAdShow(this));
        handler.postDelayed(() -> listener.onSplashAdClose(this, 1), SHOW_MS);
        return StandInAdViews.placeholder(context, Color.LTGRAY, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public MediationManager getMediationManager() {
        return new MediationManager();
    }

    public class MediationManager {
        /** Drops a close that has not fired yet. */
        public void destroy() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
