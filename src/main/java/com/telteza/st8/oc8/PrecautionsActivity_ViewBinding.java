/*
 * Connects PrecautionsActivity's back arrow to onClick through a debouncing listener, and unbind
 * removes that listener; a second unbind throws.
 */
package com.telteza.st8.oc8;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;
    public View pageBackView;

    public PrecautionsActivity_ViewBinding(PrecautionsActivity target, View source) {
        this.target = target;
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        // The listener keeps the activity through the constructor parameter, so only removing it
        // in unbind lets the activity be released.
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
