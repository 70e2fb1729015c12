/*
 * Connects PersonalInfoActivity to its inflated layout. The constructor looks up each bound view
 * by id and stores it in the activity's field. It also gives the six clickable views a debouncing
 * listener that calls onViewClicked with the tapped view. unbind reverses this: it nulls the
 * activity's fields, detaches the listeners and drops its own references. ButterKnife.bind in
 * onCreate creates this object after setContentView, because the lookups need the layout to exist.
 */
package com.ds.winner.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.SignView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivPortraitView;
  private View clNickView;
  private View clPhoneView;
  private View clRealNameView;
  private View llAddBankCardView;
  private View llBankCardView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait' and method 'onViewClicked'");
    // castView checks that the found view is a RoundImageView and throws with the description
    // otherwise.
    target.ivPortrait = Utils.castView(view, R.id.ivPortrait, "field 'ivPortrait'", RoundImageView.class);
    ivPortraitView = view;
    // DebouncingOnClickListener ignores further clicks until the frame handling the first one has
    // passed, so a double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clNick, "field 'clNick' and method 'onViewClicked'");
    target.clNick = Utils.castView(view, R.id.clNick, "field 'clNick'", ConstraintLayout.class);
    clNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clPhone, "field 'clPhone' and method 'onViewClicked'");
    target.clPhone = Utils.castView(view, R.id.clPhone, "field 'clPhone'", ConstraintLayout.class);
    clPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clRealName, "field 'clRealName' and method 'onViewClicked'");
    target.clRealName = Utils.castView(view, R.id.clRealName, "field 'clRealName'", ConstraintLayout.class);
    clRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddBankCard, "field 'llAddBankCard' and method 'onViewClicked'");
    target.llAddBankCard = Utils.castView(view, R.id.llAddBankCard, "field 'llAddBankCard'", LinearLayout.class);
    llAddBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBankCard, "field 'llBankCard' and method 'onViewClicked'");
    target.llBankCard = Utils.castView(view, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clAddress, tvAddress and realNameArrow are bound in both modes; the activity only changes
    // their visibility.
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.realNameArrow = Utils.findRequiredViewAsType(source, R.id.realNameArrow, "field 'realNameArrow'", SignView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tv0 = null;
    target.tvNick = null;
    target.clNick = null;
    target.tv1 = null;
    target.tvPhone = null;
    target.clPhone = null;
    target.tv2 = null;
    target.tvRealName = null;
    target.tvCardName = null;
    target.tvCardNum = null;
    target.clRealName = null;
    target.llAddBankCard = null;
    target.llBankCard = null;
    target.clAddress = null;
    target.tvAddress = null;
    target.realNameArrow = null;

    // Clearing the listeners stops the views from holding callbacks into the activity.
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    clNickView.setOnClickListener(null);
    clNickView = null;
    clPhoneView.setOnClickListener(null);
    clPhoneView = null;
    clRealNameView.setOnClickListener(null);
    clRealNameView = null;
    llAddBankCardView.setOnClickListener(null);
    llAddBankCardView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
  }
}
