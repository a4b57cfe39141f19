/* Stand-in for the XPopup library: only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

/** Popup whose content sits at the bottom of the screen. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
    }
}
