/*
 * Shows the signed-in user's shopping cart as a paged list where rows can be selected, quantities
 * changed, selected rows deleted and checked out. The selection lives on each row bean as
 * checkMakeOrder, and row taps, select-all, the totals, delete and submit all read or write that
 * flag. refreshTotalPrice recomputes the bottom totals from the flags after every change. Server
 * calls go through one GoodsController that is created on first use. A quantity edit changes the
 * local count only after the server accepts it; a deletion removes the checked rows locally,
 * publishes the new count, then reloads the first page.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.CartListBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity {

    @BindView(R.id.ivAllCheck)
    ImageView ivAllCheck;
    @BindView(R.id.llAllCheck)
    LinearLayout llAllCheck;
    @BindView(R.id.tvManage)
    TextView tvManage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvTotalTxt)
    TextView tvTotalTxt;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Created on first use by getData, editNum or delete, and shared by all three.
     */
    GoodsController goodsController;
    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * notify call on the adapter.
     */
    List<CartListBean.DataBean.ListBean> list;
    int page = NetWorkLink.first_page;
    CommonAdapter<CartListBean.DataBean.ListBean> adapter;
    /**
     * Server-reported row count; delete lowers it by one per removed row before the reload
     * replaces it.
     */
    int total = 0;
    /**
     * Toggled by tvManage; it only changes which bottom views are visible.
     */
    boolean isDeleteStatus;//删除状态

    public static void launch(Context context) {
        // Without a token the login screen opens instead, and the cart is not started.
        if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
            OneKeyLoginActivity.launch(context);
            return;
        }
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected String setTitleText() {
        return "购物车";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected void initData() {
        // The adapter and list must exist before getData, because setData fills them.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<CartListBean.DataBean.ListBean>(getActivity().getApplicationContext(),
                R.layout.item_cart, list) {
            @Override
            protected void convert(ViewHolder holder, CartListBean.DataBean.ListBean bean, int position) {
                // The check icon is drawn from the row's checkMakeOrder flag, so toggling the flag
                // and notifying the adapter is enough to redraw it.
                if (bean.isCheckMakeOrder()) {//选中
                    holder.setImageResource(R.id.ivCheck, R.mipmap.xz_red);
                } else {
                    holder.setImageResource(R.id.ivCheck, R.mipmap.xz_gray);
                }
                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, bean.getName());
                holder.setText(R.id.tvAttr, bean.getSpecsValName());
                holder.setText(R.id.tvNum, bean.getGoodsNum() + "");
                holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(bean.getSalesPrice()));

                //减一
                holder.getView(R.id.ivJian).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The minus button stops at 1, so this button never sends a decrement that
                        // would bring a count below 1; removing a row goes through delete.
                        if (list.get(position).getGoodsNum() == 1)
                            return;
                        // Type 2 asks editNum to decrement and type 1 to increment.
                        editNum(position, 2);
                    }
                });
                holder.getView(R.id.ivAdd).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        editNum(position, 1);
                    }
                });
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        //点击条目切换选中状态
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row flips its flag and then recalculates the totals.
                if (list.get(position) == null)
                    return;
                boolean checkMakeOrder = list.get(position).isCheckMakeOrder();
                list.get(position).setCheckMakeOrder(!checkMakeOrder);
                adapter.notifyDataSetChanged();
                // Only unchecking touches the select-all icon, turning it gray; checking a row
                // leaves the icon as it is.
                if (!list.get(position).isCheckMakeOrder()) {
                    ivAllCheck.setImageResource(R.mipmap.xz_gray);
                }
                refreshTotalPrice();
            }
        });
        //刷新控件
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
    }

    /**
     * 刷新金额
     */
    private void refreshTotalPrice() {
        // Only checked rows count. Example: a checked row of 2 at 39.5 and an unchecked row of 1
        // at 10 give num 2 and price 79.0.
        double price = 0;
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckMakeOrder()) {
                num = num + list.get(i).getGoodsNum();
                price = price + list.get(i).getGoodsNum() * list.get(i).getSalesPrice();
            }
        }
        tvTotalPrice.setText("￥" + FormatUtil.setDoubleToString(price));
        tvNum.setText("共" + num + "瓶，含配送费");
    }

    /**
     * 增减数量
     *
     * @param p    条目位置
     * @param type 1 加 2减
     */
    private void editNum(int p, int type) {
        // The local count changes only in onSuccess, by one step from its current value; the
        // server's reply carries no new count to use.
        showProgressDialog();
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.editCartNum(list.get(p).getId(), type, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                int num;
                if (type == 1) {
                    // Example: a count of 3 becomes 4 for type 1 and 2 for type 2.
                    num = list.get(p).getGoodsNum() + 1;
                } else {
                    num = list.get(p).getGoodsNum() - 1;
                }
                list.get(p).setGoodsNum(num);
                adapter.notifyDataSetChanged();
                // The totals are recomputed because the quantity feeds both the count and the
                // price.
                refreshTotalPrice();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                // On failure the local count is left unchanged.
                showErrorToast(message);
            }
        });
    }

    /**
     * 查询购物车列表
     */
    private void getData() {
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getCartList(page, this, new onCallBack<CartListBean>() {
            @Override
            public void onSuccess(CartListBean bean) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                setData(bean.getData());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                Log.d("tlq", "onFail: 1111111111111111111");
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                hideLoadingLayout();
                // The first page failing shows a network exception; on a later page the error is
                // toasted and the page is stepped back so load more can retry it.
                if (page == NetWorkLink.first_page) {
                    showNetException(message);
                } else {
                    showErrorToast(message);
                    page--;
                }
            }
        });
    }

    private void setData(CartListBean.DataBean data) {
        // The first page replaces the list and any later page is appended, so selections on older
        // rows are lost on refresh.
        if (this.page == NetWorkLink.first_page) {
            this.list.clear();
        }
        this.list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load more is turned off once the loaded rows reach the server total; after a delete the
        // reload resets this.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // The stored total is what delete later decrements and what the title shows.
        total = data.getPagination().getTotal();
        setTitleText("购物车(" + total + ")");
        // Reloaded beans bring their own checkMakeOrder values, so the totals are recomputed from
        // them.
        refreshTotalPrice();
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.llAllCheck, R.id.tvDelete, R.id.tvSubmit, R.id.tvManage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAllCheck:
                changeAllCheck();
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tvManage:
                //切换管理状态
                isDeleteStatus = !isDeleteStatus;
                if (isDeleteStatus) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvManage.setText("完成");
                    tvTotalTxt.setVisibility(View.INVISIBLE);
                    tvNum.setVisibility(View.INVISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                    tvManage.setText("管理");
                    tvTotalTxt.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvSubmit:
                // Checked row ids are joined with commas and the checked beans are collected in
                // list order. Example: checked ids 5 and 8 give "5,8".
                List<CartListBean.DataBean.ListBean> goods = new ArrayList<>();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheckMakeOrder()) {
                        buffer.append(list.get(i).getId() + ",");
                        goods.add(list.get(i));
                    }
                }
                // With nothing checked the method returns, so the order screen is never opened
                // with an empty selection.
                if (buffer.length() == 0)
                    return;
                // The trailing comma left by the loop is cut off here.
                String ids = buffer.substring(0, buffer.length() - 1);
                // The selected beans go to the order screen as JSON together with the id string
                // and the value 2.
                String goodsJson = new Gson().toJson(goods);
                OrderConfirmActivity.launchByCart(getActivity(), 2, ids, goodsJson);
                // The cart closes once the order screen is launched.
                finish();
                break;
        }
    }

    /**
     * 全选
     */
    private void changeAllCheck() {
        // If any row is unchecked, every row becomes checked; if all rows were already checked,
        // every row becomes unchecked. Example: 2 of 3 checked gives all checked and a red icon,
        // while an empty list leaves isCheck false and shows gray.
        boolean isCheck = false;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheckMakeOrder()) {
                isCheck = true;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheckMakeOrder(isCheck);
        }
        if (isCheck) {
            ivAllCheck.setImageResource(R.mipmap.xz_red);
        } else {
            ivAllCheck.setImageResource(R.mipmap.xz_gray);
        }
        adapter.notifyDataSetChanged();
        refreshTotalPrice();
    }


    /**
     * 弹窗提示
     */
    private void showDeleteDialog() {
        // The number in the prompt is the sum of quantities, not the row count. Example: checked
        // rows with counts 2 and 3 show 5. With nothing checked no dialog appears.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckMakeOrder()) {
                num = num + list.get(i).getGoodsNum();
            }
        }
        if (num == 0)
            return;
        DialogUtil.showDefaultDialog(getActivity(), "确认删除", "确定将" + num + "个商品删除？",
                "取消", "删除", Color.parseColor("#999999"),
                Color.parseColor("#D40006"), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        delete();
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * 删除数据
     */
    private void delete() {
        // Precondition: at least one row is checked, which showDeleteDialog ensures before confirm
        // can call this; on an empty buffer the substring end would be -1.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckMakeOrder()) {
                buffer.append(list.get(i).getId() + ",");
            }
        }
        showProgressDialog();
        String json = buffer.substring(0, buffer.length() - 1);
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.deleteCart(json, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                showSuccessToast(bean.getMessage());
                // The loop runs backwards so that removing by index never shifts rows it has not
                // visited yet. total drops by one per removed row, not by quantity.
                for (int i = list.size() - 1; i > -1; i--) {
                    if (list.get(i).isCheckMakeOrder()) {
                        list.remove(i);
                        total--;
                    }
                }
                adapter.notifyDataSetChangedByMultiItemTypeAdapter();
                setTitleText("购物车(" + total + ")");
                // The new row count is published under "refresh_cart_num" for anything listening
                // to that key.
                PostEventBus.postMsg("refresh_cart_num", total);
                refreshTotalPrice();
                // After the local removal the first page is fetched again, which replaces the list
                // and total with the server's values.
                page = NetWorkLink.first_page;
                getData();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }
}
