/*
 * Binds MainActivity's view fields and listeners to views found in a root view, and undoes all of
 * it on unbind. The constructor looks up each required view by id, casts it into the matching
 * target field and attaches listeners. A page-selection listener calls target.onPageChange, and
 * debounced click listeners call target.onClick. Views that only carry a click handler are kept in
 * this object's own fields so unbind can detach them. unbind clears the target fields and
 * listeners and can run once per binding.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public MainActivity target;

    public View viewPagerView;
    public ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;
    public View tvEarlyAccessView;
    public View ivBrushView;
    public View mainTabView;
    public View modeTabView;
    public View settingTabView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only onPageSelected forwards to the activity, so onPageChange runs once per selected
        // page and not during drag or settle callbacks.
        viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
        target.tvMainTab = Utils.findRequiredViewAsType(source, R.id.tvMainTab, "field 'tvMainTab'", TextView.class);
        target.tvModeTab = Utils.findRequiredViewAsType(source, R.id.tvModeTab, "field 'tvModeTab'", TextView.class);
        target.tvSettingTab = Utils.findRequiredViewAsType(source, R.id.tvSettingTab, "field 'tvSettingTab'", TextView.class);
        target.ivMainTab = Utils.findRequiredViewAsType(source, R.id.ivMainTab, "field 'ivMainTab'", ImageView.class);
        target.ivModeTab = Utils.findRequiredViewAsType(source, R.id.ivModeTab, "field 'ivModeTab'", ImageView.class);
        target.ivSettingTab = Utils.findRequiredViewAsType(source, R.id.ivSettingTab, "field 'ivSettingTab'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvEarlyAccess, "field 'tvEarlyAccess' and method 'onClick'");
        target.tvEarlyAccess = Utils.castView(view, R.id.tvEarlyAccess, "field 'tvEarlyAccess'", TextView.class);
        tvEarlyAccessView = view;
        // The debounced listener drops clicks until it is re-enabled on the main thread, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBrush, "field 'ivBrush' and method 'onClick'");
        target.ivBrush = Utils.castView(view, R.id.ivBrush, "field 'ivBrush'", ImageView.class);
        ivBrushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        // The tab containers have no field in MainActivity, only the onClick handler, so their
        // views are kept here just to detach listeners later.
        view = Utils.findRequiredView(source, R.id.clMainTab, "method 'onClick'");
        mainTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clModeTab, "method 'onClick'");
        modeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clSettingTab, "method 'onClick'");
        settingTabView = view;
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
        MainActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, and later UI code must
        // expect null.
        target.viewPager = null;
        target.tvMainTab = null;
        target.tvModeTab = null;
        target.tvSettingTab = null;
        target.ivMainTab = null;
        target.ivModeTab = null;
        target.ivSettingTab = null;
        target.tvEarlyAccess = null;
        target.ivBrush = null;
        target.viewTag = null;
        target.iv_new_update = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
        // The page listener was removed from the pager just before, and this binding's references
        // are dropped now.
        viewPagerOnPageChangeListener = null;
        viewPagerView = null;
        tvEarlyAccessView.setOnClickListener(null);
        tvEarlyAccessView = null;
        ivBrushView.setOnClickListener(null);
        ivBrushView = null;
        mainTabView.setOnClickListener(null);
        mainTabView = null;
        modeTabView.setOnClickListener(null);
        modeTabView = null;
        settingTabView.setOnClickListener(null);
        settingTabView = null;
    }
}
