/*
 * Finds MyInventoryLogFragment's refresh layout and list in the given root and assigns them to the
 * fragment; unbind reverses both assignments and drops the target.
 */
package com.ds.winner.view.deliversku;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of MyInventoryLogFragment by id; unbind undoes it.
 */
public class MyInventoryLogFragment_ViewBinding implements Unbinder {
  private MyInventoryLogFragment target;

  @UiThread
  public MyInventoryLogFragment_ViewBinding(MyInventoryLogFragment target, View source) {
    this.target = target;

    // Order matters only on failure: a missing smartRefreshLayout throws before recyclerView is
    // looked up.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInventoryLogFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not touch either view until it is bound again.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
