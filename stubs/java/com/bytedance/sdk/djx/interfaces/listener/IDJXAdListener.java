/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Callbacks of the widgets' own ads; the stand-in widgets show none, so none is called. */
public abstract class IDJXAdListener {

    public void onDJXAdRequest(Map<String, Object> map) {
    }

    public void onDJXAdShow(Map<String, Object> map) {
    }
}
