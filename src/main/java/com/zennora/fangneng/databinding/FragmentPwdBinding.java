/*
 * Binds the password manager page: a LinearLayout root, two edit texts for a Wi-Fi name and
 * password, a save text view, and pwdList, a LinearLayout.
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

public final class FragmentPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText wifiName;

    @NonNull
    public final EditText wifiPwd;

    @NonNull
    public final TextView save;

    /**
     * pwdList is itself a LinearLayout, so child rows can be added to it with addView.
     */
    @NonNull
    public final LinearLayout pwdList;

    /**
     * The argument order matches bind: name, password, save, list.
     */
    private FragmentPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText wifiName, @NonNull EditText wifiPwd, @NonNull TextView save, @NonNull LinearLayout pwdList) {
        this.rootView = rootView;
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
        this.save = save;
        this.pwdList = pwdList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_pwd, null, false));
    }

    @NonNull
    public static FragmentPwdBinding bind(@NonNull View rootView) {
        // wifi_name and wifi_pwd must be EditText, save must be a TextView and pwd_list must be a
        // LinearLayout, or the matching cast throws ClassCastException.
        return new FragmentPwdBinding((LinearLayout) rootView,
                (EditText) rootView.findViewById(R.id.wifi_name),
                (EditText) rootView.findViewById(R.id.wifi_pwd),
                (TextView) rootView.findViewById(R.id.save),
                (LinearLayout) rootView.findViewById(R.id.pwd_list));
    }
}
