/*
 * Lets the user pick one of four power presets. The choice is stored as a number under "powerMode"
 * (1 create, 2 smart, 3 long, 4 sleep), the matching system settings are written, and the choice
 * is shown on the tile icons and, when enabled, on a custom status-bar notification. Taps go
 * through onClick. On API 23+ it first checks the write-settings permission and, if that is
 * missing, queues a replay code in pendingMode for onResume; otherwise it opens CreateModeActivity
 * or a confirm dialog, or applies a preset at once and opens PowerSuccessActivity. The
 * notification's buttons fire broadcasts at NotificationBroadcast, while the inner
 * PowerModeReceiver handles "com.notify.broad" broadcasts whose "skip_action" extra carries those
 * same action names and re-posts notification id 1. The apply methods need screenBrightness
 * sampled just before them, and prefs set in initView.
 */
package com.telteza.st8.oc8.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telteza.st8.oc8.CreateModeActivity;
import com.telteza.st8.oc8.MainActivity;
import com.telteza.st8.oc8.PowerSaveActivity;
import com.telteza.st8.oc8.PowerSuccessActivity;
import com.telteza.st8.oc8.R;
import com.telteza.st8.oc8.receiver.NotificationBroadcast;
import com.google.gson.Gson;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telteza.st8.oc8.bean.AdFreeEvent;
import com.telteza.st8.oc8.bean.CreateModeInfo;
import lib.power.saver.app.bean.ModeChangedEvent;
import battery.saver.app.core.base.BaseFragment;
import battery.saver.app.core.util.DeviceUtils;
import lib.power.saver.app.utils.SystemSettingsUtils;
import app.ad.task.AdDisplayHelper;
import app.ad.task.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.DialogLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects MainActivity as its host: onActivityResult, onClick and the receiver all cast
 * requireActivity() to it.
 */
public class PowerModeFragment extends BaseFragment {

    /**
     * The four selection icons: clearModeIcons sets them all to ic_select_n and the chosen one
     * then gets ic_select_s, so these paths leave at most one looking selected.
     */
    @BindView(R.id.ivCreateMode)
    public ImageView ivCreateMode;
    @BindView(R.id.ivLongMode)
    public ImageView ivLongMode;
    @BindView(R.id.ivSmartMode)
    public ImageView ivSmartMode;
    @BindView(R.id.ivSleepMode)
    public ImageView ivSleepMode;
    @BindView(R.id.tv_close_ad)
    public TextView tv_close_ad;
    /**
     * Tapping a tile opens CreateModeActivity or a confirm dialog, while tapping a smart, long or
     * sleep icon applies that preset with no dialog (see onClick).
     */
    @BindView(R.id.clCreateMode)
    public ConstraintLayout clCreateMode;
    @BindView(R.id.clLongMode)
    public ConstraintLayout clLongMode;
    @BindView(R.id.clSleepMode)
    public ConstraintLayout clSleepMode;
    @BindView(R.id.clSmartMode)
    public ConstraintLayout clSmartMode;
    /**
     * Banner ad container; it is hidden together with tv_close_ad once an AdFreeEvent reports
     * unlocked.
     */
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    /**
     * The last dialog opened by a show*ModeDialog method; dismissDialog closes it when
     * PowerSuccessActivity returns, because the confirm button does not dismiss it itself.
     */
    public DialogLayer dialog;
    /**
     * Set in initView; applyCreateMode and buildRemoteViews read it, so neither may run before
     * initView.
     */
    public SPUtils prefs;
    /**
     * Set by showNotification and null until it runs; every re-post checks this and notification
     * before calling notify(1, notification).
     */
    public NotificationManager notificationManager;
    /**
     * Built once in showNotification and re-posted under id 1 after each mode change.
     */
    public Notification notification;
    /**
     * Registered by registerNotifyReceiver; unregistered and cleared in onDestroyView.
     */
    public PowerModeReceiver notifyReceiver;
    /**
     * Brightness sampled by DeviceUtils just before a preset is applied; the long, sleep and smart
     * methods pick their target level by whether it exceeds 255.
     */
    public int screenBrightness;
    /**
     * Custom notification layout made by buildRemoteViews; it stays null while the notification is
     * off, which is why the in-app paths check it before recoloring.
     */
    public RemoteViews remoteViews;
    // Action to replay in onResume once the write-settings permission has been granted.
    public int pendingMode = 0;

