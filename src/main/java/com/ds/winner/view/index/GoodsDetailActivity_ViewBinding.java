/*
 * View binding for GoodsDetailActivity: the constructor assigns nineteen view fields from the
 * layout and gives six of them (size, all comments, service, cart, add to cart, buy now) a
 * debounced listener that calls onViewClicked. Each clickable view is also kept in a field of this
 * class, so unbind can clear both the activity's fields and the listeners. unbind may run only
 * once.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.webkit.WebView;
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
import com.ds.winner.widget.LeanTextView;
import com.zhpan.bannerview.BannerViewPager;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These six fields hold the clickable views only for unbind, which uses them to remove the
   * listeners.
   */
  private View tvSizeView;
  private View tvAllCommentView;
  private View llServerView;
  private View clCartView;
  private View tvAddCartView;
  private View tvNowBuyView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With no root view given, lookups start from the window's decor view, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The layout ID banner_view differs from the field name bannerView; the lookup uses the ID,
    // and the quoted name appears only in the error message.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvSize, "field 'tvSize' and method 'onViewClicked'");
    target.tvSize = Utils.castView(view, R.id.tvSize, "field 'tvSize'", TextView.class);
    tvSizeView = view;
    // Every listener here forwards to the same onViewClicked, which has to tell the sources apart
    // by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAllComment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tvAllComment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call, which throws if the
    // ID is missing or the class does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.llServer, "field 'llServer' and method 'onViewClicked'");
    target.llServer = Utils.castView(view, R.id.llServer, "field 'llServer'", LinearLayout.class);
    llServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivCart, "field 'ivCart'", ImageView.class);
    target.tvCartTxt = Utils.findRequiredViewAsType(source, R.id.tvCartTxt, "field 'tvCartTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clCart, "field 'clCart' and method 'onViewClicked'");
    // The cart container is a ConstraintLayout, and the whole area, not only its icon or text,
    // receives the click.
    target.clCart = Utils.castView(view, R.id.clCart, "field 'clCart'", ConstraintLayout.class);
    clCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNowBuy, "field 'tvNowBuy' and method 'onViewClicked'");
    target.tvNowBuy = Utils.castView(view, R.id.tvNowBuy, "field 'tvNowBuy'", TextView.class);
    tvNowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    // The type check here is against the app's own LeanTextView, so a plain TextView with this ID
    // in the layout would fail the binding.
    target.tvPurchaseRestrictions = Utils.findRequiredViewAsType(source, R.id.tvPurchaseRestrictions, "field 'tvPurchaseRestrictions'", LeanTextView.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are set to null, so the activity code must not touch these views after
    // unbind.
    target.bannerView = null;
    target.tvGoodsName = null;
    target.tvSize = null;
    target.tvCommentNum = null;
    target.tvAllComment = null;
    target.recyclerView = null;
    target.webView = null;
    target.llServer = null;
    target.ivCart = null;
    target.tvCartTxt = null;
    target.clCart = null;
    target.tvAddCart = null;
    target.tvNowBuy = null;
    target.tvCartNum = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSaleNum = null;
    target.tvPurchaseRestrictions = null;
    target.clComment = null;

    // Removing each listener drops its reference to the activity before the stored view reference
    // is itself cleared.
    tvSizeView.setOnClickListener(null);
    tvSizeView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
    clCartView.setOnClickListener(null);
    clCartView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvNowBuyView.setOnClickListener(null);
    tvNowBuyView = null;
  }
}
