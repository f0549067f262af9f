/*
 * Drives one reward video at a time through a load-then-show cycle and reports each step to
 * JavaScript and analytics. requestVideo shows a cached ad if one is ready. Otherwise it sets
 * playWhenLoaded and starts a load whose handler shows the ad as soon as it arrives. Closing an ad
 * starts a new load with playWhenLoaded normally false, so the next ad is cached ahead of time.
 * Callbacks post their sendJS and UmengOnEvent calls to the GL thread through
 * AdSdkHelper.activity. The class also forwards phone-number reports.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.to.tosdk.b.c_2;
import com.to.tosdk.g;
import com.to.tosdk.k;

class RewardVideoManager extends AppActivity {

    /**
     * True only while rewardAd holds an ad that has not been shown; each show path clears it
     * first, so one ad is never played twice.
     */
    public boolean videoLoaded = false; // 加载一次，只能播一次。
    public com.to.tosdk.b.d.a_2 rewardAd = null; // 激励视频广告播放对象;
    /**
     * Set by requestVideo when nothing is cached. Cleared when the loaded ad is shown at once and
     * again after a completed view.
     */
    public boolean playWhenLoaded = false; // 加载成功后是否立即播放
    public String coinReward = ""; // 激励的金币
    /**
     * Static so the GL-thread Runnable in registerPhone can read the message set by the SDK
     * handler.
     */
    public static String phoneResult = ""; // 上报手机号的返回值


    // 先加载激励，加载好了，再播放；
    public void loadRewardVideo(boolean hasPlacement){

        // Every load, including the automatic reload after an ad closes, reports an apply event.
        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoApply, "TOSDK");

        g.a().a(new com.to.tosdk.b.b_2<com.to.tosdk.b.d.a_2>() {

            @Override
            public void a(com.to.tosdk.b.d.a_2 t) {
                // The received ad is cached first. If a play is pending, both flags are cleared
                // and the ad is shown right away on this handler's thread, so a request made
                // before loading finished plays exactly once.
                videoLoaded = true;
                rewardAd = t;
                if (playWhenLoaded) {
                    videoLoaded = false; // 只能播放一次
                    playWhenLoaded = false;
                    showRewardVideo();
                }

                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoLoad, "TOSDK");
                    }
                });
                Log.d("广告TOSDK", "加载成功");
            }

            @Override
            public void a(String msg) {
                // JavaScript hears of the failure only when a play was pending. playWhenLoaded
                // stays set, so the next ad that loads is shown at once.
                videoLoaded = false;
                Log.d("广告TOSDK", "加载失败:" + msg);
                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playWhenLoaded) {
                            AdSdkHelper.activity.sendJS("AdCtr.viedioFail()");
                        }
                        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoFail, "TOSDK");
                    }
                });
            }
        });
    }

    public void showRewardVideo(){
        // rewardAd must be non-null, which holds because every caller runs after a load has handed
        // over an ad. AdSdkHelper's loadTimeout and loadRetryCount are passed as the last two
        // arguments.
        rewardAd.a(AdSdkHelper.activity, new com.to.tosdk.b.d.a_2.a_3() {
            @Override
            public void a(c_2 ad) {
                onAdShow((com.to.tosdk.b.d.a_2) ad);
            }

            @Override
            public void b(c_2 ad) {
                onAdClick((com.to.tosdk.b.d.a_2) ad);
            }

            @Override
            public void c(c_2 ad) {
                onPlayError((com.to.tosdk.b.d.a_2) ad);
            }

            @Override
            public void d(c_2 ad) {
                onDownloadClick((com.to.tosdk.b.d.a_2) ad);
            }

            @Override
            public void a(com.to.tosdk.b.d.a_2 ad) {

                Log.d("广告TOSDK", "关闭");
                // After the ad closes, a new load starts on the GL thread. playWhenLoaded is
                // normally false by then, so that ad is only cached for the next requestVideo.
                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardVideo(true);
                    }
                });
            }

            @Override
            public void b(com.to.tosdk.b.d.a_2 ad) {
                Log.d("广告TOSDK", "观看成功");

                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.sendJS("AdCtr.videoSuc()"); //观看成功回调
                        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoSuccess, "TOSDK");
                        // Cleared so a later load does not play by itself unless a new request
                        // asks for it.
                        playWhenLoaded = false;     //看完重置
                    }
                });
            }

            @Override
            public void a(com.to.tosdk.b.d.a_2 ad, int playDuration, int reward) {
                // Kept in a field so the Runnable can read it; for example, a reward of 50 sends
                // "AdCtr.addCoin( 50);".
                coinReward = reward+"";
                Log.d("广告TOSDK", "获得金币奖励"+reward);

                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.sendJS("AdCtr.addCoin( "+coinReward+");");
                    }
                });
            }

            public void onAdShow(com.to.tosdk.b.d.a_2 ad) {
                Log.d("广告TOSDK", "显示");
                AdSdkHelper.videoShowing = true;

                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.sendJS("AdCtr.videoShow()"); //显示回调

                        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoShow,  "TOSDK");

                        // The static flag makes onDestroyHook run only for the first video shown
                        // in this process.
                        if (AdSdkHelper.firstVideoPending) {
                            AdSdkHelper.firstVideoPending = false;
                            AdSdkHelper.onDestroyHook();
                        }

                    }
                });
            }

            public void onAdClick(com.to.tosdk.b.d.a_2 ad) {
                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.UmengOnEvent(AdEventNames.eventVideoClick, "TOSDK"); // 点击事件
                    }
                });
                Log.d("广告TOSDK", "点击");
            }

            @Override
            public void a(com.to.tosdk.b.d.a_2 ad, long playStartTime) {

            }

            @Override
            public void a(com.to.tosdk.b.d.a_2 ad, String s, long l) {

            }

            @Override
            public void c(com.to.tosdk.b.d.a_2 ad) {

            }

            public void onPlayError(com.to.tosdk.b.d.a_2 ad) {

            }

            public void onDownloadClick(com.to.tosdk.b.d.a_2 ad) {

            }


        }, AdSdkHelper.loadTimeout, AdSdkHelper.loadRetryCount);
    }


    // 已加载好就直接播放，否则先加载，加载成功后再播放；
    public void requestVideo(){   //申请广告
        // A cached ad is shown on the UI thread here; in the other branch, the load handler shows
        // the ad once it arrives.
        if (videoLoaded ) {
            videoLoaded = false; // 只能播放一次
            AdSdkHelper.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardVideo();
                }
            });
        } else {
            playWhenLoaded = true;
            loadRewardVideo(false);
        }
    }

    //向tosdk上报手机号
    public void registerPhone(String phone){
        // Sends the device's Android id with the phone number. Both result handlers call
        // setPhoneSuc; the one that carries msg escapes it with toJsStringLiteral first.
        k.a(SystemInfo.getAndroidId(), phone, new k.a_2() {

            @Override
            public void a(int code, String msg) {
                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdSdkHelper.activity.sendJS("Andrio.setPhoneSuc()");
                    }
                });
            }

            @Override
            public void b(int code, String msg) {
                phoneResult = msg;

                AdSdkHelper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        RewardVideoManager.this.sendJS("Andrio.setPhoneSuc( "+AdSdkHelper.toJsStringLiteral(phoneResult)+");");
                    }
                });
            }
        });
    }

    public void clearLogin(){
        k.a();
    }

}
