package com.zennora.fangneng.activity;

import android.content.Intent;

import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.databinding.ActivitySplashBinding;

import ads.SplashSecondShower;
import ads.SplashShower;
import callback.AdCallback;

/**
 * Launcher page: shows the splash ad, then opens the home screen. Started with isFromAwake=true
 * (back from the background) it shows the second splash ad and only finishes, uncovering the page
 * the user left.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    public boolean isFromAwake = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        isFromAwake = getIntent().getBooleanExtra("isFromAwake", false);
        // A show ends with onShowResult; a failed load answers only onLoadResult(false).
        AdCallback callback = new AdCallback() {
            @Override
            public void onShowResult(boolean skipped, boolean closed) {
                next();
            }

            @Override
            public void onLoadResult(boolean success) {
                if (!success) {
                    next();
                }
            }
        };
        if (isFromAwake) {
            SplashSecondShower.loadAndShow(this, binding.splashContainer, callback);
        } else {
            SplashShower.loadSplash(this, binding.splashContainer, callback);
        }
    }

    public void next() {
        if (isFinishing()) {
            return;
        }
        if (!isFromAwake) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("isFromSplash", true);
            startActivity(intent);
        }
        finish();
    }
}
