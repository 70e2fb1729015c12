/*
 * Binds the after-sale application screen's views from a root view onto the activity's fields and
 * sends clicks on four of them to the activity's single onViewClicked handler. The constructor
 * looks up every view by id and fails if an id is missing or the view has the wrong type. It keeps
 * its own references to the clickable views so their listeners can be detached later. unbind may
 * run only once after construction: it nulls the activity's fields and listeners, and a second
 * call throws.
 */
package com.ds.winner.view.mine.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ApplyAfterSaleActivity target;

  /**
   * The four View fields hold the clickable views so unbind can clear their listeners after it has
   * already nulled the activity's own fields.
   */
  private View tvAfterSaleTypeView;

  private View tvGoodsTypeView;

  private View tvReasonView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(final ApplyAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One view object serves both as a typed field and as a click source. The description names
    // both uses so a lookup failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tvAfterSaleType, "field 'tvAfterSaleType' and method 'onViewClicked'");
    target.tvAfterSaleType = Utils.castView(view, R.id.tvAfterSaleType, "field 'tvAfterSaleType'", TextView.class);
    tvAfterSaleTypeView = view;
    // The debouncing listener ignores clicks that arrive right after a previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.clPrice = Utils.findRequiredViewAsType(source, R.id.clPrice, "field 'clPrice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onViewClicked'");
    target.tvGoodsType = Utils.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    tvGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tvReason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputTitle = Utils.findRequiredViewAsType(source, R.id.tvInputTitle, "field 'tvInputTitle'", TextView.class);
    target.tvInputSecTitle = Utils.findRequiredViewAsType(source, R.id.tvInputSecTitle, "field 'tvInputSecTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    // Guards against a second unbind. target is nulled straight after, so the check fires on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAfterSaleType = null;
    target.etPrice = null;
    target.clPrice = null;
    target.tvGoodsType = null;
    target.tvReason = null;
    target.etMark = null;
    target.recyclerViewImg = null;
    target.tvSubmit = null;
    target.tvInputTitle = null;
    target.tvInputSecTitle = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    tvAfterSaleTypeView.setOnClickListener(null);
    tvAfterSaleTypeView = null;
    tvGoodsTypeView.setOnClickListener(null);
    tvGoodsTypeView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
