/*
 * A bottom sheet that offers two share targets and a cancel button, built from the share_popup
 * layout. onCreate styles the sheet and the cancel label. It then sets each share target to
 * dismiss the sheet and pass a share type to the listener given through setOnShareClickListener.
 * With no listener set, the button instead shares the current user's share URL itself through
 * ShareUtil. share_friend uses type 1 and share_timeline uses type 2.
 */
package com.cymedor.tongpinhudong.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.app.HeroVideoApplication;
import com.cymedor.tongpinhudong.utils.CornerUtil;
import com.cymedor.tongpinhudong.utils.ShareUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class SharePopupView extends BottomPopupView {
    private OnShareClickListener onShareClickListener;

    public SharePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View bg = findViewById(R.id.popup_view);
        bg.setBackground(CornerUtil.cornerDarwable(getContext(),R.color.color_f3,
                new float[]{20,20,20,20,0,0,0,0}));
        TextView cancelTv = findViewById(R.id.popup_cancel);
        cancelTv.setBackground(CornerUtil.cornerDarwable(getContext(),R.color.white, 30));
        findViewById(R.id.share_friend).setOnClickListener(v -> {
            dismiss();
            // When a listener is set it takes over completely: nothing is shared here, and only
            // the type is passed on.
            if(onShareClickListener != null){
                onShareClickListener.onShareClick(1);
            }else {
                // This fallback reads the share URL from the application's user bean, so a user
                // bean must be loaded before the button is tapped.
                ShareUtil.shareWebWx(getContext(),
                        HeroVideoApplication.appInstance.getUserBean().getShare_url(),
                        getContext().getString(R.string.app_name), getContext().getString(R.string.app_desc), 1);
            }

        });
        findViewById(R.id.share_timeline).setOnClickListener(v -> {
            dismiss();
            if(onShareClickListener != null){
                onShareClickListener.onShareClick(2);
            }else {
                ShareUtil.shareWebWx(getContext(),
                        HeroVideoApplication.appInstance.getUserBean().getShare_url(),
                        getContext().getString(R.string.app_name), getContext().getString(R.string.app_desc), 2);
            }
        });

        cancelTv.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_popup;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener{
        void onShareClick(int shareType);
    }

}
