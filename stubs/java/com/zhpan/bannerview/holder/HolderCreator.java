// Stand-in for BannerViewPager 2.x (not served by any registry): makes one ViewHolder per page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<T> {
    ViewHolder<T> createViewHolder();
}
