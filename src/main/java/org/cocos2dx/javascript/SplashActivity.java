/*
 * Launch screen that asks for permissions on creation and, once the answer for request 100
 * arrives, reads the device ID, opens AppActivity and closes itself.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSdkHelper.requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes leave the splash screen open.
        if (requestCode == 100) {
            AdSdkHelper.readDeviceId(this);
            loadSplashAd();
        }
    }

    //进入游戏
    void loadSplashAd() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
