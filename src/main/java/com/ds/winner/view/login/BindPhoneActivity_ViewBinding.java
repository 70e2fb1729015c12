/*
 * Binds the views of BindPhoneActivity's layout to its fields and sends clicks on the back view,
 * the get-code text and the login text to its one onViewClicked method. The layout must already be
 * set when the constructor runs, and unbind clears the same fields and listeners and may run only
 * once.
 */
package com.ds.winner.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to reject a second call.
   */
  private BindPhoneActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewBackView;

  private View viewTvGetCode;

  private View viewTvLogin;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with the quoted description, so a layout
    // missing any of these views fails here.
    view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'onViewClicked'");
    target.backView = Utils.castView(view, R.id.backView, "field 'backView'", SignView.class);
    viewBackView = view;
    // All three views call the same method and pass the clicked view, which is how the method
    // tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;

    // Removing the listeners drops the anonymous classes' reference to the old target.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
