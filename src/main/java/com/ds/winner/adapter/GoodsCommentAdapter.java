package com.ds.winner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.R;
import com.ds.winner.bean.GoodsEvaluateListsBean;
import com.ds.winner.widget.GoodsCommentStartView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One row per goods comment: the writer's avatar and nickname, the time, the stars, the text and
 * the comment images in a three-column grid.
 */
public class GoodsCommentAdapter extends CommonAdapter<GoodsEvaluateListsBean> {
    private Context context;

    public GoodsCommentAdapter(Context context, List<GoodsEvaluateListsBean> datas) {
        super(context, R.layout.item_goods_comment, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsEvaluateListsBean bean, int position) {
        holder.setImageViewByGlide(R.id.ivHead, bean.headIcon, R.mipmap.img_defaulthead);
        holder.setText(R.id.tvName, bean.nickName);
        holder.setText(R.id.tvTime, bean.createTime);
        holder.setText(R.id.tvContent, bean.content);
        GoodsCommentStartView startView = holder.getView(R.id.startView);
        // setStar only lights stars, so a recycled row is cleared to gray first.
        for (int i = 0; i < startView.getChildCount(); i++) {
            ((ImageView) startView.getChildAt(i)).setImageResource(R.mipmap.xing_gray);
        }
        startView.setStar(Math.min(bean.star, 5));
        RecyclerView recyclerViewImg = holder.getView(R.id.recyclerViewImg);
        // images holds comma-separated names; a comment without images hides the grid.
        if (TextUtils.isEmpty(bean.images)) {
            recyclerViewImg.setVisibility(View.GONE);
            return;
        }
        recyclerViewImg.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(Arrays.asList(bean.images.split(",")));
        recyclerViewImg.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewImg.setNestedScrollingEnabled(false);
        recyclerViewImg.setAdapter(new CommonAdapter<String>(context, R.layout.item_img, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setImageViewByGlide(R.id.iv, item, R.mipmap.img_defaultimg);
            }
        });
    }
}
