/*
 * Connects RankActivity's annotated fields to views in its layout and sends clicks on the back
 * arrow and the rules text to onViewClicked; unbind undoes both. The one-argument constructor uses
 * the activity window's decor view as the search root. Each lookup throws an exception naming the
 * field if the view is absent or has the wrong type. The two clickable views are kept in fields so
 * unbind can remove their listeners.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View view7f090055;

  private View view7f090519;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.arrowView2, "field 'arrowView2' and method 'onViewClicked'");
    target.arrowView2 = Utils.castView(view, R.id.arrowView2, "field 'arrowView2'", SignView.class);
    view7f090055 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // it passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onViewClicked'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    view7f090519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeader2 = Utils.findRequiredViewAsType(source, R.id.ll_header2, "field 'llHeader2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.arrowView2 = null;
    target.tvRight2 = null;
    target.llHeader2 = null;

    // Listeners are removed so the views no longer call into the activity.
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
  }
}
