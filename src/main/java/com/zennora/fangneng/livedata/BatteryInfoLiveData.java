/*
 * One process-wide LiveData carrying the latest battery bean, posted by BatteryReceiver and
 * observed by ConsumePowerFragment.
 */
package com.zennora.fangneng.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zennora.fangneng.bean.BatterInfoBean;

public class BatteryInfoLiveData extends MutableLiveData<BatterInfoBean> {
    private static final BatteryInfoLiveData instance = new BatteryInfoLiveData();

    public static BatteryInfoLiveData getInstance() {
        return instance;
    }
}
