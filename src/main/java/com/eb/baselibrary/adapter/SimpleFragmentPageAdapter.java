/*
 * Pages a fixed list of fragments through ViewPagerAdapter with null titles, so getPageTitle
 * returns null for every page.
 */
package com.eb.baselibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 没有页标题的ViewPagerAdapter
 */
public class SimpleFragmentPageAdapter extends ViewPagerAdapter {

    public SimpleFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
