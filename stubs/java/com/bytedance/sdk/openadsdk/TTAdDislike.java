/* Stand-in for the Pangle ad SDK: only the members this app calls. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    /** The placeholder ads offer no dislike menu, so nothing is ever called back. */
    interface DislikeInteractionCallback {
    }
}
