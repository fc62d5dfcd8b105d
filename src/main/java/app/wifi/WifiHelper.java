/*
 * Keeps process-wide Wi-Fi state in static fields: the sorted scan list, saved password records,
 * the current SSID and two signal-strength numbers. init runs once behind a flag and registers
 * broadcast receivers, reads the SSID and loads the saved records from SPUtils storage into
 * savedPasswords. savePassword, deletePassword and updatePassword change that in-memory list and
 * then write the whole list back as JSON under wifiDataKey, so they depend on init having loaded
 * it first. scanWifi fills scanResults through sortScanResults and passes it, with the SSID, to
 * the caller's callback.
 */
package app.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.util.DeviceInfoUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zennora.fangneng.bean.WifiPwdBean;
import com.zennora.fangneng.livedata.CurrentWifiNameLiveData;
import com.zennora.fangneng.receiver.BatteryReceiver;
import com.zennora.fangneng.receiver.NetStatusReceiver;
import com.zennora.fangneng.receiver.WifiRssiReceiver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class WifiHelper {

    public static final String wifiDataKey = "wifi_mrg_data";
    /**
     * Last SSID read with quotes removed, or the unknown-network label.
     */
    public static String currentSsid = "";

    public static WifiRssiReceiver rssiReceiver;
    public static NetStatusReceiver netStatusReceiver;
    /**
     * Filled in place by sortScanResults; scanWifi clears it before each refill and hands this
     * same list to callbacks.
     */
    public static List<ScanResult> scanResults = new ArrayList<>();
    public static List<WifiPwdBean> savedPasswords = new ArrayList<>();
    public static boolean initialized = false;
    public static int wifiStrength = 0;
    public static int mobileStrength = 0;


    public WifiHelper() {
    }

    /**
     * 保存一个WiFi密码
     *
     */
    public static void savePassword(WifiPwdBean pwdRecord) {
        // Records without a name or password are dropped without touching storage. Duplicates are
        // not checked, so saving the same record twice stores it twice.
        if (pwdRecord == null || TextUtils.isEmpty(pwdRecord.wifiPwd) || TextUtils.isEmpty(pwdRecord.wifiName)) {
            return;
        }

        Gson gson = new Gson();
        savedPasswords.add(pwdRecord);
        String wifiJson = gson.toJson(savedPasswords, GsonUtils.getListType(WifiPwdBean.class));
        SPUtils.getInstance().put(wifiDataKey, wifiJson);
    }

    public static WifiInfo getConnectionInfo() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }


    /**
     * 按网络类型随机估算信号强度
     *
     */
    public static int estimateRssi() {
        // Produces a random value, not a measurement: 4G gives nextInt(40) - 55, that is -55 to
        // -16; 3G gives -85 to -71; any other type gives -100 to -86. Passed to rssiToQuality, a
        // 4G value reads as 很好 only at -55 and 非常好 otherwise.
        Random random = new Random();
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        int networkType = type == NetworkUtils.NetworkType.NETWORK_4G ? 4 : type == NetworkUtils.NetworkType.NETWORK_3G ? 3 : 0;
        if (networkType == 4) {
            return random.nextInt(40) - 55;
        } else if (networkType == 3) {
            return random.nextInt(15) - 85;
        } else {
            return random.nextInt(15) - 100;
        }
    }

    /**
     * 从本地获取所有的密码
     *
     */
    public static List<WifiPwdBean> loadSavedPasswords() {
        List<WifiPwdBean> wifiPwdBeans;
        // Missing data makes Gson return null, which becomes an empty list.
        String jsondata = SPUtils.getInstance().getString(wifiDataKey);
        wifiPwdBeans = new Gson().fromJson(jsondata, GsonUtils.getListType(WifiPwdBean.class));
        if (wifiPwdBeans == null) wifiPwdBeans = new ArrayList<>();
        return wifiPwdBeans;
    }

    public static String getCurrentSsid() {
        // Returns the label 未知网络 when Wi-Fi is off or any of the three permissions is missing.
        // Only the granted path strips the quotes, turning "Home" into Home, and updates
        // currentSsid.
        if (!NetworkUtils.isWifiConnected()) {
            return "未知网络";
        }
        String result = "未知网络";
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)) {

        } else {
            if (!NetworkUtils.isWifiConnected()) {
                return "未知网络";
            }
            result = NetworkUtils.getSSID().replace("\"", "");
            currentSsid = result;
        }
        return result;
    }


    public static String getSecurityType() {
        WifiInfo w = getConnectionInfo();

        int securityType;
        // getCurrentSecurityType exists only from API 31, so older versions use a fixed code. Any
        // code other than the open and WEP constants is labeled WPA/WPA2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            securityType = w.getCurrentSecurityType();
        } else {
            securityType = 7;
        }
        if (WifiInfo.SECURITY_TYPE_OPEN == securityType) {
            return "OPEN";
        } else if (WifiInfo.SECURITY_TYPE_WEP == securityType) {
            return "WEP";
        } else {
            return "WPA/WPA2";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public static class TelephonyWifiCallback extends TelephonyCallback {
    }


    public static void init() {
        if (initialized) {
            return;
        }

        // The flag is set before any work, so a second call returns early even if the first failed
        // partway.
        initialized = true;
        registerReceivers();
        updateCurrentSsid();
        // Replaces the list object. Save, delete or update calls made before this point worked on
        // the initial empty list.
        savedPasswords = loadSavedPasswords();
        //电池信号接收器
        BatteryReceiver mBatteryReceiver = new BatteryReceiver();
        //开启电池信号接收器
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Utils.getApp().registerReceiver(mBatteryReceiver, batteryFilter);
        DeviceInfoUtil.registerBatteryReceiver(Utils.getApp());
    }

    public static boolean isConnectedTo(ScanResult scanResult) {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        // Strips the quotes getSSID puts around names. An empty name never matches, and the
        // comparison ignores case.
        String connectedName = connectionInfo.getSSID().replace("\"", "");


        return !TextUtils.isEmpty(connectedName) && connectedName.toLowerCase().equalsIgnoreCase(scanResult.SSID.toLowerCase());
    }

    /**
     * 对扫描到的WiFi列表sort
     *
     */
    public static void sortScanResults(WifiManager manager, List<ScanResult> srl) {
        // Appends to the static scanResults instead of returning a list, so the caller clears it
        // first, as scanWifi does. If the connected SSID appears, index 0 holds its strongest
        // access point. Results with an empty SSID are skipped.
        if (srl == null || srl.isEmpty()) return;
        List<ScanResult> other = new ArrayList<>();
        WifiInfo connectionInfo = manager.getConnectionInfo(); //当前连接的WiFi
        String connectedName = connectionInfo.getSSID().replace("\"", "");
        for (ScanResult scanResult : srl) {
            if (TextUtils.isEmpty(scanResult.SSID)) continue;
            if (!TextUtils.isEmpty(connectedName) && connectedName.toLowerCase()
                    .equalsIgnoreCase(scanResult.SSID.toLowerCase())) {
                if (scanResults.isEmpty()) {
                    scanResults.clear();
                    scanResults.add(0, scanResult);
                    continue;
                }
                // Keeps the connected network's strongest access point.
                if (scanResults.get(0).level < scanResult.level) {
                    scanResults.clear();
                    scanResults.add(0, scanResult);
                }
                continue;
            }
            other.add(scanResult);
        }
        other.sort(new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult s1, ScanResult s2) {
                // Sorts by descending level: for s1 at -70 and s2 at -40 the result is 30, so the
                // -40 entry comes first.
                return s2.level - s1.level;
            }
        });
        // Added after the connected entry, so the connected network stays at the top.
        scanResults.addAll(other);
    }

    /**
     * Sets currentSsid from the Wi-Fi state first. Only when all three permissions are granted and
     * Wi-Fi is still connected does it publish the name to CurrentWifiNameLiveData.
     */
    public static void updateCurrentSsid() {
        if (!NetworkUtils.isWifiConnected()) {
            currentSsid = "未知网络";
        } else {
            currentSsid = NetworkUtils.getSSID().replace("\"", "");
        }
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)) {

        } else {
            if (!NetworkUtils.isWifiConnected()) {
                return;
            }
            currentSsid = NetworkUtils.getSSID().replace("\"", "");
            CurrentWifiNameLiveData.getInstance().setWifiName(currentSsid);
        }
    }

    public static void registerReceivers() {
        // The null checks keep repeated calls from registering a second receiver of either kind.
        if (rssiReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
            rssiReceiver = new WifiRssiReceiver();
            Utils.getApp().registerReceiver(rssiReceiver, intentFilter);
        }

        if (netStatusReceiver == null) {
            netStatusReceiver = new NetStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            Utils.getApp().registerReceiver(netStatusReceiver, filter);
        }

        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // From API 31 no telephony listener is added, and wifiStrength gets one random estimate
        // instead. Older versions listen for signal changes and store asu minus 113 as
        // mobileStrength, so asu 20 gives -93.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setWifiStrength(estimateRssi());

        } else {
            //noinspection deprecation
            telephonyManager.listen(new PhoneStateListener() {

                @Override
                public void onSignalStrengthChanged(int asu) {
                    setMobileStrength(asu - 113);
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTH);

        }

    }

    /**
     * 删除保存的记录
     *
     */
    public static void deletePassword(WifiPwdBean pwdRecord) {
        if (pwdRecord == null) return;
        Gson gson = new Gson();
        // Removes the first record equal to the argument. When none matches, the list is unchanged
        // but is still written back.
        savedPasswords.remove(pwdRecord);
        String wifiJson = gson.toJson(savedPasswords, GsonUtils.getListType(WifiPwdBean.class));
        SPUtils.getInstance().put(wifiDataKey, wifiJson);
    }

    /**
     * 修改密码记录
     *
     */
    public static void updatePassword(WifiPwdBean originRecord, WifiPwdBean curRecord) {
        Gson gson = new Gson();
        int foundIndex = -1;
        // A null or unknown originRecord, or a null curRecord, leaves the list unchanged, yet it
        // is still rewritten to storage.
        if (originRecord != null) foundIndex = savedPasswords.indexOf(originRecord);
        if (foundIndex >= 0) {
            if (curRecord != null) savedPasswords.set(foundIndex, curRecord);
        }
        String wifiJson = gson.toJson(savedPasswords, GsonUtils.getListType(WifiPwdBean.class));
        SPUtils.getInstance().put(wifiDataKey, wifiJson);
    }

    /**
     * 扫描WIFI
     */
    public static void scanWifi(WifiScanCallback wifiScanCallback) {
        WifiManager wifiService = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off the user gets a toast and the callback is not called. A null result list
        // also returns before scanResults is cleared, so the previous list stays.
        if (!wifiService.isWifiEnabled()) {
            ToastUtils.showShort("请打开WiFi开关");
            return;
        }
        List<ScanResult> scanResultList = wifiService.getScanResults();
        if (scanResultList == null) {
            return;
        }
        scanResults.clear();
        sortScanResults(wifiService, scanResultList);
        // The name is read straight from WifiManager, so it is published without the permission
        // check that updateCurrentSsid performs.
        currentSsid = wifiService.getConnectionInfo().getSSID().replace("\"", "");
        CurrentWifiNameLiveData.getInstance().setWifiName(currentSsid);

        if (wifiScanCallback != null) {
            // The callback receives the shared static list itself, which the next scan clears and
            // refills.
            wifiScanCallback.onScanResult(scanResults, currentSsid);
        }

    }

    /**
     * 获得信号强弱：一般、良好、很好、非常好
     *
     */
    public static String rssiToQuality(int rssi) {
        // The thresholds are exclusive: -55 is 很好, -54 is 非常好, and -85 falls to 一般.
        if (rssi > -55) {
            return "非常好";
        } else if (rssi > -70) {
            return "很好";
        } else if (rssi > -85) {
            return "良好";
        } else {
            return "一般";
        }
    }

    public static int getMobileStrength() {
        return mobileStrength;
    }

    public static int getWifiStrength() {
        return wifiStrength;
    }

    public static void setMobileStrength(int mobileStrength) {
        WifiHelper.mobileStrength = mobileStrength;
    }

    public static void setWifiStrength(int wifiStrength) {
        WifiHelper.wifiStrength = wifiStrength;
    }

    /**
     * Called only after a successful scan, with the sorted list and the current SSID.
     */
    public interface WifiScanCallback {
        void onScanResult(List<ScanResult> results, String currentSSID);
    }
}
