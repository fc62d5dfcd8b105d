/*
 * Sets up the main screen: a ViewPager2 of pages from HomePageAdapter, paired with a tab bar built
 * from the tabNames string array and two icon arrays. Swiping pages and tapping tabs keep each
 * other in step. Each side skips setting a value it already holds, and each move to a different
 * page is logged as a page view. Entering marks the app as at home for NetworkState, which the
 * application clears at startup. Back opens an exit dialog instead of closing.
 */
package com.zennora.fangneng.activity;

import tablayout.OnTabSelectListener;
import tablayout.TabEntity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zennora.fangneng.R;
import com.zennora.fangneng.adapter.HomePageAdapter;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.databinding.ActivityHomeBinding;
import com.zennora.fangneng.databinding.DialogExitBinding;

import analytics.AnalyticsHelper;
import common.BaseDialog;
import entity.TabItem;
import state.NetworkState;
import risk.RiskManager;
import constants.AdEventNames;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    public String[] tabNames;
    /**
     * Index of the page last logged. It starts at 0, so the first selection of page 0 is not
     * logged here.
     */
    public int currentTab;
    public ArrayList<TabEntity> tabEntities = new ArrayList<>();
    public boolean exitDialogShown = false;
    public boolean pageReady = false, tabsReady = false;
    public HomePageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * These arrays are read by the same index as tabNames, so the string array must have no more
     * than four entries.
     */
    public int[] normalIcons = {
            R.drawable.home_normal, R.drawable.net_speed_normal, R.drawable.pwd_mrg_normal, R.drawable.mine_normal};
    public int[] selectedIcons = {
            R.drawable.home_select, R.drawable.net_speed_select, R.drawable.pwd_mrg_select, R.drawable.mine_select};

    @Override
    public void initView() {
        RiskManager.trackSelfEvent(AdEventNames.HOME_ENTER);
        NetworkState.setAtHome(true);
        // This must run before setTabData below, which needs the filled tabEntities list.
        initTabs();
        pageAdapter = new HomePageAdapter(this);
        binding.viewPager.setAdapter(pageAdapter);
        binding.tabLayout.setTabData(tabEntities);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (currentTab != position) {
                    currentTab = position;
                    // Indexes 0 to 2 map to named pages; any other index, such as 3, logs
                    // page_mine.
                    String pageName = currentTab == 0 ? "tab_home_page" : currentTab == 1 ? "tab_test_speed_page" : currentTab == 2 ? "tab_pwd_mrg_page" : "page_mine";
                    AnalyticsHelper.trackPage(HomeActivity.this, pageName);
                }
                // The tab is set only when it differs, so a tab tap that moved the pager does not
                // set the tab again.
                if (position != binding.tabLayout.getCurrentTab()) {
                    binding.tabLayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The same guard in the other direction: a pager change that already set this tab
                // does not move the pager again.
                if (position != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.viewPager.setCurrentItem(0);
        pageReady = true;
        AnalyticsHelper.startSession(this);
    }

    public final void initTabs() {
        tabNames = getResources().getStringArray(R.array.tabNames);
        for (int i = 0; i < tabNames.length; i++) {
            tabEntities.add(new TabItem(tabNames[i], selectedIcons[i], normalIcons[i]));
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void showExitDialog() {
        // A new dialog is built on each Back press.
        BaseDialog<DialogExitBinding> exitDialog = new BaseDialog<DialogExitBinding>(this) {

            @Override
            public void initView() {
                binding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                binding.confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        HomeActivity.this.finish();
                        // System.exit ends the whole process after the activity finishes, not just
                        // this screen.
                        System.exit(0);
                    }
                });
                binding.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }

            @Override
            public DialogExitBinding createBinding() {
                return DialogExitBinding.inflate(getLayoutInflater());
            }
        };
        // Outside touches do not close it; the cancel, close and confirm buttons do.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reads the Intent passed in. getIntent would still return the Intent that first
        // started the activity, since setIntent is not called.
        boolean isFromSplash = intent.getBooleanExtra("isFromSplash", false);
        if (isFromSplash) {
            AnalyticsHelper.trackPage(this, "home_page");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
