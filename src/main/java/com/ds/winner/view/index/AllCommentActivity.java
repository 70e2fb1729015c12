/*
 * Shows a paged list of comments for one goods id that arrives as an intent extra. launch stores
 * the id under the "goodsId" key, and initData reads it back from that key. initComment builds a
 * single list that the adapter shares, then getData asks GoodsController for the current page, and
 * setData merges the result into that list. The page field is shared by the refresh and load-more
 * listeners and by the request callbacks: refresh resets it, load more increments it, and a
 * failure on a later page rolls it back.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.adapter.GoodsCommentAdapter;
import com.ds.winner.bean.AllCommentListBean;
import com.ds.winner.bean.GoodsEvaluateListsBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    GoodsCommentAdapter goodsCommentAdapter;
    String goodsId;//商品id
    List<GoodsEvaluateListsBean> listComment;
    int page = NetWorkLink.first_page;
    GoodsController goodsController;

    /**
     * The extra key must match the one read in initData, or goodsId arrives as null.
     */
    public static void launch(Context context, String goodsId) {
        context.startActivity(new Intent(context, AllCommentActivity.class)
                .putExtra("goodsId", goodsId));
    }

    @Override
    protected String setTitleText() {
        return "商品评价";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        this.goodsId = getIntent().getStringExtra("goodsId");
        Log.d("tlq", "initData: goodId " +goodsId);

        // initComment has to run before getData, because setData writes into listComment and
        // notifies goodsCommentAdapter, and both are created there.
        initComment();
        getData();
    }

    private void initComment() {
        listComment = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter keeps this same list instance, so setData changes it in place and never
        // replaces it.
        goodsCommentAdapter = new GoodsCommentAdapter(getApplicationContext(), listComment);
        recyclerView.setAdapter(goodsCommentAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onFail steps it back so the
                // next load more asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to the first page makes setData clear the list instead of appending to
                // it.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    /**
     * 获取全部评论数据
     */
    private void getData() {
        // The controller is created on first use and then reused for every later page request.
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getCommentList(goodsId, page, this, new onCallBack<AllCommentListBean>() {
            @Override
            public void onSuccess(AllCommentListBean bean) {
                hideLoadingLayout();
                dismissProgressDialog();
                Log.d("tlq", "onSuccess: 2222222");
                Log.d("tlq", "onSuccess: goodsId " +goodsId);
                // Both indicators are finished whichever gesture started the request, because one
                // callback serves refresh and load more alike.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                setData(bean.getData());

            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                Log.d("tlq", "onFail: 111111111");
                hideLoadingLayout();
                // A failure on the first page is shown as a network exception because there is
                // nothing to show; later pages only toast. Example: loading page 3 fails, page
                // goes back to 2, and the next load more requests page 3 again.
                if (page == NetWorkLink.first_page) {
                    showNetException(message);
                } else {
                    page--;
                    showErrorToast(message);
                }
            }
        });
    }


    /**
     * 显示评论数据
     *
     * @param data
     */
    private void setData(AllCommentListBean.DataBean data) {
        // The first page replaces the list contents; any other page is appended.
        if (this.page == NetWorkLink.first_page) {
            listComment.clear();
        }
        listComment.addAll(data.getList());
        goodsCommentAdapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // Load more is turned off once the loaded count reaches the server total. Example: total
        // 25 with 25 rows loaded turns it off; with 20 rows it stays on.
        if (listComment.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // The title shows the server-reported total, not the number of rows loaded so far.
        setTitleText("商品评价(" + data.getPagination().getTotal() + ")");
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
