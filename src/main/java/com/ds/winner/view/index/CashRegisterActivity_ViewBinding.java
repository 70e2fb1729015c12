/*
 * View binding for CashRegisterActivity: the constructor finds each @BindView field in the layout,
 * and for the WeChat row, Alipay row and confirm button it also installs a click listener that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class CashRegisterActivity_ViewBinding implements Unbinder {
  private CashRegisterActivity target;

  private View rlWechatView;
  private View rlAliView;
  private View tvConfirmView;

  @UiThread
  public CashRegisterActivity_ViewBinding(CashRegisterActivity target) {
    // With no root view given, lookups start from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashRegisterActivity_ViewBinding(final CashRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the ID is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tvOrderSn, "field 'tvOrderSn'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
    // The clickable view is kept in its own field so that unbind can remove its listener even
    // after the activity field is cleared.
    rlWechatView = view;
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a
    // double tap on a payment row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.ivAli, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlAli, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rlAli, "field 'rlAli'", RelativeLayout.class);
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CashRegisterActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderSn = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivWechat = null;
    target.rlWechat = null;
    target.ivAli = null;
    target.rlAli = null;
    target.tvConfirm = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // the activity reachable.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
