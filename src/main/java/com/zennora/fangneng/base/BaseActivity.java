/*
 * Base activity whose onCreate sets the subclass's layout, takes that layout's root from the
 * window's content frame, binds it to the subclass's ViewBinding type by reflection, and then
 * calls initView so subclasses can use binding there. BaseFragment reuses the same static bind.
 */
package com.zennora.fangneng.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import common.BusEvent;

/**
 * Sets the layout of getLayoutId(), binds B to it, then calls initView(). Clickable views in the
 * layouts call onClick through android:onClick="onClick".
 */
public abstract class BaseActivity<B extends ViewBinding> extends FragmentActivity implements View.OnClickListener {
    public B binding;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        // getChildAt(0) is the root view that setContentView just added. binding must be set
        // before initView below reads it.
        binding = bind(getClass(), content.getChildAt(0));
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    public void onReceiveBusEvent(BusEvent event) {
    }

    public void initImmersive(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * Calls the static bind(View) of the binding class that the subclass gives as its type
     * argument.
     */
    @SuppressWarnings("unchecked")
    public static <B> B bind(Class<?> subclass, View root) {
        Type type = subclass.getGenericSuperclass();
        // Walks up from the concrete class until a superclass carries a type argument. For
        // SplashActivity the first superclass is already BaseActivity<ActivitySplashBinding>; a
        // subclass of SplashActivity would need one more step.
        while (!(type instanceof ParameterizedType)) {
            subclass = subclass.getSuperclass();
            type = subclass.getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // The receiver is null because the generated bind(View) is static.
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + bindingClass, e);
        }
    }
}
