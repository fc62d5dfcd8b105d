/*
 * Keeps WifiHelper's stored signal strength current with each RSSI broadcast.
 */
package com.zennora.fangneng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.wifi.WifiHelper;

/**
 * Stores the Wi-Fi signal strength of each RSSI change.
 */
public class WifiRssiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the new RSSI extra the stored value is written back unchanged.
        WifiHelper.setWifiStrength(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, WifiHelper.getWifiStrength()));
    }
}
