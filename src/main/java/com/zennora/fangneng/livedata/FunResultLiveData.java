package com.zennora.fangneng.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * True once the running check has its result.
 */
public class FunResultLiveData extends MutableLiveData<Boolean> {
    private static final FunResultLiveData instance = new FunResultLiveData();

    public static FunResultLiveData getInstance() {
        return instance;
    }

    /**
     * Sets the value at once; call it on the main thread.
     */
    public void setResult(Boolean result) {
        setValue(result);
    }
}
