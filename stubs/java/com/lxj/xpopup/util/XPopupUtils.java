/* Stand-in for the XPopup library: only the members this app calls. */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
