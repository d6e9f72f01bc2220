/*
 * Builds the battery health, information, call-us and precautions activities under Robolectric and
 * checks their text views against fixed inputs. Those inputs are a battery broadcast, memory faked
 * by HomeTest.memory(), and system settings written before the activity is built. Each test ends
 * by clicking the page's back view and expecting the activity to finish.
 */
package com.telteza.st8.oc8;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.ad.task.AppUtils;
import battery.saver.app.core.util.PowerProfileUtils;
import com.telteza.st8.oc8.adapter.MainPagerAdapter;
import com.telteza.st8.oc8.fragment.BatteryTipsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Battery health, phone information, call-us and precautions pages. */
public class PagesTest extends AppTestBase {

    /**
     * Casts to TextView, so a view of any other type throws ClassCastException.
     */
    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /** Health, temperature, voltage and current readings, an unknown health value, and the ten tips. */
    @Test
    public void batteryHealthShowsReadingsAndTips() {
        BatteryHealthActivity a = Robolectric.buildActivity(BatteryHealthActivity.class).setup().get();
        // Temperature arrives in tenths of a degree and voltage in millivolts: 315 shows as 31.5
        // and 4200 as 4.20 volts.
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_STATUS, BATTERY_STATUS_DISCHARGING)
                .putExtra(EXTRA_LEVEL, 50).putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_HEALTH, BATTERY_HEALTH_OVERHEAT)
                .putExtra(EXTRA_TEMPERATURE, 315).putExtra(EXTRA_VOLTAGE, 4200);
        a.sendBroadcast(i);
        idle();
        assertEquals("过热", text(a.tvHealth));
        assertEquals("31.5℃", text(a.tvTemperature));
        assertEquals("4.20V", text(a.tvVoltage));
        // The expected current is whatever the app's own reader returns, or "--" when it reads
        // nothing.
        String current = AppUtils.readBatteryCurrent().trim();
        assertEquals(current.isEmpty() ? "--" : current + "mA", text(a.tvCurrent));
        // putExtra changes the same intent, so only health and status differ. 42 matches no health
        // constant and must show the unknown label.
        a.sendBroadcast(i.putExtra(EXTRA_HEALTH, 42).putExtra(EXTRA_STATUS, BATTERY_STATUS_CHARGING));
        idle();
        assertEquals("未知", text(a.tvHealth));
        String[] titles = a.getResources().getStringArray(R.array.battery_tip_title);
        assertEquals(10, a.vpTips.getAdapter().getCount());
        for (int p = 0; p < 10; p++) {
            // Switching without smooth scroll and then idling lets that page's fragment build its
            // view before its title is read; fragments is indexed by page position.
            a.vpTips.setCurrentItem(p, false);
            idle();
            BatteryTipsFragment tip = (BatteryTipsFragment) ((MainPagerAdapter) a.vpTips.getAdapter()).fragments.get(p);
            assertEquals(titles[p], text(tip.tvTipTitle));
        }
        click(a.findViewById(R.id.ivPageBack));
        assertTrue(a.isFinishing());
    }

    /** Model, Android version, brightness, screen timeout, memory and battery capacity. */
    @Test
    public void informationShowsPhoneFigures() {
        HomeTest.memory();
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        // Brightness is shown as the raw 0–255 value. 3900000 ms is 65 minutes, which is expected
        // as one hour five minutes.
        Settings.System.putInt(r, Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(r, Settings.System.SCREEN_OFF_TIMEOUT, 3900000);
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals(Build.BRAND + " " + Build.MODEL, text(a.tvModel));
        assertEquals(Build.VERSION.RELEASE, text(a.tvAndroidVersion));
        assertEquals("120", text(a.tvBrightness));
        assertEquals("1小时5分钟", text(a.tvScreenTimeout));
        // With 8 GiB total and 5 GiB available from HomeTest.memory(), 3 GiB are used.
        assertEquals("已用 3.00GB / 共 8.00GB", text(a.tvMemory));
        assertEquals((int) PowerProfileUtils.getBatteryCapacity(a) + "mAh", text(a.tvBatteryCapacity));
        click(a.findViewById(R.id.ivPageBack));
        assertTrue(a.isFinishing());
    }

    /** Call-us and precautions show their page text, and back closes them. */
    @Test
    public void callUsAndPrecautionsPages() {
        Class<?>[] pages = {CallUsActivity.class, PrecautionsActivity.class};
        int[] texts = {R.string.ui_call_us_text, R.string.ui_precautions_text};
        for (int p = 0; p < 2; p++) {
            BaseActivity a = Robolectric.buildActivity(pages[p].asSubclass(BaseActivity.class)).setup().get();
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches views that contain the text, ignoring case; exactly one
            // match means the page text appears once.
            a.getWindow().getDecorView().findViewsWithText(found, a.getString(texts[p]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            click(a.findViewById(R.id.ivPageBack));
            assertTrue(a.isFinishing());
        }
    }
}
