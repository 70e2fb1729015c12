/*
 * Shows the signed-in user's stock list page by page inside a pull-to-refresh layout, and lets
 * each row either start a pick-up order or open a bottom dialog with that goods' inventory log.
 * The page field is shared by refresh, load-more, getData and setData: refresh resets it to the
 * first page, load-more raises it before the request, a failed request lowers it again, and
 * setData replaces the list only on the first page. A "refresh_user_info" event reloads from the
 * first page, and the confirm button opens the wine-card binding screen.
 */
package com.ds.winner.view.mine.mystock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.InventoryLogListBean;
import com.ds.winner.bean.MyStockListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.mine.winecard.BindWineCardActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyStockActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Backs the stock adapter. It is emptied only when the first page arrives, and each later page
     * is appended to it.
     */
    List<MyStockListBean.DataBean.ListBean> list;
    CommonAdapter<MyStockListBean.DataBean.ListBean> adapter;
    /**
     * Rebuilt from scratch each time a detail dialog opens, so an earlier log never mixes with a
     * new one.
     */
    List<InventoryLogListBean.DataBean> detailList;
    CommonAdapter<InventoryLogListBean.DataBean> adapter1;
    /**
     * Page to request next. It starts at NetWorkLink.first_page and never drops below it.
     */
    int page = NetWorkLink.first_page;
    /**
     * Created on first use by getData or getDetail, and then reused for every later request.
     */
    MineController mineController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyStockActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stock);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<MyStockListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_my_stock, list) {
            @Override
            protected void convert(ViewHolder holder, MyStockListBean.DataBean.ListBean item, final int position) {
                holder.setImageViewByGlide(R.id.ivCovert, item.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsTitle,item.getName());
                holder.setText(R.id.tvSpace,item.getSpecsValName());
                // Stock count shown with a "stock:" label prefix.
                holder.setText(R.id.tvStock,"库存:"+item.getGoodsNum());
                holder.getView(R.id.tvGetGoods).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Zero stock shows a long toast and does not navigate. Any other count
                        // opens the pick-up order screen.
                        if(((MyStockListBean.DataBean.ListBean) item).getGoodsNum() == 0){
                            Toast.makeText(getActivity(),"库存为0,无法提货。", Toast.LENGTH_LONG).show();
                        }else {
                            // Passes the row's own id (getId). The detail button below passes
                            // getGoodsId instead.
                            GetGoodsOrderActivity.launch(getActivity(), list.get(position).getId());
                        }
                    }
                });

                holder.setVisible(R.id.tvDetail, true);

                holder.getView(R.id.tvDetail).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Log request for this goods, made with the current user's id.
                        getDetail(UserUtil.userUtil.getUserId(), list.get(position).getGoodsId());
                    }
                });

            }
        };
        // Adapter shows this layout in place of rows when the list is empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh always restarts at the first page, so setData will clear the old rows.
                page = NetWorkLink.first_page;
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Page is raised before the request. onFail undoes this if the request fails.
                page += 1;
                getData();
            }
        });

        // First load at the first page, once the listeners are in place.
        getData();
    }

    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getMyStockList(page, this, new onCallBack<MyStockListBean>() {
            @Override
            public void onSuccess(MyStockListBean bean) {
                dismissProgressDialog();
                hideLoadingLayout();
                // One callback serves both refresh and load-more, so both indicators are stopped
                // whichever one is running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.getData());
                Log.d("tlq", "onSuccess: " + bean.getCode());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back the load-more step. For example, if page 3 fails, page returns to 2,
                // so the next load-more asks for page 3 again. The first page is never lowered.
                if (page > NetWorkLink.first_page) {
                    page -= 1;
                }
                showErrorToast(msg);
            }
        });
    }

    private void setData(MyStockListBean.DataBean data) {
        // First page replaces the rows; later pages are appended after them.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }

        list.addAll(data.getList());

        adapter.
                notifyDataSetChangedByMultiItemTypeAdapter();

        // For example, with a total of 25 and 10 rows per page, the third page brings the list to
        // 25, which turns load-more off. Any shorter list keeps load-more on.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Shows a progress dialog, fetches this goods' inventory log, and passes the result to
     * myStockDetail.
     */
    private void getDetail(String userId, String goodsId) {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getMyStockDetail(userId, goodsId, this, new onCallBack<InventoryLogListBean>() {
            @Override
            public void onSuccess(InventoryLogListBean bean) {
                dismissProgressDialog();
                myStockDetail(bean);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void myStockDetail(InventoryLogListBean bean) {
        // Log rows for the dialog. adapter1 is replaced on every call as well.
        detailList = new ArrayList<>();
        detailList.addAll(bean.getList());

        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(final Dialog dialog, View view) {
                view.findViewById(R.id.tvKnow).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });

                // This is the dialog's own list, not the activity's recyclerView field, which it
                // hides here.
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setNestedScrollingEnabled(false);


                adapter1 = new CommonAdapter<InventoryLogListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_winecard_detail, detailList) {
                    @Override
                    protected void convert(ViewHolder holder, InventoryLogListBean.DataBean bean, final int position) {

                        // Shows type plus order number, but falls back to the card number when
                        // type is null.
                        holder.setText(R.id.tvOptName,bean.getType() +bean.getOrderNo());
                        if(bean.getType() == null){
                            holder.setText(R.id.tvOptName,bean.getCardNo());
                        }
                        // Count is parsed as an integer. A positive count like "5" shows as "+5"
                        // in black; zero or "-2" shows as is in the main color.
                        if (Integer.valueOf(bean.getGoodsNum()) > 0) {
                            holder.setText(R.id.tvNum, "+" + bean.getGoodsNum());
                            holder.setTextColor(R.id.tvNum, getResources().getColor(R.color.black));
                        } else {
                            holder.setText(R.id.tvNum, bean.getGoodsNum());
                            holder.setTextColor(R.id.tvNum, getResources().getColor(R.color.main_color));
                        }

                        // Balance remaining after this log entry.
                        holder.setText(R.id.tvBalance,"余额 "+bean.getRemainNum());
                        holder.setText(R.id.tvCreateTime,bean.getCreateTime());

                    }
                };

                recyclerView.setAdapter(adapter1);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_wine_card_detail;
            }
        });
    }


    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the wine-card binding screen.
            case R.id.tvConfirm:
                BindWineCardActivity.launch(getActivity());
                break;
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent message) {
        super.handlerEventMessage(message);
        // Reloads from the first page with a progress dialog, so the shown rows match the updated
        // account.
        if (message.getMessage().equals("refresh_user_info")) {
            page = NetWorkLink.first_page;
            showProgressDialog();
            getData();
        }
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        // Title text "My stock".
        return "我的库存";
    }

    @Override
    protected void refreshNet() {

    }
}
