/*
 * Binds the ten views of the buy-back detail screen from a root view onto the activity's fields,
 * matching each by id and type, with no click handling. Construction throws if any id is missing
 * or a view has another type. unbind nulls the same fields and may run only once; a second call
 * throws.
 */
package com.ds.winner.view.mine.buyback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class BuyBackGoodsDetailActivity_ViewBinding implements Unbinder {
  private BuyBackGoodsDetailActivity target;

  @UiThread
  public BuyBackGoodsDetailActivity_ViewBinding(BuyBackGoodsDetailActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBackGoodsDetailActivity_ViewBinding(BuyBackGoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view is present and that it has the declared class. The
    // quoted field name appears in the failure message.
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.tvBuyBackTxt = Utils.findRequiredViewAsType(source, R.id.tvBuyBackTxt, "field 'tvBuyBackTxt'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvBuyBackTime = Utils.findRequiredViewAsType(source, R.id.tvBuyBackTime, "field 'tvBuyBackTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBackGoodsDetailActivity target = this.target;
    // Guards against a second unbind. target is cleared immediately, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovert = null;
    target.tvGoodsTitle = null;
    target.tvSpace = null;
    target.tvBuyBackTxt = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.tvOrderSn = null;
    target.tvOrderTime = null;
    target.tvBuyBackTime = null;
  }
}
