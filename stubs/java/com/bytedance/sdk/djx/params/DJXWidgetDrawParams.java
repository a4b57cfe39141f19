/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/** Only the listener and the enter delegate matter to the stand-in feed; the display options are not kept. */
public class DJXWidgetDrawParams {
    public IDJXDrawListener drawListener;
    public IDJXDramaDetailDelegate enterDelegate;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    /**
     * The click listener is dropped with the flag, so no close button is shown or wired here,
     * unlike the SDK's feed.
     */
    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        return this;
    }

    public DJXWidgetDrawParams hideLongClickSpeed(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideDoubleClickLike(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams bottomOffset(int offset) {
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        drawListener = listener;
        return this;
    }

    /**
     * This stub drops the ad listener; the SDK calls it for the feed's own ads.
     */
    public DJXWidgetDrawParams adListener(IDJXAdListener listener) {
        return this;
    }
}
