/*
 * Shows the account page: a profile header, balance and task figures, an order-status grid and an
 * option list, all switched by login state and by the user identity the server returns. Views
 * start in a logged-out look from initView. getData then fetches user info through MineController,
 * and setUserData rebuilds the header and both lists for identity 1, 2 or 3, while a second wallet
 * request fills two balance fields. The lists and adapters are created once and refilled in place,
 * and taps are routed by the tapped item's label text or the tapped view's id. Changing identity
 * posts to the server, stores the new type in UserUtil and restarts MainActivity, while
 * pull-to-refresh and the refresh_user_info, login_success and refresh_order_list events rerun
 * getData.
 */
package com.ds.winner.view.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.MineLayoutBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.deliversku.DistStockActivity;
import com.ds.winner.view.index.MsgActivity;
import com.ds.winner.view.index.red.RedGoodsBuyLogActivity;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.ds.winner.view.mine.address.AddressActivity;
import com.ds.winner.view.mine.aftersale.AfterSaleActivity;
import com.ds.winner.view.mine.buyback.BuyBackCenterActivity;
import com.ds.winner.view.mine.invoice.InvoiceActivity;
import com.ds.winner.view.mine.myextension.MyExtensionActivity;
import com.ds.winner.view.mine.myextension.TaskCommissionActivity;
import com.ds.winner.view.mine.mystock.MyStockActivity;
import com.ds.winner.view.mine.order.MyOrderActivity;
import com.ds.winner.view.mine.setting.SettingActivity;
import com.ds.winner.view.mine.wallet.MyRedEnevlopeLogActivity;
import com.ds.winner.view.mine.winecard.BindWineCardActivity;
import com.ds.winner.view.mine.winecard.MyWineCardActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.view.BaseFragment;
import com.eb.baselibrary.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last loaded user data in a field so click handlers can read counts and identity
 * without a new request. Until the first successful load that field is null, and the handlers that
 * need it return early.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.rlPortrait)
    RelativeLayout rlPortrait;
    @BindView(R.id.recyclerViewOrder)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerViewMine)
    RecyclerView recyclerViewMine;
    @BindView(R.id.ivExplain)
    ImageView ivExplain;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.llConsume)
    LinearLayout llConsume;
    @BindView(R.id.llCash)
    LinearLayout llCash;
    @BindView(R.id.llExtension)
    LinearLayout llExtension;
    @BindView(R.id.clOrder)
    ConstraintLayout clOrder;
    @BindView(R.id.tvAllOrder)
    TextView tvAllOrder;
    @BindView(R.id.promote)
    TextView promote;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.space)
    TextView space;
    @BindView(R.id.ivUserLevel)
    ImageView ivUserLevel;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.llCompleteTask)
    LinearLayout llCompleteTask;
    @BindView(R.id.llTaskCommission)
    LinearLayout llTaskCommission;
    @BindView(R.id.llDistStock)
    LinearLayout llDistStock;
    @BindView(R.id.ivPortrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Its text is also the switch key: onViewClicked compares it with the delivery and
     * promotion-point labels to choose which user type to change to.
     */
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvConsumePrice)
    TextView tvConsumePrice;
    @BindView(R.id.tvCashPrice)
    TextView tvCashPrice;
    @BindView(R.id.tvExtensionPrice)
    TextView tvExtensionPrice;
    @BindView(R.id.tvCompleteTaskNum)
    TextView tvCompleteTaskNum;
    @BindView(R.id.tvTaskCommission)
    TextView tvTaskCommission;
    @BindView(R.id.tvDistStockNum)
    TextView tvDistStockNum;
    @BindView(R.id.llMyStock)
    LinearLayout llMyStock;
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;
    @BindView(R.id.llMyExtension)
    LinearLayout llMyExtension;
    @BindView(R.id.tvExtensionNum)
    TextView tvExtensionNum;
    @BindView(R.id.cl_top_bar)
    ConstraintLayout rlTopBar;
    @BindView(R.id.cusService)
    ConstraintLayout cusService;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.ivUserLevel1)
    ImageView ivUserLevel1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;

    /**
     * The top of llChange within its parent plus the height of the top bar, in pixels, used as the
     * top margin of the identity guide images; it stays 0 until the posted measurement runs.
     */
    int changeViewTop;

    /**
     * Created by whichever request method runs first and reused after that.
     */
    MineController mineController;

    /**
     * Order-status entries. setUserData writes counts into them by index, so the order of the add
     * calls decides which count lands on which entry.
     */
    List<MineLayoutBean> listOrderLayout;
    CommonAdapter<MineLayoutBean> adapterOrderLayout;

    /**
     * Rows of the option list. Clicks find the target screen by comparing the row label, so a
     * label added here must match a string in the click handler exactly.
     */
    List<MineLayoutBean> listOptionLayout;
    CommonAdapter<MineLayoutBean> adapterOptionLayout;

    /**
     * Replaced on each successful user-info load and read by the bind-card row and the header
     * taps.
     */
    UserInfoBean.DataBean data;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }



    @Override
    protected void initData() {
        // initView builds the order grid itself and runs before getData, so the logged-out look
        // shows until a response replaces it.
        initSmartRefreshLayout();
        initRecyclerViewOption();
        // Posting defers the measurement until after layout; read right away, getTop and getHeight
        // return 0 and the guide images would get a top margin of 0.
        rlTopBar.post(new Runnable() {
            @Override
            public void run() {
                changeViewTop = llChange.getTop() + rlTopBar.getHeight();
            }
        });
        initView();
        getData();
        // Tapping this title copies the stored login token to the clipboard and shows a toast;
        // with no token the tap does nothing.
        tv_title2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    return;
                }
                XUtil.copy(getActivity(), UserUtil.getInstanse().getToken());
                showSuccessToast("复制成功");
            }
        });
    }


    /**
     * Puts the page in its logged-out look: profile widgets hidden, login prompt shown, every
     * figure zeroed, and the default five-entry order grid and seven-row option list. getData
     * calls it again whenever no token is stored.
     */
    private void initView() {
        tvLogin.setVisibility(View.VISIBLE);
        rlPortrait.setVisibility(View.INVISIBLE);
        tvName.setVisibility(View.INVISIBLE);
        tvPhone.setVisibility(View.INVISIBLE);
        ivUserLevel.setVisibility(View.INVISIBLE);
        llChange.setVisibility(View.INVISIBLE);
        promote.setVisibility(View.INVISIBLE);
        ivUserLevel1.setVisibility(View.GONE);

        XUtil.setText(tvConsumePrice, "0.00");
        XUtil.setText(tvCashPrice, "0.00");
        XUtil.setText(tvExtensionPrice, "0.00");
        XUtil.setText(tvCompleteTaskNum, "0");
        XUtil.setText(tvTaskCommission, "0.00");
        XUtil.setText(tvDistStockNum, "0");
        XUtil.setText(tvStockNum, "0");
        XUtil.setText(tvExtensionNum, "0");

        // The list and adapter are built only on the first call, because initRecyclerViewOrder
        // returns once listOrderLayout exists; later calls reuse them, so the span count here
        // matters only the first time.
        initRecyclerViewOrder(5);
        listOrderLayout.clear();
        listOrderLayout.add(new MineLayoutBean(R.mipmap.dfk, "待付款", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.dfh, "待发货", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.dsh, "待收货", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.ywc, "已完成", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.sh, "售后", 0));
        adapterOrderLayout.notifyDataSetChanged();

        // Returns at once after initData has run, since the option list already exists; the clear
        // and add calls then refill it in place.
        initRecyclerViewOption();
        listOptionLayout.clear();
        listOptionLayout.add(new MineLayoutBean(R.mipmap.jfsc, "我的钱包", 17, 17));
        listOptionLayout.add(new MineLayoutBean(R.mipmap.winecard, "绑定酒卡", 17, 17));
        listOptionLayout.add(new MineLayoutBean(R.mipmap.gmjl, "惊喜活动专区购买记录", 17, 17));
        listOptionLayout.add(new MineLayoutBean(R.mipmap.hgzx, "回购中心", 17, 17));

        listOptionLayout.add(new MineLayoutBean(R.mipmap.shdd, "收货地址", 17, 19));
        listOptionLayout.add(new MineLayoutBean(R.mipmap.fpgl, "发票信息", 17, 16));
        listOptionLayout.add(new MineLayoutBean(R.mipmap.xtsz, "系统设置", 18, 17));
        adapterOptionLayout.notifyDataSetChanged();

        // Uses the locally stored user type rather than server data, so a promoter sees no order
        // card even before any data arrives.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {
            clOrder.setVisibility(View.GONE);
        } else {
            clOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the profile when a token exists. Both exits stop the refresh animation and dismiss the
     * progress dialog, which matters because handlerEventMessage shows that dialog before calling
     * here.
     */
    private void getData() {
        if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
            initView();
            smartRefreshLayout.finishRefresh();
            dismissProgressDialog();
            return;
        }

        // Profile widgets appear before the response arrives, so they keep the zeroed or previous
        // values until setUserData replaces them.
        tvLogin.setVisibility(View.INVISIBLE);
        rlPortrait.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        ivUserLevel.setVisibility(View.VISIBLE);

        if (mineController == null) mineController = new MineController();
        // On failure only the loading indicators end: the screen keeps what it showed and no error
        // text is displayed.
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();

                setUserData(bean.data);
            }

            @Override
            public void onFail(String error) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
            }
        });
    }

    /**
     * A second request, started from setUserData after the user info arrives, that fills only
     * tvConsumePrice and tvCashPrice from the wallet totals; a failure shows the server's error
     * text as a toast.
     */
    private void getUserWalletData() {
        if (mineController == null) mineController = new MineController();
        mineController.getWallet(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                XUtil.setText(tvConsumePrice, FormatUtil.setDoubleToString(bean.data.totalReConsumeRedPrice));
                Log.d("tlqqq", "onSuccess: tvConsumePrice " + bean.data.totalReConsumeRedPrice);

                XUtil.setText(tvCashPrice, FormatUtil.setDoubleToString(bean.data.totalReCashRedPrice));
                Log.d("tlqqq", "onSuccess: tvConsumePrice " + bean.data.totalReCashRedPrice);
            }

            @Override
            public void onFail(String error) {
                showErrorToast(error);
            }
        });
    }

    /**
     * Applies a user-info result. It stores the data and fills the common header and figures, then
     * rebuilds the header, order grid and option list for userIdentity 1, 2 or 3 before writing
     * the order counts and the message badge.
     */
    private void setUserData(UserInfoBean.DataBean data) {
        this.data = data;
        // Loads through the application context with the default head image as fallback; identity
        // 2 overwrites this with the shop photo below.
        ImageUtil.setImage(getActivity().getApplicationContext(), data.headIcon, ivPortrait, R.mipmap.img_defaulthead);
        XUtil.setText(tvName, data.nickName);
        // Masks the account as its first three characters, four asterisks and its last four, so
        // 12345678901 becomes 123****8901. An empty or null account skips this and leaves the
        // previous text.
        if (!TextUtils.isEmpty(data.account))
            XUtil.setText(tvPhone, data.account.substring(0, 3) + "****" + data.account.substring(data.account.length() - 4));
        XUtil.setText(tvExtensionPrice, FormatUtil.setDoubleToString(data.totalPromotionPrice));
        XUtil.setText(tvCompleteTaskNum, data.cumulativeDeliveryNum + "");
        XUtil.setText(tvTaskCommission, FormatUtil.setDoubleToString(data.accumulatedCommissionPrice));
        XUtil.setText(tvDistStockNum, data.distStockNum + "");
        XUtil.setText(tvStockNum, data.stock + "");
        XUtil.setText(tvExtensionNum, data.promotionUserNum + "");
        // Wallet figures load separately, so the consume and cash amounts can update after the
        // rest of the header.
        getUserWalletData();


        // Identity 1 keeps the full layout: the pending-payment entry comes first, the four shared
        // order entries appended below make five, and all seven option rows are listed.
        if (data.userIdentity == 1) {
            initRecyclerViewOrder(5);
            listOrderLayout.clear();
            listOptionLayout.clear();
            listOrderLayout.add(new MineLayoutBean(R.mipmap.dfk, "待付款", 0));

            listOptionLayout.add(new MineLayoutBean(R.mipmap.jfsc, "我的钱包", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.winecard, "绑定酒卡", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.gmjl, "惊喜活动专区购买记录", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.hgzx, "回购中心", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.shdd, "收货地址", 17, 19));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.fpgl, "发票信息", 17, 16));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.xtsz, "系统设置", 18, 17));
        } else if (data.userIdentity == 2) {
            initRecyclerViewOrder(4);
            ImageUtil.setImage(getActivity().getApplicationContext(), data.shopPhoto, ivPortrait, R.mipmap.img_defaulthead);
            tvChange.setText("普通用户");
            tvPhone.setText(data.shopNo);
            tvName.setText(data.shopName);
            ivBg.setImageResource(R.mipmap.personal_psybg);
            ivUserLevel.setVisibility(View.GONE);
            ivUserLevel1.setVisibility(View.VISIBLE);
            ivUserLevel1.setImageResource(R.mipmap.label_tgd);
            space.setVisibility(View.GONE);
            llConsume.setVisibility(View.GONE);
            llCash.setVisibility(View.GONE);
            llExtension.setVisibility(View.GONE);
            llCompleteTask.setVisibility(View.VISIBLE);
            llTaskCommission.setVisibility(View.VISIBLE);
            llMyStock.setVisibility(View.GONE);
            llDistStock.setVisibility(View.VISIBLE);
            tvOrderType.setText("配送库存订单");
            listOrderLayout.clear();
            listOptionLayout.clear();

            listOptionLayout.add(new MineLayoutBean(R.mipmap.jfsc, "我的钱包", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.shdd, "收货地址", 17, 19));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.xtsz, "系统设置", 18, 17));
            clOrder.setVisibility(View.GONE);
        } else if (data.userIdentity == 3) {
            initRecyclerViewOrder(4);
            tvChange.setText("普通用户");
            ivBg.setImageResource(R.mipmap.personal_psybg);
            ivUserLevel.setImageResource(R.mipmap.label_psy);
            llConsume.setVisibility(View.GONE);
            llCash.setVisibility(View.GONE);
            llExtension.setVisibility(View.GONE);
            llCompleteTask.setVisibility(View.VISIBLE);
            llTaskCommission.setVisibility(View.VISIBLE);
            llMyStock.setVisibility(View.GONE);
            llDistStock.setVisibility(View.VISIBLE);
            tvOrderType.setText("配送库存订单");

            listOrderLayout.clear();
            listOptionLayout.clear();
            listOptionLayout.add(new MineLayoutBean(R.mipmap.jfsc, "我的钱包", 17, 17));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.shdd, "收货地址", 17, 19));
            listOptionLayout.add(new MineLayoutBean(R.mipmap.xtsz, "系统设置", 18, 17));
        }

        // Shared order entries added for every identity; after the branches above the grid holds
        // five entries for identity 1 and four for identities 2 and 3.
        listOrderLayout.add(new MineLayoutBean(R.mipmap.dfh, "待发货", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.dsh, "待收货", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.ywc, "已完成", 0));
        listOrderLayout.add(new MineLayoutBean(R.mipmap.sh, "售后", 0));


        adapterOrderLayout.notifyDataSetChanged();
        adapterOptionLayout.notifyDataSetChanged();

        // The switch label decides what a tap on llChange does. Identity 1 shop owners get the
        // promotion-point label plus their shop number, clerks get the delivery label and other
        // users see no switch; identities 2 and 3 get the normal-user label to switch back.
        if (data.userIdentity == 1) {
            if (data.isShop) {
                llChange.setVisibility(View.VISIBLE);
                tvChange.setText("推广点");
                promote.setText(data.shopNo);
                promote.setVisibility(View.VISIBLE);
            } else if (data.isClerk) {
                llChange.setVisibility(View.VISIBLE);
                tvChange.setText("配送员");
            } else {
                llChange.setVisibility(View.INVISIBLE);
            }
        } else {
            llChange.setVisibility(View.VISIBLE);
            tvChange.setText("普通用户");
        }
        // Counts are written by index and depend on the entry order built above; the completed
        // entry is set to 0 and so shows no badge. The span count is set here on every load
        // because the grid was created once with whatever span count came first.
        if (data.userIdentity == 1) {
            recyclerViewOrder.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            listOrderLayout.get(0).setNum(data.stayPayOrderNum);
            listOrderLayout.get(1).setNum(data.stayDeliveryOrderNum);
            listOrderLayout.get(2).setNum(data.stayReceivingOrderNum);
            listOrderLayout.get(3).setNum(0);
            listOrderLayout.get(4).setNum(data.stayAfterOrderNum);
        } else {
            recyclerViewOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            listOrderLayout.get(0).setNum(data.distStockStayDeliveryOrderNum);
            listOrderLayout.get(1).setNum(data.distStockStayReceivingOrderNum);
            listOrderLayout.get(2).setNum(0);
            listOrderLayout.get(3).setNum(data.distStayAfterOrderNum);
        }
        adapterOrderLayout.notifyDataSetChanged();


        // The message badge shows the count and is hidden when the count is 0.
        XUtil.setText(tvMsgNum, data.messageNum + "");
        XUtil.setGone(tvMsgNum, data.messageNum == 0);
    }

    /**
     * Builds the option list, its adapter and its click routing once; later calls return at once,
     * so callers refill listOptionLayout and notify the adapter instead.
     */
    private void initRecyclerViewOption() {
        if (listOptionLayout != null) return;

        listOptionLayout = new ArrayList<>();
        recyclerViewMine.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewMine.setNestedScrollingEnabled(false);
        adapterOptionLayout = new CommonAdapter<MineLayoutBean>(getActivity().getApplicationContext(), R.layout.item_mine_option_layout, listOptionLayout) {
            @Override
            protected void convert(ViewHolder holder, MineLayoutBean bean, int position) {
                holder.setImageResource(R.id.iv, bean.getIcon());
                holder.setText(R.id.tv, bean.getTxt());
                ImageView iv = holder.getView(R.id.iv);
                // Icon size comes from the bean in dp, converted to pixels, so a 17 by 19 entry
                // gets an icon 17 dp wide and 19 dp tall. The cast requires the icon's parent in
                // item_mine_option_layout to be a ConstraintLayout.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                lp.width = DisplayUtil.dip2px(getActivity().getApplicationContext(), bean.getWidth());
                lp.height = DisplayUtil.dip2px(getActivity().getApplicationContext(), bean.getHeight());
                iv.setLayoutParams(lp);
            }
        };
        recyclerViewMine.setAdapter(adapterOptionLayout);
        adapterOptionLayout.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // While logged out, a tap on any row opens the login screen instead of the row's
                // target.
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    OneKeyLoginActivity.launch(getActivity());
                    return;
                }

                if (listOptionLayout.get(position).getTxt().equals("我的钱包")) {
                    MyRedEnevlopeLogActivity.launch(getActivity(), 1);
                } else if (listOptionLayout.get(position).getTxt().equals("惊喜活动专区购买记录")) {
                    RedGoodsBuyLogActivity.launch(getActivity());
                } else if (listOptionLayout.get(position).getTxt().equals("绑定酒卡")) {
                    // Needs loaded user data: with bindCardNum 0 it opens the card-binding screen,
                    // otherwise the card list, and before the first load the tap is ignored.
                    if (data == null) return;
                    if (data.bindCardNum == 0) {
                        BindWineCardActivity.launch(getActivity());
                    } else {
                        MyWineCardActivity.launch(getActivity());
                    }
                } else if (listOptionLayout.get(position).getTxt().equals("回购中心")) {
                    BuyBackCenterActivity.launch(getActivity());
                } else if (listOptionLayout.get(position).getTxt().equals("发票信息")) {
                    InvoiceActivity.launch(getActivity());
                } else if (listOptionLayout.get(position).getTxt().equals("收货地址")) {
                    AddressActivity.launch(getActivity(), true);
                } else if (listOptionLayout.get(position).getTxt().equals("系统设置")) {
                    SettingActivity.launch(getActivity());
                }
            }
        });
    }

    /**
     * Same build-once pattern as the option list; spanCount is used only on the first call.
     */
    private void initRecyclerViewOrder(int spanCount) {
        if (listOrderLayout != null) return;

        listOrderLayout = new ArrayList<>();
        recyclerViewOrder.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), spanCount));
        recyclerViewOrder.setNestedScrollingEnabled(false);
        adapterOrderLayout = new CommonAdapter<MineLayoutBean>(getActivity().getApplicationContext(), R.layout.item_mine_order_layout, listOrderLayout) {
            @Override
            protected void convert(ViewHolder holder, MineLayoutBean bean, int position) {
                holder.setImageResource(R.id.iv, bean.getIcon());
                holder.setText(R.id.tv, bean.getTxt());
                // Each entry shows its count as a badge, hidden when the count is 0.
                holder.setText(R.id.tvNum, bean.getNum() + "");
                holder.setGone(R.id.tvNum, bean.getNum() == 0);

            }
        };
        recyclerViewOrder.setAdapter(adapterOrderLayout);
        adapterOrderLayout.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    OneKeyLoginActivity.launch(getActivity());
                    return;
                }

                // The four status labels map to MyOrderActivity tabs 1 to 4; the all-orders link
                // opens tab 0, and the after-sale label opens its own screen.
                if (listOrderLayout.get(position).getTxt().equals("待付款")) {
                    MyOrderActivity.launch(getActivity(), 1);
                } else if (listOrderLayout.get(position).getTxt().equals("待发货")) {
                    MyOrderActivity.launch(getActivity(), 2);
                } else if (listOrderLayout.get(position).getTxt().equals("待收货")) {
                    MyOrderActivity.launch(getActivity(), 3);
                } else if (listOrderLayout.get(position).getTxt().equals("已完成")) {
                    MyOrderActivity.launch(getActivity(), 4);
                } else if (listOrderLayout.get(position).getTxt().equals("售后")) {
                    AfterSaleActivity.launch(getActivity());
                }
            }
        });
    }

    /**
     * Only pull-to-refresh is used: load-more is disabled and its callback does nothing, while a
     * refresh reruns getData, which ends the animation on every path.
     */
    private void initSmartRefreshLayout() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }

    /**
     * A single handler for the header and figure taps. Any tap while logged out opens login, so
     * the tvLogin case runs only if it is tapped while a token is set.
     */
    @OnClick({R.id.ivExplain, R.id.llCash, R.id.tvLogin, R.id.clPersonalInfo, R.id.tvAllOrder, R.id.ivMsg, R.id.llChange, R.id.llConsume, R.id.llDistStock, R.id.llMyStock, R.id.llMyExtension, R.id.llExtension, R.id.llTaskCommission, R.id.cusService})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
            OneKeyLoginActivity.launch(getActivity());
            return;
        }

        switch (view.getId()) {
            case R.id.tvLogin:
                OneKeyLoginActivity.launch(getActivity());
                break;
            case R.id.clPersonalInfo:
                // The profile screen gets the identity from the loaded data and is not opened
                // while the stored user type is shopper.
                if (data == null) return;
                if (UserUtil.getInstanse().getUserType() != UserUtil.USER_TYPE_SHOPPER) {
                    PersonalInfoActivity.launch(getActivity(), data.userIdentity);
                }
                break;
            case R.id.cusService:
                Log.d("tlqq", "onViewClicked: 11111111111");
                showBottomSheetDialog();
                break;
            case R.id.ivExplain:
                // Shopper and promoter types request the child-center profit rule and other types
                // the main one; the text comes from the server config and opens in a dialog.
                if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER || UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {

                    getConfig("AppUserChildCenterProfitRule");

                } else {
                    getConfig("AppUserCenterProfitRule");
                }
                break;
            case R.id.ivMsg:
                MsgActivity.launch(getActivity());
                break;
            case R.id.tvAllOrder:
                MyOrderActivity.launch(getActivity(), 0);
                break;
            case R.id.llConsume:
                if (data == null) return;
                MyRedEnevlopeLogActivity.launch(getActivity(), 2);
                break;
            case R.id.llCash:
                if (data == null) return;
                MyRedEnevlopeLogActivity.launch(getActivity(), 1);
                break;
            case R.id.llExtension:
                if (data == null) return;
                MyExtensionActivity.launch(getActivity(), data.promotionUserNum, data.totalPromotionPrice);
                break;
            case R.id.llTaskCommission:
                if (data == null) return;
                TaskCommissionActivity.launch(getActivity());
                break;
            case R.id.llDistStock:
                DistStockActivity.launch(getActivity());
                break;
            case R.id.llChange:
                // The label set in setUserData picks the target type. For delivery and promotion
                // point, the first tap clears the tip flag and then shows a guide, so the guide
                // appears once and later taps switch at once; the normal-user label switches
                // straight back.
                if (tvChange.getText().toString().equals("配送员")) {
                    if (UserUtil.getInstanse().getShopperTip()) {
                        UserUtil.getInstanse().setShopperTip(false);
                        showShopperTip();
                    } else {
                        changeUserType(UserUtil.getInstanse().USER_TYPE_SHOPPER);
                    }

                } else if (tvChange.getText().toString().equals("推广点")) {
                    if (UserUtil.getInstanse().getExtensionTip()) {
                        UserUtil.getInstanse().setExtensionTip(false);
                        showExtensionTip();
                    } else {
                        changeUserType(UserUtil.getInstanse().USER_TYPE_PROMOTER);
                    }
                } else {
                    changeUserType(UserUtil.getInstanse().USER_TYPE_NORMAL);
                }

                break;
            case R.id.llMyStock:
                MyStockActivity.launch(getActivity());
                break;
            case R.id.llMyExtension:
                if (data == null) return;
                MyExtensionActivity.launch(getActivity(), data.promotionUserNum, data.totalPromotionPrice);
                break;
        }
    }


    // 底部弹出dialog
    private void showBottomSheetDialog() {
        // Offers phone or online customer service from a bottom sheet. The phone option asks for
        // confirmation in an alert before dialing, and the online option hands off to IMkfUtil.
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_customer_service;
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("您确定要拨号给400-000-0000吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("tlq", "onClick: 电话客服");
                                // ACTION_DIAL opens the dialer with the number filled in. It
                                // needs no runtime permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:400-000-0000");
                                intent.setData(data);
                                startActivity(intent);

                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        builder.create().show();
                        // The sheet is dismissed right after the alert is shown; the alert is
                        // built on the fragment's context, so it is not tied to the sheet.
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("tlqq", "onClick: 在线客服");
                        // init runs before startKf on each tap, and the cast requires the host
                        // activity to be a BaseActivity.
                        IMkfUtil.init((BaseActivity) getActivity());
                        IMkfUtil.startKf((BaseActivity) getActivity());
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Fetches a config entry by key and shows its content in the explanation dialog; the progress
     * dialog covers the request and is dismissed on both outcomes.
     */
    private void getConfig(String key) {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.getConfig(key, this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                showExplainDialog(bean.data.content);
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }

    /**
     * Sends the new type through updataUserInfo with 3 as the first argument and, on success,
     * saves the type in UserUtil. After 1500 ms it relaunches MainActivity with 2 for shopper or
     * promoter and 3 for other types, then finishes the current activity so the main screen
     * restarts under the new type.
     */
    private void changeUserType(int userType) {
        showProgressDialog();
        if (mineController == null) mineController = new MineController();
        mineController.updataUserInfo(3, userType + "", this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                UserUtil.getInstanse().setUserType(userType);
                tvChange.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Reads the type back from UserUtil, where it was just set, so the choice
                        // of 2 or 3 follows the requested type.
                        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER || UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {
                            MainActivity.launch(getActivity(), 2);
                        } else {
                            MainActivity.launch(getActivity(), 3);
                        }
                        getActivity().finish();
                    }
                }, 1500);
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });
    }


    /**
     * Full-screen guide for becoming a promotion point. The image sits at changeViewTop with 15 dp
     * side margins, and tapping it closes the dialog and switches the type; the cast requires the
     * image's parent in the layout to be a LinearLayout.
     */
    private void showExtensionTip() {
        DialogUtil.showFullViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_change_identity_delivery_tip;
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void initView(Dialog dialog, View view) {
                ImageView iv = view.findViewById(R.id.iv);
                iv.setImageResource(R.mipmap.guide_tgd);
                LinearLayout.LayoutParams embtPartLp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                embtPartLp.setMargins(DisplayUtil.dip2px(getContext(), 15), changeViewTop, DisplayUtil.dip2px(getContext(), 15), 0);
                iv.setLayoutParams(embtPartLp);
                iv.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        changeUserType(UserUtil.getInstanse().USER_TYPE_PROMOTER);
                    }
                });
            }

        });
    }

    /**
     * Same guide as showExtensionTip, using the same layout but the delivery image and the shopper
     * type.
     */
    private void showShopperTip() {
        DialogUtil.showFullViewDialog(getActivity(), new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_change_identity_delivery_tip;
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void initView(Dialog dialog, View view) {
                ImageView iv = view.findViewById(R.id.iv);
                iv.setImageResource(R.mipmap.guide_psy);
                LinearLayout.LayoutParams embtPartLp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                embtPartLp.setMargins(DisplayUtil.dip2px(getContext(), 15), changeViewTop, DisplayUtil.dip2px(getContext(), 15), 0);
                iv.setLayoutParams(embtPartLp);
                iv.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        changeUserType(UserUtil.getInstanse().USER_TYPE_SHOPPER);
                    }
                });
            }

        });
    }


    /**
     * Single-button dialog for the profit-rule text; all its callbacks are empty, so closing it
     * has no side effect.
     */
    private void showExplainDialog(String str) {
        DialogUtil.showOKDialog(getActivity(), "收益说明", str, "我知道了", new DialogUtil.DialogClickLisenter() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Reloads on the profile, login and order events. The progress dialog shown here is dismissed
     * by getData on every path, including the no-token one.
     */
    @Override
    public void handlerEventMessage(MessageEvent msg) {
        super.handlerEventMessage(msg);
        if (msg.getMessage().equals("refresh_user_info") || msg.getMessage().equals("login_success") || msg.getMessage().equals("refresh_order_list")) {
            showProgressDialog();
            getData();
        }
    }


}
