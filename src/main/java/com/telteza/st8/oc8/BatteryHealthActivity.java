/*
 * Battery condition screen. initViews builds ten tips pages and reads the current once, while
 * onBatteryIntent redraws health, temperature and voltage from each battery intent it receives.
 */
package com.telteza.st8.oc8;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telteza.st8.oc8.adapter.MainPagerAdapter;
import com.telteza.st8.oc8.fragment.BatteryTipsFragment;
import app.ad.task.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery health, temperature, voltage and current, with the ten tips pages.
 */
public class BatteryHealthActivity extends BaseActivity {
    @BindView(R.id.tvHealth)
    public TextView tvHealth;
    @BindView(R.id.tvTemperature)
    public TextView tvTemperature;
    @BindView(R.id.tvVoltage)
    public TextView tvVoltage;
    @BindView(R.id.tvCurrent)
    public TextView tvCurrent;
    @BindView(R.id.vpTips)
    public ViewPager vpTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_health;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        List<Fragment> pages = new ArrayList<>();
        // Builds ten tips pages, each told its index 0 to 9 through the "pagePosition" argument.
        for (int i = 0; i < 10; i++) {
            Bundle args = new Bundle();
            args.putInt("pagePosition", i);
            BatteryTipsFragment page = new BatteryTipsFragment();
            page.setArguments(args);
            pages.add(page);
        }
        vpTips.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), pages));
        // A reading that is empty after trimming shows "--" instead of the formatted current.
        String current = AppUtils.readBatteryCurrent().trim();
        tvCurrent.setText(current.isEmpty() ? "--" : getString(R.string.battery_current, current));
    }

    @Override
    public void onBatteryIntent(Intent intent) {
        // Indexed by BatteryManager.BATTERY_HEALTH_*; values past the list read as unknown.
        String[] healthNames = getResources().getStringArray(R.array.battery_health);
        // A missing extra also reads as unknown.
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        tvHealth.setText(healthNames[health >= 0 && health < healthNames.length ? health : BatteryManager.BATTERY_HEALTH_UNKNOWN]);
        // The extra is in tenths of a degree Celsius, so 312 shows as 31.2.
        tvTemperature.setText(getString(R.string.battery_temperature, intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f));
        // The extra is in millivolts, so 4150 shows as 4.15 volts.
        tvVoltage.setText(getString(R.string.battery_voltage, intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