    /**
     * Callers clear first and then mark one icon; reversing that order would leave nothing marked.
     */
    public final void clearModeIcons(){
        ivSmartMode.setImageResource(R.mipmap.ic_select_n);
        ivLongMode.setImageResource(R.mipmap.ic_select_n);
        ivSleepMode.setImageResource(R.mipmap.ic_select_n);
        ivCreateMode.setImageResource(R.mipmap.ic_select_n);
    }

    /**
     * Confirming the dialog applies long mode, updates the UI and opens PowerSuccessActivity.
     */
    public void showLongModeDialog() {
        DialogLayer d = DialogLayer.with(requireContext());
        d.contentView(R.layout.dialog_long_mode);
        // Outside taps and Back cannot close the dialog; only ivDismiss or dismissDialog, after
        // PowerSuccessActivity returns, can.
        d.cancelableOnTouchOutside(false);
        d.cancelableOnClickKeyBack(false);
        d.backgroundColorRes(R.color.bg_30000);
        // The start button leaves the dialog open. PowerSuccessActivity is launched with request
        // code 1, so an OK result with data reaches onActivityResult, which calls dismissDialog.
        d.onClick(R.id.tvStartMode, (dialog, itemView) -> {
            clearModeIcons();
            ivLongMode.setImageResource(R.mipmap.ic_select_s);
            applyLongMode();
            // 3 is the same number applyLongMode stores under "powerMode", passed on as the
            // "currentMode" extra.
            startPowerSuccess(3);
            ToastUtils.showShort(R.string.toast_change_long_mode);
            resetNotifyColors();
            if (remoteViews != null) {
                // Marks only the long entry in bg_00DB62, after resetNotifyColors has set all four
                // entries to tv_000.
                remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
            }
        });
        d.onClickToDismiss(R.id.ivDismiss);
        dialog = d;
        d.show();
    }

    /**
     * Same flow as showLongModeDialog, but it applies sleep mode and reports 4 to
     * PowerSuccessActivity.
     */
    public void showSleepModeDialog() {
        DialogLayer d = DialogLayer.with(requireContext());
        d.contentView(R.layout.dialog_sleep_mode);
        d.backgroundColorRes(R.color.bg_30000);
        d.cancelableOnTouchOutside(false);
        d.cancelableOnClickKeyBack(false);
        d.onClick(R.id.tvStartMode, (dialog, itemView) -> {
            clearModeIcons();
            ivSleepMode.setImageResource(R.mipmap.ic_select_s);
            applySleepMode();
            startPowerSuccess(4);
            ToastUtils.showShort(R.string.toast_change_sleep_mode);
            resetNotifyColors();
            if (remoteViews != null) {
                remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
            }

        });
        d.onClickToDismiss(R.id.ivDismiss);
        dialog = d;
        d.show();
    }

