/*
 * Links OrderDetailActivity's fields to views found by id under a source view, and sends clicks on
 * tv0, tv1, tv2 and cusService to the activity's single onViewClicked method. Each lookup is
 * required, so a missing id or a view of the wrong class makes the constructor throw instead of
 * leaving a field null. The four clickable views are also kept in this object, so unbind can
 * remove their listeners after it has nulled the target's fields. unbind may run only once.
 */
package com.ds.winner.view.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private OrderDetailActivity target;

  /**
   * These hold the clickable views apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View tv2View;
  private View tv1View;
  private View tv0View;
  private View cusServiceView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With the decor view as root, the ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
    // The field name and the layout id differ here (recyclerViewGoodsInfo against
    // recyclerViewInfo), so renaming either one means updating this lookup.
    target.recyclerViewGoodsInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewGoodsInfo'", RecyclerView.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrder, "field 'recyclerViewOrder'", RecyclerView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusTime = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTime, "field 'tvOrderStatusTime'", TextView.class);
    // One local is reused for each clickable view: it is found as a plain View, cast to its field
    // type, kept for unbind and given the shared listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    // DebouncingOnClickListener ignores extra taps that arrive in quick succession, and all four
    // views call the same onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onViewClicked'");
    target.tv0 = Utils.castView(view, R.id.tv0, "field 'tv0'", TextView.class);
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on are bound without listeners, apart from cusService.
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerViewComment, "field 'recyclerViewComment'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.ivStorePortrait = Utils.findRequiredViewAsType(source, R.id.ivStorePortrait, "field 'ivStorePortrait'", RoundImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tvStorePhone, "field 'tvStorePhone'", TextView.class);
    target.tvExtensionDesc = Utils.findRequiredViewAsType(source, R.id.tvExtensionDesc, "field 'tvExtensionDesc'", TextView.class);
    target.llExtension = Utils.findRequiredViewAsType(source, R.id.llExtension, "field 'llExtension'", LinearLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    target.tvGetGoodsCode = Utils.findRequiredViewAsType(source, R.id.tvGetGoodsCode, "field 'tvGetGoodsCode'", TextView.class);
    target.ivShopperPortrait = Utils.findRequiredViewAsType(source, R.id.ivShopperPortrait, "field 'ivShopperPortrait'", RoundImageView.class);
    target.tvShopperName = Utils.findRequiredViewAsType(source, R.id.tvShopperName, "field 'tvShopperName'", TextView.class);
    target.tvShopperPhone = Utils.findRequiredViewAsType(source, R.id.tvShopperPhone, "field 'tvShopperPhone'", TextView.class);
    target.tvShopperDesc = Utils.findRequiredViewAsType(source, R.id.tvShopperDesc, "field 'tvShopperDesc'", TextView.class);
    target.llShopper = Utils.findRequiredViewAsType(source, R.id.llShopper, "field 'llShopper'", LinearLayout.class);
    target.ivStorePhone = Utils.findRequiredViewAsType(source, R.id.ivStorePhone, "field 'ivStorePhone'", ImageView.class);
    target.ivShopperPhone = Utils.findRequiredViewAsType(source, R.id.ivShopperPhone, "field 'ivShopperPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cusService, "field 'cusService' and method 'onViewClicked'");
    // cusService is a ConstraintLayout, so the whole container responds to a tap.
    target.cusService = Utils.castView(view, R.id.cusService, "field 'cusService'", ConstraintLayout.class);
    cusServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail quickly with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.recyclerViewGoods = null;
    target.recyclerViewGoodsInfo = null;
    target.recyclerViewOrder = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusTime = null;
    target.tv2 = null;
    target.tv1 = null;
    target.tv0 = null;
    target.recyclerViewComment = null;
    target.llComment = null;
    target.ivStorePortrait = null;
    target.tvStoreName = null;
    target.tvStorePhone = null;
    target.tvExtensionDesc = null;
    target.llExtension = null;
    target.rlMap = null;
    target.tvGetGoodsCode = null;
    target.ivShopperPortrait = null;
    target.tvShopperName = null;
    target.tvShopperPhone = null;
    target.tvShopperDesc = null;
    target.llShopper = null;
    target.ivStorePhone = null;
    target.ivShopperPhone = null;
    target.cusService = null;

    // Listeners are removed through the references kept in this object, since the target's own
    // fields are already null.
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    cusServiceView.setOnClickListener(null);
    cusServiceView = null;
  }
}
