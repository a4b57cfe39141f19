package com.cymedor.tongpinhudong.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Offer to open VIP for a locked episode.
 */
public class VipPopupView extends ConfirmPopupView {

    public VipPopupView(@NonNull Context context) {
        super(context, "开通VIP", "本集为VIP专享内容，开通VIP即可观看全部剧集。", "取消", "开通VIP");
    }
}
