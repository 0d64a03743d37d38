/*
 * Binds OfferActivity's views and click handlers from a view tree, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the source. The two-argument
 * one looks up each required view by id, casts it into the matching activity field, and attaches
 * debounced click listeners that call onBackClicked and onBuyClicked. unbind nulls the activity
 * fields and detaches both listeners; it may run only once, since it clears the target first.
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

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  private View ibBackView;

  /**
   * buttonBuy has no activity field, so this reference is the only handle unbind has for detaching
   * its listener.
   */
  private View buttonBuyView;

  @UiThread
  public OfferActivity_ViewBinding(OfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    // ibBack is both a field and a click target, so it is found once untyped, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onBackClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonBuy, "method 'onBuyClicked'");
    buttonBuyView = view;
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
    OfferActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvAutomaticPay = null;
    target.tvWeek = null;
    target.ibBack = null;
    target.flRoot = null;
    target.flProgressBar = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    buttonBuyView.setOnClickListener(null);
    buttonBuyView = null;
  }
}
