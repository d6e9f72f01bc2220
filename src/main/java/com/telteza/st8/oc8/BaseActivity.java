/*
 * Shared base for the app's screens. initBaseView sets the subclass layout, sets up the system
 * bars, binds views, opens a Realm instance and then calls initViews. After that it registers a
 * battery receiver. On each battery change the receiver keeps the charge level and start time of
 * the current charging session in SPUtils and records one BatteryCharge row per day. It then
 * passes the intent to the onBatteryIntent hook. onDestroy unregisters the receiver and closes
 * Realm, and privacyPolicyShowState compares the configured privacy URL with the stored one.
 */
package com.telteza.st8.oc8;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telteza.st8.oc8.bean.BatteryCharge;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Opened in initBaseView and closed in onDestroy. recordDailyCharge uses it from receiver
     * callbacks, which arrive on the main thread because the receiver is registered without a
     * handler.
     */
    public Realm realm;
    public String batteryPreserveVipKey = "Battery_preserve_vip";
    public String vipNameLocalized = "电池维护助手_VIP";
    /**
     * Null until initBaseView registers it. onDestroy checks for null before unregistering.
     */
    public BatteryReceiver batteryReceiver;

    @Override
    public void onPrepareCreate() {

    }

    /**
     * 按下时将 view 略微缩小，抬起时恢复
     *
     * @param view 在view上调用
     */
    public void addScaleTouch(View view) {
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // after the scale animation starts.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:


                        view.animate()
                                .scaleX(0.97f)
                                .scaleY(0.97f)
                                .setDuration(50)
                                .start();
                        break;
                    case MotionEvent.ACTION_UP:

                        view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(50)
                                .start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Passed to fitsSystemWindows in initBaseView. Subclasses override it to change that setting
     * for their layout.
     */
    public boolean isImmersive() {
        return true;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }


    public abstract void initViews(Bundle savedInstanceState);


    public static void saveDailyCharge(BaseActivity baseActivity) {
        baseActivity.recordDailyCharge();
    }

    /**
     * Uses the current day formatted as yyyyMMdd as the key and inserts a row with count 1 only
     * when no row for that day exists. The receiver calls this on every charging broadcast, so
     * this check keeps it at one row per day.
     */
    public final void recordDailyCharge() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String nowdate = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat);
        //查询今日的充电数据
        RealmQuery<BatteryCharge> realmQuery = realm.where(BatteryCharge.class);
        realmQuery.equalTo("chargedDate", nowdate);
        RealmResults<BatteryCharge> batteryCharges = realmQuery.findAll();
        if (batteryCharges == null || batteryCharges.size() <= 0) {
            realm.beginTransaction();
            BatteryCharge realmCharge = realm.createObject(BatteryCharge.class);
            realmCharge.setChargedDate(nowdate);
            realmCharge.setCount(1);
            realm.commitTransaction();
        } else {
            return;
        }
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before initViews,
        // which reads the bound fields.
        setContentView(getLayoutId());
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(this.isImmersive());
        bar.statusBarDarkFont(false);
        bar.navigationBarColor(android.R.color.white);
        bar.init();
        ButterKnife.bind(this);
        // Opened before initViews and before the receiver is registered, because a battery
        // broadcast can write through it at once.
        realm = Realm.getDefaultInstance();
        initViews(savedInstanceState);
        getSwipeBackLayout();
        registerBatteryReceiver();
    }


    /**
     * 监听系统广播
     */
    public void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //系统的电池变化
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state straight away.
        registerReceiver(batteryReceiver, intentFilter);
    }

    public void onBatteryIntent(Intent intent) {

    }

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra("level", 0);
                //电池容量
                int scale = intent.getIntExtra("scale", 0);
                // The level is converted to a whole percentage with integer division. For example,
                // level 90 with scale 200 gives 9000 / 200 = 45.
                int temp = level * 100 / scale;



                //status 的状态只有充电四种状态，充电中，放电中，未充电和充电满。

                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        // An unknown status clears the session values. It then breaks rather than
                        // returning, so onBatteryIntent is still called at the end.
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        //充电状态结束 重置时间和百分比
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        onBatteryIntent(intent);
                        // Returns after calling the hook itself, so onBatteryIntent runs once on
                        // this path as well.
                        return;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        //如果百分比为空，存一次
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {
                            SPUtils.getInstance().put("batteryPercent", String.valueOf(temp));
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());
                        }
                        //记录充电的天数
                        saveDailyCharge(BaseActivity.this);
                    default:
                        break;
                }
            }
            onBatteryIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initBaseView never ran, so there is nothing to unregister or close.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * When nothing is stored yet, the fallback "default_value" differs from the configured URL, so
     * the marker stays visible until the privacy page has been opened. If the configured URL
     * changes later, the stored value no longer matches and the marker shows again.
     */
    public void privacyPolicyShowState(View viewTag) {
        String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        String writeUrl = SPUtils.getInstance().getString("PrivacyPolicy", "default_value");
        if (url.equals(writeUrl)) {
            viewTag.setVisibility(View.GONE);
        } else {

            viewTag.setVisibility(View.VISIBLE);
        }
    }

}
