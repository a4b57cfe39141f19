/* Stand-in for the XPopup library: only the members this app calls. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        /** Accepted; a popup here is only ever removed from its window on dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /** Accepted; the overlay leaves the status bar as it is. */
        public Builder isLightStatusBar(boolean light) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setDismissRules(dismissOnBackPressed, dismissOnTouchOutside);
            return popupView;
        }
    }
}
