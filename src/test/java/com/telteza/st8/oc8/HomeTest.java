/*
 * Checks MainActivity's home page (MainFragment) under Robolectric against figures the test
 * recomputes. send() broadcasts a battery intent from battery(), idles the main looper and
 * compares the time text, percent, colours and icon. left() and toFull() rebuild the expected time
 * text from battery capacity and the power profile, so they need m and cap set first. memory()
 * fakes the memory figures and is reused by PagesTest.
 */
package com.telteza.st8.oc8;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import battery.saver.app.core.event.RefreshEvent;
import battery.saver.app.core.util.PowerProfileUtils;
import com.telteza.st8.oc8.fragment.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/** The home battery card, memory and storage figures, and shortcuts. */
public class HomeTest extends AppTestBase {
    MainActivity m;
    double cap;

    static Intent battery(int status, int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_STATUS, status)
                .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_PLUGGED, plugged);
    }

    /**
     * 1L << 30 is one GiB, so 8 total and 5 available leave 3 used, which is 37.5%.
     */
    static void memory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 8L << 30;
        info.availMem = 5L << 30;
        shadowOf(getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    /**
     * t is in hours: capacity times the level fraction, over the screen-on draw plus a third of
     * the full-screen draw scaled by brightness/255. A t of 2.5 prints "2" and "30".
     */
    String left(int level, int bright) {
        double t = cap * ((float) level / 100) / (PowerProfileUtils.getAveragePower(m, "screen.on")
                + PowerProfileUtils.getAveragePower(m, "screen.full") / 3.0 * (bright / 255.0F));
        return m.getString(R.string.use_time_hour_minute, "" + (int) t, "" + (int) (t * 60 % 60));
    }

    /**
     * Minutes = capacity / rate × 60 × missing percent / 100. For 3000 mAh, USB at 500 and level
     * 10 give 324 minutes, which takes the hour form "5" "24"; AC at 1500 and level 80 give 24,
     * which takes the minute form.
     */
    String toFull(int level, double rate) {
        double min = cap / rate * 60.0 / 100.0 * (100 - level);
        return min >= 60 ? m.getString(R.string.charging_time_hour_minute, "" + (int) (min / 60.0), "" + (int) (min % 60.0))
                : m.getString(R.string.charging_time_minute, "" + (int) (min % 60.0));
    }

    /**
     * idle() lets the broadcast reach the fragment before its views are read.
     */
    void send(Intent i, String text, int percent, int wave, int color, int icon) {
        m.sendBroadcast(i);
        idle();
        MainFragment f = m.mainFragment;
        assertEquals(text, f.tvUseTime.getText().toString());
        assertEquals("" + percent, f.tvBatteryPercent.getText().toString());
        assertEquals(ContextCompat.getColor(m, wave), f.progressView.wavePaint.getColor());
        assertEquals(ContextCompat.getColor(m, color), f.tvUseTime.getCurrentTextColor());
        assertEquals(icon, shadowOf(f.ivUseTime.getDrawable()).getCreatedFromResId());
    }

    /** Discharging, AC, USB, wireless and full, across the three colour bands, then a refresh. */
    @Test
    public void batteryCardFollowsBroadcasts() {
        Settings.System.putInt(getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        cap = PowerProfileUtils.getBatteryCapacity(m);
        // Levels 10 and 30 land in the low band, 60 and 80 in the middle band, and 81 and 100 in
        // the high band, so 80 and 81 pin the middle-high edge.
        send(battery(BATTERY_STATUS_DISCHARGING, 30, 0), left(30, 255), 30, R.color.bg_BB112F, R.color.bg_FC5A6D, R.mipmap.ic_use_time_low);
        send(battery(BATTERY_STATUS_CHARGING, 80, BATTERY_PLUGGED_AC), toFull(80, 1500), 80, R.color.bg_C79A05, R.color.bg_F5DF3D, R.mipmap.ic_use_time_middle);
        send(battery(BATTERY_STATUS_CHARGING, 10, BATTERY_PLUGGED_USB), toFull(10, 500), 10, R.color.bg_BB112F, R.color.bg_FC5A6D, R.mipmap.ic_use_time_low);
        send(battery(BATTERY_STATUS_CHARGING, 81, BATTERY_PLUGGED_WIRELESS), toFull(81, 1500), 81, R.color.bg_008F50, R.color.bg_008F50, R.mipmap.ic_use_time_high);
        send(battery(BATTERY_STATUS_FULL, 100, BATTERY_PLUGGED_AC), m.getString(R.string.charging_full), 100, R.color.bg_008F50, R.color.bg_008F50, R.mipmap.ic_use_time_high);
        send(battery(BATTERY_STATUS_DISCHARGING, 60, 0), left(60, 255), 60, R.color.bg_C79A05, R.color.bg_F5DF3D, R.mipmap.ic_use_time_middle);
        // The level stays at 60, so only the brightness drop can change the text, and
        // assertNotEquals proves the refresh recomputed it.
        Settings.System.putInt(m.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        EventBus.getDefault().post(new RefreshEvent());
        assertNotEquals(left(60, 255), m.mainFragment.tvUseTime.getText().toString());
        assertEquals(left(60, 51), m.mainFragment.tvUseTime.getText().toString());
    }

    /** Memory used of total and free storage, in text and bars. */
    @Test
    public void memoryAndStorageFigures() {
        memory();
        // With ShadowStatFs's 4096-byte blocks this is 64 GiB total and 12.5 GiB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 3276800, 3276800);
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainFragment f = m.mainFragment;
        assertEquals("37.5%", f.tvUsePercent.getText().toString());
        assertEquals("可用 12.50GB / 共 64.00GB", f.tvFreeSpace.getText().toString());
        // Both bars truncate: 37.5% becomes 37, and the storage bar shows the free share, 12.5 /
        // 64 = 19.5%, as 19.
        assertEquals(37, f.progressMemory.getProgress());
        assertEquals(19, f.progressSpace.getProgress());
    }

    /** Each shortcut opens its screen, but not again while that screen is on top. */
    @Test
    public void shortcutsOpenTheirScreensOnce() {
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.ivBatteryHealth, R.id.ivChargingRecord, R.id.ivPhoneInfo};
        Class<?>[] targets = {BatteryHealthActivity.class, ChargingRecordActivity.class, InformationActivity.class};
        for (int i = 0; i < 3; i++) {
            click(m.findViewById(ids[i]));
            // getNextStartedActivity removes what it returns, so the null check below sees only
            // starts made by the second click.
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            // Building the target puts it on top, so the second click must start nothing.
            Robolectric.buildActivity(targets[i].asSubclass(BaseActivity.class), next).setup();
            click(m.findViewById(ids[i]));
            assertNull(shadowOf(m).getNextStartedActivity());
        }
    }
}
