/*
 * A one-time snapshot of device details: initViews fills nine text views from DeviceUtils,
 * PowerProfileUtils and the build fields, and nothing refreshes them while the page stays open.
 */
package com.telteza.st8.oc8;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;

import battery.saver.app.core.util.DeviceUtils;
import battery.saver.app.core.util.PowerProfileUtils;
import power.task.TimeFormat;

/**
 * Phone information: model, Android version, display, sound, network, memory, storage, battery.
 */
public class InformationActivity extends BaseActivity {
    @BindView(R.id.tvModel)
    public TextView tvModel;
    @BindView(R.id.tvAndroidVersion)
    public TextView tvAndroidVersion;
    @BindView(R.id.tvBrightness)
    public TextView tvBrightness;
    @BindView(R.id.tvVolume)
    public TextView tvVolume;
    @BindView(R.id.tvNetwork)
    public TextView tvNetwork;
    @BindView(R.id.tvScreenTimeout)
    public TextView tvScreenTimeout;
    @BindView(R.id.tvMemory)
    public TextView tvMemory;
    @BindView(R.id.tvStorage)
    public TextView tvStorage;
    @BindView(R.id.tvBatteryCapacity)
    public TextView tvBatteryCapacity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvModel.setText(DeviceUtils.getDeviceModel());
        tvAndroidVersion.setText(Build.VERSION.RELEASE);
        // Shows the raw setting value and the raw stream index, without scaling.
        tvBrightness.setText(String.valueOf(DeviceUtils.getScreenBrightness(this)));
        tvVolume.setText(String.valueOf(DeviceUtils.getVolume(this)));
        tvNetwork.setText(DeviceUtils.getNetworkType(this));
        // getScreenTimeout yields milliseconds, which is the unit handed to TimeFormat.format.
        tvScreenTimeout.setText(TimeFormat.format(this, DeviceUtils.getScreenTimeout(this)));
        // Used memory comes from this activity's context and total memory from the application
        // context; both are byte counts converted to a unit such as GB with two decimals.
        tvMemory.setText(getString(R.string.memory_used_total, ConvertUtils.byte2FitMemorySize(DeviceUtils.getUsedMemory(this), 2),
                ConvertUtils.byte2FitMemorySize(DeviceUtils.getTotalMemory(), 2)));
        tvStorage.setText(DeviceUtils.getFreeSpaceText());
        // The cast truncates, so 3999.9 mAh shows as 3999, and an unreadable profile shows 0.
        tvBatteryCapacity.setText(getString(R.string.battery_capacity, (int) PowerProfileUtils.getBatteryCapacity(this)));
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
