/*
 * Connects ResetNickNameActivity's layout to the activity. The constructor finds the et and
 * ivDelete views by id, stores them in the activity's fields and routes clicks on ivDelete to
 * onViewClicked. unbind undoes both steps.
 */
package com.ds.winner.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class ResetNickNameActivity_ViewBinding implements Unbinder {
  private ResetNickNameActivity target;

  private View ivDeleteClickView;

  @UiThread
  public ResetNickNameActivity_ViewBinding(ResetNickNameActivity target) {
    // With no explicit root view, the id lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetNickNameActivity_ViewBinding(final ResetNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // one tap clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetNickNameActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivDelete = null;

    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
  }
}
