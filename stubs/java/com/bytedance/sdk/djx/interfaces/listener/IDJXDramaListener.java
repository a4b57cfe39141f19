/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Player callbacks of a widget page. The map holds "drama_id" (Long), "index" (Integer, episode
 * from 1), "title" (String) and "total" (Integer).
 */
public abstract class IDJXDramaListener {

    /** An overlay laid over the page, or null. */
    public View createCustomView(ViewGroup group, Map<String, Object> map) {
        return null;
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }
}
