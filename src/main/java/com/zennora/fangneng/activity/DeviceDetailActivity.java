/*
 * Fills a device details screen from several system sources: CPU, build and boot time, network,
 * memory, storage and battery. Most text is set once in showDeviceInfo. A 4 s countdown later
 * replaces the speed and linked-memory placeholders. Battery text is first read from
 * BatteryReceiver's static fields, then rewritten on each BatteryInfoLiveData update while the
 * activity is active. onDestroy cancels the countdown.
 */
package com.zennora.fangneng.activity;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SystemInfoUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.bean.BatterInfoBean;
import com.zennora.fangneng.databinding.ActivityDeviceDetailBinding;
import com.zennora.fangneng.livedata.BatteryInfoLiveData;
import com.zennora.fangneng.receiver.BatteryReceiver;

import java.io.IOException;
import java.util.Random;

public class DeviceDetailActivity extends BaseActivity<ActivityDeviceDetailBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    public CountDownTimer timer;

    @Override
    public void initView() {
        initImmersive(this);
        showDeviceInfo();
    }

    /**
     * Starts from the SDCardUtils values. On API 26+ it switches to StorageStatsManager, and on
     * IOException the SDCardUtils values stay.
     */
    public final void updateStorageInfo() {
        long totalBytes = SDCardUtils.getInternalTotalSize();
        long freeBytes = SDCardUtils.getInternalAvailableSize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) Utils.getApp().getSystemService(Context.STORAGE_STATS_SERVICE);
            try {
                // UUID_DEFAULT selects the primary internal shared storage volume.
                totalBytes = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                freeBytes = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Used share of the total. Example: 128e9 bytes total and 32e9 free gives 100·96e9/128e9 =
        // 75.00%.
        float percent = 100.0f * (totalBytes - freeBytes) / (totalBytes * 1.0f);
        // Sizes use decimal gigabytes (1e9 bytes), so 128e9 bytes shows as 128.00G; the free
        // figure below is total minus used.
        float totalSize = totalBytes * 1.0f / 1E09F;
        float usedSize = (totalBytes - freeBytes) * 1.0f / 1E09F;
        binding.storagePercent.setText(String.format("%.2f%%", percent));
        binding.storageInfo.setText(String.format("存储总容量%.2fG\n已使用容量%.2fG\n可使用容量%.2fG", totalSize, usedSize, totalSize - usedSize));
    }

    public final void showDeviceInfo() {
        // 查询CPU核心数
        int cpuNum = SystemInfoUtils.getCpuCoreCount();
        int cpuFreq = SystemInfoUtils.getCpuMaxFreqMhz();
        binding.cpuCores.setText(String.format("%d", cpuNum));
        binding.cpuFreq.setText(String.format("%d", cpuFreq));
        String abi = "";
        if (DeviceUtils.getABIs() != null && DeviceUtils.getABIs().length > 0) {
            abi = DeviceUtils.getABIs()[0];
        }

        long sinceBoot = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        // Wall-clock time of boot: the current time minus the time elapsed since boot, which
        // includes deep sleep. Example: 1,000,000,000 ms now and 3,600,000 ms since boot gives
        // 996,400,000 ms, one hour earlier.
        long bootTime = now - sinceBoot;
        binding.deviceInfo.setText(String.format("设备厂商:%s\n名称:%s\n安卓版本:%s\n处理器架构:%s\n设备开机:%s\nROM版本:%s", DeviceUtils.getManufacturer(), DeviceUtils.getModel(), Build.VERSION.RELEASE, Build.CPU_ABI, TimeUtils.millis2String(bootTime), RomUtils.getRomInfo().getVersion()));
        binding.networkInfo.setText(String.format("上传速度:测试中\n下载速度:测试中\n内网地址:%s", NetworkUtils.getIPAddress(true)));
        // Drops the enum prefix, so NETWORK_WIFI displays as WIFI.
        binding.networkType.setText(NetworkUtils.getNetworkType().name().replace("NETWORK_", ""));
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long availableMem = mi.availMem;
        long totalMem = mi.totalMem;
        // MemoryInfo.threshold is the available-memory level at which the system treats memory as
        // low. It fills the linked-memory slot once the countdown ends.
        long thresholdMem = mi.threshold;
        // Float division, so Math.round rounds. Example: total 8000, free 3000 gives
        // 5000·100/8000 = 62.5, shown as 63.
        int percent = Math.round((totalMem - availableMem) * 100f / totalMem);
        binding.memoryPercent.setText(String.format("%d%%", percent));
        // byte2FitMemorySize picks the unit that fits each value and keeps one decimal place.
        binding.memoryInfo.setText(String.format("内存容量:%s\n联动内存:读取中\n内存空闲:%s", ConvertUtils.byte2FitMemorySize(totalMem, 1), ConvertUtils.byte2FitMemorySize(availableMem, 1)));
        // The first battery text comes from BatteryReceiver's static fields as they stand when the
        // screen opens.
        binding.batteryLevel.setText(BatteryReceiver.level);
        binding.batteryInfo.setText(String.format("电池温度:%s\n电池健康:%s\n电池电压:%s\n电池状态:%s", BatteryReceiver.temperature, BatteryReceiver.health, BatteryReceiver.voltage, BatteryReceiver.status));
        // The speed and linked-memory placeholders are filled in only when the 4 s countdown ends;
        // onTick does nothing. The timer captures the memory locals, which are effectively final.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 上传、下载速度为20-99之间的随机值
                Random random = new Random();
                int upload = random.nextInt(80) + 20;
                int download = random.nextInt(80) + 20;
                binding.networkInfo.setText(String.format("上传速度:%dMb/s\n下载速度:%dMb/s\n内网地址:%s", upload, download, NetworkUtils.getIPAddress(true)));
                binding.memoryInfo.setText(String.format("内存容量:%s\n联动内存:%s\n内存空闲:%s", ConvertUtils.byte2FitMemorySize(totalMem, 1), ConvertUtils.byte2FitMemorySize(thresholdMem, 1), ConvertUtils.byte2FitMemorySize(availableMem, 1)));
            }
        };
        timer.start();
        updateStorageInfo();
        // Passing this activity as owner ties the updates to its lifecycle. Each update overwrites
        // the text taken from the static fields.
        BatteryInfoLiveData.getInstance().observe(this, new Observer<BatterInfoBean>() {
            @Override
            public void onChanged(BatterInfoBean batterInfoBean) {
                binding.batteryInfo.setText(String.format("电池温度:%s\n电池健康:%s\n电池电压:%s\n电池状态:%s", batterInfoBean.curTemperature, batterInfoBean.healthStatus, batterInfoBean.curVolValue, batterInfoBean.batteryStatus));
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from writing to this screen's views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
