/*
 * Connects the nine view fields of ApplyInvoiceActivity to the views in its layout and disconnects
 * them later. The one-argument constructor takes the window's decor view as the root and passes it
 * to the two-argument constructor. That constructor looks up each resource id under the root and
 * assigns the match to the same-named field. unbind reverses this, and it works only once per
 * binding, because it drops the stored activity before nulling the fields.
 */
package com.ds.winner.view.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  private ApplyInvoiceActivity target;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // The decor view holds the whole window content, so the layout must already be set; otherwise
    // the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under the root or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tvInvoiceType, "field 'tvInvoiceType'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'", TextView.class);
    target.rlDef = Utils.findRequiredViewAsType(source, R.id.rlDef, "field 'rlDef'", RelativeLayout.class);
    target.ivDef = Utils.findRequiredViewAsType(source, R.id.ivDef, "field 'ivDef'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // A second unbind call finds target already null and fails here rather than silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a binding is never left half-unbound if a later line
    // throws.
    this.target = null;

    target.ivCovert = null;
    target.tvOrderSn = null;
    target.tvPrice = null;
    target.tvInvoiceType = null;
    target.tvTitleType = null;
    target.tvInvoiceTitle = null;
    target.rlDef = null;
    target.ivDef = null;
    target.tvSubmit = null;
  }
}
