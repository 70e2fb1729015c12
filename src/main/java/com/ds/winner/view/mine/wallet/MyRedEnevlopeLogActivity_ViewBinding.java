/*
 * Binds MyRedEnevlopeLogActivity's twelve view fields from a root view and sends clicks on
 * tvWithdraw and arrowView to onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners.
 */
package com.ds.winner.view.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRedEnevlopeLogActivity_ViewBinding implements Unbinder {
  private MyRedEnevlopeLogActivity target;

  /**
   * The clicked views are kept here so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View tvWithdrawView;

  private View arrowViewView;

  @UiThread
  public MyRedEnevlopeLogActivity_ViewBinding(MyRedEnevlopeLogActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnevlopeLogActivity_ViewBinding(final MyRedEnevlopeLogActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The view is looked up once, then stored in the field and given the listener. The description
    // string names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    // A debounced listener; doClick passes the clicked view, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.totalRed = Utils.findRequiredViewAsType(source, R.id.totalRed, "field 'totalRed'", TextView.class);
    target.totalUse = Utils.findRequiredViewAsType(source, R.id.totalUse, "field 'totalUse'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tvPriceDesc, "field 'tvPriceDesc'", TextView.class);
    target.addMoney = Utils.findRequiredViewAsType(source, R.id.addMoney, "field 'addMoney'", TextView.class);
    target.loseMoney = Utils.findRequiredViewAsType(source, R.id.loseMoney, "field 'loseMoney'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrowView, "field 'arrowView' and method 'onViewClicked'");
    target.arrowView = Utils.castView(view, R.id.arrowView, "field 'arrowView'", SignView.class);
    arrowViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.walletBg = Utils.findRequiredViewAsType(source, R.id.walletBg, "field 'walletBg'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnevlopeLogActivity target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvWithdraw = null;
    target.totalRed = null;
    target.totalUse = null;
    target.tvPriceDesc = null;
    target.addMoney = null;
    target.loseMoney = null;
    target.tv_title = null;
    target.arrowView = null;
    target.walletBg = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed from the kept views so that they no longer reach the activity through
    // target.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    arrowViewView.setOnClickListener(null);
    arrowViewView = null;
  }
}
