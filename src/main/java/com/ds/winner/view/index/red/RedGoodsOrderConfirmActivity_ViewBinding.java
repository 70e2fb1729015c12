/*
 * Connects the activity's seven annotated view fields to views found by id under a root view,
 * failing if any is missing or of the wrong type, and clears them all on unbind.
 */
package com.ds.winner.view.index.red;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class RedGoodsOrderConfirmActivity_ViewBinding implements Unbinder {
    private RedGoodsOrderConfirmActivity target;

    @UiThread
    public RedGoodsOrderConfirmActivity_ViewBinding(RedGoodsOrderConfirmActivity target) {
        // With no root given, the window's decor view is used as the root, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedGoodsOrderConfirmActivity_ViewBinding(RedGoodsOrderConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name identifies the field in that error.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderTotalPrice, "field 'tvOrderTotalPrice'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
        target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recyclerViewInfo, "field 'recyclerViewInfo'", RecyclerView.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedGoodsOrderConfirmActivity target = this.target;
        // Unbinding works once. The target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.tvOrderTotalPrice = null;
        target.tvSubmit = null;
        target.tvNum = null;
        target.recyclerViewGoods = null;
        target.recyclerViewInfo = null;
        target.llTip = null;
    }
}
