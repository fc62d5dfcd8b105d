/*
 * Wraps the activity_fun_process layout: a FrameLayout root whose only bound child is another
 * FrameLayout, fragmentContainer, found by id.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class ActivityFunProcessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up by R.id.fragment_container, so it is a different view from the root even though
     * both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityFunProcessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFunProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_fun_process, null, false));
    }

    @NonNull
    public static ActivityFunProcessBinding bind(@NonNull View rootView) {
        // Both casts expect FrameLayout. The view passed in must be the layout's top element, not
        // the container inside it.
        return new ActivityFunProcessBinding((FrameLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.fragment_container));
    }
}
