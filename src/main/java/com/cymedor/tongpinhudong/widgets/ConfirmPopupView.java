/*
 * Builds a centred XPopup from the confirm_popup layout, filling its title, content and two button
 * labels from strings fixed at construction. The click handlers read the listener fields only when
 * a button is tapped, so listeners can be set before or after the popup is created. A button with
 * no listener does nothing.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymedor.tongpinhudong.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centre popup with a title, a text and cancel / confirm buttons. The buttons only report to the
 * listeners; closing is up to them.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context, String title, String content, String cancelText, String confirmText) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected int getImplLayoutId() {
        // Subclasses inherit this layout and supply only their text through the constructor.
        return R.layout.confirm_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.popup_title)).setText(title);
        ((TextView) findViewById(R.id.popup_content)).setText(content);
        TextView cancelTv = findViewById(R.id.popup_cancel);
        cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirmTv = findViewById(R.id.popup_confirm);
        confirmTv.setText(confirmText);
        confirmTv.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes the confirm button a no-op.
     */
    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
