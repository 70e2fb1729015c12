/*
 * Connects the @BindView fields and the @OnClick method of ApplyExtensionActivity to the views of
 * its layout. The constructor looks up each id under a root view, casts it to the field's type and
 * assigns it. The seven clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and each is kept in a field here. unbind reverses this by nulling the activity's
 * fields and removing the listeners, and it can run only once.
 */
package com.ds.winner.view.mine.myextension;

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
import com.eb.baselibrary.widget.SignView;

public class ApplyExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; cleared there so a second unbind can detect it.
   */
  private ApplyExtensionActivity target;

  private View tvAreaView;

  private View tvLocationView;

  private View ivStoreImgView;

  private View ivDeleteStoreImgView;

  private View ivLicenseView;

  private View ivDeleteLicenseView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set for
   * the lookups to succeed.
   */
  @UiThread
  public ApplyExtensionActivity_ViewBinding(ApplyExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyExtensionActivity_ViewBinding(final ApplyExtensionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    // Kept so unbind can later remove this view's click listener.
    tvAreaView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which stops a quick double tap from
    // running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.llLicense, "field 'llLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLicense, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteLicense, "field 'ivDeleteLicense' and method 'onViewClicked'");
    target.ivDeleteLicense = Utils.castView(view, R.id.ivDeleteLicense, "field 'ivDeleteLicense'", SignView.class);
    ivDeleteLicenseView = view;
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
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyExtensionActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.ivBg = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.llStoreImg = null;
    target.ivStoreImg = null;
    target.ivDeleteStoreImg = null;
    target.llLicense = null;
    target.ivLicense = null;
    target.ivDeleteLicense = null;
    target.tvSubmit = null;
    target.tvTip = null;

    // Each stored view gets its listener removed, since the listener holds a reference to the
    // activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivStoreImgView.setOnClickListener(null);
    ivStoreImgView = null;
    ivDeleteStoreImgView.setOnClickListener(null);
    ivDeleteStoreImgView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivDeleteLicenseView.setOnClickListener(null);
    ivDeleteLicenseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
