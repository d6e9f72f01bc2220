/*
 * Binds NetWebActivity's title, progress bar and web container fields from the root view and sends
 * ivPageBack clicks, debounced, to target.onClick(). unbind clears those fields, detaches the
 * click listener and can run only once.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
    public NetWebActivity target;

    public View ivPageBackView;

    @UiThread
    public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
        // ivPageBack has no field in the activity, so its view is kept here only to clear its
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetWebActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, progressBar is null, which the activity's web callbacks check for.
        target.tvPageTitle = null;
        target.progressBar = null;
        target.lnWeb = null;

        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
