/*
 * Connects SellFragment's fields to the views of its inflated layout and later disconnects them.
 * The constructor looks up each required view by id, casts it into the matching fragment field,
 * and for the five clickable views (search, cart and the three sort tabs) installs a debouncing
 * listener that forwards the click to onViewClicked. It keeps those five views in its own fields
 * so unbind can detach their listeners. unbind works once: it clears target first, then nulls
 * every bound fragment field and listener, and a second call throws.
 */
package com.ds.winner.view.sell;

import android.view.View;
import android.widget.ImageView;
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
import com.zhpan.bannerview.BannerViewPager;

public class SellFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as already cleared.
   */
  private SellFragment target;

  /**
   * Kept only so unbind can remove the click listener from each clickable view.
   */
  private View ivSearchView;
  private View llComprehensiveView;
  private View llPriceView;
  private View llSellView;
  private View ivCartView;

  @UiThread
  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the fragment's
    // single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivComprehensive = Utils.findRequiredViewAsType(source, R.id.ivComprehensive, "field 'ivComprehensive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llComprehensive, "field 'llComprehensive' and method 'onViewClicked'");
    target.llComprehensive = Utils.castView(view, R.id.llComprehensive, "field 'llComprehensive'", LinearLayout.class);
    llComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSell = Utils.findRequiredViewAsType(source, R.id.ivSell, "field 'ivSell'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSell, "field 'llSell' and method 'onViewClicked'");
    target.llSell = Utils.castView(view, R.id.llSell, "field 'llSell'", LinearLayout.class);
    llSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tvSell, "field 'tvSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.ivCart, "field 'ivCart'", ImageView.class);
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellFragment target = this.target;
    // A second unbind fails here instead of clearing the same fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the fragment's lifecycle methods detect missing views through their
    // bannerView null checks.
    target.ivSearch = null;
    target.bannerView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivComprehensive = null;
    target.llComprehensive = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.ivSell = null;
    target.llSell = null;
    target.tvComprehensive = null;
    target.tvPrice = null;
    target.tvSell = null;
    target.ivCart = null;

    // Each listener is removed so the views no longer keep a reference to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llComprehensiveView.setOnClickListener(null);
    llComprehensiveView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llSellView.setOnClickListener(null);
    llSellView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
  }
}
