/* Stand-in for the drama content SDK: only the members this app calls. */
package com.bytedance.sdk.djx;

public class DJXSdkConfig {

    public static class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
