/*
 * Assigns the success screen's three TextView fields from a root view, which defaults to the
 * window's decor view. unbind nulls those fields and detaches the target, and a second call throws
 * IllegalStateException.
 */
package com.ds.winner.view.mine.buyback;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class BuyBackSuccessActivity_ViewBinding implements Unbinder {
  private BuyBackSuccessActivity target;

  @UiThread
  public BuyBackSuccessActivity_ViewBinding(BuyBackSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBackSuccessActivity_ViewBinding(BuyBackSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not a TextView.
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBackSuccessActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsTitle = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
  }
}
