/*
 * Shows commission details as three tabs: all, settled and pending. Each tab is an
 * ExtensionDetailFragment that is told which status to load through its "status" argument. launch
 * puts a starting tab index in the intent. initData reads that index, builds the fragments and
 * titles in a fixed order, attaches the pager and tab strip, and selects the tab.
 */
package com.ds.winner.view.mine.myextension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.winner.R;
import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExtensionDetailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    /**
     * Fragments and titles are created once and kept, so that a repeat initTablayout call reuses
     * them.
     */
    ExtensionDetailFragment extensionDetailFragmentAll;
    ExtensionDetailFragment extensionDetailFragmentSettlement;//已结算
    ExtensionDetailFragment extensionDetailFragmentUnSettlement;//待结算
    ViewPagerAdapter viewPagerAdapter;
    List<Fragment> listFragment;
    List<String> listTabTitle;
    /**
     * Tab index to open: 0 all, 1 settled, 2 pending, following the order built in initTablayout.
     */
    int position;

    /**
     * position is a tab index, not a status code: launching with 1 opens the settled tab, whose
     * fragment loads status 2.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, ExtensionDetailActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which opens the all tab.
        position = getIntent().getIntExtra("position", 0);
        initTablayout();
        hideLoadingLayout();
    }

    /**
     * Left empty because each fragment loads and refreshes its own list.
     */
    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "推广佣金明细";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    private void initTablayout() {
        // Both lists are created together under one check, and each fragment block adds to them
        // only when that fragment is null. A second call therefore adds no duplicate tabs.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
        }

        if (extensionDetailFragmentAll == null) {
            extensionDetailFragmentAll = new ExtensionDetailFragment();
            Bundle bundle = new Bundle();
            // Status codes do not follow the tab order: all sends 0, settled sends 2 and pending
            // sends 1.
            bundle.putInt("status", 0);
            extensionDetailFragmentAll.setArguments(bundle);
            listFragment.add(extensionDetailFragmentAll);
            listTabTitle.add("全部");
        }

        if (extensionDetailFragmentSettlement == null) {
            extensionDetailFragmentSettlement = new ExtensionDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 2);
            extensionDetailFragmentSettlement.setArguments(bundle);
            listFragment.add(extensionDetailFragmentSettlement);
            listTabTitle.add("已结算");
        }

        if (extensionDetailFragmentUnSettlement == null) {
            extensionDetailFragmentUnSettlement = new ExtensionDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            extensionDetailFragmentUnSettlement.setArguments(bundle);
            listFragment.add(extensionDetailFragmentUnSettlement);
            listTabTitle.add("待结算");
        }

        if (viewPagerAdapter == null) {
            // The adapter pairs listFragment[i] with listTabTitle[i], so every block above must
            // add to both lists in step.
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // Indicator margin, corner radius and text size are given in dp and converted to pixels
        // for the tab strip.
        tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getActivity().getApplicationContext(), 50.0F));
        tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getActivity().getApplicationContext(), 1.0F));
        tabLayout.setTextSize(DisplayUtil.dip2px(getActivity().getApplicationContext(), 17.0F));
        // The pager already has its adapter when the tabs are linked, so the tab strip can read
        // its titles from it.
        tabLayout.setupWithViewPager(viewPager);
        // The tab is selected after linking, so the tab strip shows the same selection as the
        // pager.
        viewPager.setCurrentItem(position);
    }
}
