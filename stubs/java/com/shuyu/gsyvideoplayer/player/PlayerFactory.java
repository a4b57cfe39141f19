/* Stand-in for the GSYVideoPlayer library: only the members this app calls. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    /** Accepted; the stand-in player decodes nothing, so there is no engine to choose. */
    public static void setPlayManager(Class<?> manager) {
    }
}
