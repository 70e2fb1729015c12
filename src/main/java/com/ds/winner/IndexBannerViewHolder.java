package com.ds.winner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eb.baselibrary.util.ImageUtil;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Banner page for the home, retail and goods-detail banners: one full-size image per URL.
 * It is its own creator, so each page gets a fresh holder with its own ImageView.
 */
public class IndexBannerViewHolder implements HolderCreator<String>, ViewHolder<String> {
    private final Context context;
    private ImageView imageView;

    public IndexBannerViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder<String> createViewHolder() {
        return new IndexBannerViewHolder(context);
    }

    @Override
    public View createView(ViewGroup parent, Context context, int position) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, String data, int position, int size) {
        ImageUtil.setImage(this.context, data, imageView);
    }
}
