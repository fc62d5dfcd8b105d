// Stand-in for the ad manager library com.lezhi.gremorelib (not served): ads are on, the ads come
// from the stand-in ad network, and there is no device id from an ad service.
package com.lezhi.gremorelib;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class AdManager {
    private static final TTAdManager ttAdManager = new TTAdManager();

    public static TTAdManager getTTAdManager() {
        return ttAdManager;
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static String getDid() {
        return "";
    }
}
