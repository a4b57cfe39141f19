/*
 * Callbacks from a native player screen for playback start, pause, resume and completion, for taps
 * on episode selection, like, collect, share and speed, and for updating an episode's video URL.
 */
package com.cymedor.tongpinhudong.listener;

import com.cymedor.tongpinhudong.http.model.EpiSodeBean;

public interface OnNativeEventListener {
    void onPlayPause();
    void onPlayResume();
    void onSelectEpisodeClick();
    void onLikeClick(int index);
    void onCollectClick(int index);
    void onShareClick();
    void onSpeedClick(int index,String playSpeed);
    void onPlayComplete();
    void onPlayStart();
    void updateVideoUrl(int index,EpiSodeBean episode);
}
