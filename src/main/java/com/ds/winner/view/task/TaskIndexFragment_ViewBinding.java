/*
 * Binds TaskIndexFragment's tab layout and pager fields. The constructor looks up both views by id
 * in source as required views of the expected types. unbind nulls those fields and clears its own
 * target.
 */
package com.ds.winner.view.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

public class TaskIndexFragment_ViewBinding implements Unbinder {
  private TaskIndexFragment target;

  @UiThread
  public TaskIndexFragment_ViewBinding(TaskIndexFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskIndexFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
