package com.cymedor.tongpinhudong.listener;

import android.app.Activity;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.cymedor.tongpinhudong.utils.AdHelper;
import com.cymedor.tongpinhudong.utils.LogUtil;

/**
 * Unlocks locked episodes of the detail widget with a reward video: a verified reward unlocks
 * ad_episode episodes; a closed ad without reward unlocks nothing.
 */
public class MyDramaUnlockListener implements IDJXDramaUnlockListener {
    private Activity activity;
    private int ad_episode;
    private String id;
    private OnPlayInfoListener onPlayInfoListener;

    public MyDramaUnlockListener(Activity activity, int ad_episode, String id, OnPlayInfoListener onPlayInfoListener) {
        this.activity = activity;
        this.ad_episode = ad_episode;
        this.id = id;
        this.onPlayInfoListener = onPlayInfoListener;
    }

    @Override
    public void unlockFlowStart(DJXDrama drama, UnlockCallback callback) {
        LogUtil.debug("unlockFlowStart video " + id + " episode " + drama.index);
        if (onPlayInfoListener != null) {
            onPlayInfoListener.unlockFlowStart();
        }
        AdHelper.getInstance().showRewardAd(activity, requestType -> callback.onConfirm(ad_episode), 0);
    }
}
