package com.zennora.fangneng.fragment;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.databinding.FragmentCheckBinding;
import com.zennora.fangneng.livedata.FunResultLiveData;

/**
 * One check of CommFunActivity: runs runCheck() off the main thread, shows its result lines, then
 * sets FunResultLiveData to true on the main thread.
 */
public abstract class CheckFragment extends BaseFragment<FragmentCheckBinding> {

    /**
     * The funType of this check, 1 to 6, which also picks its name from R.array.funNames.
     */
    public abstract int getFunType();

    /**
     * Runs off the main thread and returns the result lines.
     */
    public abstract String runCheck();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    public void initView() {
        binding.title.setText(getResources().getStringArray(R.array.funNames)[getFunType() - 1]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = runCheck();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    public void showResult(String result) {
        if (!isAdded()) {
            return;
        }
        binding.progress.setVisibility(View.GONE);
        binding.result.setText(result);
        FunResultLiveData.getInstance().setResult(Boolean.TRUE);
    }

    public static String safeText(boolean atRisk) {
        return atRisk ? "有风险" : "安全";
    }
}
