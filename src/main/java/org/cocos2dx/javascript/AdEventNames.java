/*
 * Holds the Umeng app key and the event-name strings for reward video, banner and interstitial
 * ads. Each ad type uses the same apply, load, fail, show and click names, and only video adds a
 * success event. RewardVideoManager passes the video names to UmengOnEvent.
 */
package org.cocos2dx.javascript;

//评估事件名称

class AdEventNames {
    //友盟appkey
    static String umengAppKey = "YOUR_UMENG_APPKEY";

    //激励视频
    static String eventVideoApply = "video_apply"; //视频申请
    static String eventVideoLoad = "video_load"; //加载
    static String eventVideoFail = "video_fail"; //加载失败
    static String eventVideoShow = "video_show"; //显示
    static String eventVideoClick = "video_click"; //点击
    static String eventVideoSuccess = "video_suc"; //观看成功

    //横幅广告
    static String eventBannerApply = "banner_apply";  //申请
    static String eventBannerLoad= "banner_load"; //加载
    static String eventBannerFail = "banner_fail"; //失败
    static String eventBannerShow = "banner_show"; //显示
    static String eventBannerClick = "banner_click"; //点击

    // 插屏广告
    static String eventInterApply = "inter_apply";  //申请
    static String eventInterLoad= "inter_load"; //加载
    static String eventInterFail = "inter_fail"; //失败
    static String eventInterShow = "inter_show"; //显示
    static String eventInterClick = "inter_click"; //点击

}
