/*
 * Assigns tvSaveTime and sends back-button taps, debounced, to PowerSaveActivity.onClick. unbind
 * clears the field and the listener, and throws if run a second time.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSaveActivity_ViewBinding implements Unbinder {
    public PowerSaveActivity target;
    public View pageBackView;

    public PowerSaveActivity_ViewBinding(PowerSaveActivity target, View source) {
        this.target = target;
        // Throws if tvSaveTime is missing or is not a TextView.
        target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tvSaveTime, "field 'tvSaveTime'", TextView.class);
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
        target.tvSaveTime = null;
        target = null;
        // The listener holds the activity through the constructor parameter, so detaching it is
        // what releases the activity.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
