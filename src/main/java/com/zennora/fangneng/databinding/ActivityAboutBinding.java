/*
 * Holds typed references to the about page's root LinearLayout and its back, version and website
 * text views. The binding is built either by inflating activity_about or by wrapping an existing
 * root.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView version;

    @NonNull
    public final TextView website;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView version, @NonNull TextView website) {
        this.rootView = rootView;
        this.back = back;
        this.version = version;
        this.website = website;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere and the caller must
        // add it. inflate then delegates to bind.
        return bind(inflater.inflate(R.layout.activity_about, null, false));
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout and each id must resolve to a TextView, or a cast throws
        // ClassCastException.
        return new ActivityAboutBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.back),
                (TextView) rootView.findViewById(R.id.version),
                (TextView) rootView.findViewById(R.id.website));
    }
}
