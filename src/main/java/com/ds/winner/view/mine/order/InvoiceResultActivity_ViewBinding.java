/*
 * Connects the four view fields of InvoiceResultActivity, an image, two texts and a list, to views
 * found by resource id under a root view. With no root given, the window's decor view is used.
 * unbind nulls the fields and works only once, since it first drops the stored activity.
 */
package com.ds.winner.view.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class InvoiceResultActivity_ViewBinding implements Unbinder {
  private InvoiceResultActivity target;

  @UiThread
  public InvoiceResultActivity_ViewBinding(InvoiceResultActivity target) {
    // This relies on the activity's layout already being in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceResultActivity_ViewBinding(InvoiceResultActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another class, the lookup throws and names the quoted
    // field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvStatusDesc, "field 'tvStatusDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceResultActivity target = this.target;
    // Calling unbind a second time fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.recyclerView = null;
  }
}
