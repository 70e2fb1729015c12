/*
 * Connects SettingActivity to its layout. Five rows are found, cast and stored in the activity's
 * fields. Four more (rlPermission, rlPersonal, rlSdk, rlUnRegister) are only found, not stored.
 * All nine get a debouncing click listener that passes the clicked view to onViewClicked, which
 * tells the rows apart by id. Each found view is also kept here so unbind can detach the listeners
 * after clearing the activity's five fields.
 */
package com.ds.winner.view.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses a null value here to reject a second
   * call.
   */
  private SettingActivity target;

  /**
   * Each View field below holds a row only so unbind can remove its listener. The activity has no
   * field for the last four of them.
   */
  private View rlFeedBackView;

  private View rlQuestionView;

  private View rlAboutView;

  private View rlUploadView;

  private View tvLogoutView;

  private View rlPermissionView;

  private View rlPersonalView;

  private View rlSdkView;

  private View rlUnRegisterView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rlFeedBack, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rlFeedBack, "field 'rlFeedBack'", RelativeLayout.class);
    rlFeedBackView = view;
    // Passing p0 lets one handler serve every row; without it, the switch in onViewClicked could
    // not tell which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQuestion, "field 'rlQuestion' and method 'onViewClicked'");
    target.rlQuestion = Utils.castView(view, R.id.rlQuestion, "field 'rlQuestion'", RelativeLayout.class);
    rlQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpload, "field 'rlUpload' and method 'onViewClicked'");
    target.rlUpload = Utils.castView(view, R.id.rlUpload, "field 'rlUpload'", RelativeLayout.class);
    rlUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no matching field in the activity, so they are found and given
    // click listeners but are not cast or stored there.
    view = Utils.findRequiredView(source, R.id.rlPermission, "method 'onViewClicked'");
    rlPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPersonal, "method 'onViewClicked'");
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSdk, "method 'onViewClicked'");
    rlSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnRegister, "method 'onViewClicked'");
    rlUnRegisterView = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields assigned in the constructor are cleared on the activity.
    target.rlFeedBack = null;
    target.rlQuestion = null;
    target.rlAbout = null;
    target.rlUpload = null;
    target.tvLogout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlUploadView.setOnClickListener(null);
    rlUploadView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlPermissionView.setOnClickListener(null);
    rlPermissionView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlSdkView.setOnClickListener(null);
    rlSdkView = null;
    rlUnRegisterView.setOnClickListener(null);
    rlUnRegisterView = null;
  }
}
