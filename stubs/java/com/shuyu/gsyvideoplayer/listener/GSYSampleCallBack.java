/* Stand-in for the GSYVideoPlayer library: only the members this app calls. */
package com.shuyu.gsyvideoplayer.listener;

/** Player events; every method does nothing unless overridden. */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }
}
