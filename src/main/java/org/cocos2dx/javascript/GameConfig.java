/*
 * Static IDs, keys and the channel that the activities and SDK start-up read.
 */
package org.cocos2dx.javascript;

//游戏配置

class GameConfig {
    /**
     * Read at each initAdSdk call: jrtt sets TOSDK mediation and game ID, kshou the channel ID and
     * owner tag, gdt the TopOn pair.
     */
    static String channel = "jrtt"; //渠道：jrtt、kshou、gdt
    static String wxAppId = "YOUR_WX_APPID";
    static String appName = "YOUR_APP_NAME";

    //穿山甲
    static String csjAppId = "YOUR_CSJ_APPID";

    //TOSDK
    static String apiSecret = "YOUR_TOSDK_API_SECRET";
    static String tosdkGameId = "YOUR_TOSDK_GAME_ID";
    static String tosdkChannelId = "YOUR_TOSDK_CHANNEL_ID";
    static String ownerTag = "YOUR_OWNER_TAG";
    static String tosdkKey = "YOUR_TOSDK_KEY";

    //TopOn
    static String toponAppId = "YOUR_TOPON_APPID";
    static String toponAppKey = "YOUR_TOPON_APPKEY";
    static String toAppKey = "YOUR_TO_APPKEY";
}
