/*
 * Connects UnRegisterActivity to its layout. The one-argument constructor searches the window's
 * decor view, the two-argument one looks up tvConfirm in the given view, and unbind clears that
 * field again.
 */
package com.ds.winner.view.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class UnRegisterActivity_ViewBinding implements Unbinder {
  private UnRegisterActivity target;

  @UiThread
  public UnRegisterActivity_ViewBinding(UnRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnRegisterActivity_ViewBinding(UnRegisterActivity target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnRegisterActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
