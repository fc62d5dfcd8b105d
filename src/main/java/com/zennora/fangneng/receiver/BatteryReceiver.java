/*
 * Turns each battery broadcast into display text: onReceive stores level, temperature, health,
 * voltage and status in static fields, then posts a bean holding four of them to
 * BatteryInfoLiveData. healthText and statusText map BatteryManager codes to labels, with anything
 * unlisted shown as unknown.
 */
package com.zennora.fangneng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zennora.fangneng.bean.BatterInfoBean;
import com.zennora.fangneng.livedata.BatteryInfoLiveData;

/**
 * Keeps the texts of the last battery broadcast and hands them on to BatteryInfoLiveData.
 */
public class BatteryReceiver extends BroadcastReceiver {
    /**
     * These stay "" until the first broadcast arrives.
     */
    public static String level = "";
    public static String temperature = "";
    public static String health = "";
    public static String voltage = "";
    public static String status = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level over scale as a whole percent: level 45 with scale 200 gives 45 * 100 / 200 = 22%;
        // a scale of zero or less falls back to 100.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100) + "%";
        // The extra is in tenths of a degree and divided as a float: 312 becomes 31.2℃.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f + "℃";
        health = healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        // Voltage is shown in millivolts as delivered.
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV";
        status = statusText(intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
        BatterInfoBean bean = new BatterInfoBean();
        bean.curTemperature = temperature;
        bean.healthStatus = health;
        bean.curVolValue = voltage;
        bean.batteryStatus = status;
        // postValue works from any thread; several posts before the main thread runs leave
        // observers only the last bean.
        BatteryInfoLiveData.getInstance().postValue(bean);
    }

    /**
     * Codes not listed, such as an unspecified failure, fall to the default.
     */
    public static String healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "过热";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "损坏";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压过高";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "温度过低";
            default:
                return "未知";
        }
    }

    /**
     * A missing status extra arrives as BATTERY_STATUS_UNKNOWN and gives the default.
     */
    public static String statusText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "充电中";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "放电中";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "未充电";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "已充满";
            default:
                return "未知";
        }
    }
}
