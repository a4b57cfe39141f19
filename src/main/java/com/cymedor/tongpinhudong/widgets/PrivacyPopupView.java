package com.cymedor.tongpinhudong.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * First-launch consent to the user agreement and privacy policy.
 */
public class PrivacyPopupView extends ConfirmPopupView {

    public PrivacyPopupView(@NonNull Context context) {
        super(context, "用户协议与隐私政策", "欢迎使用！我们依据《用户协议》和《隐私政策》处理您的个人信息，用于账号登录、短剧播放、金币奖励和广告服务。请您仔细阅读，同意后即可开始使用。", "不同意", "同意");
    }
}
