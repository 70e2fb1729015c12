/*
 * Connects TradingDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each required view by id, casts it to the field's type and assigns it. It
 * also gives cusService and arrowView debouncing click listeners that forward to onViewClicked.
 * unbind undoes all of this once and throws if called again.
 */
package com.ds.winner.view.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;

public class TradingDetailActivity_ViewBinding implements Unbinder {
  private TradingDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f090102;

  private View view7f090054;

  @UiThread
  public TradingDetailActivity_ViewBinding(TradingDetailActivity target) {
    // With no root given, the window's decor view is searched, so the lookups cover the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingDetailActivity_ViewBinding(final TradingDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes binding fail here. A mismatched
    // layout is caught when the screen opens rather than on later use.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // One lookup serves both the cusService field and its click listener. The description string
    // names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.cusService, "field 'cusService' and method 'onViewClicked'");
    target.cusService = Utils.castView(view, R.id.cusService, "field 'cusService'", ConstraintLayout.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowView, "field 'arrowView' and method 'onViewClicked'");
    target.arrowView = Utils.castView(view, R.id.arrowView, "field 'arrowView'", SignView.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of acting on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvType = null;
    target.tvPrice1 = null;
    target.tvTime = null;
    target.tvOrderSn = null;
    target.tvState = null;
    target.cusService = null;
    target.arrowView = null;

    // Removing the listeners drops their hold on the activity, so no detached view keeps it
    // reachable.
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
