/*
 * Connects the main fragment to its layout. Each view field is looked up in the inflated view, and
 * the four shortcut views get click listeners that all call the fragment's onClick, which tells
 * them apart by view id. The clickable views are also kept in this object so unbind can remove
 * their listeners after clearing the fragment's view fields. A second unbind throws, because the
 * first one sets the target to null.
 */
package com.telteza.st8.oc8.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.st8.oc8.R;
import com.telteza.st8.oc8.view.WaveLoadingView;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; a null value marks the binding as
     * released.
     */
    public MainFragment target;

    /**
     * Kept so unbind can detach the listeners; powerSavingView is the same object as
     * target.tvPowerSaving, while the other three have no field in the fragment.
     */
    public View powerSavingView;
    public View batteryHealthView;
    public View chargingRecordView;
    public View phoneInfoView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
        target.ivUseTime = Utils.findRequiredViewAsType(source, R.id.ivUseTime, "field 'ivUseTime'", ImageView.class);
        target.viewBg = Utils.findRequiredViewAsType(source, R.id.viewBg, "field 'viewBg'", ImageView.class);
        // Looked up once as a plain View, so the same object serves both the field and the click
        // listener; the cast throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvPowerSaving, "field 'tvPowerSaving' and method 'onClick'");
        target.tvPowerSaving = Utils.castView(view, R.id.tvPowerSaving, "field 'tvPowerSaving'", TextView.class);
        powerSavingView = view;
        // The debouncing listener ignores a click that follows another one too quickly, so rapid
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", WaveLoadingView.class);
        target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
        target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tvUsePercent, "field 'tvUsePercent'", TextView.class);
        target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.tvFreeSpace, "field 'tvFreeSpace'", TextView.class);
        target.progressMemory = Utils.findRequiredViewAsType(source, R.id.progressMemory, "field 'progressMemory'", ProgressBar.class);
        target.progressSpace = Utils.findRequiredViewAsType(source, R.id.progressSpace, "field 'progressSpace'", ProgressBar.class);
        target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
        target.tv_close_ad = Utils.findRequiredViewAsType(source, R.id.tv_close_ad, "field 'tv_close_ad'", TextView.class);
        // These three ids only get the click handler, with no field; the quoted text names the
        // method in the error when the view is missing.
        view = Utils.findRequiredView(source, R.id.ivBatteryHealth, "method 'onClick'");
        batteryHealthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChargingRecord, "method 'onClick'");
        chargingRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoneInfo, "method 'onClick'");
        phoneInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second call stops at the exception above.
        this.target = null;

        target.tvUseTime = null;
        target.ivUseTime = null;
        target.viewBg = null;
        target.tvPowerSaving = null;
        target.progressView = null;
        target.tvBatteryPercent = null;
        target.tvUsePercent = null;
        target.tvFreeSpace = null;
        target.progressMemory = null;
        target.progressSpace = null;
        target.flBannerAd = null;
        target.tv_close_ad = null;

        // Detaching the listeners drops the references that the anonymous listener classes hold to
        // the fragment.
        powerSavingView.setOnClickListener(null);
        powerSavingView = null;
        batteryHealthView.setOnClickListener(null);
        batteryHealthView = null;
        chargingRecordView.setOnClickListener(null);
        chargingRecordView = null;
        phoneInfoView.setOnClickListener(null);
        phoneInfoView = null;
    }
}
