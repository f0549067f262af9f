/*
 * Game activity: on creation it registers itself in AdSdkHelper, creates the WeChat API, starts
 * the analytics and ad SDKs, then creates ad instances; it also passes script to the JS engine and
 * records Umeng events.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    IWXAPI api; // 微信接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because SystemInfo.getAndroidId reaches the content resolver through this
        // field.
        AdSdkHelper.activity = this;
        api = WXAPIFactory.createWXAPI(this, GameConfig.wxAppId, true);

        AdSdkHelper.initUmeng(this);
        AdSdkHelper.initTtAdSdk(this);
        AdSdkHelper.initAdSdk(getApplication());
        AdSdkHelper.initTopOnSdk(getApplication());
        AdSdkHelper.createAdInstances();
    }

    //调用js，调用方已在GL线程
    public void sendJS(String js) {
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }

    //友盟自定义事件
    public void UmengOnEvent(String event, String label) {
        MobclickAgent.onEvent(this, event, label);
    }
}
