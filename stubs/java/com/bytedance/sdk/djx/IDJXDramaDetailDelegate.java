/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int adPosition);
}
