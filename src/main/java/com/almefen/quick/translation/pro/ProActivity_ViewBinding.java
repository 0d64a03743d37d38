/*
 * Wires a ProActivity's views to its fields and click handlers, and later undoes that wiring. The
 * constructor looks up each required view inside a source view and writes it into a field of the
 * target. It also attaches debounced click listeners to four views and keeps those four in fields.
 * unbind nulls the target's fields and detaches those same four listeners. Construction and unbind
 * run on the UI thread, and unbind may be called only once.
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

public class ProActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here afterwards marks the bindings as cleared.
   */
  private ProActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other three view
   * fields below serve the same purpose for their views.
   */
  private View view7f0900e4;

  private View view7f0900d3;

  private View view7f0900e5;

  private View view7f0900af;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must exist
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProActivity_ViewBinding(final ProActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvBasic = Utils.findRequiredViewAsType(source, R.id.tvBasic, "field 'tvBasic'", TextView.class);
    target.tvSuper = Utils.findRequiredViewAsType(source, R.id.tvSuper, "field 'tvSuper'", TextView.class);
    target.tvSuperBigPrice = Utils.findRequiredViewAsType(source, R.id.tvSuperBigPrice, "field 'tvSuperBigPrice'", TextView.class);
    target.tvSuperPerWeek = Utils.findRequiredViewAsType(source, R.id.tvSuperPerWeek, "field 'tvSuperPerWeek'", TextView.class);
    target.tvBasicPerWeek = Utils.findRequiredViewAsType(source, R.id.tvBasicPerWeek, "field 'tvBasicPerWeek'", TextView.class);
    target.tvStartBigPrice = Utils.findRequiredViewAsType(source, R.id.tvStartBigPrice, "field 'tvStartBigPrice'", TextView.class);
    target.tvBasicBigPrice = Utils.findRequiredViewAsType(source, R.id.tvBasicBigPrice, "field 'tvBasicBigPrice'", TextView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.flProgressBar, "field 'flProgressBar'", FrameLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    target.tvAutomaticPay = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPay, "field 'tvAutomaticPay'", TextView.class);
    target.weekDescr = Utils.findRequiredViewAsType(source, R.id.weekDescr, "field 'weekDescr'", TextView.class);
    target.monthDescr = Utils.findRequiredViewAsType(source, R.id.monthDescr, "field 'monthDescr'", TextView.class);
    target.yearDescr = Utils.findRequiredViewAsType(source, R.id.yearDescr, "field 'yearDescr'", TextView.class);
    // The three buy containers share one handler and pass on the clicked view, so onBuyClicked
    // receives whichever of them was tapped.
    view = Utils.findRequiredView(source, R.id.llStart, "method 'onBuyClicked'");
    view7f0900e4 = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBasic, "method 'onBuyClicked'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSuper, "method 'onBuyClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onBackClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvBasic = null;
    target.tvSuper = null;
    target.tvSuperBigPrice = null;
    target.tvSuperPerWeek = null;
    target.tvBasicPerWeek = null;
    target.tvStartBigPrice = null;
    target.tvBasicBigPrice = null;
    target.flProgressBar = null;
    target.flRoot = null;
    target.tvAutomaticPay = null;
    target.weekDescr = null;
    target.monthDescr = null;
    target.yearDescr = null;

    // Listeners are removed because each anonymous listener captures the activity; leaving them
    // set would keep the activity reachable from these views.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
