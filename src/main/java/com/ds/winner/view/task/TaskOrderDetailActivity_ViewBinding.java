/*
 * Binds the views of a task order detail screen to fields of TaskOrderDetailActivity by looking up
 * each resource id under a root view, and sends clicks on tv2, tv1 and tv0 to the activity's
 * onViewClicked. The constructor must run before the activity reads any bound field. unbind later
 * clears every field and the three click listeners. It may run only once, because a second call
 * finds the target already null and throws.
 */
package com.ds.winner.view.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.ds.winner.widget.GoodsCommentStartView;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.RoundRelativeLayout;

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value here marks the bindings as
   * cleared.
   */
  private TaskOrderDetailActivity target;

  /**
   * Keeps the clickable view apart from target.tv2 so unbind can still reach it to remove its
   * listener after the activity field is nulled; viewTv1 and viewTv0 serve the same role.
   */
  private View viewTv2;

  private View viewTv1;

  private View viewTv0;

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every required id must already be in the
    // layout set on the activity's window, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(final TaskOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the given class; the
    // quoted string names the field in that error message.
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
    // The layout id recyclerViewInfo fills the field recyclerViewGoodsInfo, so renaming either one
    // means updating this line.
    target.recyclerViewGoodsInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewGoodsInfo'", RecyclerView.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrder, "field 'recyclerViewOrder'", RecyclerView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.ivOrderStatus, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusTime = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusTime, "field 'tvOrderStatusTime'", TextView.class);
    // The description names both the field and the handler method, because this one lookup serves
    // both the cast below and the click listener.
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    // A debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tv2, tv1 and tv0 all share this handler, so the activity has to tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onViewClicked'");
    target.tv0 = Utils.castView(view, R.id.tv0, "field 'tv0'", TextView.class);
    viewTv0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups only assign fields and attach no listeners, so unbind needs no saved
    // views for them.
    target.goodsCommentStartView = Utils.findRequiredViewAsType(source, R.id.goodsCommentStartView, "field 'goodsCommentStartView'", GoodsCommentStartView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.recyclerViewCommentImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommentImg, "field 'recyclerViewCommentImg'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.ivStorePortrait = Utils.findRequiredViewAsType(source, R.id.ivStorePortrait, "field 'ivStorePortrait'", RoundImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tvStorePhone, "field 'tvStorePhone'", TextView.class);
    target.tvExtensionDesc = Utils.findRequiredViewAsType(source, R.id.tvExtensionDesc, "field 'tvExtensionDesc'", TextView.class);
    target.llExtension = Utils.findRequiredViewAsType(source, R.id.llExtension, "field 'llExtension'", LinearLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RoundRelativeLayout.class);
    target.tvGetGoodsCode = Utils.findRequiredViewAsType(source, R.id.tvGetGoodsCode, "field 'tvGetGoodsCode'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tvSku, "field 'tvSku'", TextView.class);
    target.tvTopAddress = Utils.findRequiredViewAsType(source, R.id.tvTopAddress, "field 'tvTopAddress'", TextView.class);
    target.tvJudgeTaskPrice = Utils.findRequiredViewAsType(source, R.id.tvJudgeTaskPrice, "field 'tvJudgeTaskPrice'", TextView.class);
    target.llGuideAddress = Utils.findRequiredViewAsType(source, R.id.llGuideAddress, "field 'llGuideAddress'", LinearLayout.class);
    target.llTagetTime = Utils.findRequiredViewAsType(source, R.id.llTagetTime, "field 'llTagetTime'", LinearLayout.class);
    target.tvTagetTime = Utils.findRequiredViewAsType(source, R.id.tvTagetTime, "field 'tvTagetTime'", TextView.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tvSurplusTime, "field 'tvSurplusTime'", TextView.class);
    target.tvtvSurplusTimeTxt = Utils.findRequiredViewAsType(source, R.id.tvtvSurplusTimeTxt, "field 'tvtvSurplusTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOrderDetailActivity target = this.target;
    // Fails fast on a second unbind instead of writing nulls into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so any later unbind call takes the
    // exception path above.
    this.target = null;

    target.tvNamePhone = null;
    target.tvAddress = null;
    target.recyclerViewGoods = null;
    target.recyclerViewGoodsInfo = null;
    target.recyclerViewOrder = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusTime = null;
    target.tv2 = null;
    target.tv1 = null;
    target.tv0 = null;
    target.goodsCommentStartView = null;
    target.tvCommentContent = null;
    target.recyclerViewCommentImg = null;
    target.llComment = null;
    target.ivStorePortrait = null;
    target.tvStoreName = null;
    target.tvStorePhone = null;
    target.tvExtensionDesc = null;
    target.llExtension = null;
    target.rlMap = null;
    target.tvGetGoodsCode = null;
    target.tvSku = null;
    target.tvTopAddress = null;
    target.tvJudgeTaskPrice = null;
    target.llGuideAddress = null;
    target.llTagetTime = null;
    target.tvTagetTime = null;
    target.tvSurplusTime = null;
    target.tvtvSurplusTimeTxt = null;

    // The listeners are removed through the saved views because target.tv2, tv1 and tv0 are
    // already null here. Each anonymous listener captures target, so leaving them attached would
    // keep the activity reachable from its views.
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv0.setOnClickListener(null);
    viewTv0 = null;
  }
}
