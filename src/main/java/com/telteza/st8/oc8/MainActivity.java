/*
 * Hosts a three-page ViewPager (home, power mode, settings) behind a custom bottom tab bar and
 * drives the ad and VIP unlock UI around it. initViews registers for EventBus, saves a
 * device-settings snapshot under "createMode" when none is stored yet, builds the pager, checks
 * for a paid order and starts the brush animation. Tab clicks move the pager, and onPageChange,
 * wired through MainActivity_ViewBinding, clears every tab with resetTabs before highlighting the
 * selected one. A payment or a completed task dialog sets VIP through AppUtils and posts
 * AdFreeEvent, which onMessageEvent uses to hide the early-access button and the brush. Power-mode
 * start, stop and activity results are handed to powerModeFragment.
 */
package com.telteza.st8.oc8;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.telteza.st8.oc8.adapter.MainPagerAdapter;
import com.telteza.st8.oc8.app.MyApplication;
import com.telteza.st8.oc8.bean.AdFreeEvent;
import com.telteza.st8.oc8.bean.CreateModeInfo;
import com.telteza.st8.oc8.fragment.MainFragment;
import com.telteza.st8.oc8.fragment.PowerModeFragment;
import com.telteza.st8.oc8.fragment.SettingFragment;
import app.ad.task.AppUtils;
import battery.saver.app.core.util.DeviceUtils;
import app.ad.task.TaskDialogController;
import com.google.gson.Gson;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.DialogLayer;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * These view fields are filled by MainActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tvMainTab)
    public TextView tvMainTab;
    @BindView(R.id.tvModeTab)
    public TextView tvModeTab;
    @BindView(R.id.tvSettingTab)
    public TextView tvSettingTab;
    @BindView(R.id.ivMainTab)
    public ImageView ivMainTab;
    @BindView(R.id.ivModeTab)
    public ImageView ivModeTab;
    @BindView(R.id.ivSettingTab)
    public ImageView ivSettingTab;
    @BindView(R.id.tvEarlyAccess)
    public TextView tvEarlyAccess;
    @BindView(R.id.ivBrush)
    public ImageView ivBrush;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    /**
     * The fragments are created with the activity, so powerModeFragment exists before the pager
     * attaches it.
     */
    public MainFragment mainFragment = new MainFragment();
    public PowerModeFragment powerModeFragment = new PowerModeFragment();
    public SettingFragment settingFragment = new SettingFragment();
    /**
     * List order sets the page index: 0 home, 1 power mode, 2 settings, matching the cases in
     * onPageChange.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public SPUtils sp = SPUtils.getInstance();
    /**
     * Starts at 0, so the first back press always shows the exit toast, because the gap since 0 is
     * far above 1000 ms.
     */
    public long lastBackPressTime;

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void showPermissionDialog(boolean unregistered) {
        DialogLayer builder = DialogLayer.with(this);
        builder.contentView(R.layout.dialog_permission);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        // Both buttons store "isRefusePermission" as true, so that flag is set whichever way the
        // dialog is closed by a button.
        builder.onClick(R.id.tvOpenPermission, (dialog, view) -> {
            SPUtils.getInstance().put("isRefusePermission", true);
            // 魅族
            if (RomUtils.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", getPackageName());
                startActivity(intent);
            } else {
                // 系统处理
                try {
                    // A failure to start the system write-settings screen is caught and printed,
                    // and the dialog is still dismissed below.
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog.dismiss();
        });
        builder.onClickToDismiss(R.id.tvClose, (dialog, view) -> {
            SPUtils.getInstance().put("isRefusePermission", true);
        });
        builder.show();
    }

    public final void showScoreDialog() {
        DialogLayer builder = DialogLayer.with(this);
        builder.contentView(R.layout.dialog_score);
        // Touches outside do not close the dialog; only ivDismiss or one of the two buttons does.
        builder.cancelableOnTouchOutside(false);
        builder.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000));
        builder.onClickToDismiss(R.id.ivDismiss);

        builder.onClick(R.id.tvEncourage, (dialog, view) -> {
            BFYMethod.score(this);
            dialog.dismiss();
        });
        // The complaints button runs the same BFYMethod.score call as the encourage button.
        builder.onClick(R.id.tvComplaints, (dialog, view) -> {
            BFYMethod.score(this);
            dialog.dismiss();
        });
        builder.show();
    }

    public void toMainPage() {
        viewPager.setCurrentItem(0, false);
    }

    public void toMainPageIfReady() {
        // Returns early while viewPager is null, that is before binding or after unbind, where
        // toMainPage would throw.
        if (viewPager == null) return;
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Log.e("bdiuyqvuevu", "555555555555");
        // Swipe-back is turned off because this is the root screen.
        getSwipeBackLayout().setEnableGesture(false);
        // Registration lets onMessageEvent receive AdFreeEvent posts from payment and task-dialog
        // callbacks.
        EventBus.getDefault().register(this);
        String powerMode = sp.getString("createMode", "");
        // An empty stored string means no snapshot has been saved yet, so an existing snapshot is
        // never overwritten here.
        if (TextUtils.isEmpty(powerMode))
            initCreateMode();

        fragments.add(mainFragment);
        fragments.add(powerModeFragment);
        fragments.add(settingFragment);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while tabs change.
        viewPager.setOffscreenPageLimit(3);
        checkPayOrder();

        startBrushAnimation();
        Log.e("bdiuyqvuevu", "66666666666");
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // Skipped entirely when the user is ad-free or BFYMethod reports that ads are off.
        if (AppUtils.isAdFree() || !BFYMethod.isShowAdState()) return;
        String currentDate = BFYAdUtil.getValue(this, "bfy_current_date");
        // When the stored "bfy_current_date" equals BFYAdUtil.getCurrentTime(), only the
        // early-access dialog appears. Otherwise the full-screen video ad follows it.
        if (currentDate.equals(BFYAdUtil.getCurrentTime())) {
            showEarlyAccessDialog();
            return;
        }
        showEarlyAccessDialog();
        showFullScreenAd();
    }

    public void stopPowerMode() {
        if (powerModeFragment == null) return;
        powerModeFragment.stopPowerMode();
    }

    public void checkPayOrder() {
        // Checks for an order using the statistical app id and secret, the VIP key and name, and
        // the "money" parameter, which defaults to "2". The last argument is passed as true.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(), batteryPreserveVipKey,
                vipNameLocalized, BFYConfig.getOtherParamsForKey("money", "2"), true,
                () -> {
                    //付费成功
                    EventBus.getDefault().post(new AdFreeEvent(true));
                    AppUtils.setVip(true);
                });
    }

    public final void initCreateMode() {
        CreateModeInfo modeInfo = new CreateModeInfo();
        modeInfo.brightness = DeviceUtils.getScreenBrightness(this);
        modeInfo.volume = DeviceUtils.getVolume(this);
        // The cap 1800 * 1000 is 30 minutes in milliseconds. A reading of 3,600,000 is stored as
        // 1,800,000, while 60,000 passes unchanged.
        modeInfo.screenTimeout = Math.min(DeviceUtils.getScreenTimeout(this), 1800 * 1000);
        modeInfo.networkType = DeviceUtils.getNetworkType(this);
        modeInfo.deviceModel = DeviceUtils.getDeviceModel();
        modeInfo.appVersion = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        // Gson serialises the snapshot to JSON, and "powerMode" is set to 1 at the same time.
        sp.put("createMode", new Gson().toJson(modeInfo));
        sp.put("powerMode", 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to powerModeFragment whatever the requestCode, so the fragment has to
        // filter codes itself.
        if (powerModeFragment != null)
            powerModeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t=5000 with last=0 shows the toast and sets last=5000. A press at
        // 5600 (gap 600) exits; a press at 6200 (gap 1200) shows the toast again.
        if (currentTime - lastBackPressTime < 1000)
            super.onBackPressed();
        else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @OnClick({R.id.ivBrush, R.id.tvEarlyAccess, R.id.clMainTab, R.id.clModeTab, R.id.clSettingTab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clMainTab:
                viewPager.setCurrentItem(0, false);
                // Besides switching to the home page, this asks BFYMethod.showScoreOrShare which
                // prompt to show: score shows the rating dialog, share shows the invite dialog,
                // and any other type shows nothing.
                BFYMethod.showScoreOrShare(this, null, showActiveWindowType -> {
                    if (showActiveWindowType == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeScore) {
                        showScoreDialog();
                    } else if (showActiveWindowType == com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                        showInviteDialog();
                    }
                });
                break;
            case R.id.clModeTab:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.clSettingTab:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.ivBrush:
            // Both entry points open the same task dialog. On completion VIP is stored, both views
            // are hidden and AdFreeEvent is posted.
            case R.id.tvEarlyAccess:
                new TaskDialogController(this, new TaskDialogController.TaskCallback() {
                    @Override
                    public void onComplete() {
                        AppUtils.setVip(true);
                        ivBrush.setVisibility(View.GONE);
                        tvEarlyAccess.setVisibility(View.GONE);
                        EventBus.getDefault().post(new AdFreeEvent(true));
                    }
                }).showGuideAdDialog();
                break;
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageChange(int position) {
        // Every tab is reset first, so the selected page ends up as the only highlighted tab.
        resetTabs();
        switch (position) {
            case 0:
                ivMainTab.setImageResource(R.mipmap.ic_main_tab_s);
                tvMainTab.setVisibility(View.VISIBLE);
                tvMainTab.setBackgroundResource(R.drawable.shape_bg_green_gradient_tab);
                // The early-access button and the brush reappear on the home page only when the
                // user is not ad-free and ads are on.
                tvEarlyAccess.setVisibility(!AppUtils.isAdFree() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
                ivBrush.setVisibility(!AppUtils.isAdFree() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ivModeTab.setImageResource(R.mipmap.ic_mode_tab_s);
                tvModeTab.setVisibility(View.VISIBLE);
                tvModeTab.setBackgroundResource(R.drawable.shape_bg_green_gradient_tab);
                // The other pages always hide the early-access button and the brush.
                tvEarlyAccess.setVisibility(View.GONE);
                ivBrush.setVisibility(View.GONE);
                break;
            case 2:
                ivSettingTab.setImageResource(R.mipmap.ic_setting_tab_s);
                tvSettingTab.setVisibility(View.VISIBLE);
                tvSettingTab.setBackgroundResource(R.drawable.shape_bg_green_gradient_tab);
                tvEarlyAccess.setVisibility(View.GONE);
                ivBrush.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both tags are refreshed on every resume, so changes made on other screens show when the
        // user returns.
        privacyPolicyShowState(viewTag);
        MyApplication.showUpdateTag(iv_new_update, viewTag);
    }

    public void startPowerMode() {
        if (powerModeFragment == null) return;
        // Starting power mode here means asking the fragment to show its notification.
        powerModeFragment.startNotification();
    }

    public final void resetTabs() {
        tvMainTab.setBackgroundColor(Color.TRANSPARENT);
        tvModeTab.setBackgroundColor(Color.TRANSPARENT);
        tvSettingTab.setBackgroundColor(Color.TRANSPARENT);
        tvMainTab.setVisibility(View.GONE);
        tvModeTab.setVisibility(View.GONE);
        tvSettingTab.setVisibility(View.GONE);
        ivMainTab.setImageResource(R.mipmap.ic_main_tab_n);
        ivModeTab.setImageResource(R.mipmap.ic_mode_tab_n);
        ivSettingTab.setImageResource(R.mipmap.ic_setting_tab_n);
    }

    /**
     * 开始激活动画
     */
    public final void startBrushAnimation() {
        Log.e("dbuyagbyugdyg", "1" + AppUtils.isAdFree() + !BFYMethod.isShowAdState());
        // For ad-free users, or when ads are off, the views are hidden and no animation is
        // created.
        if (AppUtils.isAdFree() || !BFYMethod.isShowAdState()) {
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            return;
        }
        // 左右平移动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivBrush, "translationX", 0f, SizeUtils.dp2px(15f));
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdFreeEvent event) {
        if (!event.unlocked) return;
        ivBrush.setVisibility(View.GONE);
        tvEarlyAccess.setVisibility(View.GONE);
    }

    /**
     * 显示抢先体验弹窗
     */
    public void showEarlyAccessDialog() {
        // Only the ad-free flag is checked here. The completion path matches the one in onClick.
        if (AppUtils.isAdFree()) return;
        new TaskDialogController(this, new TaskDialogController.TaskCallback() {
            @Override
            public void onComplete() {
                AppUtils.setVip(true);
                tvEarlyAccess.setVisibility(View.GONE);
                ivBrush.setVisibility(View.GONE);
                EventBus.getDefault().post(new AdFreeEvent(true));
            }
        }).showGuideAdDialog();
    }

    public final void showInviteDialog() {
        DialogLayer builder = DialogLayer.with(this);
        builder.contentView(R.layout.dialog_invite);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000));
        builder.onClickToDismiss(R.id.ivDismiss);
        // Sharing goes through BFYMethod.share and then closes the dialog; ivDismiss closes it
        // without sharing.
        builder.onClick(R.id.tvShare, (dialog, view) -> {
            BFYMethod.share(this);
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * 全屏视频广告
     */
    public final void showFullScreenAd() {
        // The ad server and the "adJson" parameter (empty by default) come from BFYConfig. All
        // three callbacks are empty, so closing, errors and reward events leave the activity
        // unchanged.
        if (AppUtils.isAdFree()) return;
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new FullScreenVideoAdCallback() {
                    @Override
                    public void OnClose() {

                    }

                    @Override
                    public void error(boolean isError, String content, int errorType) {

                    }

                    @Override
                    public void onRewardSuccessShow() {
                    }
                });
    }
}
