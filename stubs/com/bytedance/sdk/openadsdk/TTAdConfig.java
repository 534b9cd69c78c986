/*
 * Stand-in for Pangle's start config (com.bytedance.sdk.openadsdk.TTAdConfig): the app id and name.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final String appName;

    TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public static final class Builder {
        private String appId;
        private String appName;

        public Builder appId(String id) {
            this.appId = id;
            return this;
        }

        public Builder appName(String name) {
            this.appName = name;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName);
        }
    }
}
