/*
 * Binds TrialActivity3's views and click handlers from its layout, and releases them again. The
 * constructor looks up each required view, casts it into the activity's fields and attaches
 * debouncing click listeners. It keeps the clickable views so unbind can detach them later. unbind
 * clears the activity's fields and listeners and may run only once.
 */
package com.almefen.quick.translation.pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.quick.translation.R;

public class TrialActivity3_ViewBinding implements Unbinder {
  private TrialActivity3 target;

  /**
   * Back button view, kept so its listener can be removed in unbind.
   */
  private View view2131296431;

  private View view2131296359;

  private View view2131296360;

  @UiThread
  public TrialActivity3_ViewBinding(TrialActivity3 target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialActivity3_ViewBinding(final TrialActivity3 target, View source) {
    this.target = target;

    View view;
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvPricePerWeek = Utils.findRequiredViewAsType(source, R.id.tvPricePerWeek, "field 'tvPricePerWeek'", TextView.class);
    // One lookup serves both the ibBack field and the onBackClicked listener. The description
    // string names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onBackClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    // The subscribe and trial buttons both call onBuyClicked, so either starts the same purchase.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialActivity3 target = this.target;
    // Clearing target right after this check is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPrice = null;
    target.tvPricePerWeek = null;
    target.ibBack = null;
    target.tvAutomaticPay = null;
    target.flProgressBar = null;
    target.tvPrice = null;
    target.flRoot = null;

    // Detaching the listeners drops the activity references held by the anonymous click classes.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
