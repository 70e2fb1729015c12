// Stand-in for the MarqueeView library (com.xj, not served by any registry): the items and the
// delegates that inflate and fill their views.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> {
    private final Context context;
    private final List<T> datas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** Inflates the first delegate that takes the item and lets it fill the view. */
    public View getView(ViewGroup parent, int position) {
        T item = datas.get(position);
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                View view = LayoutInflater.from(context).inflate(delegate.getItemViewLayoutId(), parent, false);
                delegate.convert(new ViewHolder(view), item, position);
                return view;
            }
        }
        throw new IllegalStateException("No ItemViewDelegate for position " + position);
    }
}
