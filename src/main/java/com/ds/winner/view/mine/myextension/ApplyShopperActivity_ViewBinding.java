/*
 * Binds the shopper-application screen's views to the activity's fields and sends taps on nine of
 * them to the activity's single onViewClicked method. The constructor finds each view by id under
 * the given root and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so that unbind can detach that view's listener. unbind must be called once after
 * construction: it clears the activity's fields and these listeners, and a second call throws.
 */
package com.ds.winner.view.mine.myextension;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.SignView;

public class ApplyShopperActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, and a null value marks the binding as
   * already cleared.
   */
  private ApplyShopperActivity target;

  /**
   * Private copies of the clickable views. unbind nulls the activity's own fields before it
   * removes listeners, so it reaches the views through these copies.
   */
  private View tvAreaView;
  private View tvLocationView;
  private View ivIDfrontImgView;
  private View ivDeleteIDfrontImgView;
  private View ivIDbackImgView;
  private View ivDeleteIDbackImgView;
  private View ivStoreImgView;
  private View ivDeleteStoreImgView;
  private View tvSubmitView;

  @UiThread
  public ApplyShopperActivity_ViewBinding(ApplyShopperActivity target) {
    // The window's decor view is the lookup root, so the activity must have set its content view
    // before this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyShopperActivity_ViewBinding(final ApplyShopperActivity target, View source) {
    this.target = target;

    // Reused holder: each clickable view is looked up untyped, cast into its field, then given a
    // listener through this same reference.
    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted string only names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etIDNum = Utils.findRequiredViewAsType(source, R.id.etIDNum, "field 'etIDNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the tapped view, so onViewClicked has to
        // tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIDfrontImg = Utils.findRequiredViewAsType(source, R.id.llIDfrontImg, "field 'llIDfrontImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivIDfrontImg, "field 'ivIDfrontImg' and method 'onViewClicked'");
    target.ivIDfrontImg = Utils.castView(view, R.id.ivIDfrontImg, "field 'ivIDfrontImg'", ImageView.class);
    ivIDfrontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteIDfrontImg, "field 'ivDeleteIDfrontImg' and method 'onViewClicked'");
    // The delete icons are bound as SignView rather than ImageView, so the layout must declare
    // that class for these ids.
    target.ivDeleteIDfrontImg = Utils.castView(view, R.id.ivDeleteIDfrontImg, "field 'ivDeleteIDfrontImg'", SignView.class);
    ivDeleteIDfrontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIDbackImg = Utils.findRequiredViewAsType(source, R.id.llIDbackImg, "field 'llIDbackImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivIDbackImg, "field 'ivIDbackImg' and method 'onViewClicked'");
    target.ivIDbackImg = Utils.castView(view, R.id.ivIDbackImg, "field 'ivIDbackImg'", ImageView.class);
    ivIDbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteIDbackImg, "field 'ivDeleteIDbackImg' and method 'onViewClicked'");
    target.ivDeleteIDbackImg = Utils.castView(view, R.id.ivDeleteIDbackImg, "field 'ivDeleteIDbackImg'", SignView.class);
    ivDeleteIDbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStoreImg = Utils.findRequiredViewAsType(source, R.id.llStoreImg, "field 'llStoreImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivStoreImg, "field 'ivStoreImg' and method 'onViewClicked'");
    target.ivStoreImg = Utils.castView(view, R.id.ivStoreImg, "field 'ivStoreImg'", ImageView.class);
    ivStoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteStoreImg, "field 'ivDeleteStoreImg' and method 'onViewClicked'");
    target.ivDeleteStoreImg = Utils.castView(view, R.id.ivDeleteStoreImg, "field 'ivDeleteStoreImg'", SignView.class);
    ivDeleteStoreImgView = view;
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
    // These last views get no listener, so unbind only nulls their fields.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rbNv, "field 'rbNv'", RadioButton.class);
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rbNan, "field 'rbNan'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields are still
    // reachable.
    ApplyShopperActivity target = this.target;
    // A second unbind lands here and throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.etName = null;
    target.etPhone = null;
    target.etIDNum = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.llIDfrontImg = null;
    target.ivIDfrontImg = null;
    target.ivDeleteIDfrontImg = null;
    target.llIDbackImg = null;
    target.ivIDbackImg = null;
    target.ivDeleteIDbackImg = null;
    target.llStoreImg = null;
    target.ivStoreImg = null;
    target.ivDeleteStoreImg = null;
    target.tvSubmit = null;
    target.tvTip = null;
    target.rbNv = null;
    target.rbNan = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivIDfrontImgView.setOnClickListener(null);
    ivIDfrontImgView = null;
    ivDeleteIDfrontImgView.setOnClickListener(null);
    ivDeleteIDfrontImgView = null;
    ivIDbackImgView.setOnClickListener(null);
    ivIDbackImgView = null;
    ivDeleteIDbackImgView.setOnClickListener(null);
    ivDeleteIDbackImgView = null;
    ivStoreImgView.setOnClickListener(null);
    ivStoreImgView = null;
    ivDeleteStoreImgView.setOnClickListener(null);
    ivDeleteStoreImgView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
