package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.IndexBannerViewHolder;
import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.IndexDataBean;
import com.ds.winner.bean.MyShopBean;
import com.ds.winner.bean.ShopperBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.IndexController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.index.red.RedPacketActActivity;
import com.ds.winner.view.login.LoginActivity;
import com.ds.winner.view.mine.myextension.ApplyExtensionActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.eb.baselibrary.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.MultiItemTypeAdapter;
import com.xj.marqueeview.base.ViewHolder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRankTime)
    TextView tvRankTime;
    @BindView(R.id.tvRankPosition)
    TextView tvRankPosition;
    @BindView(R.id.ivRankPortrait)
    RoundImageView ivRankPortrait;
    @BindView(R.id.tvRankNum)
    TextView tvRankNum;
    @BindView(R.id.clRank)
    ConstraintLayout clRank;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.llRankContent)
    LinearLayout llRankContent;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.llRed)
    LinearLayout llRed;
    @BindView(R.id.ivCenterAdv)
    RoundImageView ivCenterAdv;
    @BindView(R.id.ivRankSign)
    ImageView ivRankSign;
    @BindView(R.id.llNoRank)
    LinearLayout llNoRank;

    int page= NetWorkLink.first_page;
    MultiItemTypeAdapter<IndexDataBean.DataBean.RedUsersBean> adapterMarqueeView;
    CommonAdapter<IndexDataBean.DataBean.AppGoodsListVosBean.ListBean> adapter;
    List<IndexDataBean.DataBean.AppGoodsListVosBean.ListBean> list;
    IndexController indexController;
    List<IndexDataBean.DataBean.CarouselsBean> carousels;
    List<IndexDataBean.DataBean.RedUsersBean> marqueeViewList;
    MineController mineController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IndexFragment.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        ivCenter.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                getData();
                getUnReadMsg();
            }
        });

    }

    private void getUnReadMsg() {
        if(TextUtils.isEmpty(UserUtil.getInstanse().getToken())){
            return;
        }
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                XUtil.setText(tvMsgNum,bean.data.messageNum+"");
                XUtil.setGone(tvMsgNum,bean.data.messageNum==0);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void initMarqueeView(List<IndexDataBean.DataBean.RedUsersBean> list){
        marqueeViewList=new ArrayList<>();
        adapterMarqueeView = new MultiItemTypeAdapter<IndexDataBean.DataBean.RedUsersBean>(getActivity().getApplication(), list);
        adapterMarqueeView.addItemViewDelegate(new ItemViewDelegate<IndexDataBean.DataBean.RedUsersBean>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_index_marquee;
            }


            @Override
            public boolean isForViewType(IndexDataBean.DataBean.RedUsersBean s, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, IndexDataBean.DataBean.RedUsersBean t, int position) {
                // mask the second character of the nickname
                if(!TextUtils.isEmpty(t.nickName)&&t.nickName.length()>1){
                    holder.setText(R.id.tvName,t.nickName.substring(0,1)+"*"+t.nickName.substring(2));
                }else {
                    holder.setText(R.id.tvName, t.nickName);
                }
                holder.setText(R.id.tvPrice,"￥"+(int)t.redPrice);
            }
        });
        marqueeView.setAdapter(adapterMarqueeView);
    }

    private void initRecyclerView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<IndexDataBean.DataBean.AppGoodsListVosBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_index, list) {
            @Override
            protected void convert(com.eb.baselibrary.adapter.ViewHolder holder, IndexDataBean.DataBean.AppGoodsListVosBean.ListBean data, int position) {
                holder.setVisible(R.id.rlNoStock,data.stock<=0);
                holder.setImageViewByGlide(R.id.ivCovert, data.coverImage,R.mipmap.img_defaultimg);
                holder.setText(R.id.tvGoodsName, data.name);
                holder.setText(R.id.tvPrice, "￥" +FormatUtil.setDoubleToString(Double.valueOf(data.salesPrice)));
                holder.setText(R.id.tvNum, "销量" + data.realSalesVolume);
            }
        };
        adapter.setOnItemClickListener(new com.eb.baselibrary.adapter.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) return;
                GoodsDetailActivity.launch(getActivity(), 2, list.get(position).id,list.get(position).purchaseRestrictions,list.get(position).goodsId);
            }
        });
        recyclerView.setAdapter(adapter);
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

    private void getData() {
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getIndexData(page, this, new onCallBack<IndexDataBean>() {
            @Override
            public void onSuccess(IndexDataBean bean) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                setBanner(bean.data.carousels);
                setGoodsData(bean.data.appGoodsListVos);
                setCenterImage();
                if(bean.data.userInfo!=null){
                    setRank(bean.data.userInfo);
                }else {
                    llNoRank.setVisibility(View.VISIBLE);
                    tvRankTime.setVisibility(View.INVISIBLE);
                    llRankContent.setVisibility(View.INVISIBLE);
                }
                if(bean.data.redUsers==null||bean.data.redUsers.size()==0){
                    llRed.setVisibility(View.GONE);
                }else {
                    llRed.setVisibility(View.VISIBLE);
                    initMarqueeView(bean.data.redUsers);
                }
            }

            @Override
            public void onFail(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissProgressDialog();
                if (page > NetWorkLink.first_page) {
                    page--;
                }
                showErrorToast(msg);
            }
        });
    }



    private void setRank(IndexDataBean.DataBean.UserInfoBean bean) {
        llRankContent.setVisibility(View.VISIBLE);
        llNoRank.setVisibility(View.INVISIBLE);
        String startTime=!TextUtils.isEmpty(bean.startTime)?bean.startTime.replace("-","/").replace(" 00:00:00","").replace(" 23:59:59",""):"";
        String endTime=!TextUtils.isEmpty(bean.endTime)?bean.endTime.replace("-","/").replace(" 00:00:00","").replace(" 23:59:59",""):"";
        tvRankTime.setText("活动时间:"+startTime+" 至 "+endTime);
        tvRankPosition.setText(""+bean.ranking);
        ImageUtil.setImage(getActivity(), bean.headIcon, ivRankPortrait, R.mipmap.img_defaulthead);
        tvRankNum.setText(bean.spotNum+"点");
    }

    private void setMarqueeView(List<IndexDataBean.DataBean.RedUsersBean> list) {
        marqueeViewList.clear();
        marqueeViewList.addAll(list);
        adapterMarqueeView.notify();
    }

    private void setGoodsData(IndexDataBean.DataBean.AppGoodsListVosBean bean) {
        List<IndexDataBean.DataBean.AppGoodsListVosBean.ListBean> list = bean.list;
        if (page == NetWorkLink.first_page) {
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        if(this.list.size()==bean.pagination.total){
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        }else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    private void setCenterImage() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCenter.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(getActivity().getApplicationContext());
        params.height = DisplayUtil.getScreenWidth(getActivity().getApplicationContext()) * 32 / 375;
        ivCenter.setLayoutParams(params);
    }

    private void setBanner(List<IndexDataBean.DataBean.CarouselsBean> carousels) {
        this.carousels=carousels;
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < carousels.size(); i++) {
            datas.add(carousels.get(i).image);
        }
        bannerView.setInterval(3000)
                .setCanLoop(true)
                .setAutoPlay(true)
                .setIndicatorColor(Color.parseColor("#88ffffff"), getResources().getColor(R.color.main_color))
                .setIndicatorStyle(4)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorRadius(BannerUtils.dp2px(1), BannerUtils.dp2px(1))
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(10))
                .setScrollDuration(1000)
                .setHolderCreator(new IndexBannerViewHolder(getActivity()))
                .setOnPageClickListener(position -> {
                    if (carousels.get(position).type == 1)
                        GoodsDetailActivity.launch(getActivity(), 1, carousels.get(position).goodsId);
                    else if (carousels.get(position).type == 2) {
                        XUtil.openBrowser(getActivity(), carousels.get(position).link);
                    }else if(carousels.get(position).type == 3){//申请拓展
                        getMyShop();
                    }else if(carousels.get(position).type == 4){//应用市场
                        Uri uri = Uri.parse("market://details?id=com.ds.winner");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.tencent.android.qqdownloader");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                })
                .create(datas);
    }

    private void getMyShop() {
        if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
            LoginActivity.launch(getActivity());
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
                if (bean.data == null) {
                    getMyShopper(null);
                } else {
                    if (bean.data.status == 1) {
                        ApplyExtensionActivity.launch(getActivity(), bean.data);
                    } else if (bean.data.status == 2) {
                        showToast("申请推广点已审核通过");
                        UserUtil.getInstanse().setIsShop(true);
                        removeApplyShop();
                    } else {
                        getMyShopper(bean.data);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void removeApplyShop() {
        for(int i=carousels.size()-1;i>-1;i--){
            if(carousels.get(i).type==3){
                carousels.remove(i);
            }
        }
        setBanner(carousels);
    }

    private void getMyShopper(MyShopBean.DataBean dataBean) {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getShopperInfo(this, new onCallBack<ShopperBean>() {
            @Override
            public void onSuccess(ShopperBean bean) {
                dismissProgressDialog();
                if(bean==null||bean.getData()==null){
                    if(dataBean!=null){
                        showToast(dataBean.refuseReason+"，请重新申请");
                    }
                    ApplyExtensionActivity.launch(getActivity(),dataBean);
                }else {
                    if (bean.getData().getStatus() == 1) {
                        showTipToast("申请配送员审核中，不能申请推广点");
                    } else if (bean.getData().getStatus() == 2) {
                        showTipToast("您已是配送员，不能再申请推广点");
                        UserUtil.getInstanse().setIsClerk(true);
                        removeApplyShop();
                    } else if (bean.getData().getStatus() == 3) {
                        if(dataBean!=null){
                            showToast(dataBean.refuseReason+"，请重新申请");
                        }
                        ApplyExtensionActivity.launch(getActivity(),dataBean);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerView!=null){
            bannerView.stopLoop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if(bannerView!=null){
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerView!=null){
            bannerView.startLoop();
        }
    }

    @OnClick({R.id.clRank, R.id.llRed, R.id.ivMsg,R.id.ivCenterAdv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clRank:
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    LoginActivity.launch(getActivity());
                    return;
                }
                RankActivity.launch(getActivity());
                break;
            case R.id.ivCenterAdv:
                RedPacketActActivity.launch(getActivity());
                break;
            case R.id.llRed:
                getConfig();
                break;
            case R.id.ivMsg:
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    LoginActivity.launch(getActivity());
                    return;
                }
                MsgActivity.launch(getActivity());
                break;
            default:
                break;
        }
    }

    private void getConfig() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig("AppRedActivityRule", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                dismissProgressDialog();
                QuestionDetailActivity.launch(getActivity(), configBean.data.title, configBean.data.content);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        if(event.getMessage().equals("refresh_index")){
            getData();
        }
    }
}
