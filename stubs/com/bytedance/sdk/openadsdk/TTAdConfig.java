// Stand-in for the CSJ ad SDK's configuration: keeps the settings that the game gives its builder.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;

public class TTAdConfig {
    private final String settings;

    private TTAdConfig(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return settings;
    }

    public static class Builder {
        private final StringBuilder settings = new StringBuilder();

        private Builder set(String name, Object value) {
            settings.append(name).append('=').append(value).append(' ');
            return this;
        }

        public Builder appId(String appId) {
            return set("appId", appId);
        }

        public Builder useTextureView(boolean use) {
            return set("useTextureView", use);
        }

        public Builder appName(String appName) {
            return set("appName", appName);
        }

        public Builder titleBarTheme(int theme) {
            return set("titleBarTheme", theme);
        }

        public Builder allowShowNotify(boolean allow) {
            return set("allowShowNotify", allow);
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return set("allowShowPageWhenScreenLock", allow);
        }

        public Builder directDownloadNetworkType(int... types) {
            return set("directDownloadNetworkType", Arrays.toString(types));
        }

        public Builder supportMultiProcess(boolean support) {
            return set("supportMultiProcess", support);
        }

        /**
         * This stub reads isCanUseLocation once and records only that answer; the CSJ builder
         * keeps the controller, whose methods the SDK calls later.
         */
        public Builder customController(TTCustomController controller) {
            return set("canUseLocation", controller.isCanUseLocation());
        }

        public TTAdConfig build() {
            return new TTAdConfig(settings.toString().trim());
        }
    }
}
