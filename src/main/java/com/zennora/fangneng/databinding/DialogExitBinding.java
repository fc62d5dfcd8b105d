/*
 * Typed references for the exit dialog: a LinearLayout root with close, cancel and confirm text
 * views. The references are found by id in bind, or after inflating dialog_exit.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * The constructor is private. The three text views arrive in the order close, cancel, confirm,
     * matching the lookups in bind.
     */
    private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextView close, @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.close = close;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_exit, null, false));
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // Each id must map to a TextView in dialog_exit and the root must be a LinearLayout,
        // otherwise a cast throws ClassCastException.
        return new DialogExitBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.close),
                (TextView) rootView.findViewById(R.id.cancel),
                (TextView) rootView.findViewById(R.id.confirm));
    }
}