    /**
     * Same flow as showLongModeDialog, but it applies smart mode and reports 2 to
     * PowerSuccessActivity.
     */
    public void showSmartModeDialog() {
        DialogLayer d = DialogLayer.with(requireContext());
        d.contentView(R.layout.dialog_smart_mode);
        d.backgroundColorRes(R.color.bg_30000);
        d.cancelableOnTouchOutside(false);
        d.cancelableOnClickKeyBack(false);
        d.onClick(R.id.tvStartMode, (dialog, itemView) -> {
            clearModeIcons();
            ivSmartMode.setImageResource(R.mipmap.ic_select_s);
            applySmartMode();
            startPowerSuccess(2);
            ToastUtils.showShort(R.string.toast_change_smart_mode);
            resetNotifyColors();
            if (remoteViews != null) {
                remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
            }
        });
        d.onClickToDismiss(R.id.ivDismiss);
        dialog = d;
        d.show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the pairing must hold.
        EventBus.getDefault().register(this);
        // The "power" tag is passed to AdDisplayHelper together with the banner container and its
        // close label.
        AdDisplayHelper.showBannerAd(requireActivity(),flBannerAd,tv_close_ad,"power");
        prefs = SPUtils.getInstance();
        // 0 is the default when nothing is stored; 0 and any value outside 1 to 4 match no case,
        // so the icons stay as the layout set them.
        int mode = prefs.getInt("powerMode", 0);
        switch (mode) {
            case 1:
                clearModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                break;

            case 2:
                clearModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                break;

            case 3:
                clearModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                break;

            case 4:
                clearModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                break;
        }

        // The notification starts only when "openBar" was saved as true; otherwise remoteViews,
        // notificationManager and notification stay null.
        if (SPUtils.getInstance().getBoolean("openBar", false)) {
            if (isAdded()) {
                startNotification();
            }
        }
    }

    /**
     * Expects "createMode" to hold a CreateModeInfo saved as JSON. Its fields are read with no
     * null check.
     */
    public final void applyCreateMode() {
        SPUtils.getInstance().put("powerMode", 1);
        String createStr = prefs.getString("createMode", "");
        CreateModeInfo createBean = new Gson().fromJson(createStr, CreateModeInfo.class);

        SystemSettingsUtils.setBrightnessMode(requireActivity(), 0);
        SystemSettingsUtils.setBrightness(requireActivity(), createBean.brightness);
        // screenTimeout is divided by 1000 here, while the other presets pass 15 or 30 directly; a
        // stored 60000 becomes 60.
        SystemSettingsUtils.setScreenOffTimeout(requireActivity(), createBean.screenTimeout / 1000);
        // Unlike the other three presets, which always close Bluetooth, this one opens it when the
        // saved flag is true.
        if (createBean.bluetooth) {
            SystemSettingsUtils.openBluetooth();
        } else {
            SystemSettingsUtils.closeBluetooth();
        }
        SystemSettingsUtils.setSoundEffects(requireActivity(), createBean.soundEffects);
        SystemSettingsUtils.setHapticFeedback(requireActivity(), createBean.hapticFeedback);
        SystemSettingsUtils.setVibrate(requireActivity(), createBean.vibrate);
    }

    /**
     * Stores 3 and writes the long preset. screenBrightness must be fresh: a reading of 300
     * selects 1200 and a reading of 128 selects 76.
     */
    public final void applyLongMode() {
        SPUtils.getInstance().put("powerMode", 3);
        SystemSettingsUtils.setBrightnessMode(requireActivity(), 0);
        if (screenBrightness > 255) {
            SystemSettingsUtils.setBrightness(requireActivity(), 1200);
        } else {
            SystemSettingsUtils.setBrightness(requireActivity(), 76);
        }
        SystemSettingsUtils.setScreenOffTimeout(requireActivity(), 15);
        SystemSettingsUtils.setSoundEffects(requireActivity(), 0);
        SystemSettingsUtils.setHapticFeedback(requireActivity(), 0);
        SystemSettingsUtils.setVibrate(requireActivity(), true);
        SystemSettingsUtils.closeBluetooth();
    }

    /**
     * Same steps as applyLongMode with mode 4, levels 200 or 12, and timeout 30; a reading of
     * exactly 255 is not above 255, so it gets 12.
     */
    public final void applySleepMode() {
        SPUtils.getInstance().put("powerMode", 4);
        SystemSettingsUtils.setBrightnessMode(requireActivity(), 0);
        if (screenBrightness > 255) {
            SystemSettingsUtils.setBrightness(requireActivity(), 200);
        } else {
            SystemSettingsUtils.setBrightness(requireActivity(), 12);
        }
        SystemSettingsUtils.setScreenOffTimeout(requireActivity(), 30);
        SystemSettingsUtils.setSoundEffects(requireActivity(), 0);
        SystemSettingsUtils.setHapticFeedback(requireActivity(), 0);
        SystemSettingsUtils.setVibrate(requireActivity(), true);
        SystemSettingsUtils.closeBluetooth();
    }

