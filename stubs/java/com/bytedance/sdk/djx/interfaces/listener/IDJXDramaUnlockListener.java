/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

/** Asked when the detail widget reaches a locked episode (drama.index); it plays once unlocked. */
public interface IDJXDramaUnlockListener {

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback);

    interface UnlockCallback {
        /** Unlocks count episodes from the locked one. */
        void onConfirm(int count);
    }
}
