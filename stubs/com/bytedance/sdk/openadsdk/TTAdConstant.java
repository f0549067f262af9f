// Stand-in for the CSJ ad SDK's constants that the game passes to its configuration.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 1;
    public static final int NETWORK_STATE_3G = 2;
}
