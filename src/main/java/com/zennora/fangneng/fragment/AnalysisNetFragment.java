/*
 * Check number 1 reports the current Wi-Fi name, security type, signal quality, IP address and
 * network type as five labelled lines.
 */
package com.zennora.fangneng.fragment;

import com.blankj.utilcode.util.NetworkUtils;

import app.wifi.WifiHelper;

public class AnalysisNetFragment extends CheckFragment {
    @Override
    public int getFunType() {
        return 1;
    }

    @Override
    public String runCheck() {
        // The network type is the enum name with NETWORK_ removed, so NETWORK_WIFI shows as WIFI.
        return String.format("WiFi名称:%s\n加密方式:%s\n信号强度:%s\nIP地址:%s\n网络类型:%s",
                WifiHelper.getCurrentSsid(),
                WifiHelper.getSecurityType(),
                WifiHelper.rssiToQuality(WifiHelper.getWifiStrength()),
                NetworkUtils.getIPAddress(true),
                NetworkUtils.getNetworkType().name().replace("NETWORK_", ""));
    }
}
