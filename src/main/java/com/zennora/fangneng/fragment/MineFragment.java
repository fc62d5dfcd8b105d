/*
 * Profile tab with two rows: initView routes both rows' clicks to this fragment, and onClick tells
 * them apart by view id to open the about or feedback screen.
 */
package com.zennora.fangneng.fragment;

import android.content.Intent;
import android.view.View;

import com.zennora.fangneng.R;
import com.zennora.fangneng.activity.AboutUsActivity;
import com.zennora.fangneng.activity.FeedbackActivity;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.databinding.FragmentMineBinding;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        binding.about.setOnClickListener(this);
        binding.feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are read from the binding, so a click from any other view does nothing.
        if (v.getId() == binding.about.getId()) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (v.getId() == binding.feedback.getId()) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }
}
