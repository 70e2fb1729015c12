/*
 * getItemViewType decides, on each call, between a loading row, an empty row and data rows, and
 * getItemCount agrees with it by returning 1 for either placeholder. onCreateViewHolder inflates
 * the matching layout and wires clicks only on data rows, and onBindViewHolder hands data rows to
 * convert.
 */
package com.eb.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView适配器：每条数据一个条目，条目布局由子类给出（CommonAdapter）。
 * 可设置加载中布局和空数据布局，显示时代替全部条目占一行。
 * 字段都是private：匿名子类的convert里不加限定的名字要指向外部的Activity/Fragment。
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_LOADING = 2;

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    /**
     * Layout ids of 0 mean not set; the matching placeholder then never appears.
     */
    private int mEmptyLayoutId;
    private int mLoadingLayoutId;
    private boolean isLoading;
    /**
     * 第一次notifyDataSetChangedByMultiItemTypeAdapter之前数据还没加载，不显示空布局
     */
    private boolean isLoaded;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * 由CommonAdapter实现
     */
    protected void convert(ViewHolder holder, T t, int position) {
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLoadingLayoutId(int loadingLayoutId) {
        mLoadingLayoutId = loadingLayoutId;
    }

    /**
     * 显示加载中布局（需先setLoadingLayoutId）
     */
    public void showLoading() {
        isLoading = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 数据加载后刷新：从此列表为空时显示空布局
     */
    public void notifyDataSetChangedByMultiItemTypeAdapter() {
        isLoaded = true;
        notifyDataSetChanged();
    }

    private boolean isShowLoading() {
        return isLoading && mLoadingLayoutId != 0;
    }

    private boolean isShowEmpty() {
        // A null list counts as empty, and nothing shows before the first loaded refresh, so an
        // empty list handed in at construction gives zero rows, not the empty layout.
        return isLoaded && mEmptyLayoutId != 0 && (mDatas == null || mDatas.isEmpty());
    }

    @Override
    public int getItemViewType(int position) {
        // Loading takes priority: with both flags true only the loading row shows.
        if (isShowLoading()) {
            return TYPE_LOADING;
        }
        if (isShowEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_LOADING ? mLoadingLayoutId : viewType == TYPE_EMPTY ? mEmptyLayoutId : mLayoutId;
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(mContext, itemView);
        // Placeholder rows get no click listener, so onItemClick only ever receives data
        // positions.
        if (viewType == TYPE_ITEM) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured at bind, so a row that has moved
                    // reports its current place; NO_POSITION, while a change is pending, is
                    // skipped.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, holder, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The guard keeps placeholder rows from indexing mDatas, which may be empty or null.
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: loaded, empty list and empty id set gives 1 row; the same with empty id 0 gives
        // 0 rows; loading with an id set gives 1 row whatever the list holds.
        if (isShowLoading() || isShowEmpty()) {
            return 1;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
