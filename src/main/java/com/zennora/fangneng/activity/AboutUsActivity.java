/*
 * Shows the About screen with the installed app's version name and handles two clicks: back, and
 * opening the website.
 */
package com.zennora.fangneng.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.databinding.ActivityAboutBinding;

public class AboutUsActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        initImmersive(this);
        binding.version.setText(AppUtils.getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.back.getId()) {
            onBackPressed();
        } else if (v.getId() == binding.website.getId()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(getString(R.string.web_site)));
            startActivity(intent);
        }
    }
}
