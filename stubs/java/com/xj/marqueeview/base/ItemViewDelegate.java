// Stand-in for the MarqueeView library (com.xj, not served by any registry): one kind of item view.
package com.xj.marqueeview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
