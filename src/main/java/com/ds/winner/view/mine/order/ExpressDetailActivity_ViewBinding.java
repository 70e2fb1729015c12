/*
 * Attaches the five view fields of ExpressDetailActivity, one list view and four text views, by
 * looking up their resource ids under a root view. unbind nulls those fields again. Without an
 * explicit root, the window's decor view is used as the root. unbind may run only once, because
 * the stored activity is dropped before the fields are cleared.
 */
package com.ds.winner.view.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class ExpressDetailActivity_ViewBinding implements Unbinder {
  private ExpressDetailActivity target;

  @UiThread
  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target) {
    // The decor view covers the full window content, so this constructor works only after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDetailActivity target = this.target;
    // A repeated unbind is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStatus = null;
    target.tvCompany = null;
    target.tvSn = null;
    target.tvTime = null;
  }
}
