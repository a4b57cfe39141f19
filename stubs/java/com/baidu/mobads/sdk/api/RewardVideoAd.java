/* Stand-in for the Baidu Mobads SDK: only the members this app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandInAdViews;

/** Loads at once (on the main looper) and plays StandInAdViews' blank reward video. */
public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onVideoDownloadFailed();

        void onAdFailed(String error);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();

        void onAdSkip(float playScale);
    }

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    /**
     * Here load always succeeds on the next main-looper turn and never calls onAdFailed, unlike
     * the real SDK, which fetches an ad and can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onAdShow();
        StandInAdViews.playReward(context, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
        }, () -> listener.onAdClose(1f));
    }
}
