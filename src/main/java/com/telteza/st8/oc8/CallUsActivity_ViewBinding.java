/*
 * Wires CallUsActivity's back button to onClick through a debouncing listener, which ignores
 * repeated taps that arrive before the previous one has been handled. unbind removes that listener
 * and throws if called twice.
 */
package com.telteza.st8.oc8;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
    public CallUsActivity target;
    public View pageBackView;

    public CallUsActivity_ViewBinding(CallUsActivity target, View source) {
        this.target = target;
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        // Captures the target parameter, so removing this listener in unbind is what stops clicks
        // from reaching the activity.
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
        target = null;
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