    /**
     * Mode 2 uses levels 2000 or 127 and timeout 30, and unlike long and sleep it passes false to
     * setVibrate.
     */
    public final void applySmartMode() {
        SPUtils.getInstance().put("powerMode", 2);
        SystemSettingsUtils.setBrightnessMode(requireActivity(), 0);
        if (screenBrightness > 255) {
            SystemSettingsUtils.setBrightness(requireActivity(), 2000);
        } else {
            SystemSettingsUtils.setBrightness(requireActivity(), 127);
        }
        SystemSettingsUtils.setScreenOffTimeout(requireActivity(), 30);
        SystemSettingsUtils.setSoundEffects(requireActivity(), 0);
        SystemSettingsUtils.setHapticFeedback(requireActivity(), 0);
        SystemSettingsUtils.setVibrate(requireActivity(), false);
        SystemSettingsUtils.closeBluetooth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so both request codes act only
        // on RESULT_OK plus a non-null Intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        // Code 1 comes from startPowerSuccess. A true "isSwitchMain" extra sends MainActivity to
        // its main page, and the open mode dialog is closed either way.
        if (requestCode == 1) {
            boolean isChildSwitchMain = data.getBooleanExtra("isSwitchMain", false);
            if (isChildSwitchMain) {
                ((MainActivity) requireActivity()).toMainPage();
            }
            dismissDialog();
        } else if (requestCode == 34) {
            // Code 34 is the CreateModeActivity launched from the create tile, either directly or
            // on replay in onResume.
            Log.i("hui_diao", "onClick: 模式回调");
            ((MainActivity) requireActivity()).toMainPageIfReady();
        }
    }

    /**
     * Covers the four tiles and three icons; ivCreateMode is not listed, so the create preset is
     * reached only through its tile.
     */
    @OnClick({R.id.clCreateMode,R.id.clLongMode,R.id.clSleepMode,R.id.clSmartMode,R.id.ivSmartMode,R.id.ivLongMode,R.id.ivSleepMode})
    public void onClick(View view) {
        // Below API 23 there is no runtime check for writing settings, so the flow goes straight
        // to the presets.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasPermission = Settings.System.canWrite(requireActivity());
            if (!hasPermission) {
                // Once "isRefusePermission" is true the user only gets a toast and nothing is
                // queued; otherwise the permission dialog opens and the tapped view is recorded
                // for onResume.
                boolean isRefusePermission = SPUtils.getInstance().getBoolean("isRefusePermission", false);
                if (isRefusePermission) {
                    ToastUtils.showShort(R.string.toast_open_permission);
                }else {
                    ((MainActivity) requireActivity()).showPermissionDialog(true);
                    // Replay codes differ from the "powerMode" numbers. 1 to 3 are the smart, long
                    // and sleep icons (applied at once), 4 is the create tile, and 5, 6 and 7 are
                    // the smart, sleep and long tiles (dialogs). onResume's switch reads the same
                    // table.
                    switch (view.getId()){
                        case R.id.clCreateMode:
                            pendingMode=4;
                            break;
                        case R.id.clLongMode:
                            pendingMode=7;

                            break;
                        case R.id.clSleepMode:
                            pendingMode=6;
                            break;
                        case R.id.clSmartMode:
                            pendingMode=5;
                            break;
                        case R.id.ivSmartMode:
                            pendingMode=1;
                            break;
                        case R.id.ivLongMode:
                            pendingMode=2;
                            break;
                        case R.id.ivSleepMode:
                            pendingMode=3;
                            break;
                    }
                }

                // Returns without sampling brightness or touching the notification; the queued
                // action runs later from onResume.
                return;
            }
        }

