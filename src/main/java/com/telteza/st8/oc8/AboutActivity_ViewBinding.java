/*
 * Connects an AboutActivity to its inflated layout. The constructor assigns the activity's view
 * fields from the source tree and wraps every clickable id in a debouncing listener that forwards
 * to the single onClick. It keeps each clickable view in a field so that unbind can later detach
 * the listeners. Unbind can run only once: it clears the target reference first, clears the
 * activity's fields, and then removes every listener.
 */
package com.telteza.st8.oc8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity only between construction and unbind. The null check in unbind depends on
 * that reference.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    /**
     * Each of these fields keeps a clickable view only so that unbind can remove its listener.
     * They are not used for anything else.
     */
    public View ivPageBackView;
    public View flUpdateView;
    public View flCallUsView;
    public View flTermsOfUseView;
    public View flPrecautionsView;
    public View flPrivacyPolicyView;
    public View clAllView;

    /**
     * Must run on the UI thread, after the layout containing every id below has been inflated.
     */
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // description string names the field in that error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvSdkVersion = Utils.findRequiredViewAsType(source, R.id.tvSdkVersion, "field 'tvSdkVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.mRedPointView2 = Utils.findRequiredView(source, R.id.iv_new_update, "field 'mRedPointView2'");
        View view;
        // The same local variable is reused for each clickable view: it is stored in its own field
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        // DebouncingOnClickListener filters clicks that repeat in quick succession and then calls
        // doClick. Doing this here means onClick never sees those duplicates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method, and the id switch in
                // AboutActivity.onClick tells the sources apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        flCallUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        flTermsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        flPrecautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        flPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_all, "method 'onClick'");
        clAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a nested or repeated call still finds target null.
        this.target = null;

        (target).tvVersion = null;
        (target).tvSdkVersion = null;
        (target).tvAppName = null;
        (target).viewTag = null;
        (target).mRedPointView2 = null;

        // Removing each listener drops the anonymous class that holds target, so the views stop
        // referencing the activity.
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flCallUsView.setOnClickListener(null);
        flCallUsView = null;
        flTermsOfUseView.setOnClickListener(null);
        flTermsOfUseView = null;
        flPrecautionsView.setOnClickListener(null);
        flPrecautionsView = null;
        flPrivacyPolicyView.setOnClickListener(null);
        flPrivacyPolicyView = null;
        clAllView.setOnClickListener(null);
        clAllView = null;
    }
}
