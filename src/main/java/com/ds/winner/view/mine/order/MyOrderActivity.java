/*
 * Shows the current user's orders as swipeable tabs, each page an OrderFragment, and the set of
 * tabs depends on whether the user is a shopper. launch passes a starting tab index as an extra.
 * onCreate inflates the layout and binds tabLayout and viewPager through ButterKnife. initData
 * reads the extra, builds the tabs through initTablayout and then hides the loading layout.
 * initTablayout fills two parallel lists, one of pages and one of titles, that ViewPagerAdapter
 * consumes, so a list index is also a tab index: shoppers get four tabs with types 0, 2, 3 and 7,
 * and other users get five with types 0 to 4.
 */
package com.ds.winner.view.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so tabLayout and viewPager are null until then and
     * are nulled again by the binding's unbind.
     */
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * listFragment and listTabTitle stay the same length, and entry i of each is the page and the
     * title of tab i; both are appended together in initTablayout.
     */
    List<Fragment> listFragment;
    List<String> listTabTitle;
    /**
     * Tab index to select once the pager is set up; for shoppers initTablayout writes the shifted
     * value back here.
     */
    int position;

    /**
     * Opens the order list. The position extra is read in initData as the starting tab, before any
     * shift made for shopper users.
     */
    public static void launch(Context context, int position) {
        context.startActivity(new Intent(context, MyOrderActivity.class).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Without the extra the default is 0, which selects the first tab.
        position = getIntent().getIntExtra("position", 0);
        initTablayout();
        hideLoadingLayout();
    }

    /**
     * Builds a 44dp square search icon pinned to the bottom-right of rl_header with a 7dp right
     * margin; 13dp of padding on each side leaves an 18dp area for the image (44 - 2 × 13 = 18).
     */
    private void setHeaderView() {
        ImageView ivRight = new ImageView(this);
        ivRight.setImageResource(R.mipmap.search);
        ivRight.setScaleType(ImageView.ScaleType.FIT_XY);
        int size = DisplayUtil.dip2px(getApplicationContext(), 44);
        int padding = DisplayUtil.dip2px(getApplicationContext(), 13);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 7), 0);
        ivRight.setPadding(padding, padding, padding, padding);
        ivRight.setLayoutParams(layoutParams);
        rl_header.addView(ivRight);
        ivRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });
    }

    @Override
    protected String setTitleText() {
        // Title text handed to the base activity for its title bar.
        return "我的订单";
    }

    /**
     * Each page field starts null and is created at most once, so running initTablayout again adds
     * no duplicate tabs or titles.
     */
    OrderFragment orderFragmentAll;
    OrderFragment orderFragmentUnPay;//待付款
    OrderFragment orderFragmentUnSend;//待发货
    OrderFragment orderFragmentUnRecevice;//待收货
    OrderFragment orderFragmentUnComment;//待评价
    OrderFragment orderFragmentComplete;//已完成

    private void initTablayout() {
        // One null check guards both lists because they are always created together.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
        }
        // The user type decides the tab set, and the order of the adds below fixes the tab order.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            if (orderFragmentAll == null) {
                orderFragmentAll = new OrderFragment();
                Bundle bundle = new Bundle();
                // The "type" argument tells OrderFragment which order status its page lists.
                bundle.putInt("type", 0);//0全部,2待发货，3待收货,7已完成
                orderFragmentAll.setArguments(bundle);
                listFragment.add(orderFragmentAll);
                listTabTitle.add("全部");
            }
            if (orderFragmentUnSend == null) {
                orderFragmentUnSend = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);//0全部,2待发货，3待收货,7已完成
                orderFragmentUnSend.setArguments(bundle);
                listFragment.add(orderFragmentUnSend);
                listTabTitle.add("待发货");
            }
            if (orderFragmentUnRecevice == null) {
                orderFragmentUnRecevice = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);//0全部,2待发货，3待收货,7已完成
                orderFragmentUnRecevice.setArguments(bundle);
                listFragment.add(orderFragmentUnRecevice);
                listTabTitle.add("待收货");
            }
            if (orderFragmentComplete == null) {
                orderFragmentComplete = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);//0全部,2待发货，3待收货,7已完成
                orderFragmentComplete.setArguments(bundle);
                listFragment.add(orderFragmentComplete);
                listTabTitle.add("已完成");
            }
        } else {
            // For non-shoppers the tab indices 0 to 4 equal the type values, so a launch position
            // maps straight to the status with the same number.
            if (orderFragmentAll == null) {
                orderFragmentAll = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);//0全部,1待付款，2待发货，3待收货，4待评价
                orderFragmentAll.setArguments(bundle);
                listFragment.add(orderFragmentAll);
                listTabTitle.add("全部");
            }
            if (orderFragmentUnPay == null) {
                orderFragmentUnPay = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);//0全部,1待付款，2待发货，3待收货，4待评价
                orderFragmentUnPay.setArguments(bundle);
                listFragment.add(orderFragmentUnPay);
                listTabTitle.add("待付款");
            }
            if (orderFragmentUnSend == null) {
                orderFragmentUnSend = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);//0全部,1待付款，2待发货，3待收货，4待评价
                orderFragmentUnSend.setArguments(bundle);
                listFragment.add(orderFragmentUnSend);
                listTabTitle.add("待发货");
            }
            if (orderFragmentUnRecevice == null) {
                orderFragmentUnRecevice = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);//0全部,1待付款，2待发货，3待收货，4待评价
                orderFragmentUnRecevice.setArguments(bundle);
                listFragment.add(orderFragmentUnRecevice);
                listTabTitle.add("待收货");
            }
            if (orderFragmentUnComment == null) {
                orderFragmentUnComment = new OrderFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);//0全部,1待付款，2待发货，3待收货，4待评价
                orderFragmentUnComment.setArguments(bundle);
                listFragment.add(orderFragmentUnComment);
                listTabTitle.add("待评价");
            }
        }


        // The adapter is built once over the two lists, so it is reused if this method runs again.
        if (viewPagerAdapter == null)
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);

        // The adapter is attached before setupWithViewPager so the tab layout is linked to a pager
        // that already has its pages and titles.
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getActivity().getApplicationContext(), 25));
        tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getActivity().getApplicationContext(), 1));
        tabLayout.setTextSize(DisplayUtil.dip2px(getActivity().getApplicationContext(), 17));
        tabLayout.setupWithViewPager(viewPager);
        // Shopper users have the incoming position lowered by one before it picks a
        // tab. A launch position of 2 selects tab index 1, which for shoppers is 待发货. Other users
        // get the position as given.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            // Shopper tabs hold types 0, 2, 3 and 7 at indices 0 to 3, so moving down one index
            // lines a type-based launch position up with the right page.
            position = position - 1;
            viewPager.setCurrentItem(position);
        } else
            viewPager.setCurrentItem(position);
    }


    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
