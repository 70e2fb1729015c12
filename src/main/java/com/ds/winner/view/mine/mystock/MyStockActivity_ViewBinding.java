/*
 * Links MyStockActivity's fields to the views in its layout by id, and sends tvConfirm clicks to
 * onViewClicked through a debouncing click listener. unbind reverses this: it clears the fields
 * and the listener and drops the target, so a second unbind throws.
 */
package com.ds.winner.view.mine.mystock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStockActivity_ViewBinding implements Unbinder {
  private MyStockActivity target;

  private View tvConfirmView;

  @UiThread
  public MyStockActivity_ViewBinding(MyStockActivity target) {
    // Uses the activity window's decor view as the root for looking up ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStockActivity_ViewBinding(final MyStockActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // tvConfirm is kept as both a field and a click source, so the view is held separately for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    MyStockActivity target = this.target;
    // Target is nulled after the first unbind, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvConfirm = null;

    // Clearing the listener stops the view from keeping a reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
