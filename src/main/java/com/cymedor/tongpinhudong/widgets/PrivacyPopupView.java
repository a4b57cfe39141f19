package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymedor.tongpinhudong.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * First-launch consent: agree or disagree with the user agreement and privacy policy. The buttons only report to the listeners; closing is up to them.
 */
public class PrivacyPopupView extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public PrivacyPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.popup_title)).setText("用户协议与隐私政策");
        ((TextView) findViewById(R.id.popup_content)).setText("欢迎使用！我们依据《用户协议》和《隐私政策》处理您的个人信息，用于账号登录、短剧播放、金币奖励和广告服务。请您仔细阅读，同意后即可开始使用。");
        TextView cancelTv = findViewById(R.id.popup_cancel);
        cancelTv.setText("不同意");
        cancelTv.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirmTv = findViewById(R.id.popup_confirm);
        confirmTv.setText("同意");
        confirmTv.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
