/*
 * Binds ChargingRecordActivity's start-percent text, start-time text and record list, and routes
 * its back button to onClick. unbind nulls those three fields, detaches the listener, and throws
 * on a second call.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChargingRecordActivity_ViewBinding implements Unbinder {
    public ChargingRecordActivity target;
    public View pageBackView;

    public ChargingRecordActivity_ViewBinding(ChargingRecordActivity target, View source) {
        this.target = target;
        target.tvStartPercent = Utils.findRequiredViewAsType(source, R.id.tvStartPercent, "field 'tvStartPercent'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        // lnRecord must be a LinearLayout in the layout, or the lookup throws; showRecords adds
        // its rows to this view.
        target.lnRecord = Utils.findRequiredViewAsType(source, R.id.lnRecord, "field 'lnRecord'", LinearLayout.class);
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvStartPercent = null;
        target.tvStartTime = null;
        target.lnRecord = null;
        target = null;
        // Removing the listener drops the activity reference that it captured from the constructor
        // parameter.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
