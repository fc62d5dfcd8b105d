package com.zennora.fangneng.livedata;

import androidx.lifecycle.MutableLiveData;

public class CurrentWifiNameLiveData extends MutableLiveData<String> {
    private static final CurrentWifiNameLiveData instance = new CurrentWifiNameLiveData();

    public static CurrentWifiNameLiveData getInstance() {
        return instance;
    }

    /**
     * May be called from any thread; observers hear it on the main thread.
     */
    public void setWifiName(String wifiName) {
        postValue(wifiName);
    }
}
