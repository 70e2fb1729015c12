/*
 * Connects InventoryDetailActivity's views to its fields and its click handler. The constructor
 * looks up each id in the source view, casts the result to the field type and stores it on the
 * target. It gives arrowView and tvBuy a debounced listener that forwards to onViewClicked. unbind
 * reverses this: it clears every field and listener and drops the target, so a second call throws.
 */
package com.ds.winner.view.deliversku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.SignView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  private InventoryDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View arrowViewBound;
  private View tvBuyBound;

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Uses the window's decor view as the source, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tvSku, "field 'tvSku'", TextView.class);
    target.tvUnSku = Utils.findRequiredViewAsType(source, R.id.tvUnSku, "field 'tvUnSku'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // A separate lookup and cast are used because the same view also needs a click listener
    // attached.
    view = Utils.findRequiredView(source, R.id.arrowView, "field 'arrowView' and method 'onViewClicked'");
    target.arrowView = Utils.castView(view, R.id.arrowView, "field 'arrowView'", SignView.class);
    arrowViewBound = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyBound = view;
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
    InventoryDetailActivity target = this.target;
    // A cleared target marks the binding as already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovert = null;
    target.tvTitle = null;
    target.tvSign = null;
    target.tvPrice = null;
    target.tvSpace = null;
    target.tvSku = null;
    target.tvUnSku = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.arrowView = null;
    target.tvBuy = null;

    // Removing the listeners stops the views from calling onViewClicked on the released activity.
    arrowViewBound.setOnClickListener(null);
    arrowViewBound = null;
    tvBuyBound.setOnClickListener(null);
    tvBuyBound = null;
  }
}
