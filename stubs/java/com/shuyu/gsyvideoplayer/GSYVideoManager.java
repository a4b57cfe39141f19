/* Stand-in for the GSYVideoPlayer library: only the members this app calls. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Tracks the one player that plays, with the tag and list position it was built with. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player that starts: the previous one stops. */
    public void setCurrent(StandardGSYVideoPlayer player, String tag, int position) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
        playTag = tag;
        playPosition = position;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
        }
        INSTANCE.current = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -1;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume(seek);
        }
    }

    /** There is no full-screen mode, so there is never one to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
