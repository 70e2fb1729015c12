/*
 * Shows the user's promotion summary and a paged list of invited team members. launch passes the
 * member count and total earnings as extras, and initData shows them at once. getData then
 * refreshes the counts from getTeamNum and loads one list page from getTeamList. The page field is
 * shared by the refresh and load-more callbacks and by setData, which uses it to decide whether to
 * replace or append rows. Clicks open the invitation poster, the earnings detail, or a rules
 * dialog loaded from a server config key.
 */
package com.ds.winner.view.mine.myextension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.TeamListBean;
import com.ds.winner.bean.TeamNumBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionActivity extends BaseActivity {

    @BindView(R.id.ivShuoming)
    ImageView ivShuoming;
    @BindView(R.id.tvInvitation)
    TextView tvInvitation;
    @BindView(R.id.tvMembernUM)
    TextView tvMembernUM;
    @BindView(R.id.tvExtensionPrice)
    TextView tvExtensionPrice;
    @BindView(R.id.llExtensionPrice)
    LinearLayout llExtensionPrice;
    @BindView(R.id.tvUnAct)
    TextView tvUnAct;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    MineController mineController;

    /**
     * Seed values from the launching screen, shown until getTeamNum returns.
     */
    int promotionUserNum = 0;
    double totalPromotionPrice = 0;

    public static void launch(Context context, int promotionUserNum, double totalPromotionPrice) {
        context.startActivity(new Intent(context, MyExtensionActivity.class).putExtra(
                "promotionUserNum", promotionUserNum).
                putExtra("totalPromotionPrice", totalPromotionPrice)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_extension);
        // Binds the @BindView fields and the @OnClick handler before initData uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        promotionUserNum = getIntent().getIntExtra("promotionUserNum", 0);
        totalPromotionPrice = getIntent().getDoubleExtra("totalPromotionPrice", 0);
        // Appending "" makes an int into text; passing a bare int to setText would be taken as a
        // resource ID.
        tvMembernUM.setText(promotionUserNum + "");
        tvExtensionPrice.setText(FormatUtil.setDoubleToString(totalPromotionPrice));
        initRecyclerView();
        getData();
        tvUnAct.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUnAct.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ExtensionDetailActivity.launch(getActivity(), 2);
            }
        });
    }

    CommonAdapter<TeamListBean.DataBean.ListBean> adapter;
    /**
     * The page of the next or last list request, reset to the first page on refresh.
     */
    int page = NetWorkLink.first_page;
    List<TeamListBean.DataBean.ListBean> list;

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Rows are bound from the shared list, so setData changes that list in place and then
        // notifies the adapter.
        adapter = new CommonAdapter<TeamListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_my_extension, list) {
            @Override
            protected void convert(ViewHolder holder, TeamListBean.DataBean.ListBean item, int position) {
                holder.setImageViewByGlide(R.id.ivPortrait, item.getHeadIcon(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvName, item.getNickName());
                if (!TextUtils.isEmpty(item.getAccount()))
                    holder.setText(R.id.tvPhone, item.getAccount().substring(0, 3) + "****" + item.getAccount().substring(item.getAccount().length() - 4));
                else
                    holder.setText(R.id.tvPhone, "");
                if (TextUtils.isEmpty(item.getBindTime())) {
                    holder.setText(R.id.tvBindTime, "");
                } else
                    holder.setText(R.id.tvBindTime, "绑定时间:" + item.getBindTime().split(" ")[0]);
                if (TextUtils.isEmpty(item.getLatelyTime())) {
                    holder.setText(R.id.tvOrderTime, " ");
                } else
                    holder.setText(R.id.tvOrderTime, "最近下单:" + item.getLatelyTime());
                // The prices arrive as strings and are parsed with Double.valueOf before
                // formatting.
                holder.setText(R.id.tvTotalConsumption, "￥:" + FormatUtil.setDoubleToString(Double.valueOf(item.getTotalPrice())));
                holder.setText(R.id.tvProfit, "￥:" + FormatUtil.setDoubleToString(Double.valueOf(item.getProfitPrice())));
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFail steps it back so that the next
                // load-more retries the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData();
            }
        });
        // Load-more stays off until setData finds that the server has more rows than are loaded.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }

    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Each call to getData also refreshes the counts. A failed count request is ignored, and
        // the earlier values stay on screen.
        mineController.getTeamNum(this, new onCallBack<TeamNumBean>() {
            @Override
            public void onSuccess(TeamNumBean bean) {
                setNumData(bean.getData());
            }

            @Override
            public void onFail(String msg) {

            }
        });
        mineController.getTeamList(page, this, new onCallBack<TeamListBean>() {
            @Override
            public void onSuccess(TeamListBean bean) {
                hideLoadingLayout();
                // Dismissing here closes any progress dialog still open when the list arrives.
                dismissProgressDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.getData());

            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Rolls back only a load-more page, so a failed refresh leaves page at the first
                // page.
                if (page > NetWorkLink.first_page)
                    page--;
                showErrorToast(msg);
            }
        });
    }

    private void setNumData(TeamNumBean.DataBean data) {

        tvMembernUM.setText(data.getTeamNum() + "");
        tvExtensionPrice.setText(FormatUtil.setDoubleToString(Double.valueOf(data.getTotalPrice())));

    }

    private void setData(TeamListBean.DataBean data) {
        // A first-page response replaces the rows, and any later page is appended to them.
        if (page == NetWorkLink.first_page)
            list.clear();

        list.addAll(data.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        // Load-more turns off once the loaded count reaches the server total, e.g. a total of 25
        // with pages of 10 stays on after 10 and 20 and turns off at 25.
        if (list.size() >= data.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else
            smartRefreshLayout.setEnableLoadMore(true);

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "我的推广";
    }


    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.tvInvitation, R.id.llExtensionPrice, R.id.ivShuoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvInvitation:
                InvitationActivity.launch(getActivity());
                break;
            case R.id.llExtensionPrice:
                ExtensionDetailActivity.launch(getActivity(), 0);
                break;
            case R.id.ivShuoming:
                // The key names the server config entry whose content text appears as the earnings
                // rules.
                getConfig("AppUserCenterProfitRule");
                break;
        }
    }

    private void getConfig(String key) {
        // The progress dialog is dismissed on both outcomes of the config request.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig(key, this, new onCallBack<ConfigBean>() {

            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                showExplainDialog(bean.data.content);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void showExplainDialog(String content) {
        // The dialog only displays the text, so all three callbacks are empty.
        DialogUtil.showOKDialog(getActivity(), "收益说明", content, "我知道了", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }
}
