/* Stand-in for the GDT ad SDK: only the members this app calls. */
package com.qq.e.ads.rewardvideo;

/** Nothing verifies rewards on a server here, so the options are not kept. */
public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
