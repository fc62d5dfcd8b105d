/*
 * start guards with RiskManager.processing so one report runs at a time, then builds and posts it
 * synchronously on a new thread. buildReport gathers ids, a hash of the device id and yes/no
 * checks into an insertion-ordered map, so the JSON fields keep this order.
 */
package risk;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DeviceInfoUtil;
import app.util.ShortHashUtil;

/**
 * Builds the device report from DeviceInfoUtil's checks and sends it, off the main thread and one
 * at a time.
 */
public class RiskStarter {
    public static void start() {
        if (RiskManager.processing) {
            return;
        }
        RiskManager.processing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RiskManager.post(buildReport());
                } finally {
                    RiskManager.processing = false;
                }
            }
        }, "RiskStarter").start();
    }

    public static Map<String, Object> buildReport() {
        // Read once so key and deviceId come from the same value.
        String deviceId = DeviceInfoUtil.getDeviceId();
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("type", "device");
        // key is the hash of the same id sent in plain beside it.
        report.put("key", ShortHashUtil.hashToken(deviceId));
        report.put("deviceId", deviceId);
        report.put("uuid", DeviceInfoUtil.getUuid());
        report.put("deviceIdUuid", DeviceInfoUtil.getDeviceIdUuid());
        report.put("imei", DeviceInfoUtil.getImei());
        report.put("charging", DeviceInfoUtil.isCharging());
        report.put("harmonyOs", DeviceInfoUtil.isHarmonyOs());
        report.put("noSim", DeviceInfoUtil.hasNoSim());
        report.put("proxy", DeviceInfoUtil.isProxySet());
        report.put("adb", DeviceInfoUtil.isAdbEnabled());
        report.put("emulator", DeviceInfoUtil.isEmulator());
        report.put("rooted", DeviceInfoUtil.isRooted());
        report.put("network", DeviceInfoUtil.isNetworkAvailable());
        report.put("usedOver10Hours", DeviceInfoUtil.isUsedOver10Hours());
        report.put("baidu", DeviceInfoUtil.isBaiduBrand());
        report.put("honor", DeviceInfoUtil.isHonorBrand());
        report.put("huawei", DeviceInfoUtil.isHuaweiBrand());
        report.put("oppo", DeviceInfoUtil.isOppoBrand());
        report.put("vivo", DeviceInfoUtil.isVivoBrand());
        report.put("xiaomi", DeviceInfoUtil.isXiaomiBrand());
        return report;
    }
}
