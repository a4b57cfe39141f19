/*
 * Stand-in for the drama content SDK's feed and detail widgets: a player without decoding that
 * shows one page at a time (a title card with the listener's createCustomView overlay on top).
 * Feed: a page per catalogue drama at episode 1; a click on the page enters the drama through the
 * enter delegate. Detail: a page per episode of one drama from the given one; an episode past the
 * config's free ones asks the unlock listener and plays only once unlocked; completion moves on to
 * the next episode. The listener hears onDJXPageChange, then play / pause / continue as the fragment
 * is resumed or paused, hidden or shown, or loses or gets the user-visible hint (a page's first
 * play is told prepareMs after it starts, as a player buffers), and completion after episodeMs of
 * play time at the current speed (main-looper time).
 * setCurrentPage(int) stands in for a swipe.
 */
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DJXWidgetFragment extends Fragment implements IDJXWidget {
    /** Simulated length of an episode at speed 1 (settable by tests). */
    public static long episodeMs = 20000;
    /** Buffering before a page's first play is told (settable by tests). */
    public static long prepareMs = 1000;

    List<DJXDrama> dramas;
    IDJXDramaListener listener;
    IDJXDramaDetailDelegate enterDelegate;
    /** Detail widget only (null for the feed), with its first episode. */
    DJXDramaDetailConfig config;
    int firstIndex;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final Runnable reportPlay = () -> {
        started = true;
        listener.onDJXVideoPlay(map(current(), index()));
    };
    private final Set<Integer> unlocked = new HashSet<>();
    private FrameLayout root;
    private int page;
    /** Play time left of the episode, and when the running clock started. */
    private long left;
    private long since;
    private boolean playing;
    private boolean started;
    private boolean unlocking;
    private boolean hidden;
    private float dramaSpeed;
    private float episodeSpeed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        if (config == null) {
            root.setOnClickListener(v -> enterDelegate.onEnter(getContext(), current(), 0));
            List<Map<String, Object>> maps = new ArrayList<>();
            for (DJXDrama drama : dramas) {
                maps.add(map(drama, 1));
            }
            ((IDJXDrawListener) listener).onDJXRequestSuccess(maps);
        }
        setCurrentPage(config == null ? 0 : firstIndex - 1);
        return root;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** Shows page position (feed: drama position; detail: episode - 1); out of range is ignored. */
    public void setCurrentPage(int position) {
        if (position < 0 || position >= (config == null ? dramas.size() : dramas.get(0).total)) {
            return;
        }
        stopClock();
        page = position;
        left = episodeMs;
        started = false;
        unlocking = false;
        episodeSpeed = 0;
        Map<String, Object> map = map(current(), index());
        root.removeAllViews();
        TextView card = new TextView(root.getContext());
        card.setTextColor(Color.WHITE);
        card.setGravity(Gravity.CENTER);
        card.setText(current().title + "\n第" + index() + "集");
        root.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View custom = listener.createCustomView(root, map);
        if (custom != null) {
            root.addView(custom);
        }
        listener.onDJXPageChange(position, map);
        play();
    }

    @Override
    public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
        boolean wasPlaying = stopClock();
        if (scope == DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE) {
            episodeSpeed = speed;
        } else {
            dramaSpeed = speed;
        }
        if (wasPlaying) {
            startClock();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        play();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public void onDestroyView() {
        stopClock();
        super.onDestroyView();
    }

    private DJXDrama current() {
        DJXDrama drama = dramas.get(config == null ? page : 0);
        drama.index = index();
        return drama;
    }

    private int index() {
        return config == null ? 1 : page + 1;
    }

    private static Map<String, Object> map(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("index", index);
        map.put("title", drama.title);
        map.put("total", drama.total);
        return map;
    }

    private void play() {
        if (root == null || playing || !isResumed() || hidden || !getUserVisibleHint()) {
            return;
        }
        int index = index();
        if (config != null && index > config.freeSet && !unlocked.contains(index)) {
            if (!unlocking) {
                unlocking = true;
                config.unlockListener.unlockFlowStart(current(), count -> {
                    for (int i = 0; i < count; i++) {
                        unlocked.add(index + i);
                    }
                    if (index() == index) {
                        unlocking = false;
                        play();
                    }
                });
            }
            return;
        }
        startClock();
        if (started) {
            listener.onDJXVideoContinue(map(current(), index));
        }
    }

    private void pause() {
        if (stopClock() && started) {
            listener.onDJXVideoPause(map(current(), index()));
        }
    }

    private float speed() {
        return episodeSpeed > 0 ? episodeSpeed : dramaSpeed > 0 ? dramaSpeed : IDJXService.globalSpeed;
    }

    private void startClock() {
        playing = true;
        since = SystemClock.uptimeMillis();
        handler.postDelayed(completion, (long) (left / speed()));
        if (!started) {
            handler.postDelayed(reportPlay, prepareMs);
        }
    }

    /** Stops the clock without telling the listener; true when it was running. */
    private boolean stopClock() {
        if (!playing) {
            return false;
        }
        handler.removeCallbacks(completion);
        handler.removeCallbacks(reportPlay);
        left = Math.max(0, left - (long) ((SystemClock.uptimeMillis() - since) * speed()));
        playing = false;
        return true;
    }

    /** The episode ends: the detail widget moves on; a last episode or a feed page starts over when played again. */
    private void complete() {
        playing = false;
        left = episodeMs;
        started = false;
        listener.onDJXVideoCompletion(map(current(), index()));
        if (config != null) {
            setCurrentPage(page + 1);
        }
    }
}
