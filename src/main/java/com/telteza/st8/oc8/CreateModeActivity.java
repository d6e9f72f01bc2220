/*
 * Edits and applies a custom power mode. A brightness percentage, a sleep time picked from a
 * bottom dialog and four switches are read into the screen by loadSettings from a Gson JSON string
 * under the "createMode" preference, and written back by saveSettings. applySavedMode then pushes
 * that stored string to system settings, so saving has to happen first. After a save,
 * PowerSuccessActivity is opened for result and may close this screen too. When the "openBar"
 * preference is set, an ongoing custom notification is posted, and a receiver lets its create-mode
 * label apply the same stored mode. The remoteViews field is shared by the notification code and
 * the click handlers.
 */
package com.telteza.st8.oc8;

import android.animation.Animator;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telteza.st8.oc8.adapter.SleepTimeAdapter;
import com.telteza.st8.oc8.receiver.NotificationBroadcast;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;
import lib.power.saver.app.bean.ModeChangedEvent;
import com.telteza.st8.oc8.bean.CreateModeInfo;
import lib.power.saver.app.utils.SystemSettingsUtils;
import power.task.TimeFormat;
import com.gyf.immersionbar.ImmersionBar;
import com.blankj.utilcode.util.AppUtils;
import battery.saver.app.core.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

