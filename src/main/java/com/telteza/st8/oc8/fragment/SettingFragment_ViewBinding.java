/*
 * Connects SettingFragment to its inflated layout. The constructor looks up the switch and the
 * About row, and fails if either id is missing. It then routes About clicks to onClick through a
 * debouncing listener. unbind undoes this once; a second call throws because target is already
 * null.
 */
package com.telteza.st8.oc8.fragment;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.st8.oc8.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment target;
    public View aboutView;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;
        target.switchBar = Utils.findRequiredViewAsType(source, R.id.switchBar, "field 'switchBar'", Switch.class);
        aboutView = Utils.findRequiredView(source, R.id.flAbout, "method 'onClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.switchBar = null;
        target = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
