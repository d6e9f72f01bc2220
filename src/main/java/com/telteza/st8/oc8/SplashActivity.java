/*
 * initViews waits for AppUtils.syncParams to call back. It then either shows the splash ad in
 * flSplash, with toMain as the ad's completion callback, or calls toMain directly, whatever the
 * sync reports.
 */
package com.telteza.st8.oc8;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import app.ad.task.AdDisplayHelper;
import app.ad.task.AppUtils;

/**
 * Launcher: syncs the params, shows the splash ad when ads are on, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.flSplash)
    public FrameLayout flSplash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        AppUtils.syncParams(success -> {
            if (AppUtils.shouldShowAd()) {
                AdDisplayHelper.showSplashAd(this, flSplash, true, this::toMain);
            } else {
                toMain();
            }
        });
    }

    public void toMain() {
        // After the first call, finish() makes isFinishing true, so a repeat call from the ad
        // path, or one after the user has left, starts nothing.
        if (isFinishing()) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