public class CreateModeActivity extends BaseActivity implements SleepTimeAdapter.OnSleepTimeSelectedListener {
    /**
     * Receives "com.notify.broad" while this activity lives; it is created in
     * registerNotifyReceiver.
     */
    public ModeReceiver receiver;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tvBrightnessPercent)
    public TextView tvBrightnessPercent;
    @BindView(R.id.tvSleepTime)
    public TextView tvSleepTime;
    @BindView(R.id.bluetoothSwitch)
    public Switch bluetoothSwitch;
    @BindView(R.id.voiceSwitch)
    public Switch voiceSwitch;
    @BindView(R.id.touchSwitch)
    public Switch touchSwitch;
    @BindView(R.id.vibrateSwitch)
    public Switch vibrateSwitch;
    /**
     * Labels for the sleep-time dialog; a tapped position is the index that computeSleepMillis
     * maps, 0 to 6, to milliseconds.
     */
    @BindArray(R.array.sleep_time)
    public String[] sleepTime;
    public SPUtils prefs;
    /**
     * Index picked in the sleep-time dialog during this visit; -1 means none, so saveSettings
     * keeps sleepMillis instead.
     */
    public int sleepTimeIndex = -1;
    /**
     * Screen timeout in milliseconds; it starts at 30 seconds and is replaced by the stored value
     * in loadSettings or by computeSleepMillis.
     */
    public int sleepMillis = 30 * 1000;
    /**
     * Kept so a second dialog is not opened over a showing one, and so a selection can dismiss it.
     */
    public DialogLayer sleepDialog;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Custom notification layout; null until createRemoteViews runs, which is why resetModeColors
     * and the click handler check it.
     */
    public RemoteViews remoteViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_mode;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        prefs = SPUtils.getInstance();
        prefs.getInt("powerMode", 1);
        // The notification and its receiver exist only when "openBar" is true; otherwise
        // remoteViews and receiver stay null for the whole visit.
        if (SPUtils.getInstance().getBoolean("openBar", false)) {
            showPersistentNotification();
        }

        // Fills the switches, seek bar and sleep-time label from the stored mode and attaches the
        // seek bar listener.
        loadSettings();
    }

    /**
     * Applies the stored settings, not the on-screen values. Manual brightness mode is set first,
     * so the stored level takes effect. screenTimeout is stored in milliseconds and passed on in seconds,
     * so 30000 becomes 30.
     */
    public final void applySavedMode() {
        // Marks the custom mode as the active power mode before its values are applied.
        SPUtils.getInstance().put("powerMode", 1);
        String createMode = prefs.getString("createMode", "");
        CreateModeInfo settings = new Gson().fromJson(createMode, CreateModeInfo.class);
        SystemSettingsUtils.setBrightnessMode(this, 0);
        SystemSettingsUtils.setBrightness(this, settings.brightness);
        SystemSettingsUtils.setScreenOffTimeout(this, settings.screenTimeout / 1000);
        // Bluetooth is always switched to match the stored flag, on or off.
        if (settings.bluetooth) {
            SystemSettingsUtils.openBluetooth();
        } else {
            SystemSettingsUtils.closeBluetooth();
        }
        SystemSettingsUtils.setSoundEffects(this, settings.soundEffects);
        SystemSettingsUtils.setHapticFeedback(this, settings.hapticFeedback);
        SystemSettingsUtils.setVibrate(this, settings.vibrate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (null == data) {
            return;
        }
        if (requestCode == 2) {
            Log.i("hui_diao", "onClick: 创建回调");
            boolean aBoolean = data.getBooleanExtra("isSwitchMain", false);
            // When the success page asks to return to the main screen, RESULT_OK is passed up with
            // an empty intent and this screen closes as well.
            if (aBoolean) {
                Log.i("hui_diao", "onClick: 创建回调判断");
                Intent toMainIntent = new Intent();
                setResult(RESULT_OK, toMainIntent);
                finish();
            }
        }
    }

    @OnClick({R.id.ivPageBack, R.id.flSleepTime, R.id.tvSaveMode})
    public void onClick(View view) {
        // Runs for all three bound clicks, before the action for the clicked view.
        SystemSettingsUtils.dismissKeyguard(this);
        switch (view.getId()) {
            case R.id.flSleepTime:
                showSleepTimeDialog();
                // Greys every mode label in the notification view, then highlights the create-mode
                // one; both steps do nothing when no notification view was built.
                resetModeColors();
                if (remoteViews != null) {
                    remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(this, R.color.tv_7B59FF));
                }
                break;
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvSaveMode:
                // saveSettings must come first because applySavedMode reads the preference it
                // writes. Mode 1 is then passed to the success page.
                saveSettings();
                applySavedMode();
                openSuccessPage(1);
                ToastUtils.showShort(R.string.toast_change_create_mode);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the result page with request code 2, which onActivityResult matches.
     */
    public final void openSuccessPage(int currentMode) {
        Intent intent = new Intent(this, PowerSuccessActivity.class);
        intent.putExtra("currentMode", currentMode);
        startActivityForResult(intent, 2);
    }

    public final void loadSettings() {
        String createMode = prefs.getString("createMode", "");
        // With nothing stored, the views keep their layout defaults and sleepMillis stays at 30
        // seconds.
        if (TextUtils.isEmpty(createMode)) {
            return;
        }
        CreateModeInfo settings = new Gson().fromJson(createMode, CreateModeInfo.class);

        int vibrate = settings.hapticFeedback;
        int screenLocked = settings.soundEffects;
        // sleepMillis takes the stored timeout, so a save without a new dialog choice keeps it.
        int sleepTime = sleepMillis = settings.screenTimeout;
        boolean closeChannel = settings.vibrate;
        boolean bluetooth = settings.bluetooth;
        int brightness = settings.brightness;

        // The pairs are touch to soundEffects, vibrate to hapticFeedback, bluetooth to bluetooth
        // and voice to vibrate; saveSettings writes back the same pairs.
        touchSwitch.setChecked(screenLocked == 1);
        vibrateSwitch.setChecked(vibrate == 1);
        bluetoothSwitch.setChecked(bluetooth);
        voiceSwitch.setChecked(closeChannel);
        // The scale comes from the device limit, as in saveSettings: 0-4000 above 255, otherwise
        // 0-255. For example, 128 gives 50% on a 255 scale. The result is capped at 100.
        int max = DeviceUtils.getBrightnessLimit() > 255 ? 4000 : 255;
        int percent = (int) ((brightness / (float) max) * 100);
        if (percent > 100) {
            percent = 100;
        }
        tvBrightnessPercent.setText(String.format("%s%%", percent));
        seekBar.setProgress(percent);
        // Shows the stored timeout in milliseconds as formatted by TimeFormat, not a label from
        // the dialog array.
        tvSleepTime.setText(TimeFormat.format(this, sleepTime));
        // The listener only updates the percentage label; the progress is read again in
        // saveSettings.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBrightnessPercent.setText(String.format("%s%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the notification layout and also stores it in remoteViews. The create-mode label
     * turns green when "powerMode" is 1 (default 0 here) and stays grey otherwise.
     */
    public final RemoteViews createRemoteViews() {
        String packageName = getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, R.mipmap.ic_launcher_round);

        int mode = prefs.getInt("powerMode", 0);
        resetModeColors();
        if (mode == 1) {
            remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(this, R.color.bg_00DB62));
        }
        Intent intentClose = new Intent(this, NotificationBroadcast.class);
        intentClose.setAction("notify_power_save");
        // Both PendingIntents use request code 1, but their actions differ, so they remain
        // separate and FLAG_UPDATE_CURRENT does not merge them.
        PendingIntent pIntentClose = PendingIntent.getBroadcast(this, 0x1, intentClose, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, pIntentClose);

        Intent intentRateUs = new Intent(this, NotificationBroadcast.class);
        intentRateUs.setAction("notify_create");
        PendingIntent pIntentRateUs = PendingIntent.getBroadcast(this, 0x1, intentRateUs, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvCreateMode, pIntentRateUs);


        return remoteViews;
    }

    @Override
    public void onSleepTimeSelected(int index) {
        sleepTimeIndex = index;
        tvSleepTime.setText(sleepTime[index]);
        if (sleepDialog.isShow()) {
            sleepDialog.dismiss();
        }
    }


    /**
     * Maps the dialog index to milliseconds and stores the result in sleepMillis; for example,
     * index 3 gives 120 * 1000 = 120000. Any other index, including -1, returns the current
     * sleepMillis unchanged.
     */
    public final int computeSleepMillis() {
        switch (sleepTimeIndex) {
            case 0:
                sleepMillis = 15 * 1000;
                break;
            case 1:
                sleepMillis = 30 * 1000;
                break;
            case 2:
                sleepMillis = 60 * 1000;
                break;
            case 3:
                sleepMillis = 120 * 1000;
                break;
            case 4:
                sleepMillis = 300 * 1000;
                break;
            case 5:
                sleepMillis = 600 * 1000;
                break;
            case 6:
                sleepMillis = 1800 * 1000;
                break;
            default:
                break;
        }
        return sleepMillis;
    }

    public final void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is built, and remoteViews and notification keep
        // their previous values.
        if (notificationManager == null) {
            return;
        }
        //适配android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id "1" must match the id passed to the builder below. Creating a channel
            // whose id already exists does not add a second one.
            String id = "1";
            String name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            //channel配置
            mChannel.setDescription(description);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{0, 100});
            notificationManager.createNotificationChannel(mChannel);
        }

        // Tapping the notification body opens MainActivity and clears activities above an existing
        // instance.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        //自定义视图
        remoteViews = createRemoteViews();
        String notifyId = "1";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, notifyId);
        mBuilder.setAutoCancel(false)
                //点击时要打开的动作
                .setContentIntent(pi)
                //系统在接收通知的瞬间
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                //自定义视图
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                //通知栏小图标
                .setSmallIcon(R.mipmap.ic_launcher_round);

        notification = mBuilder.build();
        //设置flags：一定要设置，不然不常驻状态栏
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // ModeReceiver reposts with the same id 1, which replaces this notification instead of
        // adding one.
        notificationManager.notify(1, notification);
    }

    /**
     * Order matters: showNotification sets remoteViews and notification, which ModeReceiver uses
     * when a broadcast arrives.
     */
    public void showPersistentNotification() {
        showNotification();

        registerNotifyReceiver();
    }

    public final void registerNotifyReceiver() {
        receiver = new ModeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.notify.broad");

        // Not exported, so only broadcasts from this app are delivered; onDestroy removes it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Handles "com.notify.broad" broadcasts that carry a "skip_action" extra. Only "notify_create"
     * applies the custom mode and posts ModeChangedEvent(1).
     */
    public class ModeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (intent.getAction().equals("com.notify.broad")) {
                String extra = intent.getStringExtra("skip_action");
                if (extra == null) {
                    return;
                }

                switch (extra) {
                    case "notify_create":
                        Log.i("NotificationBroadcast", "onReceive: notify_create");
                        resetModeColors();
                        // Greys all mode labels, highlights create mode, applies the stored
                        // settings and tells EventBus subscribers that mode 1 is now active.
                        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(CreateModeActivity.this, R.color.tv_7B59FF));
                        applySavedMode();
                        EventBus.getDefault().post(new ModeChangedEvent(1));
                        break;
                   default:
                        break;
                }
                // Reposts under id 1, so the shown notification is replaced with the current one.
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
            }
        }
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless the status-bar option registered it in initViews.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Greys all four mode labels so a caller can then highlight exactly one; does nothing before
     * the notification view exists.
     */
    public final void resetModeColors() {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setTextColor(R.id.tvCreateMode, ContextCompat.getColor(this, R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvSmartMode, ContextCompat.getColor(this, R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvLongMode, ContextCompat.getColor(this, R.color.tv_7D879E));
        remoteViews.setTextColor(R.id.tvSleepMode, ContextCompat.getColor(this, R.color.tv_7D879E));
    }

    public final void showSleepTimeDialog() {
        // Returns early so a second dialog is never stacked over a showing one.
        if (sleepDialog != null && sleepDialog.isShow()) {
            return;
        }
        DialogLayer dialog = DialogLayer.with(CreateModeActivity.this);
        dialog.contentView(R.layout.dialog_sleep_time);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        // The adapter gets this activity as its listener, so a tap reaches onSleepTimeSelected.
        dialog.bindData(boundDialog -> {
            RecyclerView rvContent = boundDialog.getView(R.id.rvContent);
            SleepTimeAdapter adapter = new SleepTimeAdapter(sleepTime, CreateModeActivity.this);
            rvContent.setAdapter(adapter);
        });
        // Assigned before show, so onSleepTimeSelected can dismiss it.
        sleepDialog = dialog;
        dialog.show();
    }

    public final void saveSettings() {
        // Starts from the stored object, or from a new one when nothing is stored, then overwrites
        // the fields this screen edits.
        String createMode = prefs.getString("createMode", "");
        CreateModeInfo settings;
        if (TextUtils.isEmpty(createMode)) {
            settings = new CreateModeInfo();
        } else {
            settings = new Gson().fromJson(createMode, CreateModeInfo.class);
        }

        settings.hapticFeedback = vibrateSwitch.isChecked() ? 1 : 0;
        settings.soundEffects = touchSwitch.isChecked() ? 1 : 0;
        // A dialog choice wins; otherwise the loaded or default sleepMillis is kept, for example
        // 30000 on a first save with no choice.
        settings.screenTimeout = sleepTimeIndex >= 0 ? computeSleepMillis() : sleepMillis;
        settings.vibrate = voiceSwitch.isChecked();
        settings.bluetooth = bluetoothSwitch.isChecked();
        // The scale comes from the device limit, as in loadSettings. For example, 50% gives 127 on a
        // 255 scale and 2000 on a 4000 scale.
        int max = DeviceUtils.getBrightnessLimit() > 255 ? 4000 : 255;
        settings.brightness = (int) ((seekBar.getProgress() / 100f) * max);

        prefs.put("createMode", new Gson().toJson(settings));
        // Marks the custom mode active; applySavedMode writes the same value again right after.
        prefs.put("powerMode", 1);
    }

}
