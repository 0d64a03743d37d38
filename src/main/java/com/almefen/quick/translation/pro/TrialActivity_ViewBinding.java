/*
 * Binds TrialActivity's views and click handlers to its layout, and releases them. The constructor
 * fills the activity's view fields and attaches debouncing listeners to the subscribe, trial and
 * close buttons. It keeps those buttons so unbind can detach them. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.almefen.quick.translation.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.quick.translation.R;

public class TrialActivity_ViewBinding implements Unbinder {
  private TrialActivity target;

  private View view2131296359;

  private View view2131296360;

  private View view2131296433;

  @UiThread
  public TrialActivity_ViewBinding(TrialActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialActivity_ViewBinding(final TrialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout or the view is of another type.
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvPricePerWeek = Utils.findRequiredViewAsType(source, R.id.tvPricePerWeek, "field 'tvPricePerWeek'", TextView.class);
    target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    // The subscribe and trial buttons both go to onBuyClicked.
    view = Utils.findRequiredView(source, R.id.buttonSubscribe, "method 'onBuyClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTrial, "method 'onBuyClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    // The close button only gets a listener; unlike the back button in TrialActivity3, it has no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onCloseClicked'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flProgressBar = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvPricePerWeek = null;
    target.tvAutomaticPay = null;
    target.flRoot = null;

    // Removing the listeners drops the activity references held by the anonymous click classes.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
