package com.cymedor.tongpinhudong.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Second consent prompt, shown after the first was declined.
 */
public class PrivacyAgainPopupView extends ConfirmPopupView {

    public PrivacyAgainPopupView(@NonNull Context context) {
        super(context, "温馨提示", "您需要同意《用户协议》和《隐私政策》才能继续使用本应用。若仍不同意，应用将退出。", "不同意并退出", "同意");
    }
}
