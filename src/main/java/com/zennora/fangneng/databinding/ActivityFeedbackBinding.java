/*
 * Typed references for the feedback page: a LinearLayout root, back and submit text views, and
 * content and contact edit texts for the message and the contact details. inflate builds
 * activity_feedback and passes it to bind.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final EditText content;

    @NonNull
    public final EditText contact;

    @NonNull
    public final TextView submit;

    /**
     * The constructor is private. Instances come from bind, or from inflate, which calls bind.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull EditText content, @NonNull EditText contact, @NonNull TextView submit) {
        this.rootView = rootView;
        this.back = back;
        this.content = content;
        this.contact = contact;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // In the layout, content and contact must be EditText views, back and submit must be
        // TextViews, and the root must be a LinearLayout. Any mismatch throws ClassCastException
        // here.
        return new ActivityFeedbackBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.back),
                (EditText) rootView.findViewById(R.id.content),
                (EditText) rootView.findViewById(R.id.contact),
                (TextView) rootView.findViewById(R.id.submit));
    }
}
