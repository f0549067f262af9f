/*
 * Static bridge between the game's JavaScript layer and Android. It starts the analytics, ad and
 * aggregation SDKs and builds the shared ad objects. It also offers helpers for toasts, clipboard,
 * vibration, market and app launches, WeChat login and share, device id and signature reading.
 * Nearly all device work goes through the static activity field, so that field must be set before
 * those helpers run. Results go back to JavaScript as script strings passed to activity.sendJS,
 * with free text escaped by toJsStringLiteral first. createAdInstances must run before
 * requestVideo, registerPhone or clearLogin, which forward to the shared RewardVideoManager.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.to.tosdk.f;
import com.to.tosdk.h;
import com.to.tosdk.i;
import com.to.tosdk.j;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class AdSdkHelper {
    /**
     * Used by almost every helper below and by RewardVideoManager, always without a null check, so
     * it must be assigned before the first of those calls.
     */
    static AppActivity activity;
    static String secondaryText = "";
    /**
     * loadTimeout and loadRetryCount are only read as the last two arguments of the reward ad's
     * show call in RewardVideoManager.
     */
    static int loadTimeout = 10;
    static int loadRetryCount = 10;
    static boolean hasShownAd = false;
    static int counter = 0;
    /**
     * Set true when a reward video is shown and when openWebPage runs; nothing in this class sets
     * it back to false.
     */
    static boolean videoShowing;
    static String fallbackName = "";
    static boolean isAdEnabled = false;
    static String thirdText = "";
    static String fourthText = "";
    static String fifthText = "";
    /**
     * Cleared the first time a reward video is shown, so RewardVideoManager calls onDestroyHook at
     * most once per process.
     */
    static boolean firstVideoPending = true;


    /**
     * Filled by readDeviceId with the telephony device id or, when that is null, the ANDROID_ID;
     * stays empty while phone-state access is not granted.
     */
    static String deviceId = "";
    static String toastMessage;
    static String clipboardText;
    public static String webUrl = "";
    static boolean isInitDone = false;

    static String lastValue = "";
    static VideoAd videoAd;
    /**
     * Reference point for isDayElapsed; nothing here assigns it, so while it is 0 the difference
     * is the whole epoch time and the check returns true.
     */
    static long lastTimestamp = 0;

    static IntersAd interstitialAd;
    static BannerAd bannerAd;


    /**
     * Target of requestVideo, registerPhone and clearLogin; null until createAdInstances runs.
     */
    static RewardVideoManager rewardVideo;

    static GDTVideoAd gdtVideoAd;

    static TOPONVideoAd toponVideoAd;
    static TOPONBannerAd toponBannerAd;
    static TOPONIntersAd toponInterstitialAd;


    /**
     * Registers Umeng analytics with GameConfig.channel as its channel and a null push secret,
     * then switches page tracking to automatic and turns on process events.
     */
    static void initUmeng(Context sdkContext) {
        Log.d("渠道： ", GameConfig.channel + "");

        UMConfigure.init(sdkContext, AdEventNames.umengAppKey, GameConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Starts the TT ad SDK with the app id and name from GameConfig, a dark title bar,
     * notifications and lock-screen pages allowed, direct downloads only on Wi-Fi or 3G, and
     * multi-process support off.
     */
    static void initTtAdSdk(Context sdkContext) {
        TTAdSdk.init(
                sdkContext,
                new TTAdConfig.Builder()
                        .appId(GameConfig.csjAppId)
                        .useTextureView(false)
                        .appName(GameConfig.appName)
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI
                                , TTAdConstant.NETWORK_STATE_3G)
                        .supportMultiProcess(false)
                        .customController(new TTCustomController() {
                            // Returning false tells the TT SDK, through its controller, that it
                            // may not use location, whatever location permissions
                            // requestPermissions obtains.
                            @Override
                            public boolean isCanUseLocation() {
                                return false;
                            }
                        })
                        .build());
    }

    //创建广告单例
    static void createAdInstances() {
        // Each call replaces every instance, so calling it again drops any cached reward ad and
        // restores RewardVideoManager's load flags to their defaults.
        videoAd = new VideoAd();
        interstitialAd = new IntersAd();
        bannerAd = new BannerAd();
        gdtVideoAd = new GDTVideoAd();
        toponBannerAd = new TOPONBannerAd();
        toponInterstitialAd = new TOPONIntersAd();
        toponVideoAd = new TOPONVideoAd();
        rewardVideo = new RewardVideoManager();
    }

    //聚合SDK初始化
    static void initAdSdk(Application sdkApplication) {
        // Channels are matched by substring in a fixed order, so a channel containing both "jrtt"
        // and "gdt" takes this first branch. All four branches pass the same secret, flags and
        // channel and differ only in the extra values: tosdkGameId here, tosdkChannelId with
        // ownerTag, toponAppId with toponAppKey, or none.
        if (GameConfig.channel.indexOf("jrtt") != -1) {
            f.a(sdkApplication, new i.a_2()
                    .a(GameConfig.apiSecret)
                    .a(false)
                    .b(false)
                    .b(GameConfig.channel)
                    .c(true)
                    .c(GameConfig.tosdkGameId)
                    .a());
        } else if (GameConfig.channel.indexOf("kshou") != -1) {
            f.a(sdkApplication, new i.a_2()
                    .a(GameConfig.apiSecret)
                    .a(false)
                    .b(false)
                    .b(GameConfig.channel)
                    .c(true)
                    .b(GameConfig.tosdkChannelId, GameConfig.ownerTag)
                    .a()
            );
        } else if (GameConfig.channel.indexOf("gdt") != -1) {  //激活并注册聚合SDK
            f.a(sdkApplication, new i.a_2()
                    .a(GameConfig.apiSecret)
                    .a(false)
                    .b(false)
                    .b(GameConfig.channel)
                    .c(true)
                    .a(GameConfig.toponAppId, GameConfig.toponAppKey)
                    .a()
            );
        } else {
            // Fallback for any other channel; it passes false where the three named branches pass
            // true.
            f.a(sdkApplication, new i.a_2()
                    .a(GameConfig.apiSecret)
                    .a(false)
                    .b(false)
                    .b(GameConfig.channel)
                    .c(false)
                    .a());
        }
    }

    //激励视频、手机号上报、清除登录：供js调用的静态入口
    static void requestVideo() {
        // Throws NullPointerException if createAdInstances has not run yet.
        rewardVideo.requestVideo();
    }

    static void registerPhone(String phone) {
        rewardVideo.registerPhone(phone);
    }

    static void clearLogin() {
        rewardVideo.clearLogin();
    }

    static void initTopOnSdk(Application sdkApplication) {
        com.anythink.core.b.f.a(sdkApplication);
        com.anythink.core.b.f.a(true);
        com.anythink.core.b.f.a(sdkApplication, GameConfig.toAppKey, GameConfig.tosdkKey);
        Log.d("1111111111111", "initTopOnSdk: " + com.anythink.core.b.f.a());
    }

    //弹出一个 toast
    static void showToast(final String message) {
        // Only recorded in the static field; the toast itself shows the message parameter.
        toastMessage = message;
        System.out.print("这个是弹窗");
        // Toast needs a Looper on the thread that creates it, so a new thread prepares one and
        // runs loop to deliver the toast's messages. This lets callers on any thread, such as the
        // GL thread, show a toast.
        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
    }

    //把内容拷贝到剪切板上
    static void copyToClipboard(final String text) {
        clipboardText = text;
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(data);
                // showToast starts its own thread, so the confirmation does not depend on this
                // thread's looper.
                showToast("复制成功");
                // Quitting before loop makes loop return once the messages already queued are
                // handled, so this thread ends instead of blocking.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();

    }

    //剪切版的读取
    static void readClipboard() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                //如果没有复制内容直接返回
                if (!clipboard.hasPrimaryClip()) {
                    // With no clip the thread ends here and JavaScript receives no callback at
                    // all.
                    return;
                }
                // 获取ClipData
                ClipData clipData = clipboard.getPrimaryClip();
                //类型描述
                ClipDescription description = clipboard.getPrimaryClipDescription();
                //获取lable
                String _label = String.valueOf(description.getLabel());
                // Only the first item is read. coerceToText turns non-text items such as URIs into
                // text, and toJsStringLiteral escapes it so quotes or newlines cannot break the
                // generated call.
                String data = clipData.getItemAt(0).coerceToText(activity).toString();
                activity.sendJS("Andrio.clipData( " + toJsStringLiteral(data) + ");");

                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    static String toJsStringLiteral(String value) {
        // Capacity fits the common case with no escapes plus the two quotes; the builder grows
        // when escapes are added.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    //震动
    static void vibrate2(int first, int second) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern waits 0 ms and then vibrates for first ms; repeat index -1 plays it once. For
        // example, first = 200 gives a single 200 ms buzz at once.
        long[] pattern = {0, first};
        vibrator.vibrate(pattern, -1);
    }

    //打开应用市场
    static void openMarket(String appId, String pkgName) {
        try {
            // A null or empty appId returns without opening anything.
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 如果没传市场包名，会进入选择应用市场的页面
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName);
            }
            // Any failure, such as no app handling market links, lands in the catch and is only
            // printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取安装包名字
    public static String getInstalledPackageNames() {
        PackageManager packageManager = activity.getPackageManager();
        // Each package name is followed by a slash, so packages a.b and c.d give "a.b/c.d/"; an
        // empty list gives an empty string.
        String result = "";
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packname = packageInfos.get(i).packageName + "/";
                result += packname;
            }
        }
        return result;
    }

    static void onAdEvent(int what) {
    }

    /**
     * Maps the five listed numeric codes to short tags and returns an empty string for any other
     * value.
     */
    static String getPlatformName(int type) {
        String name = "";
        if (type == 15) {
            name = "CSJ";
        } else if (type == 8) {
            name = "GDT";
        } else if (type == 6) {
            name = "MIN";
        } else if (type == 28) {
            name = "KS";
        } else if (type == 29) {
            name = "SIG";
        }
        return name;
    }

    static void onPauseHook() {
    }

    static void onResumeHook() {
    }

    static void onDestroyHook() {
    }

    /**
     * Scans the installed list for an exact, case-sensitive match and returns 1 when found,
     * otherwise 0; a null s never matches.
     */
    public static int isPackageInstalled(String s) {
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packname = packageInfos.get(i).packageName;
                if (packname.equals(s)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public static void sendEmail(String address, String subject, String content) {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. The address is
        // concatenated into the URI without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(intent);
    }

    public static void launchApp(String package_name) {
        PackageManager packageManager = activity.getPackageManager();
        //通过包名获取Launch intent：
        Intent intent = packageManager.getLaunchIntentForPackage(package_name);
        //通过Context.startActivity(Intent)来跳转页面：
        if (intent != null) {
            // getLaunchIntentForPackage gives null for a missing package or one with no launcher
            // activity, and then nothing happens.
            activity.startActivity(intent);
        }
    }

    public static void loginWeChat() {
        // Uses the activity's api object. When WeChat is absent, the user sees a toast and
        // JavaScript receives wxLoginFail.
        boolean status = activity.api.isWXAppInstalled();
        if (!status) {
            showToast("您当前没有安装微信");
            activity.sendJS("Andrio.wxLoginFail()");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The auth request asks for the user-info scope and returns at once; no reply is
            // handled in this method.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            activity.api.sendReq(req);
        }
    }

    public static void shareTextToWeChat(String text) {

        boolean status = activity.api.isWXAppInstalled();
        if (!status) {
            // Unlike showToast, this builds the toast on the calling thread, so that thread must
            // have a Looper.
            Toast.makeText(activity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //初始化一个 WXTextObject 对象，填写分享的文本内容
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // The same text serves as both the message content and its description.
            msg.description = text;

            // 构造一个 Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Text followed by the current millis; for example, "hi" at 1700 ms gives "hi1700".
            req.transaction = generateTransactionId(text);  // transaction 字段用于唯一标识一个请求
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到聊天界面 —— WXSceneSession, 发送到朋友圈 —— WXSceneTimeline, 添加到微信收藏 —— WXSceneFavorite
            // 调用 api 接口发送数据到微信
            activity.api.sendReq(req);
        }

    }

    public static String generateTransactionId(String transactionId) {
        if (transactionId == null) {
            // Null input yields only the millisecond timestamp.
            return String.valueOf(System.currentTimeMillis());
        } else {
            return transactionId + System.currentTimeMillis();
        }
    }


    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    //判断距上次记录的时间是否已超过24小时
    public static boolean isDayElapsed() {

        // Strictly greater than 86,400,000 ms, so exactly 24 hours does not count. A clock set
        // backwards gives a negative difference and false.
        long timeDiff = System.currentTimeMillis() - lastTimestamp;
        return timeDiff > 24 * 60 * 60 * 1000;  //拿当前时间戳作比较

    }

    //打开浏览网页
    public static void openWebPage(String url) {
        // The url goes into the static webUrl before WebViewActivity is started, since the start
        // call takes only a context.
        webUrl = url;
        videoShowing = true;
        Context context = activity.getBaseContext();
        WebViewActivity.startActivity(context);
    }

    public static String getSignatureSha1() {
        Signature[] signatures = null;
        try {
            // Only the first signing certificate of this package is hashed.
            signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] signatureBytes = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] keyBytes = md.digest(signatureBytes);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < keyBytes.length; i++) {
                // Masking with 0xff stops negative bytes from sign-extending, and single-digit
                // values get a leading zero. So bytes 0x0A and 0xFF build "0A:FF:" before the
                // trailing colon is cut.
                String str = Integer.toHexString(keyBytes[i] & 0xff);
                str = str.toUpperCase(Locale.US);
                if (str.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(str);
                stringBuffer.append(":");
            }
            String result = stringBuffer.toString();
            // Drops the final colon; a SHA-1 digest is always 20 bytes, so the buffer is never
            // empty here.
            result = result.substring(0, result.length() - 1);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached when the package or the SHA1 algorithm cannot be found.
        return "";
    }


    public static void requestPermissions(SplashActivity activity) {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every permission not yet granted is collected for one request with code 100. If
            // phone state is already granted, the device id is read during the loop.
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                } else {
                    //已有读取手机状态的权限，直接读取设备标识
                    if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                        readDeviceId(activity);
                    }
                }
            }
            // Only when nothing is missing does the splash ad load here. With everything granted,
            // readDeviceId runs twice, once in the loop and once here, and writes the same value.
            // When a request is sent instead, this method loads no splash.
            if (mPermissionList.isEmpty()) {//权限都已授予
                readDeviceId(activity);
                activity.loadSplashAd();
            } else {//请求权限方法
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 100);
            }
        } else {
            // Below Android 6.0 permissions are granted at install, so the flow goes straight to
            // the device id and the splash ad.
            readDeviceId(activity);
            activity.loadSplashAd();
        }
    }

    public static void readDeviceId(SplashActivity activity) {

        // Checks the permission again itself, so without phone-state access deviceId keeps its
        // previous value.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String id;
                // getDeviceId is queried twice; when it returns null, the Settings ANDROID_ID is
                // used instead.
                if (tm.getDeviceId() != null) {
                    id = tm.getDeviceId();
                    Log.d("这个是IMEI--->", id);
                } else {
                    id = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                deviceId = id;  //设备的唯一标识
            }
        }
    }


    public static void initTosdk(String gid, String pid, String info, String uid, String key, String openid, String orderid, String call) {
        j.a(new h.a_2()
                .a(gid)
                .b(pid)
                .e(info)
                .g(uid)
                .h(key)
                .c(openid)
                .d(orderid)
                .f(call)
                .a()
        );
    }

}
