/*
 * Serves a caller-supplied fragment list to a ViewPager by position, with titles from an optional
 * parallel list. Both lists are kept as given, so getCount follows the fragment list's size each
 * time it is called.
 */
package com.eb.baselibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器，titles为页标题（XTabLayout.setupWithViewPager用），可为null
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // setUserVisibleHint会被调用，BaseFragment据此懒加载
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null both when no titles were given and when the title list is shorter than the
        // fragment list; e.g. 3 fragments with 2 titles leaves page 2 untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
