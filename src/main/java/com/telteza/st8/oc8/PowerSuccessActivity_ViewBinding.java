/*
 * Binds tvModeName and sends taps on both the back arrow and the home button to onClick(View),
 * which tells them apart by id. unbind clears the field and both listeners, and runs only once.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSuccessActivity_ViewBinding implements Unbinder {
    public PowerSuccessActivity target;
    public View pageBackView;
    public View backHomeView;

    public PowerSuccessActivity_ViewBinding(PowerSuccessActivity target, View source) {
        this.target = target;
        target.tvModeName = Utils.findRequiredViewAsType(source, R.id.tvModeName, "field 'tvModeName'", TextView.class);
        // One debouncing listener serves both views and passes the tapped view on, so onClick can
        // read its id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView.setOnClickListener(listener);
        backHomeView = Utils.findRequiredView(source, R.id.tvBackHome, "method 'onClick'");
        backHomeView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        // Target is checked first, so a second call throws before anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvModeName = null;
        target = null;
        pageBackView.setOnClickListener(null);
        pageBackView = null;
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
