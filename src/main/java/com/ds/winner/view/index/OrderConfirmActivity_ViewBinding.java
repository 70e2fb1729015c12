/*
 * Connects OrderConfirmActivity's view fields to the views in its layout and sends taps on six of
 * them to the activity's onViewClicked. The constructor looks up each view under the source root
 * and stores it on the target. For each clickable view it also keeps a private reference, so
 * unbind can later detach that view's listener. unbind reverses the work: it clears every field on
 * the activity, then removes and drops each stored listener. The binding can be used once; after
 * unbind the target is gone, and a second unbind throws.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderConfirmActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; each is the same object also
   * stored in one of the target's layout fields.
   */
  private View view7f080068;

  private View view7f080074;

  private View view7f080084;

  private View view7f0801bc;

  private View view7f0801c1;

  private View view7f0801b3;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so views are looked up across the whole
    // activity window; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type. A layout change that drops or retypes a
    // view therefore fails here at bind time instead of surfacing later as a null field.
    target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    // Clickable views are first found as a plain View so the same object can be cast into the
    // field, kept in a listener slot and given a listener; the quoted text names both field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.llExpress, "field 'llExpress' and method 'onViewClicked'");
    target.llExpress = Utils.castView(view, R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    view7f080074 = view;
    // Butter Knife's debouncing listener ignores taps that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once; the activity must tell the six views apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSameCity = Utils.findRequiredViewAsType(source, R.id.ivSameCity, "field 'ivSameCity'", ImageView.class);
    target.tvSameCity = Utils.findRequiredViewAsType(source, R.id.tvSameCity, "field 'tvSameCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSameCity, "field 'llSameCity' and method 'onViewClicked'");
    target.llSameCity = Utils.castView(view, R.id.llSameCity, "field 'llSameCity'", LinearLayout.class);
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tvTotalTxt, "field 'tvTotalTxt'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewInfo'", RecyclerView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clStoreAddress, "field 'clStoreAddress' and method 'onViewClicked'");
    target.clStoreAddress = Utils.castView(view, R.id.clStoreAddress, "field 'clStoreAddress'", ConstraintLayout.class);
    view7f0801bc = view;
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
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at this id must be a RoundImageView or a subclass of it, or the type check throws.
    target.ivStorePortrait = Utils.findRequiredViewAsType(source, R.id.ivStorePortrait, "field 'ivStorePortrait'", RoundImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvDef = Utils.findRequiredViewAsType(source, R.id.tvDef, "field 'tvDef'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeated call finds null
    // and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views; activity code that reads them
    // after unbind sees null.
    target.ivExpress = null;
    target.tvExpress = null;
    target.llExpress = null;
    target.ivSameCity = null;
    target.tvSameCity = null;
    target.llSameCity = null;
    target.tvTotalTxt = null;
    target.tvTotalPrice = null;
    target.tvNum = null;
    target.tvSubmit = null;
    target.recyclerViewGoods = null;
    target.recyclerViewInfo = null;
    target.tvStoreAddress = null;
    target.clStoreAddress = null;
    target.llNoAddress = null;
    target.clAddress = null;
    target.ivStorePortrait = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvDef = null;
    target.tvAddressDetail = null;
    target.etMark = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity through the anonymous listeners, which hold target.
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0801bc.setOnClickListener(null);
    view7f0801bc = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
