package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymedor.tongpinhudong.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Offer to open VIP for a locked episode. The buttons only report to the listeners; closing is up to them.
 */
public class VipPopupView extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public VipPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.popup_title)).setText("开通VIP");
        ((TextView) findViewById(R.id.popup_content)).setText("本集为VIP专享内容，开通VIP即可观看全部剧集。");
        TextView cancelTv = findViewById(R.id.popup_cancel);
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirmTv = findViewById(R.id.popup_confirm);
        confirmTv.setText("开通VIP");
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
