// Stand-in for BannerViewPager 2.x (not served by any registry): makes and binds one page's view.
package com.zhpan.bannerview.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHolder<T> {
    View createView(ViewGroup parent, Context context, int position);

    void onBind(Context context, T data, int position, int size);
}
