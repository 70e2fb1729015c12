/*
 * Binds MsgActivity's three tab rows, its RecyclerView and its SmartRefreshLayout by id, failing
 * at construction if any is missing or of another type. The three tabs get debouncing click
 * listeners that all forward to onViewClicked. Their views are kept so unbind can remove those
 * listeners once it has nulled the activity's fields.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View llSysMsgClickView;
  private View llOrderMsgClickView;
  private View llExpressMsgClickView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout. The layout must already be set.
   */
  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llSysMsg, "field 'llSysMsg' and method 'onViewClicked'");
    target.llSysMsg = Utils.castView(view, R.id.llSysMsg, "field 'llSysMsg'", LinearLayout.class);
    llSysMsgClickView = view;
    // Repeated clicks that arrive before the main thread handles the first are ignored, so a
    // double tap on a tab starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrderMsg, "field 'llOrderMsg' and method 'onViewClicked'");
    target.llOrderMsg = Utils.castView(view, R.id.llOrderMsg, "field 'llOrderMsg'", LinearLayout.class);
    llOrderMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpressMsg, "field 'llExpressMsg' and method 'onViewClicked'");
    target.llExpressMsg = Utils.castView(view, R.id.llExpressMsg, "field 'llExpressMsg'", LinearLayout.class);
    llExpressMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSysMsg = null;
    target.llOrderMsg = null;
    target.llExpressMsg = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners drops their hold on the activity.
    llSysMsgClickView.setOnClickListener(null);
    llSysMsgClickView = null;
    llOrderMsgClickView.setOnClickListener(null);
    llOrderMsgClickView = null;
    llExpressMsgClickView.setOnClickListener(null);
    llExpressMsgClickView = null;
  }
}
