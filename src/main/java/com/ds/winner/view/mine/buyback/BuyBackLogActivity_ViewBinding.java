package com.ds.winner.view.mine.buyback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of BuyBackLogActivity by id; unbind undoes it.
 */
public class BuyBackLogActivity_ViewBinding implements Unbinder {
  private BuyBackLogActivity target;

  @UiThread
  public BuyBackLogActivity_ViewBinding(BuyBackLogActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBackLogActivity_ViewBinding(BuyBackLogActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBackLogActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
