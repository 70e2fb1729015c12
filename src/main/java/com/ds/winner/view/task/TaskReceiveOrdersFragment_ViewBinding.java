/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout inside a given root view, stores
 * them in its fields, and clears them again in unbind.
 */
package com.ds.winner.view.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of TaskReceiveOrdersFragment by id; unbind undoes it.
 */
public class TaskReceiveOrdersFragment_ViewBinding implements Unbinder {
  private TaskReceiveOrdersFragment target;

  /**
   * source must be the already inflated fragment root; a missing id or a view of the wrong type
   * makes findRequiredViewAsType throw with the field name.
   */
  @UiThread
  public TaskReceiveOrdersFragment_ViewBinding(TaskReceiveOrdersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReceiveOrdersFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
