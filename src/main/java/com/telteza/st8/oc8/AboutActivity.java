/*
 * Shows the app name and version, a red dot when the configured update version code is higher than
 * the installed one, and a row of entries that open contact, terms, precautions, privacy and
 * update flows. Every bound click lands in onClick, which switches on the view id. Tapping the
 * root layout quickly enough reveals the dependency version line. Opening the privacy page stores
 * the current privacy URL, and onResume compares it again so the base class can hide the marker
 * view.
 */
package com.telteza.st8.oc8;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public View mRedPointView2;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvSdkVersion)
    public TextView tvSdkVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    /**
     * Static, so the tap timing and count are shared by every instance and survive a new activity.
     */
    public static long lastClickTime;
    public static int clickCount = 0;


    /**
     * Counts taps that each come less than 400 ms after the one before; any slower tap resets the
     * count to 0. It returns true when the count reaches 5, which takes six quick taps: taps at 0,
     * 100, 200, 300, 400 and 500 ms push the count from 0 up to 5. The count is then reset, so the
     * next burst needs six quick taps again.
     */
    public static synchronized boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - lastClickTime) < 400)
            clickCount++;
        else
            clickCount = 0;
        lastClickTime = curClickTime;
        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        return false;
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tvAppName.setText(AppUtils.getAppName());
        tvVersion.setText(String.format("%s %s ", getString(R.string.version), AppUtils.getAppVersionName()));
        // Both config strings must parse as integers, because Integer.parseInt throws
        // NumberFormatException on any other text.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            mRedPointView2.setVisibility(View.VISIBLE);
        }
        Log.e("asfasfa", BFYConfig.getUpdateApk());
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.ivPageBack, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy, R.id.flUpdate, R.id.cl_all})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cl_all:
                if (isRapidClick()) {
                    // Only reached on a rapid-tap burst of the root layout, so the version lines
                    // stay as they are on ordinary taps.
                    tvSdkVersion.setText(BFYMethod.getRelyVersion(BuildConfig.VERSION_NAME));
                    tvVersion.setVisibility(View.VISIBLE);
                    tvSdkVersion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flUpdate:
                // The result arrives in the callback. Any type other than None starts the update
                // flow, and None only shows the already-latest toast.
                BFYMethod.getUpdateType(false, true, it -> {
                    if (it != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        BFYMethod.updateApk(AboutActivity.this);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flCallUs:
                // Returns without starting another page when the top activity is already an instance of the
                // target activity.
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) {
                    return;
                }
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.flTermsOfUse:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 1));
                break;
            case R.id.flPrecautions:
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) {
                    return;
                }
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.flPrivacyPolicy:
                if (ActivityUtils.getTopActivity() instanceof NetWebActivity) {
                    return;
                }
                // Saving the current URL makes the stored value match the config, so
                // privacyPolicyShowState hides viewTag on the next onResume.
                String url = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
                SPUtils.getInstance().put("PrivacyPolicy", url);
                startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", 2));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so the marker updates right after the privacy page is
        // closed.
        privacyPolicyShowState(viewTag);

    }
}
