/*
 * Measures delay to the Wi-Fi gateway: runCheck takes the gateway from the DHCP info, turns it
 * into an InetAddress, times TRIES reachability probes and averages only the probes that answered.
 */
package com.zennora.fangneng.fragment;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The delay to the Wi-Fi gateway: a few timed reachability tries and their average.
 */
public class DelayCheckFragment extends CheckFragment {
    /**
     * With TIMEOUT_MS each probe can block up to one second, so a check where nothing answers
     * takes about four seconds.
     */
    public static final int TRIES = 4;
    public static final int TIMEOUT_MS = 1000;

    @Override
    public int getFunType() {
        return 4;
    }

    @Override
    public String runCheck() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.gateway == 0) {
            return "网关地址:未知\n网络延迟:未连接WiFi";
        }
        // DhcpInfo keeps the address in network order read as a little-endian int.
        int ip = dhcpInfo.gateway;
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            InetAddress gateway = InetAddress.getByAddress(bytes);
            long totalMs = 0;
            int reached = 0;
            for (int i = 0; i < TRIES; i++) {
                long start = System.nanoTime();
                if (gateway.isReachable(TIMEOUT_MS)) {
                    // Nanoseconds to whole milliseconds, truncated; probes that timed out add
                    // nothing to the total.
                    totalMs += (System.nanoTime() - start) / 1000000L;
                    reached++;
                }
            }
            // Dividing by reached, not TRIES, avoids division by zero and skips failures: probes
            // of 10 ms and 15 ms give 25 / 2 = 12ms.
            String delay = reached == 0 ? "超时" : (totalMs / reached) + "ms";
            return String.format("网关地址:%s\n网络延迟:%s\n成功次数:%d/%d", gateway.getHostAddress(), delay, reached, TRIES);
        } catch (IOException e) {
            // getByAddress and isReachable both report failures as IOException.
            return "网关地址:未知\n网络延迟:超时";
        }
    }
}
