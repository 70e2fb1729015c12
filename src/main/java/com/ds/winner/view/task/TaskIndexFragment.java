/*
 * Builds the task home screen: three custom tabs (grab, accepted, completed) kept in step with a
 * ViewPager that holds the grab, accepted and completed order fragments. A tab listener and a page
 * listener each update the other side. The selected tab's title and count are tinted with the main
 * color, and the others are greyed. Counts come from two places: getNum fetches the accepted and
 * completed counts once, and handlerEventMessage updates any tab from count events, such as
 * refresh_TaskGrabOrders_num posted by the grab fragment.
 */
package com.ds.winner.view.task;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ds.winner.R;
import com.ds.winner.bean.TaskOrderNumBean;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseFragment;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务首页
 */
public class TaskIndexFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.fragmetn_task_index;
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("抢单");
        titles.add("已接单");
        titles.add("已完成");
        // Each tab gets an inflated tab_task_index view with a tv title and a tvNum count. The
        // listeners, setNumData and handlerEventMessage all reach these views through
        // getCustomView.
        for (int i = 0; i < titles.size(); i++) {
            XTabLayout.Tab tab = mTabLayout.newTab();
            View view = getLayoutInflater().inflate(R.layout.tab_task_index, null);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText(titles.get(i));
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }

        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                TextView tvNum = tab.getCustomView().findViewById(R.id.tvNum);
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tvNum.setTextColor(getResources().getColor(R.color.main_color));
                tv.setTextColor(getResources().getColor(R.color.main_color));
                int position = tab.getPosition();
                // The check stops a loop: setCurrentItem leads to onPageSelected, which selects
                // the tab again.
                if (position != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(position);
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView tvNum = tab.getCustomView().findViewById(R.id.tvNum);
                TextView tv = tab.getCustomView().findViewById(R.id.tv);
                tvNum.setTextColor(getResources().getColor(R.color.color_66));
                tv.setTextColor(getResources().getColor(R.color.color_66));
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // The 50 dp indicator margin is converted to pixels for the current screen density.
        mTabLayout.setIndicatorMargin(DisplayUtil.dip2px(getActivity().getApplicationContext(), 50));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TaskGrabOrdersFragment());
        fragments.add(new TaskReceiveOrdersFragment());
        fragments.add(new TaskCompleteOrdersFragment());
        // The fragment order must match the title order, because tab indices 0, 1 and 2 are used
        // to route counts and pages.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mTabLayout.getTabAt(position).select();


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting tab 1 and then tab 0 after 50 ms makes onTabSelected run for tab 0, which
        // tints it and keeps the pager on page 0. It also makes onTabUnselected reset tab 1's
        // colors.
        mTabLayout.getTabAt(1).select();
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(0).select();
            }
        }, 50);


        getNum();
    }

    OrderController orderController;

    /**
     * 获取选项卡上的数字
     */
    private void getNum() {
        if (orderController == null)
            orderController = new OrderController();
        // Failure is ignored, so the counts keep whatever text they showed before.
        orderController.getTaskOrderNum(UserUtil.getInstanse().getLatitude(), UserUtil.getInstanse().getLongitude(), this, new onCallBack<TaskOrderNumBean>() {
            @Override
            public void onSuccess(TaskOrderNumBean bean) {
                setNumData(bean.getData());
            }

            @Override
            public void onFail(String error) {

            }
        });

    }


    /**
     * Only tabs 1 and 2 are filled here, from thenOrderNum and completeOrderNum. Tab 0's count
     * comes only through refresh_TaskGrabOrders_num.
     */
    private void setNumData(TaskOrderNumBean.DataBean data) {
        XTabLayout.Tab preOrderTab = mTabLayout.getTabAt(1);
        TextView tvNumPreOrder = preOrderTab.getCustomView().findViewById(R.id.tvNum);
        XTabLayout.Tab completeOrderTab = mTabLayout.getTabAt(2);
        TextView tvNumCompleteOrder = completeOrderTab.getCustomView().findViewById(R.id.tvNum);
        tvNumPreOrder.setText("" + data.getThenOrderNum());
        tvNumCompleteOrder.setText("" + data.getCompleteOrderNum());

    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_TaskGrabOrders_num")) {
            // Each count event carries the number as an int parameter, and it is written into that
            // tab's tvNum.
            int num = event.getParameter();
            TextView tvNum = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvNum);
            tvNum.setText("" + num);
        } else if (event.getMessage().equals("refresh_TaskReceiveOrders_num")) {
            int num = event.getParameter();
            TextView tvNum = mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvNum);
            tvNum.setText("" + num);
        } else if (event.getMessage().equals("refresh_TaskCompleteOrders_num")) {
            int num = event.getParameter();
            TextView tvNum = mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvNum);
            tvNum.setText("" + num);
        }
    }
}
