/*
 * Connects AddressActivity's layout to the activity. The constructor finds each bound view by id
 * and stores it in the matching activity field. Clicks on tvAdd, tvAddShip, logisticsbtn and
 * shippingbtn all go to the single onViewClicked(View), which tells them apart by id. The four
 * clicked views are also kept here so unbind can detach their listeners. unbind then nulls every
 * activity field, and it may run only once.
 */
package com.ds.winner.view.mine.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View tvAddClickView;

  private View tvAddShipClickView;

  private View logisticsBtnClickView;

  private View shippingBtnClickView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the field description in
    // its message. A layout without these ids therefore fails at bind time instead of later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    // Each listener passes the clicked view on. The debouncing base class ignores a repeat click
    // that comes before it re-enables itself, so one tap opens one screen or starts one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddShip, "field 'tvAddShip' and method 'onViewClicked'");
    target.tvAddShip = Utils.castView(view, R.id.tvAddShip, "field 'tvAddShip'", TextView.class);
    tvAddShipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logisticsbtn, "field 'logisticsbtn' and method 'onViewClicked'");
    target.logisticsbtn = Utils.castView(view, R.id.logisticsbtn, "field 'logisticsbtn'", TextView.class);
    logisticsBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shippingbtn, "field 'shippingbtn' and method 'onViewClicked'");
    target.shippingbtn = Utils.castView(view, R.id.shippingbtn, "field 'shippingbtn'", TextView.class);
    shippingBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views and the three layouts are bound for the activity's use but take no
    // clicks.
    target.logisticsline = Utils.findRequiredViewAsType(source, R.id.logisticsline, "field 'logisticsline'", TextView.class);
    target.shippingline = Utils.findRequiredViewAsType(source, R.id.shippingline, "field 'shippingline'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", LinearLayout.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", LinearLayout.class);
    target.logandship = Utils.findRequiredViewAsType(source, R.id.logandship, "field 'logandship'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvAdd = null;
    target.tvAddShip = null;
    target.logisticsbtn = null;
    target.shippingbtn = null;
    target.logisticsline = null;
    target.shippingline = null;
    target.logistics = null;
    target.shipping = null;
    target.logandship = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvAddShipClickView.setOnClickListener(null);
    tvAddShipClickView = null;
    logisticsBtnClickView.setOnClickListener(null);
    logisticsBtnClickView = null;
    shippingBtnClickView.setOnClickListener(null);
    shippingBtnClickView = null;
  }
}
