// Stand-in for the UMeng share SDK platform keys (com.umeng.socialize.PlatformConfig): it keeps the
// keys; sharing itself is a remote service that the stand-in ShareAction never performs.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String qqZoneId;
    private static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
