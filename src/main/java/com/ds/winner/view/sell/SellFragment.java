/*
 * Shows a paged two-column grid of sale-area goods under a looping banner, with tabs that sort by
 * default order, price or real sales volume. initData builds the grid and then calls getData,
 * which asks IndexController for the current page and also reloads the banner on every call.
 * setData replaces or appends rows depending on whether page is the first page, and turns
 * load-more off once the list reaches the reported total. The fields page, sidx and sort are
 * shared state: the refresh listener and the sort tabs reset them before calling getData again.
 * Banner clicks branch on the slide type, and type 3 runs a shop-then-shopper status check that
 * may open the apply screen or drop the type-3 slides.
 */
package com.ds.winner.view.sell;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.IndexBannerViewHolder;
import com.ds.winner.R;
import com.ds.winner.bean.MyShopBean;
import com.ds.winner.bean.SellAreaBannerBean;
import com.ds.winner.bean.SellAreaDataBean;
import com.ds.winner.bean.ShopperBean;
import com.ds.winner.controller.IndexController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.CartActivity;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.ds.winner.view.mine.myextension.ApplyExtensionActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class SellFragment extends BaseFragment {
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivComprehensive)
    ImageView ivComprehensive;
    @BindView(R.id.llComprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.ivSell)
    ImageView ivSell;
    @BindView(R.id.llSell)
    LinearLayout llSell;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSell)
    TextView tvSell;

    /**
     * The adapter is built over list, so adapter positions index list directly in the click
     * handler and setData only has to edit list and notify.
     */
    CommonAdapter<SellAreaDataBean.DataBean.ListBean> adapter;
    List<SellAreaDataBean.DataBean.ListBean> list;

    IndexController indexController;
    /**
     * The last banner data received, kept so page-click positions can index it and removeApplyShop
     * can edit it in place.
     */
    List<SellAreaBannerBean.DataBean> carousels;
    /**
     * The page to request next: load more increments it, refresh and the sort tabs reset it to the
     * first page, and a failed request steps it back.
     */
    int page = NetWorkLink.first_page;
    /**
     * An empty sidx or sort means the default order; getData sends "sort" and "asc" in their
     * place.
     */
    String sidx = "";
    String sort = "";
    MineController mineController;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sell;
    }

    @Override
    protected void initData() {
        // The grid must exist first, because getData's success path writes into list and notifies
        // the adapter created there.
        initRecyclerView();
        showProgressDialog();
        getData();
    }

    private void initRecyclerView(){
        list = new ArrayList<>();
        // Two columns, with nested scrolling turned off on the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(),2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<SellAreaDataBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_index,list) {
            @Override
            protected void convert(ViewHolder holder, SellAreaDataBean.DataBean.ListBean bean, int position) {
                // The out-of-stock overlay shows when stock is zero or negative.
                holder.setVisible(R.id.rlNoStock,bean.stock<=0);//没有库存
                holder.setImageViewByGlide(R.id.ivCovert,bean.coverImage,R.mipmap.img_defaultimg);
                // purchaseRestrictions is checked for null before comparing, and a null or zero
                // value hides the per-order limit label.
                if (bean.purchaseRestrictions!=null&&bean.purchaseRestrictions>0){
                    holder.setVisible(R.id.tvPurchaseRestrictions,true);
                    holder.setText(R.id.tvPurchaseRestrictions,"单次限"+bean.purchaseRestrictions+"瓶");//单次限几瓶
                }else {
                    holder.setVisible(R.id.tvPurchaseRestrictions,false);
                }
                holder.setText(R.id.tvGoodsName,bean.name);
                holder.setText(R.id.tvPrice,"￥"+ FormatUtil.setDoubleToString(bean.salesPrice));
                // The shown sales figure is the sum of both counters, e.g. salesVolume 100 and
                // realSalesVolume 25 show 125.
                Integer total = bean.salesVolume + bean.realSalesVolume;
                Log.d("tlq", "convert: salesPrice "+bean.salesPrice+" realSalesVolume "+bean.realSalesVolume+" total "+total);
                holder.setText(R.id.tvNum,"销量"+total);
                Log.d("tlq", "convert: bean.name "+bean.name);
                Log.d("tlq", "convert: bean.sort"+bean.sort);
            }
        };
        // Registered as the adapter's empty-state layout.
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is used as an index into list, which is the adapter's own backing
                // list.
                GoodsDetailActivity.launch(getActivity(),1,list.get(position).goodsId);
            }
        });
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request; onFail undoes this so the next load more
                // asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes setData clear the list instead of appending.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    private void getData() {
        if (indexController==null){
            indexController = new IndexController();
        }
        // Empty sort state falls back to field "sort" in ascending order, which is what the
        // default tab requests.
        indexController.getSellAreaData(page, TextUtils.isEmpty(sidx) ? "sort" : sidx, TextUtils.isEmpty(sort) ? "asc" : sort, this,new onCallBack<SellAreaDataBean>() {
            @Override
            public void onSuccess(SellAreaDataBean bean) {
                // Both indicators are finished whichever gesture started the request, so neither
                // keeps spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                setData(bean.data);
            }

            @Override
            public void onFail(String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only a load-more failure is undone: a failed request for the page after N puts
                // page back to N, while a failed first page stays on the first page.
                if (page > NetWorkLink.first_page){
                    page--;
                }
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
        // The banner is fetched on every getData, including load more and sort changes, so it is
        // rebuilt each time; a failure is ignored and the current banner stays.
        indexController.getSellAreaBanner(this, new onCallBack<SellAreaBannerBean>() {
            @Override
            public void onSuccess(SellAreaBannerBean bean) {
                setBanner(bean.data);
            }
            @Override
            public void onFail(String message) {
            }
        });
    }

    private void setData(SellAreaDataBean.DataBean data){
        // A first-page result replaces the rows, later pages are appended after them.
        if (page == NetWorkLink.first_page){
            list.clear();
        }

        list.addAll(data.list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();

        // Load more is disabled once the held rows reach the server's total, e.g. with total 25,
        // holding 25 rows disables it and holding 20 keeps it on.
        if (list.size()>=data.pagination.total){
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

        // On success the progress dialog is dismissed here; on failure onFail dismisses it.
        dismissProgressDialog();
    }

    private void setBanner(List<SellAreaBannerBean.DataBean> data){
       // Stores the list itself, so removeApplyShop can remove slides from it and pass it back
       // here to rebuild.
       this.carousels=data;
        // Only image URLs go to the banner, built in the same order as carousels so a clicked
        // position indexes the matching slide.
        List<String> beans = new ArrayList<>();
        for (int i = 0;i<carousels.size();i++){
            beans.add(carousels.get(i).image);
        }
        bannerView.setInterval(3000)
                .setCanLoop(true)
                .setAutoPlay(true)
                .setIndicatorColor(Color.parseColor("#88ffffff"),getResources().getColor(R.color.main_color))
                .setIndicatorStyle(4)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorRadius(BannerUtils.dp2px(1), BannerUtils.dp2px(1))
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(10))
                .setScrollDuration(1000)
                .setHolderCreator(new IndexBannerViewHolder(getActivity()))
                .setOnPageClickListener(position -> {
                    // Slide types: 1 opens goods detail, 2 opens the link in a browser, 3 starts
                    // the apply-for-promotion check, 4 opens the app-store listing; any other type
                    // does nothing.
                    if (carousels.get(position).type==1){//商品
                        GoodsDetailActivity.launch(getActivity(),1,carousels.get(position).goodsId);
                    }else if (carousels.get(position).type==2){//链接
                        XUtil.openBrowser(getActivity(),carousels.get(position).link);
                    }else if (carousels.get(position).type==3){//申请推广点
                        getMyShop();
                    }else if (carousels.get(position).type==4){//应用市场
                        // Opens this app's store listing, restricted to one store app's package
                        // and started in a new task.
                        Uri uri = Uri.parse("market://details?id=com.ds.winner");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.setPackage("com.tencent.android.qqdownloader");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                })
                .create(beans);
    }

    private void getMyShop() {
        // Without a login token the user is sent to the login screen and no request is made.
        if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
            OneKeyLoginActivity.launch(getActivity());
            return;
        }
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getMyShop(this, new onCallBack<MyShopBean>() {
            @Override
            public void onSuccess(MyShopBean bean) {
                dismissProgressDialog();
                // No shop record: check shopper status with no shop data. Status 1 opens the apply
                // screen with the record, 2 reports approval and removes the apply slides, any
                // other status checks shopper status and passes the record on so its refusal
                // reason can be shown.
                if (bean.data==null){//没有店铺，判断是否是配送员
                    getMyShopper(null);
                }else {
                    if (bean.data.status==1){//申请推广点中
                        ApplyExtensionActivity.launch(getActivity(), bean.data);
                    }else if (bean.data.status==2){//已是推广点
                        showToast("申请推广点已审核通过");
                        removeApplyShop();
                    }else { //未申请店铺，判断是否是配送员
                        getMyShopper(bean.data);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    //移除申请轮播图
    private void removeApplyShop() {
        // Walks backwards so removing an index does not shift entries not yet visited; a forward
        // walk would skip the second of two adjacent type-3 slides.
        for (int i =carousels.size()-1;i>-1;i--){
            if (carousels.get(i).type==3){
                carousels.remove(i);
            }
        }
        // Rebuilds the banner from the remaining slides.
        setBanner(carousels);
    }

    private void getMyShopper(MyShopBean.DataBean dataBean) {
        // A new progress dialog is shown because getMyShop dismisses its own before calling here.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getShopperInfo(this, new onCallBack<ShopperBean>() {
            @Override
            public void onSuccess(ShopperBean bean) {
                dismissProgressDialog();
                // With no shopper data the user may apply: a refused shop record first shows its
                // reason, then the apply screen opens with that record, which can be null.
                if (bean == null || bean.getData() == null) {//不是配送员
                    if (dataBean!=null){
                        showToast(dataBean.refuseReason+"，请重新申请");
                    }
                    ApplyExtensionActivity.launch(getActivity(), dataBean);
                } else {  //是否是配送员 1申请中 2已是 3申请失败
                    // Shopper status 1 blocks the application, 2 blocks it and removes the apply
                    // slides, 3 behaves like the no-shopper case; other values do nothing.
                    if (bean.getData().getStatus() == 1) {//申请中
                        showTipToast("申请配送员审核中，不能申请推广点");
                    } else if (bean.getData().getStatus() == 2) {//已是配送员
                        showTipToast("您已是配送员，不能再申请推广点");
                        removeApplyShop();
                    } else if (bean.getData().getStatus() == 3) {//审核不通过
                        if (dataBean!=null){
                            showToast(dataBean.refuseReason+"，请重新申请");
                        }
                        ApplyExtensionActivity.launch(getActivity(), dataBean);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop is stopped in onStop and onDestroy and restarted in onResume, so the banner
        // auto-plays only while the fragment is resumed; the null check covers fields cleared by
        // the view binding's unbind.
        if (bannerView!=null){
            bannerView.stopLoop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView!=null){
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView!=null){
            bannerView.startLoop();
        }
    }

    @OnClick({R.id.ivSearch, R.id.ivCart, R.id.llComprehensive, R.id.llPrice, R.id.llSell})
    public void onViewClicked(View view) {
        // Search opens directly; the cart needs a login token and otherwise opens the login
        // screen.
        switch (view.getId()) {
            case R.id.ivSearch:
                SearchActivity.launch(getActivity());
                break;
            case R.id.ivCart:
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())){
                    OneKeyLoginActivity.launch(getActivity());
                    return;
                }
                CartActivity.launch(getActivity());
                break;
            // The default tab clears sidx and sort so getData falls back to "sort" ascending,
            // resets the other tabs' colours and icons, and reloads from the first page.
            case R.id.llComprehensive:
                tvComprehensive.setTextColor(getResources().getColor(R.color.main_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_text));
                tvSell.setTextColor(getResources().getColor(R.color.color_text));
                ivComprehensive.setImageResource(R.mipmap.zh_red);
                ivPrice.setImageResource(R.mipmap.sort_nomal);
                ivSell.setImageResource(R.mipmap.sort_nomal);
                sidx = "";
                sort = "";
                page = NetWorkLink.first_page;
                showProgressDialog();
                getData();
                break;
            case R.id.llPrice:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_text));
                tvPrice.setTextColor(getResources().getColor(R.color.main_color));
                tvSell.setTextColor(getResources().getColor(R.color.color_text));
                ivComprehensive.setImageResource(R.mipmap.zh_gray);
                ivSell.setImageResource(R.mipmap.sort_nomal);
                sidx = "salesPrice";//根据销售价格排序
                // sort toggles between desc and asc, starting with desc from any other value, e.g.
                // the first tap after the default tab gives desc and the second asc. sort is
                // shared by both tabs, so moving here from a sales tab already at desc starts at
                // asc.
                if (sort.equals("desc")){
                    sort = "asc";
                    ivPrice.setImageResource(R.mipmap.sort_sx);
                }else {
                    sort = "desc";
                    ivPrice.setImageResource(R.mipmap.sort_jx);
                }
                page = NetWorkLink.first_page;
                showProgressDialog();
                getData();
                break;
            case R.id.llSell:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_text));
                tvPrice.setTextColor(getResources().getColor(R.color.color_text));
                tvSell.setTextColor(getResources().getColor(R.color.main_color));
                ivComprehensive.setImageResource(R.mipmap.zh_gray);
                ivPrice.setImageResource(R.mipmap.sort_nomal);
                // The sales tab follows the same toggle as the price tab, sorting on
                // realSalesVolume.
                sidx = "realSalesVolume";//根据实际销量排序
                if (sort.equals("desc")){
                    sort = "asc";
                    ivSell.setImageResource(R.mipmap.sort_sx);
                }else {
                    sort = "desc";
                    ivSell.setImageResource(R.mipmap.sort_jx);
                }
                page = NetWorkLink.first_page;
                showProgressDialog();
                getData();
                break;
        }
    }
}
