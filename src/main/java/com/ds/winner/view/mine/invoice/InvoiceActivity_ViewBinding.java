/*
 * Binds InvoiceActivity's views for ButterKnife. The constructor looks up each required view by id
 * under the given root, casts it to the field's type, writes it into the activity and attaches the
 * add button's click handler. unbind nulls those fields and removes that listener so the activity
 * no longer holds its views; a second call throws.
 */
package com.ds.winner.view.mine.invoice;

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

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Holds the add button so unbind can remove the listener set on it.
   */
  private View view7f090420;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewGeneralEnterprise = Utils.findRequiredViewAsType(source, R.id.recyclerViewGeneralEnterprise, "field 'recyclerViewGeneralEnterprise'", RecyclerView.class);
    target.recyclerViewGeneralPersonal = Utils.findRequiredViewAsType(source, R.id.recyclerViewGeneralPersonal, "field 'recyclerViewGeneralPersonal'", RecyclerView.class);
    target.recyclerViewMajorEnterprise = Utils.findRequiredViewAsType(source, R.id.recyclerViewMajorEnterprise, "field 'recyclerViewMajorEnterprise'", RecyclerView.class);
    // This lookup names both the field and the method, because one view feeds the tvAdd field and
    // the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f090420 = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvGeneralEnterprise = Utils.findRequiredViewAsType(source, R.id.tvGeneralEnterprise, "field 'tvGeneralEnterprise'", TextView.class);
    target.tvGeneralPersonal = Utils.findRequiredViewAsType(source, R.id.tvGeneralPersonal, "field 'tvGeneralPersonal'", TextView.class);
    target.tvMajorEnterprise = Utils.findRequiredViewAsType(source, R.id.tvMajorEnterprise, "field 'tvMajorEnterprise'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // target is set to null below, so any later call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGeneralEnterprise = null;
    target.recyclerViewGeneralPersonal = null;
    target.recyclerViewMajorEnterprise = null;
    target.tvAdd = null;
    target.tvGeneralEnterprise = null;
    target.tvGeneralPersonal = null;
    target.tvMajorEnterprise = null;
    target.smartRefreshLayout = null;

    view7f090420.setOnClickListener(null);
    view7f090420 = null;
  }
}
