/*
 * Home Wi-Fi screen: initView prepares WifiHelper, shows the current SSID and keeps it fresh from
 * CurrentWifiNameLiveData, adds one entry per name in R.array.funNames that opens CommFunActivity,
 * and requests Wi-Fi and location permissions before scanning. scan fills the network list from
 * WifiHelper's callback, and newLine builds every row.
 */
package com.zennora.fangneng.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.activity.CommFunActivity;
import com.zennora.fangneng.activity.DeviceDetailActivity;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.databinding.FragmentWifiBinding;
import com.zennora.fangneng.livedata.CurrentWifiNameLiveData;

import java.util.List;

import app.wifi.WifiHelper;

/**
 * The current network, an entry per check, device detail, and the scanned networks.
 */
public class WifiFragment extends BaseFragment<FragmentWifiBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi;
    }

    @Override
    public void initView() {
        // Runs before currentSsid is read below.
        WifiHelper.init();
        // Shown at once, since the live data may not have a value yet; the observer replaces it on
        // each change.
        binding.currentWifi.setText("当前WiFi:" + WifiHelper.currentSsid);
        CurrentWifiNameLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                binding.currentWifi.setText("当前WiFi:" + name);
            }
        });
        String[] funNames = getResources().getStringArray(R.array.funNames);
        for (int i = 0; i < funNames.length; i++) {
            // Numbering starts at 1: the second name sends funType 2, the value SafeScanFragment's
            // getFunType returns.
            final int funType = i + 1;
            TextView entry = newLine(funNames[i]);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommFunActivity.class);
                    intent.putExtra(CommFunActivity.funTypeKey, funType);
                    startActivity(intent);
                }
            });
            binding.funList.addView(entry);
        }
        binding.deviceDetail.setOnClickListener(this);
        // Scanning starts only once all three are granted; on denial a toast explains why and the
        // network list stays empty.
        PermissionUtils.permission(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        scan();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("扫描WiFi需要位置权限");
                    }
                })
                .request();
    }

    public void scan() {
        WifiHelper.scanWifi(new WifiHelper.WifiScanCallback() {
            @Override
            public void onScanResult(List<ScanResult> results, String currentSSID) {
                // Emptied first so repeated scan results replace the list instead of adding to it.
                binding.wifiList.removeAllViews();
                for (ScanResult result : results) {
                    // level is the signal strength in dBm, shown through rssiToQuality.
                    binding.wifiList.addView(newLine(result.SSID + "  " + WifiHelper.rssiToQuality(result.level)));
                }
            }
        });
    }

    /**
     * Rows get 20-pixel padding on every side.
     */
    public TextView newLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setPadding(20, 20, 20, 20);
        return line;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.deviceDetail.getId()) {
            startActivity(new Intent(getActivity(), DeviceDetailActivity.class));
        }
    }
}
