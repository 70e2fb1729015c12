/*
 * Connects the fragment's six view fields to views in its layout and sends clicks on tvType and
 * tvAdd to the fragment's onClick. The constructor fills the fields and installs the listeners,
 * and keeps the two clickable views so unbind can detach them later. unbind clears the fields and
 * listeners and may run only once. tvDelete is only looked up here; the fragment sets its listener
 * itself.
 */
package com.ds.winner.view.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class InvoiceAddTitlePersonalFragment_ViewBinding implements Unbinder {
  private InvoiceAddTitlePersonalFragment target;

  /**
   * Kept separately so unbind can remove the listeners after the target's fields have been nulled.
   */
  private View tvTypeClickView;
  private View tvAddClickView;

  @UiThread
  public InvoiceAddTitlePersonalFragment_ViewBinding(final InvoiceAddTitlePersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    // DebouncingOnClickListener ignores clicks that come right after a handled one, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAddTitlePersonalFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.etTitle = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvAdd = null;
    target.tvDelete = null;

    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
