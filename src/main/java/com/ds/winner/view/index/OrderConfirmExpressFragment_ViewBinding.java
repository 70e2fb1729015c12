/*
 * Binds OrderConfirmExpressFragment's three view fields to views under a given root and sends taps
 * on rlStoreAddress and llNoAddress to the fragment's onViewClicked. The caller supplies the root,
 * so binding happens once the fragment's view exists. unbind clears the fields and detaches both
 * listeners. After unbind the binding is spent, and a second unbind throws.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class OrderConfirmExpressFragment_ViewBinding implements Unbinder {
  private OrderConfirmExpressFragment target;

  /**
   * Kept only so unbind can remove the listener set on rlStoreAddress; view7f080068 plays the same
   * role for llNoAddress.
   */
  private View view7f080267;

  private View view7f080068;

  /**
   * There is no one-argument form here because a fragment has no window of its own, so the root
   * view must be passed in.
   */
  @UiThread
  public OrderConfirmExpressFragment_ViewBinding(final OrderConfirmExpressFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStoreAddress, "field 'rlStoreAddress' and method 'onViewClicked'");
    target.rlStoreAddress = Utils.castView(view, R.id.rlStoreAddress, "field 'rlStoreAddress'", RelativeLayout.class);
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = Utils.castView(view, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
    view7f080068 = view;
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
    OrderConfirmExpressFragment target = this.target;
    // A null target means unbind already ran; throwing stops the second call from touching
    // listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreAddress = null;
    target.rlStoreAddress = null;
    target.llNoAddress = null;

    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
  }
}
