/*
 * Binds AddBankCardActivity's view fields and routes clicks on tvGetCode, tvAgree, llAgree and
 * tvSubmit to onViewClicked. The constructor finds each view by id under the source view and fails
 * if one is missing or of the wrong type. The four clickable views are also kept here so unbind
 * can detach their listeners, and unbind nulls every bound field.
 */
package com.ds.winner.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View tvGetCodeView;
  private View tvAgreeView;
  private View llAgreeView;
  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views bound to both a field and the click method are found once as plain views, then cast for
   * the field, so one lookup serves both.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIDNum = Utils.findRequiredViewAsType(source, R.id.etIDNum, "field 'etIDNum'", EditText.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.etCardPhone, "field 'etCardPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The listener passes the clicked view on, and onViewClicked switches on its id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above fail on any later call.
    this.target = null;

    target.etName = null;
    target.etIDNum = null;
    target.tvCardName = null;
    target.etCardNum = null;
    target.etCardPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.ivAgree = null;
    target.tvAgree = null;
    target.llAgree = null;
    target.tvSubmit = null;

    // Detaching each listener drops its reference to the activity along with the stored view.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
