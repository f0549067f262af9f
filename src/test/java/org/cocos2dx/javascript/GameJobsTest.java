package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        GameConfig.channel = "jrtt";
    }

    private static String log(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherAsksPermissionsThenStartsGame() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        assertNotNull(nextStarted().getExtras()); // the permission dialog, before the game

        shadowOf(app).grantPermissions(request.requestedPermissions);
        AdSdkHelper.deviceId = "";
        splash.onRequestPermissionsResult(100, request.requestedPermissions, new int[5]);
        assertEquals("android-1", AdSdkHelper.deviceId);
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsStartGameWithoutAsking() {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        nextStarted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gameStartsSdks() {
        ShadowLog.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AdSdkHelper.activity);
        assertNotNull(activity.api);
        assertTrue(com.umeng.commonsdk.UMConfigure.getInitStatus());
        assertTrue(log("CSJ").contains("appId=" + GameConfig.csjAppId));
        assertTrue(log("TOSDK").contains("start secret=" + GameConfig.apiSecret));
        assertTrue(log("TopOn").contains("init " + GameConfig.toAppKey + " " + GameConfig.tosdkKey));
        assertNotNull(AdSdkHelper.rewardVideo);
        assertNotNull(AdSdkHelper.toponVideoAd);
    }

    @Test
    public void tosdkStartsByChannel() {
        String[][] cases = {
                {"jrtt", "mediation=true gameId=" + GameConfig.tosdkGameId + " channelId=null"},
                {"kshou", "channelId=" + GameConfig.tosdkChannelId + " ownerTag=" + GameConfig.ownerTag},
                {"gdt", "toponAppId=" + GameConfig.toponAppId + " toponAppKey=" + GameConfig.toponAppKey},
                {"other", "mediation=false gameId=null channelId=null ownerTag=null toponAppId=null"}};
        for (String[] c : cases) {
            ShadowLog.clear();
            GameConfig.channel = c[0];
            AdSdkHelper.initAdSdk(app);
            assertTrue(c[0], log("TOSDK").contains("channel=" + c[0] + " ") && log("TOSDK").contains(c[1]));
        }
    }

    @Test
    public void umengEventIsRecorded() throws InterruptedException {
        AdSdkHelper.activity.UmengOnEvent("job_event", "label");
        com.umeng.analytics.MobclickAgent.onKillProcess(app);
        Context umeng = com.umeng.commonsdk.service.UMGlobalContext.getAppContext();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(umeng.getDatabasePath("ua.db").getPath(), null, 0);
        waitFor(() -> {
            try (Cursor c = db.rawQuery("select count(*) from __et where __e = ?", new String[]{"job_event"})) {
                return c.moveToFirst() && c.getInt(0) > 0;
            }
        });
    }

    @Test
    public void rewardedVideoPlaysThenPreloads() {
        AdSdkHelper.requestVideo();
        assertEquals("AdCtr.videoShow()\nAdCtr.addCoin( 10);\nAdCtr.videoSuc()\n", log("Cocos2dxJS"));
        assertTrue(AdSdkHelper.rewardVideo.videoLoaded);
        assertFalse(AdSdkHelper.rewardVideo.playWhenLoaded);

        AdSdkHelper.rewardVideo.videoLoaded = false;
        com.to.tosdk.b.d.a_2.closeNextEarly = true;
        ShadowLog.clear();
        AdSdkHelper.requestVideo();
        assertEquals("AdCtr.videoShow()\n", log("Cocos2dxJS")); // closed early: preloaded, not shown
        assertTrue(AdSdkHelper.rewardVideo.videoLoaded);

        com.to.tosdk.f.a(app, null);
        AdSdkHelper.rewardVideo.videoLoaded = false;
        ShadowLog.clear();
        AdSdkHelper.requestVideo();
        assertEquals("AdCtr.viedioFail()\n", log("Cocos2dxJS"));
    }

    @Test
    public void registerPhoneAndClearLogin() {
        AdSdkHelper.registerPhone("13800000000");
        assertTrue(log("TOSDK").contains("register android-1 13800000000"));
        assertEquals("Andrio.setPhoneSuc( \"13800000000\");\n", log("Cocos2dxJS"));
        AdSdkHelper.clearLogin();
        assertTrue(log("TOSDK").contains("clear login android-1 13800000000"));

        ShadowLog.clear();
        AdSdkHelper.registerPhone("");
        assertEquals("Andrio.setPhoneSuc()\n", log("Cocos2dxJS"));
    }

    @Test
    public void initTosdkHandsOnUserAndOrder() {
        AdSdkHelper.initTosdk("gid", "pid", "info", "uid", "key", "openid", "orderid", "call");
        assertEquals("user gid pid openid orderid info call uid key\n", log("TOSDK"));
    }

    @Test
    public void toastAndClipboard() throws InterruptedException {
        AdSdkHelper.showToast("hello");
        waitFor(() -> "hello".equals(ShadowToast.getTextOfLatestToast()));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AdSdkHelper.copyToClipboard("copied");
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readClipboardEscapesText() throws InterruptedException {
        AdSdkHelper.readClipboard();
        Thread.sleep(200);
        assertEquals("", log("Cocos2dxJS"));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "a\"<>&\n"));
        AdSdkHelper.readClipboard();
        waitFor(() -> log("Cocos2dxJS").equals("Andrio.clipData( \"a\\u0022\\u003c\\u003e\\u0026\\u000a\");\n"));

        ShadowLog.clear();
        clipboard.setPrimaryClip(ClipData.newRawUri(null, Uri.parse("https://example.com/p")));
        AdSdkHelper.readClipboard();
        waitFor(() -> log("Cocos2dxJS").equals("Andrio.clipData( \"https://example.com/p\");\n"));
    }

    @Test
    public void vibrateRunsForFirstDuration() {
        AdSdkHelper.vibrate2(300, 100);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 300}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void openMarketAimsAtGivenStore() {
        AdSdkHelper.openMarket("", "com.store");
        assertNull(nextStarted());
        AdSdkHelper.openMarket("com.game", "com.store");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.game", intent.getDataString());
        assertEquals("com.store", intent.getPackage());
    }

    @Test
    public void installedPackages() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        assertTrue(("/" + AdSdkHelper.getInstalledPackageNames()).contains("/com.other/"));
        assertEquals(1, AdSdkHelper.isPackageInstalled("com.other"));
        assertEquals(0, AdSdkHelper.isPackageInstalled("com.none"));
    }

    @Test
    public void platformName() {
        assertEquals("KS", AdSdkHelper.getPlatformName(28));
        assertEquals("", AdSdkHelper.getPlatformName(1));
    }

    @Test
    public void sendEmail() {
        AdSdkHelper.sendEmail("a@b.cn", "subject", "content");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:a@b.cn", intent.getDataString());
        assertEquals("subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("content", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchAppStartsItsLauncher() {
        AdSdkHelper.launchApp(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        AdSdkHelper.launchApp("com.none");
        assertNull(nextStarted());
    }

    @Test
    public void weChatMissing() {
        AdSdkHelper.shareTextToWeChat("text");
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        AdSdkHelper.loginWeChat();
        assertTrue(log("Cocos2dxJS").contains("Andrio.wxLoginFail()"));
    }

    @Test
    public void transactionIdAndDayElapsed() {
        long before = System.currentTimeMillis();
        String id = AdSdkHelper.generateTransactionId("tx");
        assertTrue(id.startsWith("tx") && Long.parseLong(id.substring(2)) >= before);
        assertTrue(Long.parseLong(AdSdkHelper.generateTransactionId(null)) >= before);

        AdSdkHelper.lastTimestamp = before - 25 * 60 * 60 * 1000L;
        assertTrue(AdSdkHelper.isDayElapsed());
        AdSdkHelper.lastTimestamp = before;
        assertFalse(AdSdkHelper.isDayElapsed());
    }

    @Test
    public void openUrlAndWebPage() {
        AdSdkHelper.openUrl("https://example.com/a");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        AdSdkHelper.openWebPage("https://example.com/b");
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void signatureSha1() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        assertEquals("70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF", AdSdkHelper.getSignatureSha1());
    }
}
