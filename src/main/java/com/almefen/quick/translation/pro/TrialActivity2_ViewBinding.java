/*
 * Binds a TrialActivity2's views to its fields and connects its back, buy and trial clicks to its
 * handlers, then releases them in unbind. The constructor finds each view in a source view,
 * throwing if one is missing or has the wrong class. It keeps the three clickable views in fields
 * so unbind can detach their listeners. unbind nulls the target first and throws if called a
 * second time.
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

public class TrialActivity2_ViewBinding implements Unbinder {
  private TrialActivity2 target;

  /**
   * Each view field below is kept only so unbind can detach its listener.
   */
  private View view7f0900af;

  private View view7f090065;

  private View view7f090068;

  @UiThread
  public TrialActivity2_ViewBinding(TrialActivity2 target) {
    // Searches from the window's decor view, so every id must be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialActivity2_ViewBinding(final TrialActivity2 target, View source) {
    this.target = target;

    View view;
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    // The id is spelled tvPricePerweek while the field is tvPricePerWeek; the lookup goes by the
    // id.
    target.tvPricePerWeek = Utils.findRequiredViewAsType(source, R.id.tvPricePerweek, "field 'tvPricePerWeek'", TextView.class);
    // ibBack is both a field and a click source, so it is found once and then cast to ImageButton,
    // which throws on a different type.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onBackClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    view7f0900af = view;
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
    // buttonBuy and buttonTrial both call the no-argument onBuyClicked, each through a debouncing
    // listener that drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.buttonBuy, "method 'onBuyClicked'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTrial, "method 'onBuyClicked'");
    view7f090068 = view;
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
    TrialActivity2 target = this.target;
    // Guards against a double unbind touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPrice = null;
    target.tvPricePerWeek = null;
    target.ibBack = null;
    target.tvAutomaticPay = null;
    target.flProgressBar = null;
    target.tvPrice = null;
    target.flRoot = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
