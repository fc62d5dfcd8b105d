/*
 * Binds the ad-wait dialog layout: a LinearLayout root and one loading view. loading is typed only
 * as View, so any widget class may carry that id.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class DialogAdWaitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View loading;

    private DialogAdWaitBinding(@NonNull LinearLayout rootView, @NonNull View loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdWaitBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the root detached for the caller to attach.
        return bind(inflater.inflate(R.layout.dialog_ad_wait, null, false));
    }

    @NonNull
    public static DialogAdWaitBinding bind(@NonNull View rootView) {
        // Casting a found view to View always succeeds, so only the root's cast to LinearLayout
        // can fail.
        return new DialogAdWaitBinding((LinearLayout) rootView,
                (View) rootView.findViewById(R.id.loading));
    }
}
