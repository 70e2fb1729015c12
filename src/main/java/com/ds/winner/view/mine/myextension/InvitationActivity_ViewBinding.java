/*
 * Binds InvitationActivity's @BindView fields to views found by ID and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Every field is looked up
 * with findRequiredViewAsType, so a missing ID or wrong view type fails at bind time rather than
 * later at first use.
 */
package com.ds.winner.view.mine.myextension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Searching from the decor view covers the activity's whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.llWeChat, "field 'llWeChat'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.llMonents = Utils.findRequiredViewAsType(source, R.id.llMonents, "field 'llMonents'", LinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so that a repeat call hits the check
    // above.
    this.target = null;

    target.ivBg = null;
    target.ivCode = null;
    target.llWeChat = null;
    target.llSave = null;
    target.llMonents = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llPic = null;
  }
}
