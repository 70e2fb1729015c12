/*
 * Shows either the wallet ledger or the consumption red-packet ledger, chosen by the int "type"
 * extra that launch() puts into the intent (1 wallet, 2 red packet). onCreate binds views,
 * requests the balance summary through getUserData and builds the list; that list setup ends by
 * fetching the first page with getData. Both requests share one MineController that is created on
 * first use. Pull-to-refresh resets page to the first page, load-more increments it, and both also
 * reload the summary. setData replaces or appends rows depending on page and turns load-more off
 * once the list holds the server's total.
 */
package com.ds.winner.view.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.bean.UserWalletLogListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.StatusBarUtil;
import com.eb.baselibrary.widget.SignView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包 1
 * 我的红包 2
 */

public class MyRedEnevlopeLogActivity extends AppCompatActivity {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.totalRed)
    TextView totalRed;
    @BindView(R.id.totalUse)
    TextView totalUse;
    @BindView(R.id.tvPriceDesc)
    TextView tvPriceDesc;
    @BindView(R.id.addMoney)
    TextView addMoney;
    @BindView(R.id.loseMoney)
    TextView loseMoney;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.arrowView)
    SignView arrowView;
    @BindView(R.id.walletBg)
    ConstraintLayout walletBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //页码
    int page = NetWorkLink.first_page;
    //数据
    UserInfoBean.DataBean data;
    //1我的钱包   2我的红包
    int type;
    //列表
    List<UserWalletLogListBean.DataBean.ListBean> list;
    /**
     * Built over the same list object that setData fills; setData changes that list in place and
     * then calls the adapter's notify method.
     */
    CommonAdapter<UserWalletLogListBean.DataBean.ListBean> adapter;
    /**
     * Created by whichever of getData or getUserData runs first, then shared by both; readMessage
     * builds its own instance instead.
     */
    MineController mineController;

    /**
     * Set only when the launching intent carries a "msgId" string; launch() adds no such extra, so
     * it stays null when the screen is opened through launch().
     */
    String msgId;

    /**
     * Puts the mode into the "type" extra. A value other than 1 or 2 leaves the header unfilled
     * and makes the action button do nothing.
     */
    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, MyRedEnevlopeLogActivity.class)
        .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_enevlope_log);
        // Views must be bound before the next two calls, because initRecyclerView uses
        // recyclerView at once and the network callbacks write to the bound fields later.
        ButterKnife.bind(this);
        // The summary request starts before the list is built; its callback fills the header on
        // its own, apart from list loading.
        getUserData();
        initRecyclerView();
        StatusBarUtil.transparencyBarLight(this);

        // When present, the message is marked as read as soon as the screen opens.
        msgId = getIntent().getStringExtra("msgId");
        if (msgId != null) {
            readMessage(msgId);
        }

    }

    /**
     * Success only logs and failure is ignored, so nothing on screen shows whether marking the
     * message as read worked.
     */
    private void readMessage(String msgId) {
        new MineController().readMessage(msgId, MyRedEnevlopeLogActivity.this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Log.d("tlqqq", "onSuccess: 消息已读");
            }
            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Creates the empty list and adapter, wires item clicks and refresh/load-more, then sends the
     * first page request. The list must exist before getData, because setData adds to it.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();
        // Both the layout manager and the adapter use the application context of
        // ReflectionUtils.getActivity() rather than this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(ReflectionUtils.getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<UserWalletLogListBean.DataBean.ListBean>(ReflectionUtils.getActivity().getApplicationContext(), R.layout.item_my_wallet_log, list) {
            @Override
            protected void convert(ViewHolder holder, UserWalletLogListBean.DataBean.ListBean listBean, int position) {
                // Both extras are hidden first because holders are reused: a row that showed a
                // withdrawal message would otherwise keep it when rebound to another type.
                holder.setVisible(R.id.tvReason, false);
                holder.setVisible(R.id.redSign, false);
                // Type codes choose title, sign and colour. Codes 1–5, 14–16, 18 and 19 get "+" in
                // black; codes 6, 7, 9 and 20–23 get "-" in main_color. For example, a type 7 row
                // with price 12.5 shows "-" followed by FormatUtil's text for 12.5, in main_color.
                if (listBean.getType() == 1) {
                    holder.setText(R.id.tvTitle, "惊喜红包奖励");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 2) {
                    holder.setText(R.id.tvTitle, "推广佣金");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 3) {
                    holder.setText(R.id.tvTitle, "回购商品");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 4) {
                    holder.setText(R.id.tvTitle, "配送任务库存金额返还");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                }else if (listBean.getType() == 5) {
                    holder.setText(R.id.tvTitle, "配送任务佣金奖励");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 6) {
                    holder.setText(R.id.tvTitle, "提现");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                    // Only withdrawals (type 6) can show the reason line and red marker, and only
                    // when a withdrawal message is present.
                    if (listBean.getWithdrawalMsg() !=null){
                        holder.setText(R.id.tvReason, listBean.getWithdrawalMsg());
                        holder.setVisible(R.id.tvReason, true);
                        holder.setVisible(R.id.redSign, true);
                    }
                } else if (listBean.getType() == 7) {
                    holder.setText(R.id.tvTitle, "配送任务超时罚款");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                } else if (listBean.getType() == 9) {
                    holder.setText(R.id.tvTitle, "红包购买商品抵扣");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                } else if (listBean.getType() == 14) {
                    holder.setText(R.id.tvTitle, "扫码开盖/幸运红包");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 15){
                    holder.setText(R.id.tvTitle, "配送超时消费红包");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if (listBean.getType() == 16){
                    holder.setText(R.id.tvTitle, "排行包消费红包");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if(listBean.getType() == 18){
                    holder.setText(R.id.tvTitle, "提现失败余额退回");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                } else if(listBean.getType() == 19){
                    holder.setText(R.id.tvTitle, "订单返回取消红包");
                    holder.setText(R.id.tvPrice, "+" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.black));
                }else if(listBean.getType() == 20){
                    holder.setText(R.id.tvTitle, "惊喜红包奖励平台手续费");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                }else if(listBean.getType() == 21){
                    holder.setText(R.id.tvTitle, "推广佣金代缴个税");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                }else if(listBean.getType() == 22){
                    holder.setText(R.id.tvTitle, "回购商品平台手续费");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                }else if(listBean.getType() == 23){
                    holder.setText(R.id.tvTitle, "配送任务佣金奖励代缴个税");
                    holder.setText(R.id.tvPrice, "-" + FormatUtil.setDoubleToString(Double.valueOf(listBean.getPrice())));
                    holder.setTextColor(R.id.tvPrice, getResources().getColor(R.color.main_color));
                }
                else {
                    // Any code not listed above, such as 8, 10–13 or 17, gets a blank title and no
                    // amount; the balance and time below are still filled.
                    holder.setText(R.id.tvTitle, " ");
                    holder.setText(R.id.tvPrice, "");
                }
                // surplusPrice is shown after the balance prefix on every row, whatever the type.
                holder.setText(R.id.tvOrderSn, "余额" + FormatUtil.setDoubleToString(listBean.getSurplusPrice()));
                holder.setText(R.id.tvTime, listBean.getCreateTime());
                Log.d("tlq", "convert:getWithdrawalStatus " + listBean.getWithdrawalStatus());
                Log.d("tlq", "convert:getWithdrawalMsg " + listBean.getWithdrawalMsg());
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setLoadingLayoutId(R.layout.layout_loading);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //钱包记录
                if (list.get(position) == null) return;
                // Rows that are null were skipped just above. Opens the detail screen with the
                // tapped row's price, type, time, order number and withdrawal message; the final 1
                // is passed for every row, whatever this screen's type.
                TradingDetailActivity.launch(ReflectionUtils.getActivity(),  list.get(position).getPrice(),
                        list.get(position).getType(), list.get(position).getCreateTime(), list.get(position).getOrderNo(), list.get(position).getWithdrawalMsg(), 1);
            }
        });

        // Both gestures fetch the balance summary as well as a page, so the header is reloaded
        // whenever the list is.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; the failure path in getData steps it back, so a
                // failed load-more asks for the same page next time.
                page++;
                getData();
                getUserData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list before adding the
                // reply.
                page = NetWorkLink.first_page;
                getData();
                getUserData();
            }
        });
        // Initial fetch; page still holds the first-page value from its initializer.
        getData();

    }

    /**
     * The back arrow closes the screen. The action button depends on mode: wallet mode opens the
     * withdraw screen, and red-packet mode closes this screen and posts "show_sell_area" through
     * PostEventBus. Any other type does nothing.
     */
    @OnClick({R.id.arrowView, R.id.tvWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrowView:
                finish();
                break;
            case R.id.tvWithdraw:
                if (getType() == 1) {
                    WithdrawActivity.launch(ReflectionUtils.getActivity());
                } else if (getType() == 2) {
                    finish();
                    // finish() only schedules closing, so the event is still posted from this
                    // call.
                    PostEventBus.postMsg("show_sell_area");
                }
                break;
        }
    }

    //加载钱包记录列表
    private void getData() {
        //  1.钱包记录   2.红包记录
        if (mineController == null) {
            mineController = new MineController();
        }
        // getType() selects wallet or red-packet records, and page selects which page; both values
        // are read when the request is made.
        mineController.getWalletList(getType(), page, MyRedEnevlopeLogActivity.this, new onCallBack<UserWalletLogListBean>() {
            @Override
            public void onSuccess(UserWalletLogListBean userWalletLogListBean) {
                // The same callback serves the initial load, refresh and load-more, so both stop
                // calls run to end whichever animation is active.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(userWalletLogListBean.getData());
            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes onLoadMore's increment. For example, if page first_page+1 fails, page
                // returns to first_page, so the next load-more asks for first_page+1 again. A
                // failure on the first page leaves page unchanged.
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                Toast.makeText(MyRedEnevlopeLogActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置数据
    private void setData(UserWalletLogListBean.DataBean data) {
        // Only a first-page reply replaces the list; every later page is appended.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(data.getList());
        // The whole list is refreshed, both after a clear-and-add and after an append.
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load-more stays on while the list holds fewer rows than the pagination total. With a
        // total of 25, it stays enabled after 10 rows and is turned off once the list reaches 25;
        // over-scroll drag is then enabled.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Fetches the header summary. A failure only shows a toast, so the values already on screen
     * stay.
     */
    private void getUserData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getWallet(MyRedEnevlopeLogActivity.this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                setUserData(userInfoBean.data);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(MyRedEnevlopeLogActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the summary and fills the header. Wallet mode shows the three cash totals and
     * rewrites every label, the title, the button text and the background. Red-packet mode shows
     * the three consume totals and sets only the title, button text and background. Any other type
     * leaves the header as it is.
     */
    private void setUserData(UserInfoBean.DataBean data) {
        this.data = data;
        if (getType() == 1) {
            tvPrice.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalReCashRedPrice)));
            totalRed.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalCashRedPrice)));
            totalUse.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalOutCashRedPrice)));
            tvPriceDesc.setText("钱包余额");
            addMoney.setText("累计收入");
            loseMoney.setText("累计提现");
            tv_title.setText("我的钱包");
            tvWithdraw.setText("提现");
            walletBg.setBackground(getResources().getDrawable(R.drawable.bg_wallet));
        } else if (getType() == 2) {
            //消费红包
            tvPrice.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalReConsumeRedPrice)));
            totalRed.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalConsumeRedPrice)));
            totalUse.setText(FormatUtil.setDoubleToString(Double.valueOf(data.totalOutConsumeRedPrice)));
            tv_title.setText("消费红包");
            tvWithdraw.setText("去使用");
            walletBg.setBackground(getResources().getDrawable(R.drawable.bg_redwalllet));
        }
    }

    /**
     * Reads the "type" extra on every call and stores it in type, falling back to 0 when the extra
     * is missing. This class never replaces its intent, so every caller gets the same value.
     */
    public int getType() {
        type = getIntent().getIntExtra("type", 0);
        return type;
    }
}
