package common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * A dialog whose content is the binding from createBinding(); initView() runs once it is created.
 */
public abstract class BaseDialog<B extends ViewBinding> extends Dialog {
    public B binding;

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract B createBinding();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
    }
}
