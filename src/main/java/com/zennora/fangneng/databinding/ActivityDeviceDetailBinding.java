/*
 * Typed view references for the device detail screen: a ScrollView root and eleven text views for
 * CPU, device, network, memory, storage and battery readings. bind looks up each view by id under
 * the root. inflate builds the layout first and then binds it.
 */
package com.zennora.fangneng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennora.fangneng.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView cpuCores;

    @NonNull
    public final TextView cpuFreq;

    @NonNull
    public final TextView deviceInfo;

    @NonNull
    public final TextView networkType;

    @NonNull
    public final TextView networkInfo;

    @NonNull
    public final TextView memoryPercent;

    @NonNull
    public final TextView memoryInfo;

    @NonNull
    public final TextView storagePercent;

    @NonNull
    public final TextView storageInfo;

    @NonNull
    public final TextView batteryLevel;

    @NonNull
    public final TextView batteryInfo;

    /**
     * The constructor is private, so instances come only from bind or inflate. Its argument order
     * follows the field order, and bind passes the views in that same order.
     */
    private ActivityDeviceDetailBinding(@NonNull ScrollView rootView, @NonNull TextView cpuCores, @NonNull TextView cpuFreq, @NonNull TextView deviceInfo, @NonNull TextView networkType, @NonNull TextView networkInfo, @NonNull TextView memoryPercent, @NonNull TextView memoryInfo, @NonNull TextView storagePercent, @NonNull TextView storageInfo, @NonNull TextView batteryLevel, @NonNull TextView batteryInfo) {
        this.rootView = rootView;
        this.cpuCores = cpuCores;
        this.cpuFreq = cpuFreq;
        this.deviceInfo = deviceInfo;
        this.networkType = networkType;
        this.networkInfo = networkInfo;
        this.memoryPercent = memoryPercent;
        this.memoryInfo = memoryInfo;
        this.storagePercent = storagePercent;
        this.storageInfo = storageInfo;
        this.batteryLevel = batteryLevel;
        this.batteryInfo = batteryInfo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays detached. The root element's
        // layout_ attributes are not turned into LayoutParams.
        return bind(inflater.inflate(R.layout.activity_device_detail, null, false));
    }

    @NonNull
    public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
        // findViewById searches the whole tree under rootView, so these ids may sit at any depth
        // inside the scroll content. Each id must exist as a TextView, since the casts throw
        // otherwise.
        return new ActivityDeviceDetailBinding((ScrollView) rootView,
                (TextView) rootView.findViewById(R.id.cpu_cores),
                (TextView) rootView.findViewById(R.id.cpu_freq),
                (TextView) rootView.findViewById(R.id.device_info),
                (TextView) rootView.findViewById(R.id.network_type),
                (TextView) rootView.findViewById(R.id.network_info),
                (TextView) rootView.findViewById(R.id.memory_percent),
                (TextView) rootView.findViewById(R.id.memory_info),
                (TextView) rootView.findViewById(R.id.storage_percent),
                (TextView) rootView.findViewById(R.id.storage_info),
                (TextView) rootView.findViewById(R.id.battery_level),
                (TextView) rootView.findViewById(R.id.battery_info));
    }
}
