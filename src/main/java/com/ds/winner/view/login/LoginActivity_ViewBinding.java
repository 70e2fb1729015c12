/*
 * Connects LoginActivity's fields to the views with matching ids under a root view, and routes
 * clicks on five of them to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. Each clickable view is also kept in a field here so unbind can remove
 * its listener. unbind then nulls the activity's fields and may run only once.
 */
package com.ds.winner.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View backViewClick;
  private View tvGetCodeClick;
  private View tvLoginClick;
  private View llWechatClick;
  private View oneKeyLoginClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every id in the inflated content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is not in the
    // layout; castView fails likewise if the view has another type.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.backView, "field 'backView'", SignView.class);
    backViewClick = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the previous one,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts and tvAgree get no listener here; the activity attaches its own watchers
    // and spans.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    llWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneKeyLogin, "field 'oneKeyLogin' and method 'onViewClicked'");
    target.oneKeyLogin = Utils.castView(view, R.id.oneKeyLogin, "field 'oneKeyLogin'", TextView.class);
    oneKeyLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.llWechat = null;
    target.oneKeyLogin = null;
    target.tvAgree = null;

    // Removing the listeners releases the references from these views back to target.
    backViewClick.setOnClickListener(null);
    backViewClick = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    llWechatClick.setOnClickListener(null);
    llWechatClick = null;
    oneKeyLoginClick.setOnClickListener(null);
    oneKeyLoginClick = null;
  }
}
