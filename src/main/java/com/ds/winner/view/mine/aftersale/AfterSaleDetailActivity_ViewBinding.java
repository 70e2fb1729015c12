/*
 * Connects an after-sale detail screen to its layout by looking up each required view under a root
 * view and storing it in a field of the screen object. It also attaches click handlers to three of
 * those views. Lookups happen once, in the constructor, and every field and listener set there is
 * cleared again in unbind. The object holds the screen and the clickable views between those two
 * calls. Each click is passed to the screen's single onClick method.
 */
package com.ds.winner.view.mine.aftersale;

import android.view.View;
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
import com.ds.winner.widget.RefundGoodsAddressView;
import com.ds.winner.widget.RefundGoodsExpressView;
import com.ds.winner.widget.RefundGoodsInputExpressView;

/**
 * Holds the bound screen and its clickable views from construction until unbind, so one instance
 * serves one binding cycle only.
 */
public class AfterSaleDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; a null value marks bindings that are already
     * cleared, and unbind checks it before doing anything else.
     */
    private AfterSaleDetailActivity target;
    /**
     * Each clickable view is kept in its own field so unbind can remove exactly the listeners this
     * class attached.
     */
    private View                    view7f090102;
    private View                    view7f0904bf;
    private View                    view7f09043c;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole window;
     * the layout must already be set on the activity, or the required lookups fail.
     */
    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
        // Delegates to the two-argument constructor, which does all the binding work.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup and listener setup; the source view must contain each id below, because
     * none of the bindings is optional.
     */
    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target,
                                               View                    source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view
        // has another type, and the quoted description names the field in the message.
        target.tvStatus = Utils.findRequiredViewAsType(source,
                                                       R.id.tvStatus,
                                                       "field 'tvStatus'",
                                                       TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                                                           R.id.recyclerView,
                                                           "field 'recyclerView'",
                                                           RecyclerView.class);
        target.tvAfterSaleType = Utils.findRequiredViewAsType(source,
                                                              R.id.tvAfterSaleType,
                                                              "field 'tvAfterSaleType'",
                                                              TextView.class);
        // Bound as a plain TextView, so the screen sees only the TextView interface for this view.
        target.etPrice = Utils.findRequiredViewAsType(source,
                                                      R.id.etPrice,
                                                      "field 'etPrice'",
                                                      TextView.class);
        target.clPrice = Utils.findRequiredViewAsType(source,
                                                      R.id.clPrice,
                                                      "field 'clPrice'",
                                                      ConstraintLayout.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source,
                                                          R.id.tvGoodsType,
                                                          "field 'tvGoodsType'",
                                                          TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source,
                                                       R.id.tvReason,
                                                       "field 'tvReason'",
                                                       TextView.class);
        target.etMark = Utils.findRequiredViewAsType(source,
                                                     R.id.etMark,
                                                     "field 'etMark'",
                                                     TextView.class);
        target.tvReturnTxt = Utils.findRequiredViewAsType(source,
                                                          R.id.tvReturnTxt,
                                                          "field 'tvReturnTxt'",
                                                          TextView.class);
        target.tvReasonTxt = Utils.findRequiredViewAsType(source,
                                                          R.id.tvReasonTxt,
                                                          "field 'tvReasonTxt'",
                                                          TextView.class);
        target.recyclerViewImg = Utils.findRequiredViewAsType(source,
                                                              R.id.recyclerViewImg,
                                                              "field 'recyclerViewImg'",
                                                              RecyclerView.class);
        // The lookup and the cast are split here because the same view object is needed both for
        // the field and for the click listener; the description names both uses so a missing view
        // is reported for each.
        View view = Utils.findRequiredView(source,
                                           R.id.cusService,
                                           "field 'cusService' and method 'onClick'");
        // castView throws if the found view is not a ConstraintLayout.
        target.cusService = Utils.castView(view,
                                           R.id.cusService,
                                           "field 'cusService'",
                                           ConstraintLayout.class);
        // Stored before the listener is set so unbind can later detach it.
        view7f090102 = view;
        // A debouncing listener ignores a second click that arrives too soon after the first,
        // which guards against double taps firing the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // All three listeners forward to the same onClick, so the screen must tell the
                // views apart, for example by the clicked view's id.
                target.onClick(v);
            }
        });
        target.refundGoodsAddressView = Utils.findRequiredViewAsType(source,
                                                                     R.id.refundGoodsAddressView,
                                                                     "field 'refundGoodsAddressView'",
                                                                     RefundGoodsAddressView.class);
        target.refundGoodsInputExpressView = Utils.findRequiredViewAsType(source,
                                                                          R.id.refundGoodsInputExpressView,
                                                                          "field 'refundGoodsInputExpressView'",
                                                                          RefundGoodsInputExpressView.class);
        target.refundGoodsExpressView = Utils.findRequiredViewAsType(source,
                                                                     R.id.refundGoodsExpressView,
                                                                     "field 'refundGoodsExpressView'",
                                                                     RefundGoodsExpressView.class);
        view = Utils.findRequiredView(source,
                                      R.id.tvSubmit,
                                      "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view,
                                         R.id.tvSubmit,
                                         "field 'tvSubmit'",
                                         TextView.class);
        // Kept for unbind, like the other two clickable views.
        view7f0904bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local variable is reused for each clickable view; its earlier value is already saved
        // in its own field.
        view = Utils.findRequiredView(source,
                                      R.id.tvCancelAfter,
                                      "field 'tvCancelAfter' and method 'onClick'");
        target.tvCancelAfter = Utils.castView(view,
                                              R.id.tvCancelAfter,
                                              "field 'tvCancelAfter'",
                                              TextView.class);
        view7f09043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two LinearLayout containers are bound without listeners.
        target.llSubmit = Utils.findRequiredViewAsType(source,
                                                       R.id.llSubmit,
                                                       "field 'llSubmit'",
                                                       LinearLayout.class);
        target.llCancelAfter = Utils.findRequiredViewAsType(source,
                                                            R.id.llCancelAfter,
                                                            "field 'llCancelAfter'",
                                                            LinearLayout.class);
    }

    /**
     * Subclasses that override this must call the super method, as CallSuper marks, or the
     * bindings here stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        AfterSaleDetailActivity target = this.target;
        // A second call fails at once instead of clearing fields that no longer belong to this
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so that even if a later step throws, a repeat call
        // is still refused.
        this.target = null;

        // After these assignments any use of the screen's view fields fails with a
        // NullPointerException, so the screen must stop touching its views once unbind has run.
        target.tvStatus = null;
        target.recyclerView = null;
        target.tvAfterSaleType = null;
        target.etPrice = null;
        target.clPrice = null;
        target.tvGoodsType = null;
        target.tvReason = null;
        target.etMark = null;
        target.tvReturnTxt = null;
        target.tvReasonTxt = null;
        target.recyclerViewImg = null;
        target.cusService = null;
        target.refundGoodsAddressView = null;
        target.refundGoodsInputExpressView = null;
        target.refundGoodsExpressView = null;
        target.tvSubmit = null;
        target.tvCancelAfter = null;
        target.llSubmit = null;
        target.llCancelAfter = null;

        // The anonymous listeners capture the screen object, so removing them drops the views'
        // references back to it.
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f0904bf.setOnClickListener(null);
        view7f0904bf = null;
        view7f09043c.setOnClickListener(null);
        view7f09043c = null;
    }
}
