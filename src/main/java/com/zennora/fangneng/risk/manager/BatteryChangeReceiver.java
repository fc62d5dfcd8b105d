package com.zennora.fangneng.risk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Remembers whether the last battery broadcast said the device is charging (or full on power).
 */
public class BatteryChangeReceiver extends BroadcastReceiver {
    public boolean charging = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean isCharging() {
        return charging;
    }
}
