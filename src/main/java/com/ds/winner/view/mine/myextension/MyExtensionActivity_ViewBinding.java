/*
 * Binds a MyExtensionActivity's view fields to views found by id under a root view, and sends
 * clicks on three of them to the activity's onViewClicked. The constructor looks up each required
 * view and casts it to the field's type. For the clickable views it also keeps its own reference,
 * so unbind can detach their listeners later. unbind must follow construction and runs once: it
 * clears the target's fields and listeners, and a second call throws.
 */
package com.ds.winner.view.mine.myextension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a repeated call.
   */
  private MyExtensionActivity target;

  /**
   * Kept apart from target.ivShuoming so the listener can still be removed after unbind has
   * already nulled the target's fields.
   */
  private View ivShuomingView;

  private View llExtensionPriceView;

  private View tvInvitationView;

  @UiThread
  public MyExtensionActivity_ViewBinding(MyExtensionActivity target) {
    // Searches from the window's decor view, so the layout must already be set; findRequiredView
    // fails on any id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExtensionActivity_ViewBinding(final MyExtensionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivShuoming, "field 'ivShuoming' and method 'onViewClicked'");
    target.ivShuoming = Utils.castView(view, R.id.ivShuoming, "field 'ivShuoming'", ImageView.class);
    ivShuomingView = view;
    // The debouncing listener drops rapid repeat taps. All three clickable views pass themselves
    // to the same onViewClicked, which must tell them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvMembernUM = Utils.findRequiredViewAsType(source, R.id.tvMembernUM, "field 'tvMembernUM'", TextView.class);
    target.tvUnAct = Utils.findRequiredViewAsType(source, R.id.tvUnAct, "field 'tvUnAct'", TextView.class);
    target.tvExtensionPrice = Utils.findRequiredViewAsType(source, R.id.tvExtensionPrice, "field 'tvExtensionPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llExtensionPrice, "field 'llExtensionPrice' and method 'onViewClicked'");
    target.llExtensionPrice = Utils.castView(view, R.id.llExtensionPrice, "field 'llExtensionPrice'", LinearLayout.class);
    llExtensionPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tvInvitation, "field 'tvInvitation'", TextView.class);
    tvInvitationView = view;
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
    MyExtensionActivity target = this.target;
    // Clearing this.target before the fields makes any later unbind call hit this check instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShuoming = null;
    target.viewLine = null;
    target.tvMembernUM = null;
    target.tvUnAct = null;
    target.tvExtensionPrice = null;
    target.llExtensionPrice = null;
    target.tvInvitation = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // nulled above.
    ivShuomingView.setOnClickListener(null);
    ivShuomingView = null;
    llExtensionPriceView.setOnClickListener(null);
    llExtensionPriceView = null;
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
  }
}