        // Sampled here because every apply method reached from the switch below, or from its
        // dialogs, branches on it.
        screenBrightness = DeviceUtils.getScreenBrightness(requireContext());

        switch (view.getId()) {
            case R.id.clSmartMode:
                showSmartModeDialog();
                break;
            case R.id.clLongMode:
                showLongModeDialog();
                break;
            case R.id.clSleepMode:
                showSleepModeDialog();
                break;
            // The create tile marks its icon and opens CreateModeActivity with request 34, but it
            // neither stores "powerMode" nor calls applyCreateMode.
            case R.id.clCreateMode:
                clearModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                // Avoids a second launch when CreateModeActivity is already on top; this return
                // also skips the notification re-post at the end.
                if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {
                    return;
                }
                startActivityForResult(new Intent(requireActivity(), CreateModeActivity.class),34);
                resetNotifyColors();
                if (remoteViews != null) {
                    remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                }
                break;
            // Icon taps apply the preset at once, running the same steps the dialogs run on
            // confirm.
            case R.id.ivSmartMode:
                clearModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                applySmartMode();
                startPowerSuccess(2);
                ToastUtils.showShort(R.string.toast_change_smart_mode);
                resetNotifyColors();
                if (remoteViews != null) {
                    remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                }
                break;

            case R.id.ivLongMode:
                clearModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                applyLongMode();
                startPowerSuccess(3);
                ToastUtils.showShort(R.string.toast_change_long_mode);
                resetNotifyColors();
                if (remoteViews != null) {
                    remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                }
                break;

            case R.id.ivSleepMode:
                clearModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                applySleepMode();
                startPowerSuccess(4);
                ToastUtils.showShort(R.string.toast_change_sleep_mode);
                resetNotifyColors();
                if (remoteViews != null) {
                    remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                }
                break;
        }

