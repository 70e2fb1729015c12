/*
 * Connects the four @BindView fields of RedPacketActActivity to their layout views and clears them
 * again. ButterKnife.bind(this) in the activity's onCreate builds it, after setContentView, so the
 * views already exist.
 */
package com.ds.winner.view.index.red;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketActActivity_ViewBinding implements Unbinder {
  private RedPacketActActivity target;

  @UiThread
  public RedPacketActActivity_ViewBinding(RedPacketActActivity target) {
    // Uses the activity window's decor view as the search root, so every view of the content set
    // with setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActActivity_ViewBinding(RedPacketActActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout that
    // drops one of these ids fails at bind time.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActActivity target = this.target;
    // A second unbind is rejected instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvRule = null;
  }
}
