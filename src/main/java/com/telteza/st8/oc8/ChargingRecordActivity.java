/*
 * Shows the start percent and start time of the running charge, read from shared preferences,
 * above one row per stored BatteryCharge. showRecords rebuilds all of it on creation and on every
 * battery intent, so the page follows the start and stop of charging while it is open.
 */
package com.telteza.st8.oc8;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.telteza.st8.oc8.bean.BatteryCharge;

/**
 * The days on which the phone was charged, and the start of the running charge.
 */
public class ChargingRecordActivity extends BaseActivity {
    @BindView(R.id.tvStartPercent)
    public TextView tvStartPercent;
    @BindView(R.id.tvStartTime)
    public TextView tvStartTime;
    @BindView(R.id.lnRecord)
    public LinearLayout lnRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showRecords();
    }

    /**
     * Runs after BaseActivity's receiver has stored or cleared the running charge.
     */
    @Override
    public void onBatteryIntent(Intent intent) {
        showRecords();
    }

    public final void showRecords() {
        String percent = SPUtils.getInstance().getString("batteryPercent");
        // A missing "batteryPercent" reads as empty, which is taken to mean not charging.
        if (TextUtils.isEmpty(percent)) {
            tvStartPercent.setText(R.string.not_charging);
            tvStartTime.setText("--");
        } else {
            tvStartPercent.setText(getString(R.string.charge_start_percent, percent));
            // "chargingTime" holds epoch milliseconds, formatted as month-day hours:minutes.
            tvStartTime.setText(TimeUtils.millis2String(SPUtils.getInstance().getLong("chargingTime"), "MM-dd HH:mm"));
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        lnRecord.removeAllViews();
        // Reads every stored day through the realm field and lists the days in query order.
        for (BatteryCharge row : realm.where(BatteryCharge.class).findAll()) {
            TextView tvRow = new TextView(this);
            tvRow.setText(getString(R.string.charge_record_row, row.chargedDate));
            // Padding is in pixels, 16 above and 16 below each row.
            tvRow.setPadding(0, 16, 0, 16);
            lnRecord.addView(tvRow);
        }
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
