/*
 * Holds one RecyclerView item view and caches its child views by id, so repeated binds skip
 * findViewById. Every setter goes through getView, applies one property to the view it finds and
 * returns this, so a caller can chain several calls on one holder. The Context passed in is used
 * only by the image setter, which hands it to ImageUtil.
 */
package com.eb.baselibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eb.baselibrary.util.ImageUtil;

/**
 * CommonAdapter的条目ViewHolder，按id缓存条目里的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found under itemView. It is filled lazily on the first lookup of
     * each id, and the shown code never removes entries.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * Checks the cache first and calls findViewById only on a miss, then stores the result. The
     * cast is unchecked, so asking for the wrong view type compiles but throws ClassCastException
     * where the result is used as that type.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * text为空时显示defaultText
     */
    public ViewHolder setText(int viewId, String text, String defaultText) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back; e.g. text ""
        // with defaultText "none" shows "none".
        return setText(viewId, TextUtils.isEmpty(text) ? defaultText : text);
    }

    public ViewHolder setTextHtml(int viewId, String html) {
        TextView tv = getView(viewId);
        // A null html sets empty text instead of passing null to Html.fromHtml.
        tv.setText(html == null ? "" : Html.fromHtml(html));
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * Glide加载网络图片，url为空或加载失败时显示placeholder
     */
    public ViewHolder setImageViewByGlide(int viewId, String url, int placeholder) {
        ImageView iv = getView(viewId);
        ImageUtil.setImage(mContext, url, iv, placeholder);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
        return this;
    }

    /**
     * true显示，false隐藏但保留位置
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * true隐藏且不占位置，false显示
     */
    public ViewHolder setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    public ViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }
}
