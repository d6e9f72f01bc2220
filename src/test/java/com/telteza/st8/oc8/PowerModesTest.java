/*
 * Drives the power-mode page, the custom-mode screen, one-key saving and the ongoing notification
 * under Robolectric. It checks the system settings, ringer mode, Bluetooth state and stored
 * "powerMode" that each path leaves; in these tests that value is 1 for custom, 2 smart, 3 long
 * and 4 sleep. main() builds MainActivity and keeps its controller for pause and resume. success()
 * pops the success-page launch an applied mode makes, and bar() inflates the posted notification
 * so its labels can be clicked and their colours read.
 */
package com.telteza.st8.oc8;

import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telteza.st8.oc8.bean.CreateModeInfo;
import com.telteza.st8.oc8.fragment.PowerModeFragment;
import com.telteza.st8.oc8.receiver.NotificationBroadcast;

import battery.saver.app.core.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Power modes, custom mode, one-key saving and the notification bar. */
public class PowerModesTest extends AppTestBase {
    ActivityController<MainActivity> ctl;
    MainActivity m;
    PowerModeFragment f;
    /**
     * Counts RefreshEvents delivered to on(), which receives them only while this test object is
     * registered with EventBus.
     */
    int refreshes;

    void main() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        m = ctl.get();
        // idle() runs work queued during setup before a test touches f.
        f = m.powerModeFragment;
        idle();
    }

    static void put(String k, int v) {
        putInt(RuntimeEnvironment.getApplication().getContentResolver(), k, v);
    }

    static int sys(String k) throws Exception {
        return getInt(RuntimeEnvironment.getApplication().getContentResolver(), k);
    }

    static boolean sel(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.ic_select_s;
    }

    int ringer() {
        return m.getSystemService(AudioManager.class).getRingerMode();
    }

    static boolean bt() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    int mode() {
        return SPUtils.getInstance().getInt("powerMode");
    }

    /**
     * Flips the write-settings app-op for this app between allowed and errored, which steers
     * whether a tap applies a mode or goes down the permission path.
     */
    void perm(boolean granted) {
        shadowOf(m.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                m.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    IntentForResult success(Activity a, int mode) {
        // Pops one plain started-activity entry before reading the for-result queue, so later
        // getNextStartedActivity null checks see only newer starts.
        shadowOf(a).getNextStartedActivity();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PowerSuccessActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(mode, r.intent.getIntExtra("currentMode", 0));
        return r;
    }

    Notification notice() {
        // Notification id 1; this is null when nothing is posted, as after the switch turns the
        // bar off.
        return shadowOf(m.getSystemService(NotificationManager.class)).getNotification(1);
    }

    View bar() {
        // Each call inflates the currently posted RemoteViews into a new FrameLayout, so a fresh
        // bar() is needed to see colours after a mode change.
        return notice().contentView.apply(m, new FrameLayout(m));
    }

    int color(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getCurrentTextColor();
    }

    int res(int color) {
        return m.getColor(color);
    }

    @Subscribe
    public void on(RefreshEvent e) {
        refreshes++;
    }

    /** Icons and confirm dialogs apply their modes; the success page's button returns home. */
    @Test
    public void modesApplySettingsAndSuccessPageReturnsHome() throws Exception {
        main();
        put(SCREEN_BRIGHTNESS, 100);
        BluetoothAdapter.getDefaultAdapter().enable();
        // Moves to page 1, so the later back-home result has a page change to undo, returning to
        // 0.
        m.viewPager.setCurrentItem(1);
        click(f.ivSmartMode);
        assertEquals(127, sys(SCREEN_BRIGHTNESS));
        assertEquals(30000, sys(SCREEN_OFF_TIMEOUT));
        assertEquals(0, sys(SOUND_EFFECTS_ENABLED) + sys(HAPTIC_FEEDBACK_ENABLED));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringer());
        assertFalse(bt());
        assertEquals(2, mode());
        assertTrue(sel(f.ivSmartMode) && !sel(f.ivCreateMode));
        assertEquals(m.getString(R.string.toast_change_smart_mode), toast());
        success(m, 2);

        // A card tap opens a confirm dialog instead of applying the mode. Dismissing the dialog
        // applies nothing, while its start button applies the mode.
        click(f.clSmartMode);
        click(f.dialog.getView(R.id.ivDismiss));
        assertFalse(f.dialog.isShow());
        click(f.clLongMode);
        click(f.dialog.getView(R.id.tvStartMode));
        assertEquals(76, sys(SCREEN_BRIGHTNESS));
        assertEquals(15000, sys(SCREEN_OFF_TIMEOUT));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ringer());
        assertEquals(3, mode());
        assertTrue(sel(f.ivLongMode) && !sel(f.ivSmartMode));
        // success() returns the for-result launch, so its intent can build the success page and
        // route that page's result back.
        IntentForResult r = success(m, 3);

        // Registering only around setup counts just the RefreshEvents posted while the success
        // page is created, which is expected to be exactly one.
        EventBus.getDefault().register(this);
        PowerSuccessActivity ps = Robolectric.buildActivity(PowerSuccessActivity.class, r.intent).setup().get();
        EventBus.getDefault().unregister(this);
        assertEquals(1, refreshes);
        assertEquals(m.getResources().getStringArray(R.array.power_mode_names)[2], ps.tvModeName.getText());
        click(ps.findViewById(R.id.tvBackHome));
        assertEquals(Activity.RESULT_OK, shadowOf(ps).getResultCode());
        // The success page's result is delivered to MainActivity by hand, against the original
        // request intent.
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(ps).getResultIntent());
        idle();
        assertEquals(0, m.viewPager.getCurrentItem());
        assertFalse(f.dialog.isShow());

        click(f.clSleepMode);
        click(f.dialog.getView(R.id.tvStartMode));
        assertEquals(12, sys(SCREEN_BRIGHTNESS));
        assertEquals(4, mode());
        assertTrue(sel(f.ivSleepMode));
        success(m, 4);
    }

    /** Without write-settings permission: dialog, remembered tap replayed on resume, toast after refusal. */
    @Test
    public void missingPermissionAsksThenReplaysOrToasts() throws Exception {
        main();
        perm(false);
        // Without the permission, the tap opens the permission dialog and remembers the tap in
        // pendingMode as 3 for sleep, while sleep's stored powerMode is 4.
        click(f.ivSleepMode);
        assertNotNull(m.findViewById(R.id.tvOpenPermission));
        assertEquals(3, f.pendingMode);
        // Resuming while still denied must neither apply the pending mode nor start any activity;
        // powerMode stays at 1.
        ctl.pause().resume();
        idle();
        assertEquals(1, mode());
        assertNull(shadowOf(m).getNextStartedActivity());
        perm(true);
        ctl.pause().resume();
        idle();
        assertEquals(4, mode());
        assertEquals(30000, sys(SCREEN_OFF_TIMEOUT));
        assertTrue(sel(f.ivSleepMode) && !sel(f.ivCreateMode));
        success(m, 4);

        perm(false);
        // Closes the dialog. The next tap while denied is expected to show a toast instead of
        // reopening it, and pendingMode returns to 0.
        click(m.findViewById(R.id.tvClose));
        assertNull(m.findViewById(R.id.tvOpenPermission));
        click(f.ivLongMode);
        assertEquals(m.getString(R.string.toast_open_permission), toast());
        assertEquals(0, f.pendingMode);
        // Clearing toasts makes the next toast check come from the one-key tap, not from the
        // earlier mode tap.
        ShadowToast.reset();
        click(m.mainFragment.tvPowerSaving);
        assertEquals(m.getString(R.string.toast_open_permission), toast());
        assertNull(m.findViewById(R.id.tvOpenPermission));
        assertEquals(4, mode());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    /** One-key power saving from the notification and from the home page applies long mode. */
    @Test
    public void oneKeyPowerSavingFromNotificationAndHome() throws Exception {
        main();
        click(m.settingFragment.switchBar);
        // The one-key path is expected to leave 1200 from this 300 but 76 from the 100 below, so
        // its result depends on the prior brightness.
        put(SCREEN_BRIGHTNESS, 300);
        // The discharging broadcast at 57% gives estimatedMinutes a positive value for the
        // timeValue extra to be compared against.
        ChargingTest.send(m, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING, 57, 0);
        assertTrue(m.mainFragment.estimatedMinutes > 0);
        click(bar().findViewById(R.id.tvPowSave));
        Intent save = shadowOf(m).getNextStartedActivity();
        assertEquals(PowerSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(m.mainFragment.estimatedMinutes, save.getLongExtra("timeValue", -1));
        assertEquals(1200, sys(SCREEN_BRIGHTNESS));
        assertEquals(3, mode());
        assertTrue(sel(f.ivLongMode) && !sel(f.ivCreateMode));
        // After the notification path the long label carries tv_7B59FF; after the home path it
        // carries bg_00DB62.
        assertEquals(res(R.color.tv_7B59FF), color(bar(), R.id.tvLongMode));

        put(SCREEN_BRIGHTNESS, 100);
        BluetoothAdapter.getDefaultAdapter().enable();
        click(m.mainFragment.tvPowerSaving);
        save = shadowOf(m).getNextStartedActivity();
        assertEquals(PowerSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(76, sys(SCREEN_BRIGHTNESS));
        assertFalse(bt());
        assertEquals(res(R.color.bg_00DB62), color(bar(), R.id.tvLongMode));
        assertEquals(m.mainFragment.estimatedMinutes, save.getLongExtra("timeValue", -1));
        // putExtra overwrites timeValue with 90 minutes, which the page is expected to end with as
        // one hour thirty minutes.
        PowerSaveActivity p = Robolectric.buildActivity(PowerSaveActivity.class, save.putExtra("timeValue", 90L)).setup().get();
        assertTrue(p.tvSaveTime.getText().toString().endsWith("1小时30分钟"));
    }

    /** The settings switch posts the notification; its labels switch modes; off stays off. */
    @Test
    public void notificationSwitchAndLabels() throws Exception {
        // These values are written before main() so they are in place before any mode runs; custom
        // mode later brings the 120000 timeout back.
        put(SCREEN_BRIGHTNESS, 100);
        put(SCREEN_OFF_TIMEOUT, 120000);
        main();
        click(m.settingFragment.switchBar);
        assertTrue(SPUtils.getInstance().getBoolean("openBar"));
        assertEquals(Notification.FLAG_ONGOING_EVENT, notice().flags);
        View v = bar();
        assertEquals(com.blankj.utilcode.util.AppUtils.getAppName(), ((TextView) v.findViewById(R.id.tvAppName)).getText());
        assertEquals(res(R.color.tv_009251), color(v, R.id.tvCreateMode));
        // v, the first inflated bar, is reused for the taps, while colours are read from fresh
        // bar() calls.
        click(v.findViewById(R.id.tvSmartMode));
        assertEquals(2, mode());
        assertEquals(127, sys(SCREEN_BRIGHTNESS));
        assertTrue(sel(f.ivSmartMode) && !sel(f.ivCreateMode));
        assertEquals(res(R.color.tv_7B59FF), color(bar(), R.id.tvSmartMode));
        assertEquals(res(R.color.tv_000), color(bar(), R.id.tvCreateMode));
        click(v.findViewById(R.id.tvSleepMode));
        assertEquals(4, mode());
        assertTrue(sel(f.ivSleepMode));
        click(v.findViewById(R.id.tvLongMode));
        assertEquals(3, mode());
        assertEquals(15000, sys(SCREEN_OFF_TIMEOUT));
        // Sends the custom-mode action straight to NotificationBroadcast; custom mode is expected
        // to put back the 120000 timeout written before main().
        m.sendBroadcast(new Intent(m, NotificationBroadcast.class).setAction("notify_create"));
        idle();
        assertEquals(1, mode());
        assertEquals(120000, sys(SCREEN_OFF_TIMEOUT));
        assertTrue(sel(f.ivCreateMode) && !sel(f.ivLongMode));

        click(m.settingFragment.switchBar);
        assertNull(notice());
        click(f.ivLongMode);
        assertNull(notice());
        click(m.settingFragment.switchBar);
        // Clearing first lets the two checks prove that one power-save tap starts exactly one
        // activity.
        shadowOf(m).clearNextStartedActivities();
        click(bar().findViewById(R.id.tvPowSave));
        assertNotNull(shadowOf(m).getNextStartedActivity());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    /** The custom mode opens and saves with nothing stored; it loads the saved bean, edits it with the sleep-time sheet, saves, applies and returns home. */
    @Test
    public void customModeLoadsEditsSavesAndReturnsHome() throws Exception {
        CreateModeActivity first = Robolectric.buildActivity(CreateModeActivity.class).setup().get();
        shadowOf(first.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        click(first.findViewById(R.id.tvSaveMode));
        assertEquals(30000, sys(SCREEN_OFF_TIMEOUT));
        // Clears what the first save stored, so the screen below opens from the system settings
        // written next.
        SPUtils.getInstance().clear();
        put(SCREEN_BRIGHTNESS, 128);
        put(SCREEN_OFF_TIMEOUT, 60000);
        main();
        click(m.settingFragment.switchBar);
        m.viewPager.setCurrentItem(1);
        click(f.clCreateMode);
        IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        CreateModeActivity c = Robolectric.buildActivity(CreateModeActivity.class, r.intent).setup().get();
        shadowOf(c.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // 128 of 255 is 50.2%, shown as 50%, and 60000 ms shows as one minute.
        assertEquals("50%", c.tvBrightnessPercent.getText().toString());
        assertEquals("1分钟", c.tvSleepTime.getText().toString());
        assertFalse(c.bluetoothSwitch.isChecked() || c.touchSwitch.isChecked());
        click(c.findViewById(R.id.flSleepTime));
        // A second tap must not stack another sheet: the content view holds only the layout and
        // one sheet.
        click(c.findViewById(R.id.flSleepTime));
        assertEquals(2, ((ViewGroup) c.findViewById(android.R.id.content)).getChildCount());
        RecyclerView rv = c.sleepDialog.getView(R.id.rvContent);
        // Measuring and laying out by hand creates the list's item views, which getChildCount then
        // counts.
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 2000);
        assertEquals(7, rv.getChildCount());
        click(rv.getChildAt(4));
        assertEquals("5分钟", c.tvSleepTime.getText().toString());
        assertFalse(c.sleepDialog.isShow());
        click(c.bluetoothSwitch);
        click(c.touchSwitch);
        c.seekBar.setProgress(100);
        click(c.findViewById(R.id.tvSaveMode));
        // The bean is stored as JSON under "createMode"; 300000 ms is the five minutes picked from
        // the sheet.
        CreateModeInfo saved = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), CreateModeInfo.class);
        assertEquals(300000, saved.screenTimeout);
        assertEquals(255, saved.brightness);
        assertTrue(saved.bluetooth);
        assertEquals(300000, sys(SCREEN_OFF_TIMEOUT));
        assertEquals(255, sys(SCREEN_BRIGHTNESS));
        assertEquals(1, sys(SOUND_EFFECTS_ENABLED));
        assertTrue(bt());
        assertEquals(1, mode());
        // Overwriting the timeout shows that the notification's custom label reapplies the saved
        // bean rather than keeping current values.
        put(SCREEN_OFF_TIMEOUT, 15000);
        click(bar().findViewById(R.id.tvCreateMode));
        assertEquals(300000, sys(SCREEN_OFF_TIMEOUT));
        assertSame(c.notification, notice());
        assertEquals(res(R.color.tv_7B59FF), color(bar(), R.id.tvCreateMode));
        IntentForResult s = success(c, 1);
        // isSwitchMain true is expected to finish the custom screen with RESULT_OK, and that
        // result then moves MainActivity to page 0.
        shadowOf(c).receiveResult(s.intent, Activity.RESULT_OK, new Intent().putExtra("isSwitchMain", true));
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        idle();
        assertEquals(0, m.viewPager.getCurrentItem());
        assertTrue(sel(f.ivCreateMode));
    }
}
