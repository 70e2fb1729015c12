/*
 * Binds the activity's tvType to the view with that id, searching the window's decor view when no
 * source view is given. unbind nulls the field and throws if it is called a second time.
 */
package com.ds.winner.view.mine.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class InvoiceEditTitleActivity_ViewBinding implements Unbinder {
  private InvoiceEditTitleActivity target;

  @UiThread
  public InvoiceEditTitleActivity_ViewBinding(InvoiceEditTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceEditTitleActivity_ViewBinding(InvoiceEditTitleActivity target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceEditTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
