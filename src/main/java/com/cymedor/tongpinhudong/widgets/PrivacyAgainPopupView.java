package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymedor.tongpinhudong.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Second consent prompt, shown after the first was declined. The buttons only report to the listeners; closing is up to them.
 */
public class PrivacyAgainPopupView extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public PrivacyAgainPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.popup_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.popup_content)).setText("您需要同意《用户协议》和《隐私政策》才能继续使用本应用。若仍不同意，应用将退出。");
        TextView cancelTv = findViewById(R.id.popup_cancel);
        cancelTv.setText("不同意并退出");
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
