/*
 * Connects ShippingAddActivity's annotated fields to the views in its layout and routes clicks on
 * four of those views to onViewClicked. The one-argument constructor searches from the window's
 * decor view. Each lookup passes a description naming the field, which ButterKnife uses in its
 * error when a view is missing or has the wrong type. unbind undoes the binding once by clearing
 * the fields and listeners; a second call throws IllegalStateException.
 */
package com.ds.winner.view.mine.address;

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

public class ShippingAddActivity_ViewBinding implements Unbinder {
  private ShippingAddActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View tvLocationView;
  private View llDefView;
  private View tvDeleteView;
  private View tvSaveView;

  @UiThread
  public ShippingAddActivity_ViewBinding(ShippingAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddActivity_ViewBinding(final ShippingAddActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which then switches on the view id.
        target.onViewClicked(p0);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.ivDef = Utils.findRequiredViewAsType(source, R.id.ivDef, "field 'ivDef'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llDef, "field 'llDef' and method 'onViewClicked'");
    target.llDef = Utils.castView(view, R.id.llDef, "field 'llDef'", LinearLayout.class);
    llDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    ShippingAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvLocation = null;
    target.etDetail = null;
    target.ivDef = null;
    target.llDef = null;
    target.tvDelete = null;
    target.tvSave = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llDefView.setOnClickListener(null);
    llDefView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
