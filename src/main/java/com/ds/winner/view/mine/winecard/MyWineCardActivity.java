/*
 * Shows the signed-in user's wine cards as a paged list fetched through MineController, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. The page field is the shared state: the
 * listeners set or advance it, getData requests that page, onFail steps it back, and setData reads
 * it to decide between replacing and appending rows. Each row can open a bottom dialog with that
 * card's history, which is fetched by card id and shown with a second adapter. Rows can also open
 * GetGoodsOrderActivity for the card, and the add button opens BindWineCardActivity. initData
 * starts the first request and then builds the list and adapter that the request's callback fills.
 */
package com.ds.winner.view.mine.winecard;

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
import com.ds.winner.bean.WineCardBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.mine.mystock.GetGoodsOrderActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyWineCardActivity extends BaseActivity {
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * adapter shows the cards from list, and adapter1 shows one card's history from detailList
     * inside the dialog.
     */
    CommonAdapter<WineCardBean.DataBean.ListBean> adapter, adapter1;
    List<WineCardBean.DataBean.ListBean> list, detailList;
    MineController mineController;
    /**
     * Holds the page most recently requested, starting at NetWorkLink.first_page, so a refresh can
     * be recognised by comparing against that value.
     */
    int page = NetWorkLink.first_page;

    /**
     * Starts the screen with no extras, because every card it shows comes from the network
     * request.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyWineCardActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "我的酒卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_winecard);
        // Binding must follow setContentView so MyWineCardActivity_ViewBinding can find tvAdd,
        // recyclerView and smartRefreshLayout in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getData();
        initRecyclerView();
    }

    @Override
    protected void refreshNet() {

    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<WineCardBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_my_winecard, list) {
            @Override
            protected void convert(ViewHolder holder, final WineCardBean.DataBean.ListBean bean, int position) {
                // Shows the default image while the cover loads or when it cannot be loaded.
                holder.setImageViewByGlide(R.id.ivCovert, bean.getGoodsPic(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getGoodsName());
                // The remaining count is an int, so it is converted to text before it is set.
                holder.setText(R.id.tvBalance, Integer.toString(bean.getRemainNum()));
                holder.setText(R.id.cardNum, "卡号码:" + bean.getCardNo());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Calendar c = Calendar.getInstance();
                // A null or unparseable expiry date throws. The exception is swallowed, and tvDate
                // is cleared for this row.
                try {
                    c.setTime(sdf.parse(bean.getCardExpdate()));
                    // Calendar months are zero-based, so 1 is added, and a parsed month index of 2
                    // is shown as 3.
                    holder.setText(R.id.tvDate, "有效期至" + c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日止");
                } catch (Exception e) {
                    holder.setText(R.id.tvDate, "");
                }
                holder.getView(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getActivity(), "查看明细", Toast.LENGTH_SHORT).show();
                        Log.d("tlq", "onClick:cardid " + bean.getId());
                        // The row's bean is captured as final, so each link requests the history
                        // of its own card.
                        getWineCardDetail(bean.getId());
                    }
                });
                //去提货
                holder.getView(R.id.tvPick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pick-up screen receives the card id, so the order it creates applies
                        // to this card.
                        GetGoodsOrderActivity.launch(getActivity(), bean.getId());
                        Toast.makeText(getActivity(), "去提货", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        // The adapter shows the loading layout until getData's callback calls hideLoading, and
        // shows the empty layout when list stays empty.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        recyclerView.setAdapter(adapter);
        // Load-more fetches the next page, which setData appends; refresh starts again from the
        // first page, which setData uses to replace the list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d("tlqqq", "onLoadMore: 111");
                // The page is advanced before the request, so getData asks for the next page, and
                // onFail steps it back if that request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d("tlqqq", "onRefresh: 2222");
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    //获取数据
    private void getData() {
        // The controller is created on first use and then shared with getWineCardDetail.
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getWineCard(page, this, new onCallBack<WineCardBean>() {
            @Override
            public void onSuccess(WineCardBean data) {
                // Both callbacks stop the refresh and the load-more indicators, because either
                // gesture may have started this request.
                dismissProgressDialog();
                hideLoadingLayout();
                adapter.hideLoading();
                smartRefreshLayout.finishRefresh();  //结束刷新
                smartRefreshLayout.finishLoadMore();//结束加载更多
                // setData runs after the indicators stop, so its setEnableLoadMore choice applies
                // to the next gesture.
                setData(data.getData());
            }

            @Override
            public void onFail(String state) {
                dismissProgressDialog();
                hideLoadingLayout();
                adapter.hideLoading();
                smartRefreshLayout.finishRefresh();  //结束刷新
                smartRefreshLayout.finishLoadMore();//结束加载更多
                // A failed later page is asked for again by the next load-more.
                if (page != NetWorkLink.first_page) {
                    page--;
                }
                showErrorToast(state);
            }
        });
    }

    /**
     * The first page replaces the current rows; later pages are appended.
     */
    private void setData(WineCardBean.DataBean data) {
        // The comparison uses the page value at the time the reply arrives, and a refresh resets
        // the page to first_page before it requests.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load-more stays enabled until the loaded rows reach the server's total. For example,
        // with a total of 25 and pages of 10, after the third reply list holds 25, so load-more is
        // switched off.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @OnClick(R.id.tvAdd)
    public void onViewClicked(View view) {
        // The switch has one case because @OnClick binds only tvAdd, and the binding class routes
        // that click here through a debouncing listener.
        switch (view.getId()) {
            case R.id.tvAdd:
                Toast.makeText(getActivity(), "去绑卡", Toast.LENGTH_SHORT).show();
                BindWineCardActivity.launch(getActivity());
                break;
        }
    }

    //获取酒卡明细
    private void getWineCardDetail(String cardId) {
        // The progress dialog is shown before the request, and both callbacks dismiss it, so it
        // never outlives the request.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        // The detail request reuses WineCardBean, and each ListBean in its list is one history
        // record for the card.
        mineController.getWineCardDetail( cardId, this, new onCallBack<WineCardBean>() {
            @Override
            public void onSuccess(WineCardBean data) {
                dismissProgressDialog();
                wineCardDetail(data.getData());
            }

            @Override
            public void onFail(String state) {
                dismissProgressDialog();
                showErrorToast(state);
            }
        });
    }

    private void wineCardDetail(WineCardBean.DataBean data) {
        // A fresh list is built for each dialog, so it shows only the card that was tapped, and no
        // rows are carried over from an earlier card.
        detailList = new ArrayList<>();
        detailList.addAll(data.getList());
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                // Both the acknowledge button and the close icon only dismiss the dialog, and
                // nothing is reloaded afterwards.
                view.findViewById(R.id.tvKnow).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //点击我知道了
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //点击关闭
                        dialog.dismiss();
                    }
                });
                RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView);
                recyclerView1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView1.setNestedScrollingEnabled(false);
                // adapter1 is replaced each time a dialog opens, and it is bound to that dialog's
                // detailList.
                adapter1  = new CommonAdapter<WineCardBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_winecard_detail, detailList) {
                    @Override
                    protected void convert(ViewHolder holder, final WineCardBean.DataBean.ListBean bean, int position) {
                        holder.setText(R.id.tvOptName, bean.getOptName());
                        // The same number is shown either way, with only its colour changed: black
                        // for a positive num, and main_color for zero or a negative num.
                        if (bean.getNum() > 0) {
                            holder.setText(R.id.tvNum, Integer.toString(bean.getNum()));
                            holder.setTextColor(R.id.tvNum, getResources().getColor(R.color.black));
                        } else {
                            holder.setText(R.id.tvNum, Integer.toString(bean.getNum()));
                            holder.setTextColor(R.id.tvNum, getResources().getColor(R.color.main_color));
                        }
                        // reNum is shown as the card's balance on that record's row.
                        holder.setText(R.id.tvBalance, "余额 " + Integer.toString(bean.getReNum()));
                        holder.setText(R.id.tvCreateTime, bean.getCreateTime());
                    }
                };
                recyclerView1.setAdapter(adapter1);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_wine_card_detail;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

}
