/*
 * Keeps one process-wide HudHelper that holds at most one untitled dialog showing a bare
 * ProgressBar on a transparent background. showProgress dismisses any current dialog before
 * building a new one, and hide dismisses it and drops the reference.
 */
package com.cymedor.tongpinhudong.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time: showing again replaces the previous one.
 */
public class HudHelper {
    private static HudHelper instance;
    private Dialog dialog;

    public static HudHelper getInstance() {
        if (instance == null) {
            instance = new HudHelper();
        }
        return instance;
    }

    public void showProgress(Context context) {
        hide();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so a later hide does nothing.
        dialog = null;
    }
}
