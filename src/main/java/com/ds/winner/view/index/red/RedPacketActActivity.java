/*
 * Shows the red-packet promotion screen: a full-width banner, a two-column grid of promoted goods
 * loaded page by page, a link to the rules text and a right-hand title action that opens the
 * purchase log. initData scales the banner and then calls initRecyclerView, which wires the
 * adapter, the pull-refresh and load-more listeners, and makes the first getData call. getData and
 * setData share the page counter and the list that the adapter renders. Page requests and the rule
 * lookup each lazily create their own controller on first use.
 */
package com.ds.winner.view.index.red;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.RedGoodsListBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter renders directly from list, so each change to list is followed by a notify call;
     * the item click handler also indexes into this same list by adapter position.
     */
    CommonAdapter<RedGoodsListBean.DataBean.ListBean> adapter;
    List<RedGoodsListBean.DataBean.ListBean> list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Current page number: onLoadMore increments it before requesting, onRefresh resets it to the
     * first page, and a failed request steps it back.
     */
    int page = NetWorkLink.first_page;
    GoodsController goodsController;

    @BindView(R.id.tvRule)
    TextView tvRule;
    MineController mineController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RedPacketActActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_act);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "惊喜红包活动";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        setRightText("购买记录");

        // The banner is loaded as a bitmap so its real pixel size is known before the view is
        // sized to full screen width with the image's aspect ratio kept.
        Glide.with(getActivity()).asBitmap().load(R.mipmap.jxhb_bg).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                lp.width = DisplayUtil.getScreenWidth(getActivity().getApplicationContext());
                // Multiplying before dividing keeps integer precision; for a 750x1500 image on a
                // 1080-pixel-wide screen, 1500 * 1080 / 750 gives a height of 2160.
                lp.height = resource.getHeight() * DisplayUtil.getScreenWidth(getActivity().getApplicationContext()) / resource.getWidth();
                Log.e("xing", "resource.getWidth = " + resource.getWidth());
                Log.e("xing", "resource.getHeight =" + resource.getHeight());
                Log.e("xing", "lp.width =" + lp.width);
                Log.e("xing", "lp.height =" + lp.height);
                iv.setLayoutParams(lp);
                iv.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });


        initRecyclerView();

        // Every tap fetches the rule text again through getConfig instead of reusing an earlier
        // result.
        tvRule.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getConfig();
            }
        });
    }

    private void initRecyclerView() {
        list = new ArrayList<>();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<RedGoodsListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_index, list) {
            @Override
            protected void convert(ViewHolder holder, RedGoodsListBean.DataBean.ListBean data, int position) {
                // The sold-out overlay shows for any stock of zero or below.
                holder.setVisible(R.id.rlNoStock, data.getStock() <= 0); //没有库存

                holder.setImageViewByGlide(R.id.ivCovert, data.getCoverImage(), R.mipmap.img_defaultimg);
                // A positive limit shows a per-purchase cap label, e.g. 3 becomes 单次限3瓶; zero or
                // less hides the label.
                if (data.getPurchaseRestrictions() > 0) {
                    holder.setVisible(R.id.tvPurchaseRestrictions, true);
                    holder.setText(R.id.tvPurchaseRestrictions, "单次限" + data.getPurchaseRestrictions() + "瓶");
                } else {
                    holder.setVisible(R.id.tvPurchaseRestrictions, false);
                }

                holder.setText(R.id.tvGoodsName, data.getName());
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(data.getSalesPrice()));
                holder.setText(R.id.tvNum, "销量" + data.getRealSalesVolume());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the product detail with the tapped item's id and purchase limit, both read
                // from list at that position.
                GoodsDetailActivity.launch(getActivity(), 2, list.get(position).getId(), list.get(position).getPurchaseRestrictions());
            }
        });


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // The first load uses the initial page value, so setData treats it as a replacing load.
        getData();
    }

    /**
     * Requests the current page and hands the result to setData; the page to fetch is whatever the
     * listeners left in page.
     */
    private void getData() {
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getRedGoodsList(page, this, new onCallBack<RedGoodsListBean>() {
            @Override
            public void onSuccess(RedGoodsListBean bean) {
                hideLoadingLayout();
                dismissProgressDialog();
                // Both animations are finished on every outcome, so neither a pull-refresh nor a
                // load-more is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                setData(bean.getData());
            }

            @Override
            public void onFail(String errMsg) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again; the counter never drops below the first page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                showErrorToast(errMsg);
            }
        });
    }

    private void setData(RedGoodsListBean.DataBean data) {
        // Only a first-page response replaces the contents; every later page is appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Once the loaded count reaches the server's total, load-more is switched off; e.g. with a
        // total of 25 and 25 items loaded no further page is requested, and a later response with
        // fewer items than the total switches it back on.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        RedGoodsBuyLogActivity.launch(getActivity());
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        // An event carrying refresh_order_list closes this screen.
        if (messageEvent.getMessage().equals("refresh_order_list")) {
            finish();
        }
    }

    private void getConfig() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        // The rule text is looked up under the config key AppRedActivityRule and opened with its
        // title in the question detail screen.
        mineController.getConfig("AppRedActivityRule", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                QuestionDetailActivity.launch(getActivity(), bean.data.title, bean.data.content);
            }

            @Override
            public void onFail(String errMsg) {
                dismissProgressDialog();
                showErrorToast(errMsg);
            }
        });
    }
}
