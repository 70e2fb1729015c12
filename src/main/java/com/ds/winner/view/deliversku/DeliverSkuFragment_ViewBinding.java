/*
 * Looks up DeliverSkuFragment's list, refresh layout and title row in the given view and stores
 * them in the fragment's fields; unbind clears those fields and this binding's hold on the
 * fragment.
 */
package com.ds.winner.view.deliversku;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of DeliverSkuFragment by id; unbind undoes it.
 */
public class DeliverSkuFragment_ViewBinding implements Unbinder {
  private DeliverSkuFragment target;

  @UiThread
  public DeliverSkuFragment_ViewBinding(DeliverSkuFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type, leaving the later fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverSkuFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be reclaimed while the fragment instance lives on.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llTitle = null;
  }
}
