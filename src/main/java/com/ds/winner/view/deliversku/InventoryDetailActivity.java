/*
 * Detail screen for one stock item. launch packs the item fields into intent extras, and initData
 * reads them to fill the header. getData asks OrderController.getJudge for the item by goodId and
 * writes the stock and pending counts from the response. getData runs in initData and again in
 * every onStart, so the counts refresh when the screen returns to the foreground. onCreate binds
 * the views and builds two MyInventoryLogFragment tabs, mode 1 and mode 2, each given the value
 * goodId holds at that moment.
 */
package com.ds.winner.view.deliversku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.JudgeGoodsDetailBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.SignView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailActivity extends BaseActivity {
    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.tvSku)
    TextView tvSku;
    @BindView(R.id.tvUnSku)
    TextView tvUnSku;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.arrowView)
    SignView arrowView;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    /**
     * id is sent to GoodsDetailActivity by the buy button, while goodId keys the stock request and
     * the tab fragments.
     */
    String id;
    String goodId;
    String name;
    String coverImage;
    double purchasePrice;
    String specsValName;
    int goodsNum;
    int stayStock;

    /**
     * Selects the tab shown first. No code in this class assigns it, so it keeps Java's default 0,
     * the stock-record tab.
     */
    int position;

    OrderController orderController;
    MyInventoryLogFragment myInventoryLogFragment;
    MyInventoryLogFragment myUnInventoryLogFragment;

    List<Fragment> listFragment;
    ViewPagerAdapter viewPagerAdapter;
    List<String> listTabTitle;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void launch(Context context, String id, String goodId, String name,
                              String coverImage, double purchasePrice, String specsValName,
                              int goodsNum, int stayStock) {
        context.startActivity(new Intent(context, InventoryDetailActivity.class)
                .putExtra("id", id)
                .putExtra("goodId", goodId)
                .putExtra("name", name)
                .putExtra("coverImage", coverImage)
                .putExtra("purchasePrice", purchasePrice)
                .putExtra("specsValName", specsValName)
                .putExtra("goodsNum", goodsNum)
                .putExtra("stayStock", stayStock)
        );
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "库存明细";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);
        Log.d("tlq", "onCreate: 11111");
        // Views must be bound before initTablayout, because it uses viewPager and tabLayout.
        ButterKnife.bind(this);

        initTablayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("tlq", "onStart: 1111111111111111");
        // Reloads the counts each time the activity becomes visible, for example after returning
        // from a purchase.
        getData();
    }

    @Override
    protected void initData() {

        id = getIntent().getStringExtra("id");
        goodId = getIntent().getStringExtra("goodId");
        name = getIntent().getStringExtra("name");
        coverImage = getIntent().getStringExtra("coverImage");
        // Falls back to 0 when the extra is absent.
        purchasePrice = getIntent().getDoubleExtra("purchasePrice", 0);
        specsValName = getIntent().getStringExtra("specsValName");

        //推客,隐藏采购
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {
            tvBuy.setVisibility(View.GONE);
        }

        ImageUtil.setImage(this, coverImage, ivCovert, R.mipmap.img_defaultimg);
        tvTitle.setText(name);
        // The raw double is shown without FormatUtil, so 12.5 appears as "12.5", unlike the
        // formatted price in the list.
        tvPrice.setText(String.valueOf(purchasePrice));
        tvSpace.setText(specsValName);

        getData();
    }


    private void getData() {
        if (orderController == null) {
            orderController = new OrderController();
        }

        // Both callbacks hide the loading layout. A failure changes nothing else, so the header
        // keeps whatever counts it last showed.
        orderController.getJudge(goodId, this, new onCallBack<JudgeGoodsDetailBean>() {
            @Override
            public void onSuccess(JudgeGoodsDetailBean data) {
                hideLoadingLayout();
                setData(data);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
            }
        });
    }

    private void setData(JudgeGoodsDetailBean data) {
        // The counts are taken from the first entry of the returned list.
        tvSku.setText("库存: " + data.getData().getList().get(0).getGoodsNum());
        tvUnSku.setText("待入库: " + data.getData().getList().get(0).getStayStock());
    }

    private void initTablayout() {
        // The null checks let initTablayout run more than once without duplicating tabs or
        // replacing the adapter.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
        }

        if (myInventoryLogFragment == null) {
            myInventoryLogFragment = new MyInventoryLogFragment();
            Bundle bundle = new Bundle();
            // Mode 1 is the stock-record tab and mode 2, below, the pending-stock tab, matching
            // their titles.
            bundle.putInt("mode", 1);
            bundle.putString("goodId", goodId);
            myInventoryLogFragment.setArguments(bundle);

            listFragment.add(myInventoryLogFragment);
            listTabTitle.add("库存记录");
        }

        if (myUnInventoryLogFragment == null) {
            myUnInventoryLogFragment = new MyInventoryLogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 2);
            bundle.putString("goodId", goodId);
            myUnInventoryLogFragment.setArguments(bundle);

            listFragment.add(myUnInventoryLogFragment);
            listTabTitle.add("待入库记录");
        }

        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            viewPager.setAdapter(viewPagerAdapter);

            // Margin, radius and text size are given in dp and converted to pixels.
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getActivity().getApplicationContext(), 60));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getActivity().getApplicationContext(), 1));
            tabLayout.setTextSize(DisplayUtil.dip2px(getActivity().getApplicationContext(), 17));
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // A limit of 2 keeps both tab fragments alive, so switching tabs does not rebuild
            // them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * arrowView closes the screen. tvBuy opens GoodsDetailActivity with the same 4 and item id
     * that the list fragment uses.
     */
    @OnClick({R.id.arrowView, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrowView:
                finish();
                break;
            case R.id.tvBuy:
                GoodsDetailActivity.launch(getActivity(), 4, id);
                break;
        }
    }

    public String getGoodId() {
        return goodId;
    }

}
