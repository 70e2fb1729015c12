/*
 * Binds InvoiceAddTitleActivity's views for ButterKnife. The constructor finds the two radio
 * buttons and the pager by id under the given root, which defaults to the window's decor view, and
 * casts each one to its field's type. unbind clears the three fields and throws if the bindings
 * were already cleared.
 */
package com.ds.winner.view.mine.invoice;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.XViewPager;

public class InvoiceAddTitleActivity_ViewBinding implements Unbinder {
  private InvoiceAddTitleActivity target;

  @UiThread
  public InvoiceAddTitleActivity_ViewBinding(InvoiceAddTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAddTitleActivity_ViewBinding(InvoiceAddTitleActivity target, View source) {
    this.target = target;

    // Every lookup is required; the quoted string names the field in the error raised when the id
    // is missing or the view has another type.
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rbPersonal, "field 'rbPersonal'", RadioButton.class);
    target.rbEnterprise = Utils.findRequiredViewAsType(source, R.id.rbEnterprise, "field 'rbEnterprise'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAddTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPersonal = null;
    target.rbEnterprise = null;
    target.viewPager = null;
  }
}
