/*
 * Drives the home screen: battery level, remaining use or charge time, memory and storage bars, a
 * banner ad and four shortcuts to other screens. A battery broadcast receiver is registered in
 * onStart and removed in onDestroyView, and each broadcast goes through handleBatteryIntent. That
 * method remembers the intent, so a RefreshEvent from EventBus can redraw from it later. initView
 * registers with EventBus, shows the banner and draws the storage bars once. estimatedMinutes,
 * recomputed on each battery update, is handed to the power saving screen when its shortcut is
 * clicked.
 */
package com.telteza.st8.oc8.fragment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telteza.st8.oc8.BatteryHealthActivity;
import com.telteza.st8.oc8.ChargingRecordActivity;
import com.telteza.st8.oc8.InformationActivity;
import com.telteza.st8.oc8.MainActivity;
import com.telteza.st8.oc8.PowerSaveActivity;
import com.telteza.st8.oc8.R;
import com.telteza.st8.oc8.view.WaveLoadingView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import battery.saver.app.core.base.BaseFragment;
import com.telteza.st8.oc8.bean.AdFreeEvent;
import battery.saver.app.core.event.RefreshEvent;
import app.ad.task.AdDisplayHelper;
import battery.saver.app.core.util.DeviceUtils;
import battery.saver.app.core.util.PowerProfileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tvUseTime)
    public TextView tvUseTime;
    @BindView(R.id.ivUseTime)
    public ImageView ivUseTime;
    @BindView(R.id.viewBg)
    public ImageView viewBg;
    @BindView(R.id.tvPowerSaving)
    public TextView tvPowerSaving;
    @BindView(R.id.progressView)
    public WaveLoadingView progressView;
    @BindView(R.id.tvBatteryPercent)
    public TextView tvBatteryPercent;
    @BindView(R.id.tvUsePercent)
    public TextView tvUsePercent;
    @BindView(R.id.tvFreeSpace)
    public TextView tvFreeSpace;
    @BindView(R.id.progressMemory)
    public ProgressBar progressMemory;
    @BindView(R.id.progressSpace)
    public ProgressBar progressSpace;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.tv_close_ad)
    public TextView tv_close_ad;

    /**
     * Null until the first onStart and again after onDestroyView; both places that call
     * unregisterReceiver check it first.
     */
    public BatteryReceiver batteryReceiver;
    /**
     * Last remaining-use estimate in minutes (hours * 60 + minutes). It stays 0 until a battery
     * update arrives and is passed to PowerSaveActivity as timeValue.
     */
    public long estimatedMinutes;
    /**
     * Most recent battery intent, stored even while the fragment is detached, so
     * onMessageEvent(RefreshEvent) can replay it.
     */
    public Intent lastIntent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(Bundle bundle) {
        //注册eventBus
        EventBus.getDefault().register(this);


        // init ad
        AdDisplayHelper.showBannerAd(requireActivity(), flBannerAd, tv_close_ad, "main");

        // The storage bars are drawn only here; battery updates and RefreshEvent do not redraw
        // them.
        refreshStorageStats();

    }

    /**
     * The memory bar shows used over total memory, and the storage bar shows available over total
     * storage. Example: 3 GB used of 8 GB gives 37.5, shown as "37.5%" with bar value 37; 32 GB
     * available of 128 GB gives 25.
     */
    public final void refreshStorageStats() {
        // 内存占比
        long usedSpace = DeviceUtils.getUsedMemory(requireActivity());
        long totalSpace = DeviceUtils.getTotalMemory();

        float usePercent = (float) usedSpace / totalSpace * 100;
        tvUsePercent.setText(String.format("%.1f%%", usePercent));
        tvFreeSpace.setText(DeviceUtils.getFreeSpaceText());
        // The bar is first set to the final value, then animateProgress immediately runs it again
        // from 0 up to that value.
        progressMemory.setProgress((int) usePercent);
        animateProgress(progressMemory, (int)usePercent);

        //空间占比
        int spaceUsablePercent = (int) ((float) DeviceUtils.getAvailableStorage() / DeviceUtils.getTotalStorage(requireActivity()) * 100);
        progressSpace.setProgress(spaceUsablePercent);
        animateProgress(progressSpace, spaceUsablePercent);
    }



    /**
     * The intent is stored before any check so a later replay works. The body reads colors and
     * strings through requireActivity, so it returns early when the fragment is not attached. Only
     * ACTION_BATTERY_CHANGED is handled; a null or other action does nothing.
     */
    public final void handleBatteryIntent(Intent intent) {
        lastIntent = intent;
        if (!isAdded()) return;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case android.content.Intent.ACTION_BATTERY_CHANGED:
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                // Integer percentage: level 45 on scale 100 gives 45, and level 7 on scale 10
                // gives 70.
                int batteryPercent = level * 100 / scale;
                progressView.setProgressValue(batteryPercent);
                tvBatteryPercent.setText(String.valueOf(batteryPercent));
                // Three bands pick the wave color, the text color and the icon: 0 to 30, 31 to 80,
                // and anything else (above 80).
                if (batteryPercent >= 0 && batteryPercent <= 30) {
                    progressView.setWaveColor(ContextCompat.getColor(requireActivity(), R.color.bg_BB112F));
                    tvUseTime.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_FC5A6D));
                    ivUseTime.setImageResource(R.mipmap.ic_use_time_low);
                } else if (batteryPercent > 30 && batteryPercent <= 80) {
                    progressView.setWaveColor(ContextCompat.getColor(requireActivity(), R.color.bg_C79A05));
                    tvUseTime.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_F5DF3D));
                    ivUseTime.setImageResource(R.mipmap.ic_use_time_middle);
                } else {
                    progressView.setWaveColor(ContextCompat.getColor(requireActivity(), R.color.bg_008F50));
                    tvUseTime.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_008F50));
                    ivUseTime.setImageResource(R.mipmap.ic_use_time_high);
                }
                // Remaining use in hours: capacity times the charge fraction, divided by the
                // screen.on draw plus a third of the screen.full draw scaled by brightness capped
                // at 255. Example: capacity 3000, level 50 of 100, screen.on 100, screen.full 300
                // and brightness 255 give 1500 / (100 + 100) = 7.5.
                double remainTime = PowerProfileUtils.getBatteryCapacity(requireActivity()) * ((float) level / scale) / (PowerProfileUtils.getAveragePower(requireActivity(), "screen.on") + PowerProfileUtils.getAveragePower(requireActivity(), "screen.full") / 3.0
                        * (Math.min(DeviceUtils.getScreenBrightness(requireActivity()), 255) / 255.0F));
                // Splits the hours into whole hours and leftover minutes: 7.5 gives hour 7 and
                // minute 450 % 60 = 30, so estimatedMinutes is 450.
                int hour = (int) remainTime;
                int minute = (int) (remainTime * 60 % 60);
                estimatedMinutes = hour * 60 + minute;
                Log.i("fawefaaaafa", "onReceive: " + estimatedMinutes);
                double totalHour = 0;
                double totalMinute = 0;
                // Unknown, discharging and not-charging statuses show the remaining use time; full
                // and charging show the time left to full.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        // Under one hour only minutes are shown; for example, 0.75 hours shows 45.
                        if (remainTime < 1) {
                            tvUseTime.setText(String.format(getString(R.string.use_time_minute), String.valueOf(minute)));
                        } else {
                            tvUseTime.setText(String.format(getString(R.string.use_time_hour_minute), String.valueOf(hour), String.valueOf(minute)));
                        }
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        // Charge time in minutes is capacity / rate * 0.6 * (100 - percent), with
                        // rate 1500 for AC and wireless and 500 for USB. totalHour is that value
                        // divided by 60, and totalMinute is the remainder. Example: capacity 3000
                        // at 40% on AC gives 72 minutes, so totalHour is 1.2 and totalMinute is
                        // 12; on USB it gives 216 minutes, so 3.6 and 36. Any other plug value
                        // leaves both at 0.
                        switch (plugged) {
                            case BatteryManager.BATTERY_PLUGGED_AC:
                                totalHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60.0 / 100.0 * (100 - batteryPercent) / 60.0;
                                totalMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60.0 / 100.0 * (100 - batteryPercent) % 60.0;
                                break;
                            case BatteryManager.BATTERY_PLUGGED_USB:
                                totalHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 500.0 * 60.0 / 100.0 * (100 - batteryPercent) / 60.0;
                                totalMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 500.0 * 60.0 / 100.0 * (100 - batteryPercent) % 60.0;
                                break;
                            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                                totalHour = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60.0 / 100.0 * (100 - batteryPercent) / 60.0;
                                totalMinute = PowerProfileUtils.getBatteryCapacity(requireActivity()) / 1500.0 * 60.0 / 100.0 * (100 - batteryPercent) % 60.0;
                                break;
                        }
                        // At 100% both totals are 0, so charging_full is shown; the same text
                        // appears when no plug case matched.
                        if (totalHour < 1) {
                            if (totalMinute <= 0) {
                                tvUseTime.setText(R.string.charging_full);
                            } else {
                                tvUseTime.setText(String.format(getString(R.string.charging_time_minute), String.valueOf((int) totalMinute)));
                            }
                        } else {
                            // Hours and minutes are truncated, so 1.2 and 12.0 read as 1 and 12.
                            tvUseTime.setText(String.format(getString(R.string.charging_time_hour_minute), String.valueOf((int) (totalHour)), String.valueOf((int) totalMinute)));
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering
        // delivers the current battery state at once.
        registerBatteryReceiver();
    }

    public final void registerBatteryReceiver() {
        // The receiver is registered on the host activity, so nothing happens while the fragment
        // is not attached.
        if (!isAdded()) return;
        // drop the receiver of an earlier onStart so it does not stay registered
        if (batteryReceiver != null) {
            requireActivity().unregisterReceiver(batteryReceiver);
        }
        batteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryReceiver, filter);
    }

    /**
     * An inner, non-static class, so onReceive can call handleBatteryIntent on the owning
     * fragment.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBatteryIntent(intent);
        }
    }

    public final void animateProgress(final ProgressBar bar, final int target) {
        // Animates from 0 up to target, overwriting the bar's progress on every frame. Each call
        // creates and starts its own animator.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(900); // 时长，可按需要调整
        animator.addUpdateListener(animation -> {
            int val = (int) animation.getAnimatedValue();
            bar.setProgress(val);
        });
        animator.start();
    }

    @OnClick({R.id.ivBatteryHealth, R.id.ivChargingRecord, R.id.ivPhoneInfo, R.id.tvPowerSaving})
    public void onClick(View view) {
        // Each case returns without starting anything when the top activity is already an instance of the
        // target activity class.
        switch (view.getId()) {
            case R.id.ivBatteryHealth:
                if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
                startActivity(new Intent(requireActivity(), BatteryHealthActivity.class));
                break;
            case R.id.ivChargingRecord:
                if (ActivityUtils.getTopActivity() instanceof ChargingRecordActivity) return;
                startActivity(new Intent(requireActivity(), ChargingRecordActivity.class));
                break;
            case R.id.ivPhoneInfo:
                if (ActivityUtils.getTopActivity() instanceof InformationActivity) return;
                startActivity(new Intent(requireActivity(), InformationActivity.class));
                break;
            case R.id.tvPowerSaving:
                if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                // From Android M on, writing system settings needs the user-granted WRITE_SETTINGS
                // permission, and without it the screen is not opened. If the stored
                // isRefusePermission flag is true, only a toast is shown; otherwise the host's
                // permission dialog opens. These casts require the host activity to be
                // MainActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
                    if (SPUtils.getInstance().getBoolean("isRefusePermission", false)) {
                        ToastUtils.showShort(R.string.toast_open_permission);
                    } else {
                        ((MainActivity) requireActivity()).showPermissionDialog(true);
                    }
                    return;
                }
                // Passes the current estimate (0 before any battery update) and then calls
                // stopPowerMode on the host.
                startActivity(new Intent(requireActivity(), PowerSaveActivity.class).putExtra("timeValue", estimatedMinutes));
                ((MainActivity) requireActivity()).stopPowerMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onStart. Nulling the field stops a later
        // registerBatteryReceiver from unregistering the same receiver again.
        if (batteryReceiver != null) {
            requireActivity().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        // Pairs with the EventBus.getDefault().register(this) call in initView.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so it can update views. It redraws the battery section from
     * the last intent and does nothing before the first update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (lastIntent != null) {
            handleBatteryIntent(lastIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdFreeEvent event) {
        // Only an unlock hides the banner container and its close button; a locked event leaves
        // them as they are.
        if (!event.unlocked) return;
        flBannerAd.setVisibility(View.GONE);
        tv_close_ad.setVisibility(View.GONE);
    }
}
