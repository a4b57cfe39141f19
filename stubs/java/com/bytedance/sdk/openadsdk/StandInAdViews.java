/* Stand-in helper shared by the ad SDK stand-ins (Pangle, Baidu, GDT): their blank placeholder ads. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAdViews {
    /** Simulated length of a reward video. */
    public static final long REWARD_MS = 5000;
    /** Tag of the reward video's close button; closing it early earns no reward. */
    public static final String CLOSE_TAG = "stand_in_ad_close";

    static View placeholder(Context context, int color, int heightPx) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return view;
    }

    /**
     * Plays a blank reward video over the activity's content: after REWARD_MS onReward runs, then
     * the ad closes; the close button closes it at once without reward. onClose runs either way.
     */
    public static void playReward(Context context, Runnable onReward, Runnable onClose) {
        Handler handler = new Handler(Looper.getMainLooper());
        ViewGroup content = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setClickable(true);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 30, 30, 30);
        close.setTag(CLOSE_TAG);
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Runnable end = () -> {
            handler.removeCallbacksAndMessages(null);
            if (content != null) {
                content.removeView(ad);
            }
            onClose.run();
        };
        close.setOnClickListener(v -> end.run());
        handler.postDelayed(() -> {
            onReward.run();
            end.run();
        }, REWARD_MS);
        if (content != null) {
            content.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
