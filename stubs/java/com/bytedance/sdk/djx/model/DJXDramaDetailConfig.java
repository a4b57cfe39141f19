/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/** Episodes after freeSet are locked until unlockListener unlocks them; the display options are not kept. */
public class DJXDramaDetailConfig {
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener dramaListener;

    private DJXDramaDetailConfig(int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(freeSet, unlockListener);
    }

    public DJXDramaDetailConfig hideLongClickSpeed(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig setTopOffset(int offset) {
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        dramaListener = listener;
        return this;
    }

    /**
     * This stub drops the ad listener, so its callbacks never run; the SDK calls it as the detail
     * widget's ads are requested and shown.
     */
    public DJXDramaDetailConfig adListener(IDJXAdListener listener) {
        return this;
    }
}
