/*
 * Sends system broadcasts inside Robolectric and checks that the app's receivers update its static
 * state and the bound views. Each test starts from TestDevice.resetStatics. Each broadcast is
 * followed by idle so that the receivers, which run through the main looper, have handled it
 * before the asserts.
 */
package com.zennora.fangneng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.zennora.fangneng.activity.DeviceDetailActivity;
import com.zennora.fangneng.livedata.CurrentWifiNameLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.DeviceInfoUtil;
import app.wifi.WifiHelper;
import state.NetworkState;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
    @Before
    public void setUp() {
        TestDevice.resetStatics();
    }

    @Test
    public void batteryBroadcastUpdatesDetailAndCharging() {
        WifiHelper.init();
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class).setup().get();
        TestDevice.app().sendBroadcast(TestDevice.battery(80, BatteryManager.BATTERY_STATUS_CHARGING));
        TestDevice.idle();
        // Traced from TestDevice.battery's fixed extras: temperature 315 tenths gives 31.5℃,
        // voltage 4100 gives 4100mV, BATTERY_HEALTH_GOOD gives 良好 and STATUS_CHARGING gives 充电中.
        assertEquals("电池温度:31.5℃\n电池健康:良好\n电池电压:4100mV\n电池状态:充电中", detail.binding.batteryInfo.getText().toString());
        assertTrue(DeviceInfoUtil.isCharging());

        TestDevice.app().sendBroadcast(TestDevice.battery(79, BatteryManager.BATTERY_STATUS_DISCHARGING));
        TestDevice.idle();
        assertTrue(detail.binding.batteryInfo.getText().toString().endsWith("放电中"));
        assertFalse(DeviceInfoUtil.isCharging());
    }

    @Test
    public void wifiBroadcastsUpdateStrengthAndName() {
        // The SSID carries the quotes Android puts around UTF-8 names; the asserts below expect
        // the app to drop them.
        TestDevice.connectWifi("\"home\"");
        WifiHelper.init();
        TestDevice.app().sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -42));
        TestDevice.idle();
        assertEquals(-42, WifiHelper.getWifiStrength());

        TestDevice.connectWifi("\"office\"");
        // Setting the shadow's connection info sends no broadcast, so the test sends
        // CONNECTIVITY_ACTION itself.
        TestDevice.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestDevice.idle();
        assertEquals("office", WifiHelper.currentSsid);
        assertEquals("office", CurrentWifiNameLiveData.getInstance().getValue());
    }

    @Test
    public void restoreFlagIsFalseOnlyOnTheFirstStart() {
        FangNenApplication app = (FangNenApplication) TestDevice.app();
        // setUp has emptied the preferences, so this call counts as a first start, and the second
        // call on the same application must report true.
        app.initLibraries();
        assertFalse(NetworkState.restoreFlag);
        app.initLibraries();
        assertTrue(NetworkState.restoreFlag);
    }
}
