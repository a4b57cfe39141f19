/* Stand-in for the XPopup library: only the members this app calls. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

/**
 * A full-screen dimmed overlay added to the activity's content view on show and removed on
 * dismiss. The content of getImplLayoutId is inflated once, before the first onCreate.
 */
public class BasePopupView extends FrameLayout {
    private final int gravity;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    BasePopupView(@NonNull Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(Color.parseColor("#80000000"));
        // Taps that reach the overlay itself landed outside the content, which consumes its own.
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public void setDismissRules(boolean onBackPressed, boolean onTouchOutside) {
        dismissOnBackPressed = onBackPressed;
        dismissOnTouchOutside = onTouchOutside;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    /**
     * Shows the popup at once, with no animation; XPopup animates the popup in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.gravity = gravity;
            content.setClickable(true);
            addView(content, lp);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        beforeShow();
        return this;
    }

    /**
     * Removes the overlay at once; XPopup first plays a dismiss animation, and with
     * isDestroyOnDismiss(true) it also destroys the popup afterwards.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