        // Re-posts id 1 so the recolored entries show; skipped when the notification was never
        // built.
        if (notificationManager != null) {
            if (notification != null) {
                notificationManager.notify(1, notification);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unregistering, so a later registerNotifyReceiver does not unregister the
        // same receiver again.
        if (notifyReceiver != null) {
            requireActivity().unregisterReceiver(notifyReceiver);
            notifyReceiver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModeChangedEvent event) {
        // Only mode 3 changes the icons here; any other mode number leaves them as they are.
        switch (event.getMode()) {

            case 3:
                clearModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_select_s);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-zero value means a tap was queued in onClick while the write-settings permission
        // was missing.
        if (pendingMode > 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean hasPermission = Settings.System.canWrite(requireActivity());
                // Returning before the reset keeps pendingMode, so the action retries on every
                // resume until the permission is granted.
                if (!hasPermission) {
                    return;
                }
            }
            // Read before the replay, as onClick does, because every apply method reads it.
            screenBrightness = DeviceUtils.getScreenBrightness(requireContext());
            switch (pendingMode){
                case 4:
                    clearModeIcons();
                    ivCreateMode.setImageResource(R.mipmap.ic_select_s);
                    // This return also skips the reset at the end, so code 4 stays queued while
                    // CreateModeActivity is on top.
                    if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {
                        return;
                    }
                    startActivityForResult(new Intent(requireActivity(), CreateModeActivity.class),34);
                    resetNotifyColors();
                    if (remoteViews != null) {
                        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                    }
                    break;
                case 5:
                    showSmartModeDialog();
                    break;
                case 7:
                    showLongModeDialog();
                    break;
                case 6:
                    showSleepModeDialog();
                    break;
                case 1:
                    clearModeIcons();
                    ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                    applySmartMode();
                    startPowerSuccess(2);
                    ToastUtils.showShort(R.string.toast_change_smart_mode);
                    resetNotifyColors();
                    if (remoteViews != null) {
                        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                    }
                    break;

                case 2:
                    clearModeIcons();
                    ivLongMode.setImageResource(R.mipmap.ic_select_s);
                    applyLongMode();
                    startPowerSuccess(3);
                    ToastUtils.showShort(R.string.toast_change_long_mode);
                    resetNotifyColors();
                    if (remoteViews != null) {
                        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                    }
                    break;

                case 3:
                    clearModeIcons();
                    ivSleepMode.setImageResource(R.mipmap.ic_select_s);
                    applySleepMode();
                    startPowerSuccess(4);
                    ToastUtils.showShort(R.string.toast_change_sleep_mode);
                    resetNotifyColors();
                    if (remoteViews != null) {
                        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.bg_00DB62));
                    }
                    break;
            }
            // Clears the queue so the next resume does not run the action again.
            pendingMode = 0;
        }


    }

    /**
     * Request code 1 routes the result to onActivityResult; mode is the "powerMode" number of the
     * preset just applied.
     */
    public final void startPowerSuccess(int mode) {
        Intent intent = new Intent(requireContext(), PowerSuccessActivity.class);
        intent.putExtra("currentMode", mode);
        startActivityForResult(intent,1);
    }

    /**
     * One-key power saving from the home page: the in-app twin of the notification's
     * "notify_power_save" case. Applies long mode and marks it on the icons and the notification.
     */
    public void stopPowerMode() {
        // Skipped when the fragment is not attached, since requireContext would throw.
        if (!isAdded()) {
            return;
        }
        screenBrightness = DeviceUtils.getScreenBrightness(requireContext());
        applyLongMode();
        clearModeIcons();
        ivLongMode.setImageResource(R.mipmap.ic_select_s);
        // refreshNotification marks the long entry, which matches the preset applied just above.
        refreshNotification();
    }

    /**
     * Always highlights the long entry, whatever mode is stored, then re-posts id 1 when a
     * notification exists.
     */
    public void refreshNotification() {
        if (!isAdded()) {
            return;
        }
        resetNotifyColors();
        if (remoteViews != null) {
            remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireContext(), R.color.bg_00DB62));
        }

        if (notificationManager != null) {
            if (notification != null) {
                notificationManager.notify(1, notification);
            }
        }
    }

    /**
     * Does nothing when no dialog was ever opened or the last one is already hidden.
     */
    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShow()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Stores the new views in the field as well as returning them, so the recolor paths elsewhere
     * edit this same instance.
     */
    public final RemoteViews buildRemoteViews() {
        String packageName = requireActivity().getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);

        remoteViews.setTextViewText(R.id.tvAppName, com.blankj.utilcode.util.AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, R.mipmap.ic_launcher_round);

        // The stored mode is marked in tv_009251; 0 or an unknown value leaves all four entries in
        // tv_000.
        int mode = prefs.getInt("powerMode", 0);

        // Runs after the field is assigned above; earlier, resetNotifyColors would see null and
        // return.
        resetNotifyColors();
        switch (mode) {
            case 1:
                remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_009251));
                break;

            case 2:
                remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_009251));
                break;
            case 3:
                remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_009251));
                break;
            case 4:
                remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_009251));
                break;
        }

        Intent powSaveIntent = new Intent(requireActivity(), NotificationBroadcast.class);
        powSaveIntent.setAction("notify_power_save");
        // Request code 1 is shared with the create intent below. The two PendingIntents stay
        // separate because Intent matching compares actions, and FLAG_UPDATE_CURRENT only
        // refreshes the extras of an exact match.
        PendingIntent powSavePi = PendingIntent.getBroadcast(
                requireActivity(),
                1,
                powSaveIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, powSavePi);

        Intent nIntent1 = new Intent(requireActivity(), NotificationBroadcast.class);
        nIntent1.setAction("notify_create");
        PendingIntent pi1 = PendingIntent.getBroadcast(
                requireActivity(),
                1,
                nIntent1,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvCreateMode, pi1);


        // Smart, long and sleep follow with request codes 2, 3 and 4.
        Intent nIntent2 = new Intent(requireActivity(), NotificationBroadcast.class);
        nIntent2.setAction("notify_smart");
        PendingIntent pi2 = PendingIntent.getBroadcast(
                requireActivity(),
                2,
                nIntent2,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvSmartMode, pi2);

        Intent nIntent3 = new Intent(requireActivity(), NotificationBroadcast.class);
        nIntent3.setAction("notify_long");
        PendingIntent pi3 = PendingIntent.getBroadcast(
                requireActivity(),
                3,
                nIntent3,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvLongMode, pi3);

        Intent nIntent4 = new Intent(requireActivity(), NotificationBroadcast.class);
        nIntent4.setAction("notify_sleep");
        PendingIntent pi4 = PendingIntent.getBroadcast(
                requireActivity(),
                4,
                nIntent4,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvSleepMode, pi4);

        return remoteViews;
    }

    /**
     * Sets notificationManager and notification, which every re-post needs; if the service is
     * unavailable it returns early and leaves notification unset.
     */
    public final void showNotification() {
        notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        // On API 26+, channel "1", which the builder below names, must exist before posting;
        // creating the same channel id again on later calls is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("1", "notification channel", importance);
            mChannel.setDescription("notification description");
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Pattern {0, 100} means no delay, then one 100 ms vibration.
            mChannel.setVibrationPattern(new long[]{0, 100});
            notificationManager.createNotificationChannel(mChannel);
        }

        // Tapping the notification body brings up MainActivity and clears the activities above it
        // in an existing task.
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(requireActivity(), 0,
                intent, 0);

        // This local shadows the field but holds the same object, since buildRemoteViews assigns
        // and returns it.
        RemoteViews remoteViews = buildRemoteViews();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(requireActivity(), "1");
        builder.setAutoCancel(false).
                setContentIntent(contentIntent).
                setWhen(System.currentTimeMillis()).
                setOngoing(false).
                setContent(remoteViews).
                setCustomContentView(remoteViews).
                setCustomBigContentView(remoteViews).
                setSmallIcon(R.mipmap.ic_launcher_round);

        notification = builder.build();
        // The assignment replaces the builder's flags, leaving FLAG_ONGOING_EVENT as the only flag
        // whatever setOngoing and setAutoCancel set.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Every later re-post uses id 1, so it replaces this notification instead of adding
        // another.
        notificationManager.notify(1, notification);
    }

    /**
     * The order matters: showNotification builds remoteViews and the notification before the
     * receiver that edits them is registered.
     */
    public void startNotification() {
        if (!isAdded()) {
            return;
        }
        showNotification();
        registerNotifyReceiver();
    }

    public final void registerNotifyReceiver() {
        // drop the receiver of an earlier switch-on so one tap is not handled twice
        if (notifyReceiver != null) {
            requireActivity().unregisterReceiver(notifyReceiver);
        }
        notifyReceiver = new PowerModeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.notify.broad");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(requireActivity(), notifyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sets all four notification entries to tv_000 so the caller can then mark one; does nothing
     * until the notification is built.
     */
    public final void resetNotifyColors() {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_000));
        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_000));
        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_000));
        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_000));
    }

    /**
     * A non-static inner class, so it can reach the fragment's views, fields and apply methods
     * directly.
     */
    public class PowerModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the fragment is detached are dropped, as requireActivity
            // would throw.
            if (!isAdded()) {
                return;
            }

            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("com.notify.broad")) {
                String action = intent.getStringExtra("skip_action");
                // A broadcast without "skip_action" changes nothing and re-posts nothing.
                if (action == null) {
                    return;
                }
                // Read before the switch, as onClick does, because every apply method reads it.
                screenBrightness = DeviceUtils.getScreenBrightness(requireContext());
                switch (action) {
                    // Opens PowerSaveActivity with MainActivity's estimated minutes as
                    // "timeValue", then marks the long entry in tv_7B59FF and applies long mode.
                    case "notify_power_save":
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        AppUtils.collapseStatusBar(requireActivity());

                        // If PowerSaveActivity is already on top, this returns from onReceive and
                        // skips the recolor, the long mode and the re-post below.
                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) {
                            return;
                        }
                        startActivity(new Intent(requireActivity(), PowerSaveActivity.class)
                                .putExtra("timeValue", ((MainActivity) requireActivity()).mainFragment.estimatedMinutes));

                        resetNotifyColors();
                        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_7B59FF));

                        clearModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);

                        applyLongMode();
                        break;

                    // Applies the saved custom preset through applyCreateMode, unlike the create
                    // tile in onClick, which only opens CreateModeActivity.
                    case "notify_create":
                        Log.i("NotificationBroadcast", "onReceive: notify_create");
                        resetNotifyColors();

                        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(requireActivity(), R.color.tv_7B59FF));

                        AppUtils.collapseStatusBar(requireActivity());

                        applyCreateMode();

                        clearModeIcons();
                        ivCreateMode.setImageResource(R.mipmap.ic_select_s);

                        // Only the notification paths post ModeChangedEvent, carrying the same mode
                        // number stored under "powerMode".
                        EventBus.getDefault().post(new ModeChangedEvent(1));
                        break;

                    case "notify_smart":
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");

                        resetNotifyColors();

                        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(requireActivity(), R.color.tv_7B59FF));

                        clearModeIcons();
                        ivSmartMode.setImageResource(R.mipmap.ic_select_s);
                        applySmartMode();
                        EventBus.getDefault().post(new ModeChangedEvent(2));
                        break;

                    case "notify_long":
                        Log.i("NotificationBroadcast", "onReceive: notify_long");
                        resetNotifyColors();
                        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(requireActivity(), R.color.tv_7B59FF));

                        clearModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_select_s);

                        applyLongMode();
                        EventBus.getDefault().post(new ModeChangedEvent(3));
                        break;

                    case "notify_sleep":
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                        resetNotifyColors();

                        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(requireActivity(), R.color.tv_7B59FF));

                        clearModeIcons();
                        ivSleepMode.setImageResource(R.mipmap.ic_select_s);

                        applySleepMode();
                        EventBus.getDefault().post(new ModeChangedEvent(4));
                        break;
                }

                // Re-posts id 1 through the static accessors, which read the same fields the
                // in-app paths use.
                if (getNotificationManager(PowerModeFragment.this) != null) {
                    if (getNotification(PowerModeFragment.this) != null) {
                        getNotificationManager(PowerModeFragment.this).notify(1, getNotification(PowerModeFragment.this));
                    }
                }
            }
        }
    }

    /**
     * Static forwarders to the instance members, for code that holds a PowerModeFragment
     * reference.
     */
    public static void resetNotifyColorsOf(PowerModeFragment fragment) {
        fragment.resetNotifyColors();
    }

    public static RemoteViews getRemoteViews(PowerModeFragment fragment) {
        return fragment.remoteViews;
    }

    public static void clearModeIconsOf(PowerModeFragment fragment) {
        fragment.clearModeIcons();
    }

    public static void applyLongModeOf(PowerModeFragment fragment) {
        fragment.applyLongMode();
    }

    public static void applyCreateModeOf(PowerModeFragment fragment) {
        fragment.applyCreateMode();
    }

    public static void applySmartModeOf(PowerModeFragment fragment) {
        fragment.applySmartMode();
    }

    public static void applySleepModeOf(PowerModeFragment fragment) {
        fragment.applySleepMode();
    }

    /**
     * This and getNotification return the fields as they stand, so both are null until
     * showNotification has run.
     */
    public static NotificationManager getNotificationManager(PowerModeFragment fragment) {
        return fragment.notificationManager;
    }

    public static Notification getNotification(PowerModeFragment fragment) {
        return fragment.notification;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdFreeEvent event) {
        // Only an unlocked event hides the banner; a locked one leaves it as it is.
        if(!event.unlocked){
            return;
        }
        flBannerAd.setVisibility(View.GONE);
        tv_close_ad.setVisibility(View.GONE);
    }
    /**
     * Layout resource that holds every view bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_mode;
    }
}
