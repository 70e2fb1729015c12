/*
 * Connects the confirm-order activity's fields to views in its layout and sends clicks on five
 * views to the activity's single onViewClicked handler. The constructor finds each view by id
 * under the source view and assigns the typed ones to the activity's fields. It also keeps its own
 * reference to each clickable view so that unbind can later detach the listeners. unbind clears
 * the activity's fields and these references, and it works only once, because a second call
 * throws.
 */
package com.ds.winner.view.taste;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class TasteConfirmOrderActivity_ViewBinding implements Unbinder {
  private TasteConfirmOrderActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; ivJian and ivJia have
   * no activity field, so these fields are the binding's only handle on them.
   */
  private View submitView;

  private View llNoAddressView;

  private View clAddressView;

  private View ivJianView;

  private View ivJiaView;

  @UiThread
  public TasteConfirmOrderActivity_ViewBinding(TasteConfirmOrderActivity target) {
    // The decor view is used as the lookup root, so the activity's content view must already be
    // set; otherwise the required lookups below throw for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TasteConfirmOrderActivity_ViewBinding(final TasteConfirmOrderActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it is fetched untyped, cast where the
    // activity also wants a field, and then given its listener.
    View view;
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tvTotalTxt, "field 'tvTotalTxt'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // tvSubmit needs both a field and a click handler, so the view is looked up once and the same
    // instance is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward to this one handler, which has to tell them apart by
        // the passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = Utils.castView(view, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvDef = Utils.findRequiredViewAsType(source, R.id.tvDef, "field 'tvDef'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
    // ivJian and ivJia bind only the click method, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.ivJian, "method 'onViewClicked'");
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJia, "method 'onViewClicked'");
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteConfirmOrderActivity target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails at this check
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalTxt = null;
    target.tvTotalPrice = null;
    target.tvNum = null;
    target.tvSubmit = null;
    target.recyclerViewGoods = null;
    target.recyclerViewInfo = null;
    target.llNoAddress = null;
    target.clAddress = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvDef = null;
    target.tvAddressDetail = null;
    target.tvTip = null;
    target.tvGoodsNum = null;
    target.etMark = null;

    // Removing each listener means the views no longer hold the anonymous listeners, which capture
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    llNoAddressView.setOnClickListener(null);
    llNoAddressView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
  }
}
