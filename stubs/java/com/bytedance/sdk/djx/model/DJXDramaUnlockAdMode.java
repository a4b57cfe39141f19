/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
