/*
 * Converts the minute count passed in to milliseconds and shows it, formatted, inside the saving
 * message.
 */
package com.telteza.st8.oc8;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import power.task.TimeFormat;

/**
 * One-key power saving result: the "timeValue" estimate in minutes shown as time gained.
 */
public class PowerSaveActivity extends BaseActivity {
    @BindView(R.id.tvSaveTime)
    public TextView tvSaveTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_save;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        long minutes = getIntent().getLongExtra("timeValue", 0);
        // Because minutes is a long, the product stays in long arithmetic: 90 minutes becomes 5
        // 400 000 ms. A missing extra shows zero.
        tvSaveTime.setText(getString(R.string.power_save_time, TimeFormat.format(this, minutes * 60 * 1000)));
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
