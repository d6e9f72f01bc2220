/*
 * Sends intents built by HomeTest.battery from status, level and plug type to a live activity. It
 * checks the two stores the receiver writes: the batteryPercent and chargingTime preferences for
 * the running charge, and Realm BatteryCharge rows, one per charged day. send() idles the main
 * looper after each broadcast, so the receiver has run before any assert. The second test reads
 * both stores back through ChargingRecordActivity.
 */
package com.telteza.st8.oc8;

import static android.os.BatteryManager.*;
import static com.telteza.st8.oc8.HomeTest.battery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.telteza.st8.oc8.bean.BatteryCharge;
import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The charging receiver every screen registers, and the charging record. */
public class ChargingTest extends AppTestBase {

    static void send(android.content.Context c, int status, int level, int plugged) {
        c.sendBroadcast(battery(status, level, plugged));
        idle();
    }

    /** Start percent and time stored once per charge, one row a day, cleared on discharging or unknown. */
    @Test
    public void chargingIsStoredOnceAndCleared() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtils sp = SPUtils.getInstance();
        // Moving from charging to full keeps the values from the first charging event: the percent
        // stays "40" and the time is unchanged.
        send(m, BATTERY_STATUS_CHARGING, 40, BATTERY_PLUGGED_AC);
        long time = sp.getLong("chargingTime");
        send(m, BATTERY_STATUS_FULL, 100, BATTERY_PLUGGED_AC);
        assertEquals("40", sp.getString("batteryPercent"));
        assertEquals(time, sp.getLong("chargingTime"));
        // One row, dated with the charge's start day in yyyyMMdd.
        RealmResults<BatteryCharge> rows = Realm.getDefaultInstance().where(BatteryCharge.class).findAll();
        assertEquals(1, rows.size());
        assertEquals(TimeUtils.millis2String(time, "yyyyMMdd"), rows.get(0).chargedDate);
        // Discharging removes both keys rather than leaving the old values.
        send(m, BATTERY_STATUS_DISCHARGING, 99, 0);
        assertFalse(sp.contains("batteryPercent") || sp.contains("chargingTime"));
        // A new charge writes fresh values, and unknown status clears them too. The row count
        // stays 1 because that day already has a row.
        send(m, BATTERY_STATUS_CHARGING, 70, BATTERY_PLUGGED_USB);
        assertEquals("70", sp.getString("batteryPercent"));
        send(m, BATTERY_STATUS_UNKNOWN, 70, 0);
        assertFalse(sp.contains("batteryPercent") || sp.contains("chargingTime"));
        assertEquals(1, Realm.getDefaultInstance().where(BatteryCharge.class).findAll().size());
    }

    /** Recorded days, kept for a new screen, and the running session's start. */
    @Test
    public void recordListsDaysAndRunningCharge() {
        // Seeds an earlier day's row directly inside a transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObject(BatteryCharge.class).setChargedDate("20200101");
        realm.commitTransaction();
        ChargingRecordActivity a = Robolectric.buildActivity(ChargingRecordActivity.class).setup().get();
        // The running charge shows its start percent and the stored start time as MM-dd HH:mm.
        send(a, BATTERY_STATUS_CHARGING, 35, BATTERY_PLUGGED_AC);
        long time = SPUtils.getInstance().getLong("chargingTime");
        assertEquals("开始电量 35%", a.tvStartPercent.getText().toString());
        assertEquals(TimeUtils.millis2String(time, "MM-dd HH:mm"), a.tvStartTime.getText().toString());
        // Discharging resets both fields to the not-charging text and "--".
        send(a, BATTERY_STATUS_DISCHARGING, 50, 0);
        assertEquals(a.getString(R.string.not_charging), a.tvStartPercent.getText().toString());
        assertEquals("--", a.tvStartTime.getText().toString());
        // A new screen lists the seeded day first and then today's charge, even though that charge
        // has already ended.
        a = Robolectric.buildActivity(ChargingRecordActivity.class).setup().get();
        assertEquals(2, a.lnRecord.getChildCount());
        assertEquals("20200101 已充电", ((TextView) a.lnRecord.getChildAt(0)).getText().toString());
        assertEquals(TimeUtils.millis2String(time, "yyyyMMdd") + " 已充电", ((TextView) a.lnRecord.getChildAt(1)).getText().toString());
        // The back icon finishes the screen.
        click(a.findViewById(R.id.ivPageBack));
        assertTrue(a.isFinishing());
    }
}
