/*
 * Reads the Android ID through AdSdkHelper.activity, which must be set first.
 */
package org.cocos2dx.javascript;

import android.provider.Settings;

class SystemInfo {
    //设备的Android ID
    static String getAndroidId() {
        return Settings.Secure.getString(AdSdkHelper.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
