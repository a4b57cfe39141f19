/*
 * Receives playback events and overlay taps from the drama feed. MyIDJXDrawListener forwards play,
 * pause, continue, completion, speed and share taps to it.
 */
package com.cymedor.tongpinhudong.listener;

public interface OnPlayInfoListener {

    void unlockFlowStart();

    // 剧集进入页面
    void onDJXPageChange();

    void onDJXVideoPlay(long videoId, int episodeNum);

    void onDJXVideoPause();

    void onDJXVideoContinue();

    void onDJXVideoCompletion(long videoId, int episodeNum);

    /**
     * videoId receives the holder key, which is the drama id as a string.
     */
    void onPlaySpeedBtnClick(String videoId, String speedStr);

    void onChangePlaySpeed(String speedStr);

    void onShareClick();

}
