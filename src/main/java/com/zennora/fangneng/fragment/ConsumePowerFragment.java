/*
 * Shows battery facts as text: after the base setup, every value BatteryInfoLiveData emits makes
 * runCheck rebuild the text from BatteryReceiver's static fields, not from the emitted bean.
 */
package com.zennora.fangneng.fragment;

import androidx.lifecycle.Observer;

import com.zennora.fangneng.bean.BatterInfoBean;
import com.zennora.fangneng.livedata.BatteryInfoLiveData;
import com.zennora.fangneng.receiver.BatteryReceiver;

import app.util.DeviceInfoUtil;

/**
 * The battery as the last battery broadcast left it, updated on each new one.
 */
public class ConsumePowerFragment extends CheckFragment {
    @Override
    public int getFunType() {
        return 6;
    }

    @Override
    public void initView() {
        super.initView();
        // Bound to the view's lifecycle, so updates stop once the view is destroyed; the bean
        // itself is ignored.
        BatteryInfoLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<BatterInfoBean>() {
            @Override
            public void onChanged(BatterInfoBean batterInfoBean) {
                binding.result.setText(runCheck());
            }
        });
    }

    @Override
    public String runCheck() {
        // Before the first broadcast the receiver fields are still "", so the labels appear with
        // empty values.
        return String.format("电池电量:%s\n是否充电:%s\n电池温度:%s\n电池健康:%s\n电池状态:%s",
                BatteryReceiver.level,
                DeviceInfoUtil.isCharging() ? "是" : "否",
                BatteryReceiver.temperature,
                BatteryReceiver.health,
                BatteryReceiver.status);
    }
}
