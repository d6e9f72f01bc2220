/*
 * Attaches BatteryHealthActivity's views. The constructor looks up each view in source, assigns
 * the five fields and wires the back button to onClick; unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatteryHealthActivity_ViewBinding implements Unbinder {
    public BatteryHealthActivity target;
    public View pageBackView;

    public BatteryHealthActivity_ViewBinding(BatteryHealthActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
        target.vpTips = Utils.findRequiredViewAsType(source, R.id.vpTips, "field 'vpTips'", ViewPager.class);
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        // The listener captures the constructor's target parameter, not the field, so clicks reach
        // the activity until unbind removes the listener.
        pageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvHealth = null;
        target.tvTemperature = null;
        target.tvVoltage = null;
        target.tvCurrent = null;
        target.vpTips = null;
        target = null;
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
