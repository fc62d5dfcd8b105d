/*
 * Typed references for the Wi-Fi page: a ScrollView root holding the currentWifi and deviceDetail
 * text views and two LinearLayouts, funList and wifiList. bind finds each view by id. inflate
 * builds fragment_wifi first.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class FragmentWifiBinding implements ViewBinding {
    /**
     * The root is a ScrollView, unlike most other bindings here, so bind casts the given root to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView currentWifi;

    @NonNull
    public final LinearLayout funList;

    @NonNull
    public final TextView deviceDetail;

    @NonNull
    public final LinearLayout wifiList;

    private FragmentWifiBinding(@NonNull ScrollView rootView, @NonNull TextView currentWifi, @NonNull LinearLayout funList, @NonNull TextView deviceDetail, @NonNull LinearLayout wifiList) {
        this.rootView = rootView;
        this.currentWifi = currentWifi;
        this.funList = funList;
        this.deviceDetail = deviceDetail;
        this.wifiList = wifiList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_wifi, null, false));
    }

    @NonNull
    public static FragmentWifiBinding bind(@NonNull View rootView) {
        // Each lookup searches the full tree under rootView. A view of another class at any of the
        // four ids makes its cast throw ClassCastException.
        return new FragmentWifiBinding((ScrollView) rootView,
                (TextView) rootView.findViewById(R.id.current_wifi),
                (LinearLayout) rootView.findViewById(R.id.fun_list),
                (TextView) rootView.findViewById(R.id.device_detail),
                (LinearLayout) rootView.findViewById(R.id.wifi_list));
    }
}
