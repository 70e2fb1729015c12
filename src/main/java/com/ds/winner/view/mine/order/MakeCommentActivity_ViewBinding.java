/*
 * Fills MakeCommentActivity's recyclerView and tvSubmit fields with required, type-checked lookups
 * in a source view; the one-argument constructor uses the window's decor view as that source.
 * unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.ds.winner.view.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

public class MakeCommentActivity_ViewBinding implements Unbinder {
    private MakeCommentActivity target;

    @UiThread
    public MakeCommentActivity_ViewBinding(MakeCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeCommentActivity_ViewBinding(MakeCommentActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MakeCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvSubmit = null;

    }
}
