/*
 * Binds the check page: a LinearLayout root, a title text, a progress bar and a result text.
 * CheckFragment fills title from R.array.funNames, hides progress once its check returns, and
 * writes the returned lines into result.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class FragmentCheckBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView result;

    private FragmentCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ProgressBar progress, @NonNull TextView result) {
        this.rootView = rootView;
        this.title = title;
        this.progress = progress;
        this.result = result;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated unattached. BaseFragment does not use this method; it inflates with the
        // container and calls bind.
        return bind(inflater.inflate(R.layout.fragment_check, null, false));
    }

    @NonNull
    public static FragmentCheckBinding bind(@NonNull View rootView) {
        // The casts require these exact widget types under the title, progress and result ids.
        return new FragmentCheckBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.title),
                (ProgressBar) rootView.findViewById(R.id.progress),
                (TextView) rootView.findViewById(R.id.result));
    }
}
