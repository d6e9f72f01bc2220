/*
 * Connects the activity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up seven views by id and casts them, then gives three clickable views a
 * debounced listener that forwards to the activity's onClick. It also loads the sleep-time string
 * array. unbind undoes the view and listener work and may run only once.
 */
package com.telteza.st8.oc8;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateModeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    public CreateModeActivity target;
    /**
     * The click views are kept so unbind can detach their listeners.
     */
    public View sleepTimeView;
    public View pageBackView;
    public View saveModeView;

    @UiThread
    public CreateModeActivity_ViewBinding(final CreateModeActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field if the id is missing from the layout or the view
        // has a different type.
        target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
        target.bluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.bluetoothSwitch, "field 'bluetoothSwitch'", Switch.class);
        target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceSwitch, "field 'voiceSwitch'", Switch.class);
        target.touchSwitch = Utils.findRequiredViewAsType(source, R.id.touchSwitch, "field 'touchSwitch'", Switch.class);
        target.vibrateSwitch = Utils.findRequiredViewAsType(source, R.id.vibrateSwitch, "field 'vibrateSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView = view;
        // DebouncingOnClickListener ignores a repeated click until its posted re-enable runs, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onClick(clicked);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.flSleepTime, "method 'onClick'");
        sleepTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onClick(clicked);
                                    }
                                }
        );
        view = Utils.findRequiredView(source, R.id.tvSaveMode, "method 'onClick'");
        saveModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onClick(clicked);
                                    }
                                }
        );
        Context context = source.getContext();
        // Fills the array field after the views, from the same sleep_time resource that the dialog
        // lists.
        target.sleepTime = context.getResources().getStringArray(R.array.sleep_time);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateModeActivity target = this.target;
        // A second unbind fails with this exception instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBrightnessPercent = null;
        target.seekBar = null;
        target.tvSleepTime = null;
        target.bluetoothSwitch = null;
        target.voiceSwitch = null;
        target.touchSwitch = null;
        target.vibrateSwitch = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
        sleepTimeView.setOnClickListener(null);
        sleepTimeView = null;
        saveModeView.setOnClickListener(null);
        saveModeView = null;
    }
}
