// Stand-in for the CSJ ad SDK's privacy controller, which the game subclasses.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public abstract boolean isCanUseLocation();
}
