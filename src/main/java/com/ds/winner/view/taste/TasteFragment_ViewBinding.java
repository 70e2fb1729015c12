/*
 * Binds the taste fragment's six view fields, the refresh layout, the list and four images, from
 * the view passed as source, and clears them on unbind. No click handlers are bound here; the
 * fragment attaches its own listeners in initData.
 */
package com.ds.winner.view.taste;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TasteFragment_ViewBinding implements Unbinder {
  private TasteFragment target;

  @UiThread
  public TasteFragment_ViewBinding(TasteFragment target, View source) {
    // Each lookup throws if its id is missing from source, so all six views must exist in the
    // layout.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivShopper = Utils.findRequiredViewAsType(source, R.id.ivShopper, "field 'ivShopper'", ImageView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteFragment target = this.target;
    // target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ivShopper = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
  }
}
