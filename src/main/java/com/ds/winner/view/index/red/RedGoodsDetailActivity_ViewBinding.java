/*
 * Finds each of the activity's nine bound views by resource id inside a source view and assigns
 * them to the matching fields. A missing view or one of the wrong type fails, and the field name
 * is passed for the error message. unbind clears the same fields and drops the activity reference.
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
import com.eb.baselibrary.widget.RoundImageView;

public class RedGoodsDetailActivity_ViewBinding implements Unbinder {
  private RedGoodsDetailActivity target;

  @UiThread
  public RedGoodsDetailActivity_ViewBinding(RedGoodsDetailActivity target) {
    // With no source given, the lookup runs in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedGoodsDetailActivity_ViewBinding(RedGoodsDetailActivity target, View source) {
    this.target = target;

    target.ivRedStatus = Utils.findRequiredViewAsType(source, R.id.ivRedStatus, "field 'ivRedStatus'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedGoodsDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which is why a repeated unbind
    // reaches the check above.
    this.target = null;

    target.ivRedStatus = null;
    target.tvCity = null;
    target.tvGoodsTitle = null;
    target.tvSpace = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.ivCovert = null;
    target.recyclerView0 = null;
    target.recyclerView1 = null;
  }
}
