/*
 * Wires InvoiceAddTitleEnterpriseFragment to its inflated layout. The constructor looks up each
 * view by id, assigns it to the matching fragment field, and routes clicks on tvType, tvAddress
 * and tvAdd to onViewClicked. unbind undoes this by clearing the fields and those listeners. The
 * constructor needs a source view that already contains every id, and unbind may run only once per
 * instance.
 */
package com.ds.winner.view.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class InvoiceAddTitleEnterpriseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private InvoiceAddTitleEnterpriseFragment target;

  /**
   * Kept so unbind can remove the listener after the target's own fields have been cleared.
   */
  private View tvTypeView;

  private View tvAddressView;

  private View tvAddView;

  @UiThread
  public InvoiceAddTitleEnterpriseFragment_ViewBinding(
      final InvoiceAddTitleEnterpriseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on tvAdd does not call saveInvoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast and throws if the view is absent or
    // of another class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etRegisterAddress = Utils.findRequiredViewAsType(source, R.id.etRegisterAddress, "field 'etRegisterAddress'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDelete gets no listener here; initData attaches one only in edit mode.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.llRegisterAddress = Utils.findRequiredViewAsType(source, R.id.llRegisterAddress, "field 'llRegisterAddress'", LinearLayout.class);
    target.llBankName = Utils.findRequiredViewAsType(source, R.id.llBankName, "field 'llBankName'", LinearLayout.class);
    target.llBankNum = Utils.findRequiredViewAsType(source, R.id.llBankNum, "field 'llBankNum'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.etContactphone = Utils.findRequiredViewAsType(source, R.id.etContactphone, "field 'etContactphone'", EditText.class);
    target.llContactphone = Utils.findRequiredViewAsType(source, R.id.llContactphone, "field 'llContactphone'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
  }

  /**
   * Clears target before the fields, so a repeated call hits the IllegalStateException instead of
   * a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceAddTitleEnterpriseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its layout without holding those
    // views.
    target.tvType = null;
    target.etTitle = null;
    target.etCode = null;
    target.etRegisterAddress = null;
    target.etBankName = null;
    target.etBankNum = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.llRegisterAddress = null;
    target.llBankName = null;
    target.llBankNum = null;
    target.llPhone = null;
    target.rlAddress = null;
    target.etContactphone = null;
    target.llContactphone = null;
    target.etEmail = null;
    target.llEmail = null;

    // Clears the three click listeners that the constructor set, so their handlers, which capture
    // target, no longer reach the fragment.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
