/*
 * Binds the views of an IndexFragment layout to the fragment's fields by looking each one up by id
 * in the given root view. It also wires four of them (ivMsg, clRank, ivCenterAdv, llRed) to the
 * fragment's onViewClicked. Each lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type there, fails in the constructor rather than later. The binding
 * keeps the four clickable views so that unbind can detach their listeners after it nulls every
 * bound field. unbind may run only once per binding.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.ImageView;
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
import com.eb.baselibrary.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.marqueeview.MarqueeView;
import com.zhpan.bannerview.BannerViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listeners. Each listener holds the fragment, so a
   * listener left attached would keep the fragment reachable from its views.
   */
  private View ivMsgClickView;
  private View clRankClickView;
  private View ivCenterAdvClickView;
  private View llRedClickView;

  /**
   * Takes the fragment and the root of its inflated layout. Unlike the activity bindings, there is
   * no one-argument form, so the caller must supply the root view.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoRank = Utils.findRequiredViewAsType(source, R.id.llNoRank, "field 'llNoRank'", LinearLayout.class);
    // Clickable views are first found untyped so the same reference can be cast into the field and
    // also receive a listener. The description string names both the field and the method for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    ivMsgClickView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap calls onViewClicked once. All four views share
    // that one handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ivRankSign = Utils.findRequiredViewAsType(source, R.id.ivRankSign, "field 'ivRankSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clRank, "field 'clRank' and method 'onViewClicked'");
    target.clRank = Utils.castView(view, R.id.clRank, "field 'clRank'", ConstraintLayout.class);
    clRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCenterAdv, "field 'ivCenterAdv' and method 'onViewClicked'");
    target.ivCenterAdv = Utils.castView(view, R.id.ivCenterAdv, "field 'ivCenterAdv'", RoundImageView.class);
    ivCenterAdvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRed, "field 'llRed' and method 'onViewClicked'");
    target.llRed = Utils.castView(view, R.id.llRed, "field 'llRed'", LinearLayout.class);
    llRedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tvRankTime, "field 'tvRankTime'", TextView.class);
    target.tvRankPosition = Utils.findRequiredViewAsType(source, R.id.tvRankPosition, "field 'tvRankPosition'", TextView.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tvRankNum, "field 'tvRankNum'", TextView.class);
    target.ivRankPortrait = Utils.findRequiredViewAsType(source, R.id.ivRankPortrait, "field 'ivRankPortrait'", RoundImageView.class);
    target.llRankContent = Utils.findRequiredViewAsType(source, R.id.llRankContent, "field 'llRankContent'", LinearLayout.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.ivCenter = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llNoRank = null;
    target.ivMsg = null;
    target.marqueeView = null;
    target.ivRankSign = null;
    target.clRank = null;
    target.ivCenterAdv = null;
    target.llRed = null;
    target.tvRankTime = null;
    target.tvRankPosition = null;
    target.tvRankNum = null;
    target.ivRankPortrait = null;
    target.llRankContent = null;
    target.tvMsgNum = null;

    // Listeners are removed after the fields are cleared. The click views are held here rather
    // than read back from the fragment because those fields are already null by this point.
    ivMsgClickView.setOnClickListener(null);
    ivMsgClickView = null;
    clRankClickView.setOnClickListener(null);
    clRankClickView = null;
    ivCenterAdvClickView.setOnClickListener(null);
    ivCenterAdvClickView = null;
    llRedClickView.setOnClickListener(null);
    llRedClickView = null;
  }
}
