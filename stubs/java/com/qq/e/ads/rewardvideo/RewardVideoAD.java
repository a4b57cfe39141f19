/* Stand-in for the GDT ad SDK: only the members this app calls. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandInAdViews;

import java.util.HashMap;

/** Loads at once (on the main looper) and plays StandInAdViews' blank reward video. */
public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        valid = false;
        listener.onADShow();
        listener.onADExpose();
        StandInAdViews.playReward(context, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, listener::onADClose);
    }
}
