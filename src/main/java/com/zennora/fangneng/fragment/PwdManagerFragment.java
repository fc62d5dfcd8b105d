/*
 * Manages the passwords in WifiHelper.savedPasswords: showRecords redraws the list from scratch, a
 * tapped row is kept in editing, and the save button checks both fields, then updates that record
 * or adds a new one through WifiHelper before clearing the form and redrawing.
 */
package com.zennora.fangneng.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.bean.WifiPwdBean;
import com.zennora.fangneng.databinding.FragmentPwdBinding;

import app.wifi.WifiHelper;

/**
 * The saved Wi-Fi passwords. Tapping a record loads it into the form so that saving replaces it;
 * a long press deletes it.
 */
public class PwdManagerFragment extends BaseFragment<FragmentPwdBinding> {
    /**
     * Null means the next save adds a record; set by tapping a row and cleared after each save.
     */
    public WifiPwdBean editing;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pwd;
    }

    @Override
    public void initView() {
        binding.save.setOnClickListener(this);
        showRecords();
    }

    public void showRecords() {
        // Cleared first so each redraw after a save or delete doesn't stack duplicate rows.
        binding.pwdList.removeAllViews();
        // record is final so the anonymous listeners below can capture it.
        for (final WifiPwdBean record : WifiHelper.savedPasswords) {
            TextView line = new TextView(getContext());
            line.setText(String.format("%s\n密码:%s", record.wifiName, record.wifiPwd));
            line.setPadding(20, 20, 20, 20);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editing = record;
                    binding.wifiName.setText(record.wifiName);
                    binding.wifiPwd.setText(record.wifiPwd);
                }
            });
            line.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WifiHelper.deletePassword(record);
                    showRecords();
                    // Returning true consumes the long press so the tap listener does not also
                    // fire.
                    return true;
                }
            });
            binding.pwdList.addView(line);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != binding.save.getId()) {
            return;
        }
        String name = binding.wifiName.getText().toString();
        String pwd = binding.wifiPwd.getText().toString();
        // TextUtils.isEmpty treats null and "" as empty; a name of only spaces still passes.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入WiFi名称和密码");
            return;
        }
        if (editing != null) {
            WifiHelper.updatePassword(editing, new WifiPwdBean(name, pwd));
            // Reset so the following save adds a new record instead of replacing this one again.
            editing = null;
        } else {
            WifiHelper.savePassword(new WifiPwdBean(name, pwd));
        }
        binding.wifiName.setText("");
        binding.wifiPwd.setText("");
        showRecords();
    }
}
