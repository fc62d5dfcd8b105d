/*
 * Hosts one feature screen, chosen by an int type passed in the Intent, and logs a page view for
 * it. A shared FunResultLiveData singleton signals when the feature finishes. On true,
 * showResultFragment swaps in a result fragment, but only for types outside 1, 2, 4, 5 and 6.
 * showWaitDialog builds and shows a loading dialog that outside touches cannot dismiss, and
 * initWaitDialog keeps it in waitDialog.
 */
package com.zennora.fangneng.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ThreadUtils;
import com.zennora.fangneng.R;
import com.zennora.fangneng.base.BaseActivity;
import com.zennora.fangneng.base.BaseFragment;
import com.zennora.fangneng.databinding.ActivityFunProcessBinding;
import com.zennora.fangneng.databinding.DialogAdWaitBinding;
import com.zennora.fangneng.fragment.AnalysisNetFragment;
import com.zennora.fangneng.fragment.ConsumePowerFragment;
import com.zennora.fangneng.fragment.DelayCheckFragment;
import com.zennora.fangneng.fragment.PaySafeFragment;
import com.zennora.fangneng.fragment.SafeScanFragment;
import com.zennora.fangneng.fragment.ScratchDeviceFragment;
import com.zennora.fangneng.fragment.result.ScratchDeviceResultFragment;
import com.zennora.fangneng.livedata.FunResultLiveData;

import analytics.AnalyticsHelper;
import common.BaseDialog;
import common.BusEvent;

public class CommFunActivity extends BaseActivity<ActivityFunProcessBinding> {
    /**
     * Intent extra keys; a missing type reads as 0 and a missing guide flag reads as false.
     */
    public final static String fromGuidKey = "param_from_guid";
    public boolean fromGuid = false;
    public static String funTypeKey = "param_fun_type";
    public int funType = 1;
    public BaseDialog<DialogAdWaitBinding> waitDialog;

    @Override
    public void initView() {
        Intent intent = getIntent();
        funType = intent.getIntExtra(funTypeKey, 0);
        fromGuid = intent.getBooleanExtra(fromGuidKey, false);
        // The shared result is reset to false before observing. A LiveData observer gets the
        // current value when it becomes active, so a true left by an earlier run would otherwise
        // show the result at once.
        FunResultLiveData.getInstance().setResult(Boolean.FALSE);
        showFunFragment(funType);
        FunResultLiveData.getInstance().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showResultFragment();
                }
            }
        });
    }

    @NonNull
    public final BaseDialog<DialogAdWaitBinding> showWaitDialog() {
        // This local shares the field's name. Each call builds and shows a new dialog, and only
        // initWaitDialog stores it.
        BaseDialog<DialogAdWaitBinding> waitDialog = new BaseDialog<DialogAdWaitBinding>(this) {
            @Override
            public void initView() {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_circle_repeat);
                // A linear interpolator keeps the animation at a constant rate, with no easing at
                // the ends of each cycle.
                animation.setInterpolator(new LinearInterpolator());
                binding.loading.setAnimation(animation);
            }

            @Override
            public DialogAdWaitBinding createBinding() {
                return DialogAdWaitBinding.inflate(getLayoutInflater());
            }
        };
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    public void showResultFragment() {
        // Types 1, 2, 4, 5 and 6 keep their own fragment when they finish. Only type 3 or any
        // other value, including the default 0, reaches the result fragment.
        if (funType == 2 ||
                funType == 1 ||
                funType == 5 ||
                funType == 4 ||
                funType == 6) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ScratchDeviceResultFragment resultFragment = new ScratchDeviceResultFragment();
        if (funType == 3) {
            resultFragment = new ScratchDeviceResultFragment();
        }
        transaction.replace(R.id.fragment_container, resultFragment);
        // commitAllowingStateLoss does not throw when the activity state is already saved, for
        // example if the result arrives while backgrounded. The cost is that the change can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void showFunFragment(int funType) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //添加默认值为支付安全
        BaseFragment newFragment = new PaySafeFragment();
        String funName = "";
        if (funType == 1) {
            newFragment = new AnalysisNetFragment();
            funName = "AnalysisNetPage";
        } else if (funType == 4) {
            newFragment = new DelayCheckFragment();
            funName = "DelayCheckPage";
        } else if (funType == 5) {
            newFragment = new PaySafeFragment();
            funName = "PaySafePage";
        } else if (funType == 3) {
            newFragment = new ScratchDeviceFragment();
            funName = "ScratchDevicePage";
        } else if (funType == 2) {
            newFragment = new SafeScanFragment();
            funName = "SafeScanPage";
        } else if (funType == 6) {
            newFragment = new ConsumePowerFragment();
            funName = "ConsumePowerPage";
        }
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.commitAllowingStateLoss();
        // The anonymous Runnable can only capture an effectively final local, and funName is
        // reassigned above.
        String finalFunName = funName;
        // ThreadUtils runs the tracking immediately on the main thread, or posts it there from any
        // other thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsHelper.trackPage(CommFunActivity.this, finalFunName);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fun_process;
    }

    public final void initWaitDialog() {
        waitDialog = showWaitDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onReceiveBusEvent(BusEvent event) {
        int code = event.code;
    }
}
