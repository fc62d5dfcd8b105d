/*
 * Typed references for the home screen: a LinearLayout root holding a ViewPager2 and a
 * CommonTabLayout. The references come from bind by id, or from inflating activity_home.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zennora.fangneng.R;
import tablayout.CommonTabLayout;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * CommonTabLayout is a custom view from the tablayout package. The layout must declare it
     * under the tab_layout id for the cast in bind to succeed.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull CommonTabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root stays detached until a caller attaches it.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        return new ActivityHomeBinding((LinearLayout) rootView,
                (ViewPager2) rootView.findViewById(R.id.view_pager),
                (CommonTabLayout) rootView.findViewById(R.id.tab_layout));
    }
}
