/*
 * A search box, a search button and a two-column grid under a pull-to-refresh layout work together
 * here. search reads the trimmed box text into keyword, resets page and calls getData. getData
 * sends page and keyword through IndexController, and its success callback passes the result to
 * setData, which replaces or extends list and turns pull-up on or off. Pulling down resets page
 * and reloads with the stored keyword; pulling up raises page first, and a failed request steps it
 * back.
 */
package com.ds.winner.view.sell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.SellAreaDataBean;
import com.ds.winner.controller.IndexController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the retail goods by keyword and lists the hits like the retail tab, page by page. An
 * empty keyword lists all goods.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter's backing list; setData changes it in place and the item click reads positions
     * from it, so it must stay the same instance the adapter was built with.
     */
    List<SellAreaDataBean.DataBean.ListBean> list;
    CommonAdapter<SellAreaDataBean.DataBean.ListBean> adapter;
    IndexController indexController;
    /**
     * Page of the last request; onLoadMore raises it before the call and onFail lowers it again,
     * so after a failure the next pull-up asks for the same page.
     */
    int page = NetWorkLink.first_page;
    /**
     * The keyword of the search on show; paging goes on with it even if the box changed since.
     */
    String keyword = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected String setTitleText() {
        return "搜索";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        // The list, adapter and refresh listener must exist before the editor listener below can
        // start a search that fills them.
        initRecyclerView();
        // The keyboard's search key works like the search button.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // Cards use the application context; each shows cover, name and price, an overlay when
        // stock is zero or less, and a purchase-limit tag only when the limit is a positive
        // number.
        adapter = new CommonAdapter<SellAreaDataBean.DataBean.ListBean>(getApplicationContext(), R.layout.item_index, list) {
            @Override
            protected void convert(ViewHolder holder, SellAreaDataBean.DataBean.ListBean bean, int position) {
                holder.setVisible(R.id.rlNoStock, bean.stock <= 0);
                holder.setImageViewByGlide(R.id.ivCovert, bean.coverImage, R.mipmap.img_defaultimg);
                if (bean.purchaseRestrictions != null && bean.purchaseRestrictions > 0) {
                    holder.setVisible(R.id.tvPurchaseRestrictions, true);
                    holder.setText(R.id.tvPurchaseRestrictions, "单次限" + bean.purchaseRestrictions + "瓶");
                } else {
                    holder.setVisible(R.id.tvPurchaseRestrictions, false);
                }
                holder.setText(R.id.tvGoodsName, bean.name);
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(bean.salesPrice));
                // Same count as the retail tab: both sales counters added.
                int total = (bean.salesVolume == null ? 0 : bean.salesVolume) + (bean.realSalesVolume == null ? 0 : bean.realSalesVolume);
                holder.setText(R.id.tvNum, "销量" + total);
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only ordinary data rows get a click listener in the adapter, so position here
                // always indexes list, never the empty row.
                GoodsDetailActivity.launch(getActivity(), 1, list.get(position).goodsId);
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-up stays off until a first page has arrived; setData then decides.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so getData sends the next page, e.g. first_page
                // becomes first_page + 1.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        search();
    }

    private void search() {
        hideSoftKeyboard();
        keyword = et.getText().toString().trim();
        page = NetWorkLink.first_page;
        // The dialog is dismissed by either callback of getData.
        showProgressDialog();
        getData();
    }

    private void getData() {
        // Created on the first request and reused after that.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getSearchGoodsData(page, keyword, this, new onCallBack<SellAreaDataBean>() {
            @Override
            public void onSuccess(SellAreaDataBean bean) {
                dismissProgressDialog();
                // Both finish calls run because either a refresh or a load-more may be the one in
                // progress.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.data);
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showErrorToast(message);
                // Only a load-more can leave page above the first page, so this undoes its
                // increment; a failed first page stays at first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
            }
        });
    }

    private void setData(SellAreaDataBean.DataBean data) {
        // The first page replaces the hits, later pages are added below.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.list);
        // This call, not plain notifyDataSetChanged, marks the adapter loaded so that an empty
        // result shows the empty layout.
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Example with 25 hits in all and 20 per page: the first page gives 20, 20 < 25 enables
        // pull-up; the second adds 5, 25 < 25 is false and pull-up turns off.
        smartRefreshLayout.setEnableLoadMore(list.size() < data.pagination.total);
    }
}
