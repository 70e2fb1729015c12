/*
 * Shows the message center: a paged list of messages filtered by one of three kinds, chosen with
 * the three header tabs. getData asks MineController for the current page and type. setData then
 * either replaces or appends to the list shared with the adapter, and turns load-more on or off by
 * comparing the loaded count with the reported total. Pull to refresh and every tab click reset
 * page to the first page, while load-more advances it. Tapping a row opens MsgDetailActivity for
 * that message id and marks the row read locally.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.MsgListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.llSysMsg)
    LinearLayout llSysMsg;
    @BindView(R.id.llOrderMsg)
    LinearLayout llOrderMsg;
    @BindView(R.id.llExpressMsg)
    LinearLayout llExpressMsg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created on the first getData call and reused for later requests.
     */
    MineController mineController;

    /**
     * Only onLoadMore increments this, and a failed load-more steps it back. Refresh and every tab
     * click reset it to first_page, which tells setData to replace the list instead of appending.
     */
    int page = NetWorkLink.first_page;
    int type = 1; //消息类型 (1:系统消息；2：订单；3：配送；)

    CommonAdapter<MsgListBean.DataBean.ListBean> adapter;
    /**
     * The same instance the adapter renders. setData and item clicks change it in place and then
     * notify the adapter.
     */
    List<MsgListBean.DataBean.ListBean> list;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setTitleText() {
        return "消息中心";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    /**
     * The list must exist before the adapter is built around it. Load-more starts disabled and is
     * only switched on by setData once the server reports more messages than have been loaded.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<MsgListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_msg, list) {

            @Override
            protected void convert(ViewHolder holder, MsgListBean.DataBean.ListBean listBean, int position) {
                // The unread dot shows only while isRead is false.
                holder.setGone(R.id.viewPoint, listBean.isIsRead());
                // The server sends the kind as a string code; any code other than 1, 2 or 3 leaves
                // the title blank.
                if (listBean.getType().equals("1")) {
                    holder.setText(R.id.tvTitle, "系统消息");
                } else if (listBean.getType().equals("2")) {
                    holder.setText(R.id.tvTitle, "订单消息");
                } else if (listBean.getType().equals("3")) {
                    holder.setText(R.id.tvTitle, "配送消息");
                } else {
                    holder.setText(R.id.tvTitle, "");
                }
                holder.setText(R.id.tvContent, listBean.getContent());
                holder.setText(R.id.tvTime, listBean.getCreateTime());
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) {
                    return;
                }
                // The row is marked read and redrawn right away so its dot disappears without
                // reloading the list.
                MsgDetailActivity.launch(getActivity(), list.get(position).getId());
                list.get(position).setIsRead(true);
                adapter.notifyDataSetChanged();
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
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        getData();
    }

    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Page and type are captured so a late response can be matched against the state at
        // request time.
        final int requestPage = page;
        final int requestType = type;
        mineController.getMsgList(page, type, this, new onCallBack<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean obj) {
                // Responses for a page or tab that is no longer current are dropped. Example:
                // while the system tab is loading page 1, a tap on the order tab sets type to 2.
                // The system reply then arrives with requestType 1, which does not equal 2, so it
                // is ignored.
                if (requestPage != page || requestType != type) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                hideLoadingLayout();
                setData(obj.getData());
            }

            @Override
            public void onFail(String message) {
                if (requestPage != page || requestType != type) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                hideLoadingLayout();
                // A failed first page replaces the screen with the network error view. A failed
                // later page only shows a toast and steps page back: after page 3 fails, page is 2
                // again, so the next load-more asks for page 3 once more.
                if (page == NetWorkLink.first_page) {
                    showNetException(message);
                } else {
                    showErrorToast(message);
                    page--;
                }
            }
        });
    }

    private void setData(MsgListBean.DataBean data) {
        // Only a first-page response clears the list; any other page is appended after the rows
        // already shown.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // Example: total 25 with 20 loaded keeps load-more on. After the next page brings 5 more,
        // 25 >= 25 turns it off.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void refreshNet() {

    }


    /**
     * Each tab sets the message kind and shows a progress dialog, which the request callbacks
     * dismiss. It then restarts from the first page so setData replaces the previous tab's rows.
     */
    @OnClick({R.id.llSysMsg, R.id.llOrderMsg, R.id.llExpressMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSysMsg:
                type = 1;
                showProgressDialog();
                page = NetWorkLink.first_page;
                getData();
                break;
            case R.id.llOrderMsg:
                type = 2;
                showProgressDialog();
                page = NetWorkLink.first_page;
                getData();
                break;
            case R.id.llExpressMsg:
                type = 3;
                showProgressDialog();
                page = NetWorkLink.first_page;
                getData();
                break;
        }
    }
}
