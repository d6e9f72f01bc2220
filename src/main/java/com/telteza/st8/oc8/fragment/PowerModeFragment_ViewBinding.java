/*
 * Connects the power mode fragment to its layout: it fills ten view fields and sets click
 * listeners on seven views, all calling the fragment's onClick. The three mode icons and the four
 * ConstraintLayout containers are both fields and click targets. ivCreateMode, the banner
 * container and the close text are plain fields. Each clickable view is also stored here so unbind
 * can remove its listener after nulling the fragment's fields, and unbind may run only once.
 */
package com.telteza.st8.oc8.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.st8.oc8.R;

public class PowerModeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  public PowerModeFragment target;

  /**
   * These hold the seven clicked views for unbind. smartModeView, sleepModeView and longModeView
   * are the same objects as ivSmartMode, ivSleepMode and ivLongMode. The four layout fields match
   * clCreateMode, clSmartMode, clSleepMode and clLongMode.
   */
  public View smartModeView;
  public View sleepModeView;
  public View longModeView;
  public View createModeLayout;
  public View smartModeLayout;
  public View sleepModeLayout;
  public View longModeLayout;

  @UiThread
  public PowerModeFragment_ViewBinding(final PowerModeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View, then cast. The lookup throws when the id is missing, and the cast
    // throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivSmartMode, "field 'ivSmartMode' and method 'onClick'");
    target.ivSmartMode = Utils.castView(view, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    smartModeView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the seven
    // views apart by id; the debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSleepMode, "field 'ivSleepMode' and method 'onClick'");
    target.ivSleepMode = Utils.castView(view, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    sleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLongMode, "field 'ivLongMode' and method 'onClick'");
    target.ivLongMode = Utils.castView(view, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    longModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only: no listener is set on ivCreateMode itself, so unbind has no listener to remove
    // for it.
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clCreateMode, "field 'clCreateMode' and method 'onClick'");
    target.clCreateMode = Utils.castView(view, R.id.clCreateMode, "field 'clCreateMode'", ConstraintLayout.class);
    createModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSmartMode, "field 'clSmartMode' and method 'onClick'");
    target.clSmartMode = Utils.castView(view, R.id.clSmartMode, "field 'clSmartMode'", ConstraintLayout.class);
    smartModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSleepMode, "field 'clSleepMode' and method 'onClick'");
    target.clSleepMode = Utils.castView(view, R.id.clSleepMode, "field 'clSleepMode'", ConstraintLayout.class);
    sleepModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clLongMode, "field 'clLongMode' and method 'onClick'");
    target.clLongMode = Utils.castView(view, R.id.clLongMode, "field 'clLongMode'", ConstraintLayout.class);
    longModeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listeners are set on these two views here; they are only assigned to the fragment.
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.tv_close_ad = Utils.findRequiredViewAsType(source, R.id.tv_close_ad, "field 'tv_close_ad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above.
    this.target = null;

    target.ivSmartMode = null;
    target.ivSleepMode = null;
    target.ivLongMode = null;
    target.ivCreateMode = null;
    target.clCreateMode = null;
    target.clSmartMode = null;
    target.clSleepMode = null;
    target.clLongMode = null;
    target.flBannerAd = null;
    target.tv_close_ad = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // fragment, and the stored view is then released.
    smartModeView.setOnClickListener(null);
    smartModeView = null;
    sleepModeView.setOnClickListener(null);
    sleepModeView = null;
    longModeView.setOnClickListener(null);
    longModeView = null;
    createModeLayout.setOnClickListener(null);
    createModeLayout = null;
    smartModeLayout.setOnClickListener(null);
    smartModeLayout = null;
    sleepModeLayout.setOnClickListener(null);
    sleepModeLayout = null;
    longModeLayout.setOnClickListener(null);
    longModeLayout = null;
  }
}
