package com.eb.baselibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eb.baselibrary.R;
import com.eb.baselibrary.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：标签平分宽度，选中的标签下面画指示条。
 * 标签可以是文字（setupWithViewPager按页标题生成）或自定义View（Tab.setCustomView）。
 * 第一个加入的标签默认选中。
 */
public class XTabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final int textColor;
    private final int selectedTextColor;
    private final int indicatorHeight;
    private Tab selectedTab;
    private float textSize;
    private int indicatorMargin;
    private int indicatorRadiu;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener viewPagerTabListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textColor = ContextCompat.getColor(context, R.color.color_66);
        selectedTextColor = ContextCompat.getColor(context, R.color.main_color);
        indicatorPaint.setColor(selectedTextColor);
        indicatorHeight = DisplayUtil.dip2px(context, 2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.updateView();
        addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 指示条左右各比标签缩进的距离（px）
     */
    public void setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        invalidate();
    }

    /**
     * 指示条圆角（px）
     */
    public void setIndicatorRadiu(int indicatorRadiu) {
        this.indicatorRadiu = indicatorRadiu;
        invalidate();
    }

    /**
     * 文字标签的字号（px）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    /**
     * 按viewPager的页标题重建标签，标签和页面互相联动
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            listeners.remove(viewPagerTabListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        selectedTab = null;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = newTab();
                tab.text = adapter.getPageTitle(i);
                addTab(tab);
            }
        }
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            selectTab(current);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                XTabLayout.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        listeners.add(viewPagerTabListener);
    }

    private void selectTab(Tab tab) {
        if (!tabs.contains(tab)) {
            return;
        }
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : copy) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        if (old != null) {
            old.updateView();
        }
        tab.updateView();
        invalidate();
        if (old != null) {
            for (OnTabSelectedListener listener : copy) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : copy) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab == null) {
            return;
        }
        View view = selectedTab.view;
        float left = view.getLeft() + indicatorMargin;
        float right = view.getRight() - indicatorMargin;
        if (right > left) {
            indicatorRect.set(left, getHeight() - indicatorHeight, right, getHeight());
            canvas.drawRoundRect(indicatorRect, indicatorRadiu, indicatorRadiu, indicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 一个标签，由newTab创建
     */
    public static class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private View customView;
        private TextView textView;
        private CharSequence text;
        private int position = -1;

        private Tab(XTabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View customView) {
            this.customView = customView;
            updateView();
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }

        /**
         * 放入自定义View或文字，并按选中状态设置颜色
         */
        private void updateView() {
            boolean selected = parent.selectedTab == this;
            View content = customView;
            if (content == null) {
                if (textView == null) {
                    textView = new TextView(parent.getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine();
                }
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
                textView.setTextColor(selected ? parent.selectedTextColor : parent.textColor);
                content = textView;
            }
            if (content.getParent() != view) {
                view.removeAllViews();
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            view.setSelected(selected);
        }
    }
}
