/*
 * Assigns InformationActivity's nine text fields from the inflated view and routes its back button
 * to onClick through a debouncing listener. unbind reverses all of it once, and a second call
 * throws.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformationActivity_ViewBinding implements Unbinder {
    public InformationActivity target;
    public View pageBackView;

    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or the view is not a TextView, so the layout must
        // hold all nine; the quoted label names the field in the error.
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
        target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tvAndroidVersion, "field 'tvAndroidVersion'", TextView.class);
        target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tvBrightness, "field 'tvBrightness'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tvVolume, "field 'tvVolume'", TextView.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tvNetwork, "field 'tvNetwork'", TextView.class);
        target.tvScreenTimeout = Utils.findRequiredViewAsType(source, R.id.tvScreenTimeout, "field 'tvScreenTimeout'", TextView.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'tvMemory'", TextView.class);
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
        target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tvBatteryCapacity, "field 'tvBatteryCapacity'", TextView.class);
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        // The anonymous listener holds the target constructor parameter, which the field clearing
        // in unbind does not reach.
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
        target.tvModel = null;
        target.tvAndroidVersion = null;
        target.tvBrightness = null;
        target.tvVolume = null;
        target.tvNetwork = null;
        target.tvScreenTimeout = null;
        target.tvMemory = null;
        target.tvStorage = null;
        target.tvBatteryCapacity = null;
        // The field is cleared after the nine views, since those views are reached through it.
        target = null;
        // Only removing the listener releases the activity, because the listener keeps its own
        // reference to it.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
