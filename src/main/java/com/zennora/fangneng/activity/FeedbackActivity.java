/*
 * Collects a feedback message and a contact, checks that both are non-empty, joins them with '#'
 * and passes them to RiskManager.reportFeedback, then closes the screen. The submit button's
 * selected state only tracks whether the contact field has text. It is visual and does not gate
 * submission.
 */
package com.zennora.fangneng.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.databinding.ActivityFeedbackBinding;

import risk.RiskManager;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        initImmersive(this);
        binding.contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This runs on every edit, so clearing the contact deselects submit again.
                if (TextUtils.isEmpty(charSequence)) {
                    binding.submit.setSelected(false);
                } else {
                    binding.submit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.back.getId()) {
            onBackPressed();
        } else if (v.getId() == binding.submit.getId()) {
            // Content is checked before contact, so when both are empty only the content prompt
            // appears.
            if (TextUtils.isEmpty(binding.content.getText())) {
                ToastUtils.showShort("请输入您要反馈的问题!");
                return;
            }
            if (TextUtils.isEmpty(binding.contact.getText())) {
                ToastUtils.showShort("请输入您的联系方式");
                return;
            }
            // Example: contact abc and content slow load are sent as abc#slow load.
            RiskManager.reportFeedback(binding.contact.getText().toString() + "#" + binding.content.getText().toString());
            ToastUtils.showShort("我们们已经收到您的反馈,我们会及时处理！");
            finish();
        }
    }
}
