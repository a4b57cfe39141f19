/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    public DJXRewardAdResult(boolean isVerify, Map<String, Object> extra) {
    }
}
