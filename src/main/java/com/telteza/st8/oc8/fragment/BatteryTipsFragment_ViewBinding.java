/*
 * Fills the tip fragment's fields: three views are looked up in the inflated layout, and the title
 * and notice string arrays are read from that view's resources. unbind clears only the view fields
 * and may run once per binding.
 */
package com.telteza.st8.oc8.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telteza.st8.oc8.R;

public class BatteryTipsFragment_ViewBinding implements Unbinder {
  public BatteryTipsFragment target;

  @UiThread
  public BatteryTipsFragment_ViewBinding(BatteryTipsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.ivTipIcon, "field 'ivTipIcon'", ImageView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tipTitle = res.getStringArray(R.array.battery_tip_title);
    target.tipNotice = res.getStringArray(R.array.battery_tip_notice);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipIcon = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
  }
}
