/*
 * Binds the commission-detail activity's tab strip and pager fields to their views, and clears
 * them again in unbind.
 */
package com.ds.winner.view.mine.myextension;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

public class ExtensionDetailActivity_ViewBinding implements Unbinder {
  private ExtensionDetailActivity target;

  @UiThread
  public ExtensionDetailActivity_ViewBinding(ExtensionDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionDetailActivity_ViewBinding(ExtensionDetailActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionDetailActivity target = this.target;
    // Throws on a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
