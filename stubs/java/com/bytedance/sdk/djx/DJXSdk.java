/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

/** Starts at once (answered on the main looper); dramas come from the stand-in catalogue. */
public final class DJXSdk {
    private static final IDJXService SERVICE = new IDJXService();
    private static final Factory FACTORY = new Factory();
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String msg, DJXError error);
    }

    public static void init(Context context, DJXSdkConfig config) {
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = true;
            listener.onStartComplete(true, "success", null);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static class Factory {
        /** The feed: every catalogue drama, one page each, at episode 1. */
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            DJXWidgetFragment fragment = new DJXWidgetFragment();
            fragment.dramas = IDJXService.all();
            fragment.listener = params.drawListener;
            fragment.enterDelegate = params.enterDelegate;
            return fragment;
        }

        /** One drama's episodes from params.index (the app asks only for dramas requestDrama found). */
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            DJXDrama drama = IDJXService.find(params.id);
            DJXWidgetFragment fragment = new DJXWidgetFragment();
            fragment.dramas = java.util.Collections.singletonList(drama);
            fragment.firstIndex = Math.max(1, Math.min(params.index, drama.total));
            fragment.config = params.config;
            fragment.listener = params.config.dramaListener;
            return fragment;
        }
    }
}
