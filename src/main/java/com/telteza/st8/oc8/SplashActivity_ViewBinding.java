/*
 * Assigns SplashActivity's flSplash, the container for the splash ad, and clears it in unbind.
 * With no click bindings there is no listener to detach, and a second unbind throws.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.flSplash = Utils.findRequiredViewAsType(source, R.id.flSplash, "field 'flSplash'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.flSplash = null;
        target = null;
    }
}
