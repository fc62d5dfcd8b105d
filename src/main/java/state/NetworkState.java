package state;

import com.blankj.utilcode.util.SPUtils;

/**
 * Process-wide flags: whether the home screen is reached, and whether this start restores a
 * former one (false only on the first launch).
 */
public class NetworkState {
    public static final String LAUNCHED_KEY = "launched";
    public static boolean atHome = false;
    public static boolean restoreFlag = false;

    public static void setAtHome(boolean atHome) {
        NetworkState.atHome = atHome;
    }

    public static void setRestoreFlag(boolean restoreFlag) {
        NetworkState.restoreFlag = restoreFlag;
    }

    /**
     * True on the app's very first start; the first call records the launch, so every later start
     * gives false.
     */
    public static boolean isFirstLaunch() {
        SPUtils sp = SPUtils.getInstance();
        if (sp.getBoolean(LAUNCHED_KEY, false)) {
            return false;
        }
        sp.put(LAUNCHED_KEY, true);
        return true;
    }
}
