/*
 * Connects PurchaseOrderConfirmActivity's view fields to views found under a source view and sends
 * clicks on tvSubmit, llNoAddress and clAddress to target.onViewClicked. The constructor looks up
 * each id with the Utils lookup calls, which fail when a view is missing or has the wrong type.
 * The three clickable views are kept in fields so their listeners can be detached later. unbind
 * clears all target fields and listeners; a second call throws IllegalStateException because
 * target is already null.
 */
package com.ds.winner.view.deliversku;

import android.view.View;
import android.widget.EditText;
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

public class PurchaseOrderConfirmActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private PurchaseOrderConfirmActivity target;

    /**
     * The clickable views are held only so unbind can remove their click listeners.
     */
    private View view7f0904bf;
    private View view7f09024e;
    private View view7f0900e2;

    @UiThread
    public PurchaseOrderConfirmActivity_ViewBinding(PurchaseOrderConfirmActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseOrderConfirmActivity_ViewBinding(PurchaseOrderConfirmActivity target, View source) {
        this.target = target;

        target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tvTotalTxt, "field 'tvTotalTxt'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        // findRequiredView then castView is used here because the untyped view is also needed for
        // the listener and the field below.
        View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view7f0904bf = view;
        // The debouncing listener ignores a click that arrives too soon after a previous one, so a
        // quick double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
        target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewInfo'", RecyclerView.class);
        // The local view variable is reused for each clickable view, so its value must be stored
        // in the matching field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.llNoAddress, "field 'llNoAddress' and method 'onViewClicked'");
        target.llNoAddress = Utils.castView(view, R.id.llNoAddress, "field 'llNoAddress'", LinearLayout.class);
        view7f09024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress' and method 'onViewClicked'");
        target.clAddress = Utils.castView(view, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
        view7f0900e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
        target.tvDef = Utils.findRequiredViewAsType(source, R.id.tvDef, "field 'tvDef'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then nulled before the fields are cleared, so any later call hits
        // the exception above.
        PurchaseOrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds references to its views.
        target.tvTotalTxt = null;
        target.tvTotalPrice = null;
        target.tvNum = null;
        target.tvSubmit = null;
        target.recyclerViewGoods = null;
        target.recyclerViewInfo = null;
        target.llNoAddress = null;
        target.clAddress = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvDef = null;
        target.tvAddressDetail = null;
        target.tvTip = null;
        target.etMark = null;

        // Removing the listeners stops the views from keeping this binding, and through it the
        // activity, reachable after unbinding.
        view7f0904bf.setOnClickListener(null);
        view7f0904bf = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
    }
}
