/*
 * Fragment base that inflates getLayoutId() without attaching it, binds B through
 * BaseActivity.bind, and calls initView only from onViewCreated.
 */
package com.zennora.fangneng.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates getLayoutId(), binds B to it, then calls initView() once the view exists.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment implements View.OnClickListener {
    public B binding;

    public abstract int getLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        binding = BaseActivity.bind(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has set binding, so initView can use it.
        initView();
    }

    @Override
    public void onClick(View v) {
    }
}
