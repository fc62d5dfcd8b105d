package util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context the ad helpers read their code ids with. It is the application that
 * utilcode was initialised with, unless context is set.
 */
public class AppContext {
    public static Context context;

    public static Context getContext() {
        return context != null ? context : Utils.getApp();
    }
}
