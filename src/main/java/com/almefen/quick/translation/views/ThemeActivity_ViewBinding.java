/*
 * Connects ThemeActivity's fields and click handlers to views in its layout. The constructor looks
 * up each required id, casts the four image buttons and the frame into the activity's fields, and
 * attaches a debouncing listener to eight views, each forwarding to one handler. Every clicked
 * view is also kept in its own field so that unbind can detach its listener. Binding happens once
 * per instance; unbind clears everything and refuses a second call.
 */
package com.almefen.quick.translation.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almefen.quick.translation.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  private View view7f0900b0;

  private View view7f0900b2;

  private View view7f0900b4;

  private View view7f0900b3;

  private View view7f0900da;

  private View view7f0900dd;

  private View view7f0900d9;

  private View view7f0900dc;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // This searches the activity's whole decor view, so setContentView has to have run first, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    // flNative is only assigned to the field. It has no click handler, so no view reference is
    // kept for it.
    target.flNative = Utils.findRequiredViewAsType(source, R.id.flNative, "field 'flNative'", FrameLayout.class);
    // The description string names the field and the method, and it is used in the error thrown if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ibBlue, "field 'ibBlue' and method 'onBlueThemeClicked'");
    target.ibBlue = Utils.castView(view, R.id.ibBlue, "field 'ibBlue'", ImageButton.class);
    view7f0900b0 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished, so a quick double tap does not run the select method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlueThemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDark, "field 'ibDark' and method 'onDarkThemeClicked'");
    target.ibDark = Utils.castView(view, R.id.ibDark, "field 'ibDark'", ImageButton.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDarkThemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibGreen, "field 'ibGreen' and method 'onGreenThemeClicked'");
    target.ibGreen = Utils.castView(view, R.id.ibGreen, "field 'ibGreen'", ImageButton.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreenThemeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibGold, "field 'ibGold' and method 'onGoldThemeClicked'");
    target.ibGold = Utils.castView(view, R.id.ibGold, "field 'ibGold'", ImageButton.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoldThemeClicked();
      }
    });
    // The row layouts are not stored on the activity. Only their listener is set, and the view is
    // kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.llDefaultTheme, "method 'onBlueThemeClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlueThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGreenTheme, "method 'onGreenThemeClick'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreenThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDarkTheme, "method 'onDarkThemeClick'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDarkThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoldTheme, "method 'onGoldThemeClick'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoldThemeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity.
    target.flNative = null;
    target.ibBlue = null;
    target.ibDark = null;
    target.ibGreen = null;
    target.ibGold = null;

    // Each anonymous listener holds the activity as target, so detaching them drops the views'
    // path back to it.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
