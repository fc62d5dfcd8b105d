/*
 * Typed references for the mine page: a LinearLayout root with about and feedback text views,
 * found by id.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView about;

    @NonNull
    public final TextView feedback;

    /**
     * The constructor is private. Instances come from bind, or from inflate, which calls bind.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView about, @NonNull TextView feedback) {
        this.rootView = rootView;
        this.about = about;
        this.feedback = feedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is not attached to any view.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false));
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout and both ids must resolve to TextViews, or a cast throws
        // ClassCastException.
        return new FragmentMineBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.about),
                (TextView) rootView.findViewById(R.id.feedback));
    }
}
