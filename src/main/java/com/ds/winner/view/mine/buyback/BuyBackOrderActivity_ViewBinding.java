/*
 * Connects BuyBackOrderActivity's annotated view fields to views found under a root view. It also
 * sends clicks on the minus, plus and confirm views to onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. unbind clears every field and removes the
 * three click listeners, and can run only once.
 */
package com.ds.winner.view.mine.buyback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class BuyBackOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private BuyBackOrderActivity target;

  /**
   * The three click targets are kept so unbind can remove their listeners.
   */
  private View view7f0901cf;

  private View view7f0901ce;

  private View view7f09044c;

  @UiThread
  public BuyBackOrderActivity_ViewBinding(BuyBackOrderActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBackOrderActivity_ViewBinding(final BuyBackOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
    // expected type; the quoted text names the field in that error.
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.tvBuyBackTxt = Utils.findRequiredViewAsType(source, R.id.tvBuyBackTxt, "field 'tvBuyBackTxt'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPrecent = Utils.findRequiredViewAsType(source, R.id.tvPrecent, "field 'tvPrecent'", TextView.class);
    target.ivPrecentOrientation = Utils.findRequiredViewAsType(source, R.id.ivPrecentOrientation, "field 'ivPrecentOrientation'", ImageView.class);
    target.tvBuyBack = Utils.findRequiredViewAsType(source, R.id.tvBuyBack, "field 'tvBuyBack'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    // The raw view is kept in a local so it can be cast into the field, stored for unbind and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ivJian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.ivJian, "field 'ivJian'", ImageView.class);
    view7f0901cf = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.ivJia, "field 'ivJia'", ImageView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f09044c = view;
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
    BuyBackOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovert = null;
    target.tvGoodsTitle = null;
    target.tvSpace = null;
    target.tvBuyBackTxt = null;
    target.tvPrice = null;
    target.tvPrecent = null;
    target.ivPrecentOrientation = null;
    target.tvBuyBack = null;
    target.tvStockNum = null;
    target.ivJian = null;
    target.tvNum = null;
    target.ivJia = null;
    target.tvTotalPrice = null;
    target.tvConfirm = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their callbacks.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f09044c.setOnClickListener(null);
    view7f09044c = null;
  }
}
