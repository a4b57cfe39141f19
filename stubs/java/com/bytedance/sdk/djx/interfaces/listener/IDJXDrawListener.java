/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

/** Feed callbacks: those of a page, and the dramas the feed loaded (maps as for a page). */
public abstract class IDJXDrawListener extends IDJXDramaListener {

    public void onDJXRequestSuccess(List<Map<String, Object>> dramas) {
    }
}
