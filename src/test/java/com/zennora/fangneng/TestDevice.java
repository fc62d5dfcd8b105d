/*
 * Robolectric builds a new application for each test, but classes stay loaded. The static fields
 * of the app, Wi-Fi, device-info and ad classes would therefore carry over, and resetStatics,
 * called from each test's @Before, sets them back. The other helpers fake a Wi-Fi connection and
 * battery intents through Robolectric shadows, run the main looper and read a view tree's texts.
 */
package com.zennora.fangneng;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ads.BannerShower;
import ads.FullInterstitialSecondShower;
import ads.FullInterstitialShower;
import ads.NativeShower;
import ads.NativeShower2;
import ads.RewardShower;
import ads.SplashSecondShower;
import ads.SplashShower;
import app.util.DeviceInfoUtil;
import app.wifi.WifiHelper;
import util.AppContext;

/**
 * Device state that tests set, and the app's static state, which outlives one Robolectric test.
 */
public class TestDevice {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Also empties the preferences, which utilcode's SPUtils keeps from test to test.
     */
    public static void resetStatics() {
        SPUtils.getInstance().clear();
        // Zeroed so that activity counting and the awake flag begin fresh rather than from the
        // previous test's activities.
        FangNenApplication.activityCount = 0;
        FangNenApplication.awake = false;
        // Cleared so the registration state and receivers of the previous test's application are
        // not taken over.
        WifiHelper.initialized = false;
        WifiHelper.rssiReceiver = null;
        WifiHelper.netStatusReceiver = null;
        // A new list rather than clear(), so a list handed out in an earlier test is left
        // untouched.
        WifiHelper.savedPasswords = new ArrayList<>();
        DeviceInfoUtil.batteryReceiver = null;
        // Nulled so it never points at the previous test's application.
        AppContext.context = null;
        // Ads cached in static fields are dropped so a test never reuses one loaded in another
        // test.
        BannerShower.expressAds.clear();
        NativeShower.feedAds.clear();
        NativeShower2.feedAds.clear();
        FullInterstitialShower.fullScreenVideoAd = null;
        FullInterstitialSecondShower.fullScreenAd = null;
        RewardShower.rewardVideoAd = null;
        SplashShower.splashAd = null;
        SplashSecondShower.splashAd = null;
    }

    public static void connectWifi(String ssid) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available Wi-Fi network (TYPE_WIFI, subtype 0) as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // No broadcast is sent here; tests send CONNECTIVITY_ACTION themselves when the app must
        // notice the change.
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    public static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    public static ScanResult scanResult(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    public static Intent battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        // Scale 100 makes the level a percentage, so 80 means 80%.
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        // Temperature is in tenths of a degree, so 315 is 31.5 ℃, as StateTest expects.
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
        return intent;
    }

    public static void idle() {
        // Runs every task that is due now; delayed tasks wait until the looper's clock is moved
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds, for work that other threads hand to it.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.call()) return;
            // The sleep gives other threads time to post; 500 rounds make about ten seconds before
            // the test fails.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Every text shown under view, one a line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still listed. Buttons and edit fields are TextViews too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
