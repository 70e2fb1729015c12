package com.ds.winner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.R;
import com.ds.winner.bean.GoodsDetailBean;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.DisplayUtil;

import java.util.List;

/**
 * One row per spec group (its name over a grid of its values). At most one value per group is
 * checked; values with isEnable false can't be tapped. Every change is reported through
 * SpecsOnSelectedCallBack with i = group index and j = value index.
 */
public class GoodsSizeAdapter extends CommonAdapter<GoodsDetailBean.DataBean.GoodsSpecsListsBean> {
    private Context context;
    private List<GoodsDetailBean.DataBean.GoodsSpecsListsBean> datas;
    private SpecsOnSelectedCallBack specsOnSelectedCallBack;

    public GoodsSizeAdapter(Context context, List<GoodsDetailBean.DataBean.GoodsSpecsListsBean> datas) {
        super(context, R.layout.item_goods_size, datas);
        this.context = context;
        this.datas = datas;
    }

    /**
     * The values already checked (and enabled) are reported at once, so the receiver starts from
     * the same selection the rows show.
     */
    public void setSpecsOnSelectedCallBack(SpecsOnSelectedCallBack specsOnSelectedCallBack) {
        this.specsOnSelectedCallBack = specsOnSelectedCallBack;
        for (int i = 0; i < datas.size(); i++) {
            List<GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean> values = datas.get(i).goodsSpecsValLists;
            for (int j = 0; values != null && j < values.size(); j++) {
                if (values.get(j).isCheck && values.get(j).isEnable) {
                    specsOnSelectedCallBack.onSelected(i, j);
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.GoodsSpecsListsBean bean, final int groupPosition) {
        holder.setText(R.id.tvName, bean.name);
        RecyclerView recyclerViewValue = holder.getView(R.id.recyclerView);
        recyclerViewValue.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewValue.setNestedScrollingEnabled(false);
        final List<GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean> values = bean.goodsSpecsValLists;
        recyclerViewValue.setAdapter(new CommonAdapter<GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean>(context, R.layout.item_goods_size_value, values) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean value, final int position) {
                TextView tvValue = holder.getView(R.id.tvValue);
                tvValue.setText(value.name);
                setValueStyle(tvValue, value);
                tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClick(values, groupPosition, position);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Tapping the checked value unchecks it; tapping another one moves the check to it, the old
     * one being reported as unselected first.
     */
    private void onValueClick(List<GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean> values, int i, int j) {
        if (!values.get(j).isEnable) {
            return;
        }
        if (values.get(j).isCheck) {
            values.get(j).isCheck = false;
            if (specsOnSelectedCallBack != null) specsOnSelectedCallBack.unSelected(i, j);
            return;
        }
        for (int k = 0; k < values.size(); k++) {
            if (values.get(k).isCheck) {
                values.get(k).isCheck = false;
                if (specsOnSelectedCallBack != null) specsOnSelectedCallBack.unSelected(i, k);
            }
        }
        values.get(j).isCheck = true;
        if (specsOnSelectedCallBack != null) specsOnSelectedCallBack.onSelected(i, j);
    }

    /**
     * Checked: main colour text and outline; not selectable: gray text; otherwise dark text on
     * light gray.
     */
    private void setValueStyle(TextView tvValue, GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean value) {
        int mainColor = context.getResources().getColor(R.color.main_color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtil.dip2px(context, 4));
        if (value.isCheck) {
            background.setColor(Color.WHITE);
            background.setStroke(DisplayUtil.dip2px(context, 1), mainColor);
            tvValue.setTextColor(mainColor);
        } else {
            background.setColor(Color.parseColor("#F5F5F5"));
            tvValue.setTextColor(value.isEnable ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
        tvValue.setBackground(background);
    }

    public interface SpecsOnSelectedCallBack {
        void onSelected(int i, int j);

        void unSelected(int i, int j);
    }
}
