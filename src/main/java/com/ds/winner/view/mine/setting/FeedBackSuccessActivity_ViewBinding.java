/*
 * Connects a FeedBackSuccessActivity to its layout. It finds the close view, stores it in the
 * activity's tvClose field and forwards its clicks to onViewClicked. The view is also kept here so
 * unbind can remove the listener; unbind then clears both references and throws if it runs a
 * second time.
 */
package com.ds.winner.view.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class FeedBackSuccessActivity_ViewBinding implements Unbinder {
  private FeedBackSuccessActivity target;

  private View tvCloseView;

  @UiThread
  public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackSuccessActivity_ViewBinding(final FeedBackSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops clicks that repeat before the previous one has been handled.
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
    FeedBackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
