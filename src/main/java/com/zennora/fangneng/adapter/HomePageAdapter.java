/*
 * Supplies ViewPager2 with four home fragments, creating a new instance each time the pager asks
 * for a position.
 */
package com.zennora.fangneng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zennora.fangneng.fragment.DelayCheckFragment;
import com.zennora.fangneng.fragment.MineFragment;
import com.zennora.fangneng.fragment.PwdManagerFragment;
import com.zennora.fangneng.fragment.WifiFragment;

/**
 * The home pages in the order of R.array.tabNames.
 */
public class HomePageAdapter extends FragmentStateAdapter {
    public HomePageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 1 gives DelayCheckFragment, 2 PwdManagerFragment and 3 MineFragment; 0 and any
        // other value fall to default and give WifiFragment.
        switch (position) {
            case 1:
                return new DelayCheckFragment();
            case 2:
                return new PwdManagerFragment();
            case 3:
                return new MineFragment();
            default:
                return new WifiFragment();
        }
    }

    @Override
    public int getItemCount() {
        // The fixed count of 4 means the pager asks only for positions 0 to 3, the ones
        // createFragment handles.
        return 4;
    }
}
