/*
 * Shows the user's after-sale records in a paged, pull-to-refresh list and lets them view, cancel,
 * delete or resubmit each one. initData builds the list, adapter and refresh listeners, then
 * getData fetches a page through AfterController and setData merges it into the single list that
 * backs the adapter. Each row's status text and action buttons are chosen from its afterType and
 * orderAfterStatus. A button tap is dispatched by its visible label in itemBtnClick. Cancel and
 * delete go through a confirmation dialog and then OrderController. A successful cancel reloads
 * the list directly; a successful delete posts the "refresh_order_list" message that
 * handlerEventMessage answers with a reload.
 */
package com.ds.winner.view.mine.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.ds.winner.bean.AfterListBean;
import com.ds.winner.controller.AfterController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.widget.NoClickRecyclerView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Current page number. Load-more raises it before fetching and pull-to-refresh resets it to
     * first_page. A failed fetch rolls it back, so the same page is requested again next time; for
     * example, a failure on first_page + 1 returns it to first_page.
     */
    int page = NetWorkLink.first_page;
    CommonAdapter<AfterListBean.DataBean.ListBean> adapter;
    /**
     * Backing list handed to the adapter in initRecyclerView. setData clears and appends in place,
     * so reassigning this field would leave the adapter showing a stale list.
     */
    List<AfterListBean.DataBean.ListBean> list;
    /**
     * Created lazily on the first getData call and reused for every later page.
     */
    AfterController afterController;
    /**
     * Starts the screen with no extras, because all rows are loaded from the network.
     */
    public static void launch(Context content) {
        content.startActivity(new Intent(content, AfterSaleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // The list and adapter must exist before this fetch, because its success callback writes
        // into them.
        getData();
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "售后";
    }

    /**
     * Sets up the list, its adapter, row and button clicks, and the refresh and load-more
     * listeners.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();
        // The layout manager is given the application context rather than the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<AfterListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_after_sale, list) {

            @Override
            protected void convert(ViewHolder holder, AfterListBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tvOrderSn, listBean.orderNo);


                NoClickRecyclerView rvGoods = holder.getView(R.id.recyclerView);
                // A new goods adapter is built on every bind. The row position is passed so that a
                // tap on a goods line can open this record's detail screen.
                setGoods(rvGoods, listBean.appOrderListGoodsVos, listBean.afterType, listBean.orderType, listBean.expressType, position, listBean.patchNum);

                // Holders are recycled, so all three buttons are hidden first and each branch
                // re-shows only the ones it needs. This keeps a row from showing buttons left over
                // from another record. No branch ever shows tv2.
                holder.setGone(R.id.tv2, true);
                holder.setGone(R.id.tv1, true);
                holder.setGone(R.id.tv0, true);
                // Per the inline comments, type 1 is refund, 2 is refund with return and 3 is
                // stock reissue only. Status 1 is in progress, 2 is return agreed, 3 is success, 4
                // is failure, 5 is goods returned, and 6 shows as cancelled. Any other status
                // blanks the status and description text.
                int type = listBean.afterType;
                int status = listBean.orderAfterStatus;

                if (type == 1) {//退款
                    if (status == 1) {//售后中
                        holder.setText(R.id.tvStatus, "退款中");
                        holder.setText(R.id.tvDesc, "卖家已同意退款，退款将在1-3个工作日原路返回");


                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "取消售后");


                    } else if (status == 3) {//成功
                        holder.setText(R.id.tvStatus, "退款成功");
                        holder.setText(R.id.tvDesc, "退款成功，退款金额已原路返回");
                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");

                    } else if (status == 4) {//失败
                        holder.setText(R.id.tvStatus, "售后失败");
                        // On failure the description shows the seller's refusal reason from the
                        // record, and the buttons offer resubmit and delete.
                        holder.setText(R.id.tvDesc, listBean.refuseReason);

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "重新申请");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "删除记录");
                    } else if (status == 6) {
                        holder.setText(R.id.tvStatus, "售后取消");
                        holder.setText(R.id.tvDesc, "买家已取消售后");
                        holder.setGone(R.id.tv0, true);
                    } else {
                        holder.setText(R.id.tvStatus, "");
                        holder.setText(R.id.tvDesc, "");
                    }
                } else if (type == 2) {//退款退货
                    if (status == 1) {//售后中
                        holder.setText(R.id.tvStatus, "审核中");
                        holder.setText(R.id.tvDesc, "商家审核中，请耐心等待...");
                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "取消售后");
                    } else if (status == 2) {//同意退货
                        holder.setText(R.id.tvStatus, "退货退款");
                        holder.setText(R.id.tvDesc, "卖家已同意退货退款，请买家退货");

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                    } else if (status == 3) {//成功
                        holder.setText(R.id.tvStatus, "退货退款成功");
                        holder.setText(R.id.tvDesc, "退货退款成功，退款金额已原路返回");

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                    } else if (status == 4) {//失败
                        holder.setText(R.id.tvStatus, "售后失败");
                        holder.setText(R.id.tvDesc, listBean.refuseReason);

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "重新申请");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "删除记录");
                    } else if (status == 5) {//已退货
                        holder.setText(R.id.tvStatus, "退货退款");
                        holder.setText(R.id.tvDesc, "等待商家收货");

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");

                    } else if (status == 6) {
                        holder.setText(R.id.tvStatus, "售后取消");
                        holder.setText(R.id.tvDesc, "买家已取消售后");

                        holder.setGone(R.id.tv0, true);
                    } else {
                        holder.setText(R.id.tvStatus, "");
                        holder.setText(R.id.tvDesc, "");
                    }
                } else if (type == 3) {//仅补发库存
                    if (status == 1) {//售后中
                        holder.setText(R.id.tvStatus, "审核中");
                        holder.setText(R.id.tvDesc, "商家审核中，请耐心等待...");
                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "取消售后");
                    } else if (status == 3) {//成功
                        holder.setText(R.id.tvStatus, "库存补发成功");
                        holder.setText(R.id.tvDesc, "库存补发成功，请到我的库存中查看");

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "查看详情");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "删除记录");
                    } else if (status == 4) {//失败
                        holder.setText(R.id.tvStatus, "售后失败");
                        holder.setText(R.id.tvDesc, listBean.refuseReason);

                        holder.setVisible(R.id.tv0, true);
                        holder.setText(R.id.tv0, "重新申请");
                        holder.setVisible(R.id.tv1, true);
                        holder.setText(R.id.tv1, "删除记录");
                    } else if (status == 6) {
                        holder.setText(R.id.tvStatus, "售后取消");
                        holder.setText(R.id.tvDesc, "买家已取消售后");

                        holder.setGone(R.id.tv0, true);
                    } else {
                        holder.setText(R.id.tvStatus, "");
                        holder.setText(R.id.tvDesc, "");
                    }
                }

                // Each button sends its current label, not a stored action, so itemBtnClick must
                // test for exactly the same strings set above. Renaming a label in one place
                // without the other makes that button do nothing.
                holder.getView(R.id.tv0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv0)).getText().toString());
                    }
                });

                holder.getView(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv1)).getText().toString());
                    }
                });

                holder.getView(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemBtnClick(position, ((TextView) holder.getView(R.id.tv2)).getText().toString());
                    }
                });
            }
        };


        // This layout is shown in place of rows while the list is empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

        // Tapping anywhere on a row opens the same detail screen as the 查看详情 button.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) {
                    return;
                }
                AfterSaleDetailActivity.launch(getActivity(), list.get(position).orderNo, list.get(position).expressType, list.get(position).orderType);
            }
        });


        // Load-more raises the page before fetching, and refresh resets it, so setData can tell
        // whether to replace the list or append to it.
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
        // Load-more stays off until setData finds that the server has more records than are
        // loaded. Over-scroll dragging stays on even without load-more.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }

    private void getData() {
        if (afterController == null) {
            afterController = new AfterController();
        }
        // Both callbacks close the loading layout and the progress dialog and end both the refresh
        // and load-more animations, because either gesture may have started this request.
        afterController.getAfterList(page, this, new onCallBack<AfterListBean>() {
            @Override
            public void onSuccess(AfterListBean afterListBean) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(afterListBean.data);
            }

            @Override
            public void onFail(String message) {
                hideLoadingLayout();
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only pages after the first are rolled back, so page never goes below first_page.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                showErrorToast(message);

            }
        });
    }

    /**
     * The first page replaces the list and later pages append to it. Load-more is then enabled
     * only while fewer items are loaded than pagination.total. For example, with total 25 and 10
     * per page, it stays on at 10 and 20 items and turns off at 25.
     */
    private void setData(AfterListBean.DataBean dataBean) {
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(dataBean.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        if (list.size() >= dataBean.pagination.total) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fills one record's goods list. The price column depends on afterType, and the corner tag
     * depends on expressType and orderType.
     */
    private void setGoods(NoClickRecyclerView rvGoods, List<AfterListBean.DataBean.ListBean.AppOrderListGoodsVosBean> appOrderListGoodsVos, int afterType, int orderType, int expressType, int parentPosition, int patchNum) {
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        CommonAdapter<AfterListBean.DataBean.ListBean.AppOrderListGoodsVosBean> adapter = new CommonAdapter<AfterListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, appOrderListGoodsVos) {

            @Override
            protected void convert(ViewHolder holder, AfterListBean.DataBean.ListBean.AppOrderListGoodsVosBean apBean, int i) {
                holder.setImageViewByGlide(R.id.ivCovert, apBean.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, apBean.name);
                holder.setText(R.id.tvSpace, apBean.specsValName);
                holder.setText(R.id.tvNum, "x" + apBean.goodsNum);
                holder.setGone(R.id.tvSign, true);
                // Type 1 prefixes the formatted sales price with a refund label. Type 2 shows only
                // the currency sign and price. Type 3 shows the reissued stock count (patchNum)
                // instead of a price. Any other type shows the bare formatted number.
                if (afterType == 1) {
//退款:￥100.25
                    holder.setText(R.id.tvPrice,
                            "退款:￥" + FormatUtil.setDoubleToString(Double.valueOf(apBean.salesPrice))
                    );
                } else if (afterType == 2) {

                    holder.setText(R.id.tvPrice, "￥"
                            + FormatUtil.setDoubleToString(Double.valueOf(apBean.salesPrice))

                    );
                } else if (afterType == 3) {
                    holder.setText(R.id.tvPrice,
                            "库存补发:" + patchNum
                    );
                } else {
                    holder.setText(R.id.tvPrice,
                            FormatUtil.setDoubleToString(Double.valueOf(apBean.salesPrice))
                    );
                }


                // Delivery type 2 takes precedence and always shows the local-delivery tag.
                // Otherwise only orderType 3 shows a tag, and every other order type hides it.
                if (expressType == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                } else {
                    if (orderType == 1) {
                        holder.setVisible(R.id.tvGoodsType, false);
                    } else if (orderType == 3) {
                        holder.setVisible(R.id.tvGoodsType, true);
                        holder.setText(R.id.tvGoodsType, "品鉴");
                        holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                    } else {
                        holder.setVisible(R.id.tvGoodsType, false);
                    }
                }
            }
        };
        rvGoods.setAdapter(adapter);
        // A tap on a goods line uses the parent row's position captured at bind time, so it opens
        // that record's detail screen.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AfterSaleDetailActivity.launch(getActivity(), list.get(parentPosition).orderNo, list.get(parentPosition).expressType, list.get(parentPosition).orderType);
            }
        });
    }

    /**
     * Dispatches on the button label. An unrecognised label does nothing.
     */
    private void itemBtnClick(int position, String s) {
        if (s.equals("查看详情")) {
            AfterSaleDetailActivity.launch(getActivity(), list.get(position).orderNo, list.get(position).expressType, list.get(position).orderType);
        } else if (s.equals("删除记录")) {
            showDeleteDialog(list.get(position).orderNo);
        } else if (s.equals("取消售后")) {
            showCancelDialog(list.get(position).orderNo);
        } else if (s.equals("重新申请")) {
            // Resubmitting serialises the whole record to JSON and passes it as a string, so the
            // apply screen receives every field of this record.
            Gson gson = new Gson();
            AfterListBean.DataBean.ListBean bean = list.get(position);
            ApplyAfterSaleActivity.launch(getActivity(), gson.toJson(bean));

        }
    }

    /**
     * Only confirm acts. Cancelling or dismissing the dialog leaves the record untouched.
     */
    private void showCancelDialog(String orderId) {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "取消售后将不能再次提交", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                cancelAfterOrder(getActivity(), orderId);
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
     * The progress dialog is closed on both success and failure. On success, autoRefresh runs the
     * onRefresh listener, which resets page to first_page and reloads the list with the new
     * status.
     */
    private void cancelAfterOrder(BaseActivity activity, String orderId) {
        activity.showProgressDialog();
        new OrderController().cancelAfter(orderId, activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onFail(String message) {
                activity.dismissProgressDialog();
                activity.showErrorToast(message);
            }
        });
    }

    /**
     * 删除弹窗
     */
    public void showDeleteDialog(String orderId) {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "确认删除该记录？", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                deleteOrder(getActivity(), orderId);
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
     * Unlike cancelAfterOrder, this does not reload the list itself. It posts
     * "refresh_order_list", which handlerEventMessage below answers with autoRefresh, and it also
     * posts "order_delete".
     */
    private void deleteOrder(BaseActivity activity, String orderId) {
        activity.showProgressDialog();
        new OrderController().deleteAfter(orderId, activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_order_list");
                PostEventBus.postMsg("order_delete");
            }

            @Override
            public void onFail(String message) {
                activity.dismissProgressDialog();
                activity.showErrorToast(message);
            }
        });
    }

    /**
     * The superclass handler runs first. Only "refresh_order_list" triggers a reload here, and it
     * arrives from this screen's own delete as well as from any other sender of that message.
     */
    @Override
    public void handlerEventMessage(MessageEvent eventMessage) {
        super.handlerEventMessage(eventMessage);
        if (eventMessage.getMessage().equals("refresh_order_list")) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
