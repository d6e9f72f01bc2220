/*
 * Shows the notification-bar switch restored from the "openBar" preference and keeps MainActivity
 * in step with it. Turning it on asks the activity to start power mode. Turning it off cancels
 * notification 1 and clears the power-mode page's notification. The About row opens AboutActivity
 * through the click ButterKnife binds.
 */
package com.telteza.st8.oc8.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.telteza.st8.oc8.AboutActivity;
import com.telteza.st8.oc8.MainActivity;
import com.telteza.st8.oc8.R;

import battery.saver.app.core.base.BaseFragment;

/**
 * Settings page: the notification-bar switch ("openBar") and a row to About.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.switchBar)
    public Switch switchBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The stored value is applied before the listener exists, so restoring it neither writes
        // it back nor starts power mode.
        switchBar.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        switchBar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("openBar", isChecked);
            if (isChecked) {
                ((MainActivity) requireActivity()).startPowerMode();
            } else {
                ((NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
                // Dropped so the power-mode page does not post the cancelled notification again.
                ((MainActivity) requireActivity()).powerModeFragment.notification = null;
            }
        });
    }

    @OnClick(R.id.flAbout)
    public void onClick() {
        startActivity(new Intent(requireActivity(), AboutActivity.class));
    }
}
