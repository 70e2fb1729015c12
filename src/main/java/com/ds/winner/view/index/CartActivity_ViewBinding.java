/*
 * Fills CartActivity's view fields from its layout and sends clicks on four views to its
 * onViewClicked, which tells them apart by id. The one-argument constructor searches the window's
 * decor view, so the content view must already be set when binding happens. Each clickable view is
 * also held in its own field so that unbind can detach its listener. unbind nulls the activity's
 * fields and these references, and only the first call succeeds.
 */
package com.ds.winner.view.index;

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

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CartActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View llAllCheckView;

  private View tvManageView;

  private View tvSubmitView;

  private View tvDeleteView;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the decor view as the search root, which is why onCreate calls setContentView before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing from the layout or the view has a
    // different type.
    target.ivAllCheck = Utils.findRequiredViewAsType(source, R.id.ivAllCheck, "field 'ivAllCheck'", ImageView.class);
    // A clickable view is found once and then cast, so the same View object serves as the activity
    // field and as the listener host.
    view = Utils.findRequiredView(source, R.id.llAllCheck, "field 'llAllCheck' and method 'onViewClicked'");
    target.llAllCheck = Utils.castView(view, R.id.llAllCheck, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before passing the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tvManage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tvTotalTxt, "field 'tvTotalTxt'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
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
    CartActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAllCheck = null;
    target.llAllCheck = null;
    target.tvManage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvTotalTxt = null;
    target.tvTotalPrice = null;
    target.tvNum = null;
    target.tvSubmit = null;
    target.tvDelete = null;

    // The listeners are removed so the views stop referring to the activity through these
    // callbacks.
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
