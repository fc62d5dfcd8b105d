/*
 * Shows the last ARP scan held in ScratchDeviceFragment.devices: hides the progress bar, puts the
 * count in the title and writes one IP and MAC line per device.
 */
package com.zennora.fangneng.fragment.result;

import android.view.View;

import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.databinding.FragmentCheckBinding;
import com.zennora.fangneng.fragment.ScratchDeviceFragment;

/**
 * The devices that ScratchDeviceFragment found, with their count.
 */
public class ScratchDeviceResultFragment extends BaseFragment<FragmentCheckBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    public void initView() {
        binding.progress.setVisibility(View.GONE);
        binding.title.setText(String.format("共发现%d台设备", ScratchDeviceFragment.devices.size()));
        StringBuilder lines = new StringBuilder();
        for (String[] device : ScratchDeviceFragment.devices) {
            lines.append(String.format("IP:%s  MAC:%s\n", device[0], device[1]));
        }
        // trim drops the final newline; with no devices the title reads 0 and the text is empty.
        binding.result.setText(lines.toString().trim());
    }
}
