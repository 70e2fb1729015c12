/*
 * Wires MineFragment to its layout: the constructor looks up each view by id, assigns most to
 * fields on the fragment, and hooks a debounced click listener to fourteen of them that all
 * forward to the single onViewClicked. The views that get listeners are also kept in this
 * binding's own fields, because unbind needs them to detach the listeners after it has nulled the
 * fragment's fields. Construction must happen once the view hierarchy exists, and unbind at most
 * once, when that hierarchy is torn down.
 */
package com.ds.winner.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Binds the annotated views of MineFragment by id and routes taps on ivExplain, llCash, tvLogin,
 * clPersonalInfo, tvAllOrder, ivMsg, llChange, llConsume, llDistStock, llMyStock, llMyExtension,
 * llExtension, llTaskCommission, cusService to onViewClicked; unbind undoes it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null before anything else.
   */
  private MineFragment target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener even though the
   * fragment's own field is already null by then.
   */
  private View ivExplainView;
  private View llCashView;
  private View tvLoginView;
  /**
   * clPersonalInfoView has no matching field on the fragment; this is the only place that view is
   * held.
   */
  private View clPersonalInfoView;
  private View tvAllOrderView;
  private View ivMsgView;
  private View llChangeView;
  private View llConsumeView;
  private View llDistStockView;
  private View llMyStockView;
  private View llMyExtensionView;
  private View llExtensionView;
  private View llTaskCommissionView;
  private View cusServiceView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view between lookup, cast and listener
    // setup.
    View view;
    // Display-only lookup: findRequiredViewAsType finds and casts in one call because no listener
    // needs the raw view.
    target.rlPortrait = Utils.findRequiredViewAsType(source, R.id.rlPortrait, "field 'rlPortrait'", RelativeLayout.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrder, "field 'recyclerViewOrder'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewMine = Utils.findRequiredViewAsType(source, R.id.recyclerViewMine, "field 'recyclerViewMine'", RecyclerView.class);
    // The description names both the field and the method so the thrown message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.ivExplain, "field 'ivExplain' and method 'onViewClicked'");
    // A missing id or a view of another type throws here, naming the field.
    target.ivExplain = Utils.castView(view, R.id.ivExplain, "field 'ivExplain'", ImageView.class);
    ivExplainView = view;
    // Butter Knife's DebouncingOnClickListener drops further taps until the main thread has
    // handled the current one; its flag is shared by all such listeners, so a tap on another view
    // in the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through unchanged; every listener in this class calls the same
        // method, so the view is all that tells them apart.
        target.onViewClicked(p0);
      }
    });
    // Each clickable block repeats the same four steps: find, cast to the field's type, remember
    // the view, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConsume, "field 'llConsume' and method 'onViewClicked'");
    // A layout whose llConsume is not a LinearLayout fails here, even though the click itself
    // would work on any view.
    target.llConsume = Utils.castView(view, R.id.llConsume, "field 'llConsume'", LinearLayout.class);
    llConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCash, "field 'llCash' and method 'onViewClicked'");
    target.llCash = Utils.castView(view, R.id.llCash, "field 'llCash'", LinearLayout.class);
    llCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExtension, "field 'llExtension' and method 'onViewClicked'");
    target.llExtension = Utils.castView(view, R.id.llExtension, "field 'llExtension'", LinearLayout.class);
    llExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clOrder only gets a field; taps on it are not routed by this binding.
    target.clOrder = Utils.findRequiredViewAsType(source, R.id.clOrder, "field 'clOrder'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAllOrder, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tvAllOrder, "field 'tvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promote = Utils.findRequiredViewAsType(source, R.id.promote, "field 'promote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.ivUserLevel, "field 'ivUserLevel'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // llCompleteTask is display-only here; llTaskCommission just below is the tappable one.
    target.llCompleteTask = Utils.findRequiredViewAsType(source, R.id.llCompleteTask, "field 'llCompleteTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTaskCommission, "field 'llTaskCommission' and method 'onViewClicked'");
    target.llTaskCommission = Utils.castView(view, R.id.llTaskCommission, "field 'llTaskCommission'", LinearLayout.class);
    llTaskCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDistStock, "field 'llDistStock' and method 'onViewClicked'");
    target.llDistStock = Utils.castView(view, R.id.llDistStock, "field 'llDistStock'", LinearLayout.class);
    llDistStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RoundImageView comes from the base library; the cast requires the layout to use that class
    // or a subclass.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", RoundImageView.class);
    // These display fields are assigned without listeners, so unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvConsumePrice = Utils.findRequiredViewAsType(source, R.id.tvConsumePrice, "field 'tvConsumePrice'", TextView.class);
    target.tvCashPrice = Utils.findRequiredViewAsType(source, R.id.tvCashPrice, "field 'tvCashPrice'", TextView.class);
    target.tvExtensionPrice = Utils.findRequiredViewAsType(source, R.id.tvExtensionPrice, "field 'tvExtensionPrice'", TextView.class);
    target.tvCompleteTaskNum = Utils.findRequiredViewAsType(source, R.id.tvCompleteTaskNum, "field 'tvCompleteTaskNum'", TextView.class);
    target.tvTaskCommission = Utils.findRequiredViewAsType(source, R.id.tvTaskCommission, "field 'tvTaskCommission'", TextView.class);
    target.tvDistStockNum = Utils.findRequiredViewAsType(source, R.id.tvDistStockNum, "field 'tvDistStockNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyStock, "field 'llMyStock' and method 'onViewClicked'");
    target.llMyStock = Utils.castView(view, R.id.llMyStock, "field 'llMyStock'", LinearLayout.class);
    llMyStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyExtension, "field 'llMyExtension' and method 'onViewClicked'");
    target.llMyExtension = Utils.castView(view, R.id.llMyExtension, "field 'llMyExtension'", LinearLayout.class);
    llMyExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExtensionNum = Utils.findRequiredViewAsType(source, R.id.tvExtensionNum, "field 'tvExtensionNum'", TextView.class);
    // Field and id differ here: rlTopBar is bound to R.id.cl_top_bar as a ConstraintLayout, so
    // renaming the id in the layout means changing this line.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.cl_top_bar, "field 'rlTopBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cusService, "field 'cusService' and method 'onViewClicked'");
    // cusService is cast to ConstraintLayout; a change of its type in the layout must be mirrored
    // in the fragment's field.
    target.cusService = Utils.castView(view, R.id.cusService, "field 'cusService'", ConstraintLayout.class);
    cusServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMsgNum, tvOrderType, ivUserLevel1 and tv_title2 are display-only, like the block above.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.ivUserLevel1 = Utils.findRequiredViewAsType(source, R.id.ivUserLevel1, "field 'ivUserLevel1'", ImageView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    // clPersonalInfo has a handler but no field, so findRequiredView is used without castView and
    // its description mentions only the method.
    view = Utils.findRequiredView(source, R.id.clPersonalInfo, "method 'onViewClicked'");
    clPersonalInfoView = view;
    // Attached last; if any earlier lookup throws, this view never gets a listener and the
    // listeners set before it stay attached.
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
    // Local copy so the fields can be cleared after this.target is nulled.
    MineFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above catches any repeat call.
    this.target = null;

    // Every field the constructor assigned is nulled, so the fragment cannot reach a torn-down
    // view through them; reading one afterwards gives null.
    target.rlPortrait = null;
    target.recyclerViewOrder = null;
    target.smartRefreshLayout = null;
    target.recyclerViewMine = null;
    // Nulling ivExplain here does not remove its listener; that happens below through
    // ivExplainView.
    target.ivExplain = null;
    target.tvLogin = null;
    target.llConsume = null;
    target.llCash = null;
    target.llExtension = null;
    target.clOrder = null;
    target.tvAllOrder = null;
    target.promote = null;
    target.ivMsg = null;
    target.llChange = null;
    target.space = null;
    target.ivUserLevel = null;
    target.ivBg = null;
    target.llCompleteTask = null;
    target.llTaskCommission = null;
    target.llDistStock = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvChange = null;
    target.tvConsumePrice = null;
    target.tvCashPrice = null;
    target.tvExtensionPrice = null;
    target.tvCompleteTaskNum = null;
    target.tvTaskCommission = null;
    target.tvDistStockNum = null;
    target.llMyStock = null;
    target.tvStockNum = null;
    target.llMyExtension = null;
    target.tvExtensionNum = null;
    target.rlTopBar = null;
    target.cusService = null;
    target.tvMsgNum = null;
    target.tvOrderType = null;
    target.ivUserLevel1 = null;
    target.tv_title2 = null;

    // Detaching the listeners drops the views' references to the target.
    ivExplainView.setOnClickListener(null);
    // The binding's own reference goes too, so neither side keeps the old view alive.
    ivExplainView = null;
    llCashView.setOnClickListener(null);
    llCashView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    // clPersonalInfo is detached like the others even though the fragment never held it.
    clPersonalInfoView.setOnClickListener(null);
    clPersonalInfoView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    llConsumeView.setOnClickListener(null);
    llConsumeView = null;
    llDistStockView.setOnClickListener(null);
    llDistStockView = null;
    llMyStockView.setOnClickListener(null);
    llMyStockView = null;
    llMyExtensionView.setOnClickListener(null);
    llMyExtensionView = null;
    llExtensionView.setOnClickListener(null);
    llExtensionView = null;
    llTaskCommissionView.setOnClickListener(null);
    llTaskCommissionView = null;
    // The last of the fourteen listeners; each view given a listener in the constructor gets
    // setOnClickListener(null) exactly once here.
    cusServiceView.setOnClickListener(null);
    cusServiceView = null;
  }
}
