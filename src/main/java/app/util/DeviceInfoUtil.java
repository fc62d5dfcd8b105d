/*
 * Answers device and environment questions: a device id kept through SPUtils, the IMEI behind a
 * permission check, charging state, HarmonyOS, SIM, proxy, root, emulator, ADB and network checks.
 * Most methods wrap AndroidUtilCode helpers. The only shared state is batteryReceiver: isCharging
 * returns false until registerBatteryReceiver has run and again after unregisterBatteryReceiver.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SystemInfoUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.lezhi.gremorelib.AdManager;
import com.zennora.fangneng.risk.manager.BatteryChangeReceiver;

public class DeviceInfoUtil {
    public static final String DID_KEY = "did";

    /**
     * A non-empty id from AdManager is passed with DID_KEY to SPUtils. When it is empty, the value
     * SPUtils returns for DID_KEY is used instead.
     */
    public static String getDeviceId() {
        // TextUtils.isEmpty treats null as empty, so a null id from AdManager also falls back to
        // the stored value.
        String did = AdManager.getDid();
        if (TextUtils.isEmpty(did)) {
            did = SPUtils.getInstance().getString(DID_KEY);
        } else {
            SPUtils.getInstance().put(DID_KEY, did);
        }
        return did;
    }

    public static String getImei() {
        // Without READ_PHONE_STATE it returns "" and never calls PhoneUtils.
        if (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 未取得手机识别码权限
            return "";
        }
        return PhoneUtils.getIMEI();
    }

    /**
     * Set only by registerBatteryReceiver and cleared by unregisterBatteryReceiver; while null,
     * isCharging reports false.
     */
    public static BatteryChangeReceiver batteryReceiver;

    public static boolean isCharging() {
        return batteryReceiver != null && batteryReceiver.isCharging();
    }

    public static boolean isHarmonyOs() {
        try {
            // Looked up by reflection so the code still runs where the class is absent; getOsBrand
            // is invoked as a static method, so the receiver argument is ignored.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 设备sim卡检测
     *
     * @return 有sim卡返回false, 无sim卡返回true
     */
    public static boolean hasNoSim() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // SIM_STATE_UNKNOWN is counted as no SIM as well, so a SIM whose state is not yet known
        // reads as absent.
        return tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT || tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * 是否设置代理
     *
     * @return 设置了代理返回 true, 否则返回 false
     */
    public static boolean isProxySet() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // A non-numeric port makes parseInt throw NumberFormatException to the caller; with a host
        // set but no port property, port is 0 and the result is false.
        int port = !TextUtils.isEmpty(proxyPort) ? Integer.parseInt(proxyPort) : 0;
        return !TextUtils.isEmpty(proxyHost) && port != 0;
    }

    /**
     * 注册电量变化接收器
     */
    public static void registerBatteryReceiver(Context context) {
        // A second call while a receiver is registered does nothing, so at most one receiver is
        // registered.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryChangeReceiver();
            IntentFilter filter = new IntentFilter();
            // Same action as Intent.ACTION_BATTERY_CHANGED.
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            context.registerReceiver(batteryReceiver, filter);
        }
    }

    public static void unregisterBatteryReceiver(Context context) {
        if (batteryReceiver != null) {
            // Android throws IllegalArgumentException if this Context did not register the
            // receiver, so pass the Context used at registration.
            context.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    public static String getUuid() {
        return DeviceUtils.getUniqueDeviceId();
    }

    public static String getDeviceIdUuid() {
        // "uuid" is the prefix DeviceUtils puts on the unique id.
        return DeviceUtils.getUniqueDeviceId("uuid");
    }

    public static boolean isUsedOver10Hours() {
        // 10 * 60 * 60 * 1000 = 36,000,000, which is ten hours if getTimeSinceBoot returns
        // milliseconds; the product fits in an int.
        return SystemInfoUtils.getTimeSinceBoot() >= 10 * 60 * 60 * 1000;
    }

    public static boolean isBaiduBrand() {
        return "huawei".toLowerCase().equals("baidu");
    }

    public static boolean isAdbEnabled() {
        return DeviceUtils.isAdbEnabled();
    }

    public static boolean isEmulator() {
        return DeviceUtils.isEmulator();
    }

    public static boolean isHonorBrand() {
        return "huawei".toLowerCase().equals("honor");
    }

    public static boolean isHuaweiBrand() {
        return "huawei".toLowerCase().equals("huawei");
    }

    public static boolean isOppoBrand() {
        return "huawei".toLowerCase().equals("oppo");
    }

    public static boolean isRooted() {
        return DeviceUtils.isDeviceRooted();
    }

    public static boolean isVivoBrand() {
        return "huawei".toLowerCase().equals("vivo");
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    public static boolean isXiaomiBrand() {
        return "huawei".toLowerCase().equals("xiaomi");
    }

}
