/*
 * Initializes libraries and the risk and state modules when the process starts, then counts
 * started activities to detect when the app goes to the background and comes back. The lifecycle
 * callback adds one in onActivityStarted and subtracts one in onActivityStopped. When the count
 * reaches zero it sets the static awake flag. The next started activity other than SplashActivity
 * then relaunches the splash screen. Both values are static and shared by every activity in the
 * process.
 */
package com.zennora.fangneng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.zennora.fangneng.activity.SplashActivity;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.risk.oaid.OaidHelper;

import risk.RiskManager;
import risk.RiskStarter;
import state.NetworkState;

public class FangNenApplication extends Application {
    /**
     * Number of activities that have started and not yet stopped; it is reset to 0 whenever it
     * drops to zero or below.
     */
    public static int activityCount = 0;
    /**
     * True once every activity has stopped; the next BaseActivity that starts clears it.
     */
    public static boolean awake = false;

    public void initLibraries() {
        // Utils.init must come first so that later utilcode calls such as Utils.getApp() have the
        // application.
        Utils.init(this);
        RiskManager.initLocalRiskConfig();
        OaidHelper.initLib();
        RiskManager.resetProcessing();
        NetworkState.setAtHome(false);
        RiskStarter.start();
        // The restore flag is false only on the first launch and true on every later launch.
        if (NetworkState.isFirstLaunch()) {
            NetworkState.setRestoreFlag(false);
        } else {
            NetworkState.setRestoreFlag(true);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                FangNenApplication.incrementActivityCount();
                // 从后台回到前台时重新展示启动页
                if (isAwake() && !(activity instanceof SplashActivity)) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isFromAwake", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
                // Clearing the flag here, after the check, means only the first activity started
                // after backgrounding relaunches the splash. An activity that is not a
                // BaseActivity leaves the flag set.
                if (activity instanceof BaseActivity) {
                    setAwake(false);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                FangNenApplication.decrementActivityCount();
                // Example: with one activity open the count is 1; when it stops the count is 0, so
                // awake becomes true. Resetting to 0 keeps the count from staying negative.
                if (FangNenApplication.getActivityCount() <= 0) {
                    FangNenApplication.setAwake(true);
                    FangNenApplication.setActivityCount(0);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static int setActivityCount(int activityCount) {
        FangNenApplication.activityCount = activityCount;
        return activityCount;
    }

    public static int incrementActivityCount() {
        // Returns the value before the increment.
        return activityCount++;
    }


    public static int decrementActivityCount() {
        // Returns the value before the decrement.
        return activityCount--;
    }

    public static boolean isAwake() {
        return awake;
    }

    public static boolean setAwake(boolean awake) {
        FangNenApplication.awake = awake;
        return awake;
    }
}
