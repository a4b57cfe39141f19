/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

public enum DJXPlaySpeedScope {
    DJX_VIDEO_SPEED_SCOPE_EPISODE, DJX_VIDEO_SPEED_SCOPE_DRAMA
}
