package com.zennora.fangneng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.wifi.WifiHelper;

/**
 * Refreshes the current Wi-Fi name on each connectivity change.
 */
public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WifiHelper.updateCurrentSsid();
    }
}
