/*
 * Connects GetGoodsOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type, and stores it in the activity's fields. It also routes the clicks
 * of six views to the activity's onViewClicked, through ButterKnife listeners that filter out
 * rapid repeat clicks. unbind undoes all of this so the activity no longer holds the views; it can
 * run only once.
 */
package com.ds.winner.view.mine.mystock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class GetGoodsOrderActivity_ViewBinding implements Unbinder {
  private GetGoodsOrderActivity target;

  /**
   * These keep the six clickable views, so that unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View llNoAddressView;
  private View ivJianView;
  private View ivJiaView;
  private View llAddExpressView;
  private View tvConfirmView;
  private View clAddressView;

  @UiThread
  public GetGoodsOrderActivity_ViewBinding(GetGoodsOrderActivity target) {
    // This overload looks up views in the window's decor view, so every id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetGoodsOrderActivity_ViewBinding(final GetGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method, which helps find a mismatch between layout and code.
    view = Utils.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = Utils.castView(view, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressView = view;
    // Every clickable view calls the same onViewClicked, which switches on the view's id to choose
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are not clicked are only looked up and cast, with no listener attached.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvDef = Utils.findRequiredViewAsType(source, R.id.tvDef, "field 'tvDef'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.ivJian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivJia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = Utils.castView(view, R.id.ivJia, "field 'ivJia'", ImageView.class);
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAddExpress, "field 'llAddExpress' and method 'onViewClicked'");
    target.llAddExpress = Utils.castView(view, R.id.llAddExpress, "field 'llAddExpress'", LinearLayout.class);
    llAddExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGoodsOrderActivity target = this.target;
    // A second call throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    // Nulling the activity's fields means any later use of a view there will fail with a null
    // reference, not touch a stale view.
    target.llNoAddress = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvDef = null;
    target.tvAddressDetail = null;
    target.rlAddress = null;
    target.ivCovert = null;
    target.tvGoodsTitle = null;
    target.tvSpace = null;
    target.tvStock = null;
    target.ivJian = null;
    target.tvNum = null;
    target.ivJia = null;
    target.ivSwitch = null;
    target.llAddExpress = null;
    target.tvConfirm = null;
    target.clAddress = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    llNoAddressView.setOnClickListener(null);
    llNoAddressView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
    llAddExpressView.setOnClickListener(null);
    llAddExpressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
  }
}
