/*
 * Wires WithdrawActivity's annotated fields to views in a layout and routes clicks on five of
 * those views to onViewClicked; unbind reverses both. Every lookup is required, so a missing id or
 * a wrong view type fails at bind time with a message naming the field. The clickable views are
 * also kept in this object's own fields, because unbind must clear their listeners after the
 * activity's fields have been nulled.
 */
package com.ds.winner.view.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * The five clickable views, assigned below in the order tvAll, llAddBankCard, llBankCard,
     * tvSubmit, cusService.
     */
    private View view7f090429;
    private View view7f09022a;
    private View view7f09022f;
    private View view7f0904bf;
    private View view7f090102;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tvCurrentBalance, "field 'tvCurrentBalance'", TextView.class);
        // findRequiredView followed by castView separates the lookup from the type check, so the
        // same view can be stored for listener removal; the message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        view7f090429 = view;
        // DebouncingOnClickListener drops clicks that come quickly after an accepted one, then
        // forwards the clicked view to onViewClicked, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddBankCard, "field 'llAddBankCard' and method 'onViewClicked'");
        target.llAddBankCard = Utils.castView(view, R.id.llAddBankCard, "field 'llAddBankCard'", LinearLayout.class);
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBankCard, "field 'llBankCard' and method 'onViewClicked'");
        target.llBankCard = Utils.castView(view, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
        view7f09022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tvBankCardNum, "field 'tvBankCardNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view7f0904bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cusService, "field 'cusService' and method 'onViewClicked'");
        target.cusService = Utils.castView(view, R.id.cusService, "field 'cusService'", ConstraintLayout.class);
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.tvCurrentBalance = null;
        target.tvAll = null;
        target.llAddBankCard = null;
        target.llBankCard = null;
        target.tvBankCardNum = null;
        target.tvSubmit = null;
        target.cusService = null;
        target.content = null;

        // Listeners are removed before the held references are dropped, so the views no longer
        // point back at the activity.
        view7f090429.setOnClickListener(null);
        view7f090429 = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f0904bf.setOnClickListener(null);
        view7f0904bf = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
