/*
 * Uses one layout for every data row and leaves only convert to the subclass, which the base calls
 * for data rows alone.
 */
package com.eb.baselibrary.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单一条目布局的RecyclerView适配器，子类在convert里绑定每条数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);
}
