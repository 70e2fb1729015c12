// Stand-in for the BottomBarLayout library (com.chaychan, not served by any registry): a row of
// BottomBarItems; tapping one selects the same page of the ViewPager, and paging selects the item.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private int current;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(BottomBarItem item) {
        final int index = items.size();
        items.add(item);
        addView(item);
        item.setStatus(index == current);
        item.setOnClickListener(v -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(index, false);
            } else {
                select(index);
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position == current || position < 0 || position >= items.size()) return;
        int previous = current;
        current = position;
        items.get(previous).setStatus(false);
        items.get(current).setStatus(true);
        if (listener != null) listener.onItemSelected(items.get(current), previous, current);
    }
}
