/*
 * Connects MyWineCardActivity's bound fields and its tvAdd click handler to views found under a
 * source view, and undoes this. The one-argument constructor searches the activity's decor view.
 * Clicks on tvAdd pass through a DebouncingOnClickListener before reaching onViewClicked.
 */
package com.ds.winner.view.mine.winecard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWineCardActivity_ViewBinding implements Unbinder {
  private MyWineCardActivity target;

  /**
   * The clicked view is kept so unbind can remove its listener after the target's field is
   * cleared.
   */
  private View tvAddClickView;

  @UiThread
  public MyWineCardActivity_ViewBinding(MyWineCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWineCardActivity_ViewBinding(final MyWineCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its description names both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWineCardActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Clearing the listener releases the anonymous DebouncingOnClickListener, which holds the
    // activity as its target.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
