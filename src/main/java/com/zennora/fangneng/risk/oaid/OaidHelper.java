package com.zennora.fangneng.risk.oaid;

import android.util.Log;

/**
 * Loads the OAID SDK's native library when the app carries it.
 */
public class OaidHelper {
    public static final String TAG = "OaidHelper";
    public static final String LIBRARY = "msaoaidsec";
    public static boolean loaded = false;

    public static void initLib() {
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (Throwable e) {
            Log.i(TAG, "OAID library not carried: " + e.getMessage());
        }
    }
}
