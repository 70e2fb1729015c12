// Stand-in for BannerViewPager 2.x (not served by any registry): a RelativeLayout holding an
// androidx ViewPager whose pages come from a HolderCreator; loops, plays every interval, draws
// its indicator and reports page clicks and page changes with the position in the data list.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends RelativeLayout {
    /** Pages the looping adapter offers; the start sits in the middle so both ways have room. */
    private static final int LOOP_PAGES = 100000;
    /** The indicator style drawn as rounded bars; any other style draws dots. */
    private static final int STYLE_ROUND_RECT = 4;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<Object> data = new ArrayList<>();
    private int interval = 3000;
    private boolean canLoop;
    private boolean autoPlay;
    private boolean playing;
    private int normalColor = 0x88FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int indicatorStyle;
    private boolean indicatorVisible = true;
    private int normalRadius;
    private int checkedRadius;
    private int indicatorHeight = BannerUtils.dp2px(6);
    private int normalWidth = BannerUtils.dp2px(6);
    private int checkedWidth = BannerUtils.dp2px(6);
    private int scrollDuration = 500;
    private HolderCreator holderCreator;
    private OnPageClickListener pageClickListener;
    private OnPageChangeListenerAdapter pageChangeListener;
    private int current;
    private boolean resumeAfterTouch;
    private ValueAnimator slide;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!playing || data.size() < 2) return;
            slideToNext();
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % data.size(), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) return;
                current = position % data.size();
                invalidate();
                if (pageChangeListener != null) pageChangeListener.onPageSelected(current);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public BannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager setIndicatorColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public BannerViewPager setIndicatorVisibility(int visibility) {
        indicatorVisible = visibility == VISIBLE;
        invalidate();
        return this;
    }

    public BannerViewPager setIndicatorRadius(int normalRadius, int checkedRadius) {
        this.normalRadius = normalRadius;
        this.checkedRadius = checkedRadius;
        return this;
    }

    public BannerViewPager setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager setIndicatorWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager setScrollDuration(int duration) {
        scrollDuration = duration;
        return this;
    }

    public BannerViewPager setHolderCreator(HolderCreator creator) {
        holderCreator = creator;
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    public BannerViewPager setOnPageChangeListener(OnPageChangeListenerAdapter listener) {
        pageChangeListener = listener;
        return this;
    }

    /** Shows one page per item, made by the holder creator. */
    public void create(List data) {
        stopLoop();
        this.data.clear();
        if (data != null) this.data.addAll(data);
        current = 0;
        viewPager.setAdapter(new BannerAdapter());
        if (looping()) {
            int middle = LOOP_PAGES / 2;
            viewPager.setCurrentItem(middle - middle % this.data.size(), false);
        }
        invalidate();
        startLoop();
    }

    public void startLoop() {
        if (!autoPlay || playing || data.size() < 2) return;
        playing = true;
        handler.postDelayed(next, interval);
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(next);
        if (slide != null && slide.isRunning()) slide.end();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    /** Slides one page on over scrollDuration ms, then makes that page the current one. */
    private void slideToNext() {
        int target = viewPager.getCurrentItem() + 1;
        int width = viewPager.getWidth();
        if (!looping() && target >= data.size()) {
            viewPager.setCurrentItem(0, true);
            return;
        }
        if (width == 0) {
            viewPager.setCurrentItem(target, true);
            return;
        }
        int from = viewPager.getScrollX();
        slide = ValueAnimator.ofInt(from, from + width).setDuration(scrollDuration);
        slide.addUpdateListener(a -> viewPager.scrollTo((Integer) a.getAnimatedValue(), 0));
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.setCurrentItem(target, false);
            }
        });
        slide.start();
    }

    /** A touch pauses the loop; it goes on when the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            resumeAfterTouch = playing;
            stopLoop();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && resumeAfterTouch) {
            resumeAfterTouch = false;
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = data.size();
        if (!indicatorVisible || count < 2) return;
        int gap = normalWidth;
        int total = normalWidth * (count - 1) + checkedWidth + gap * (count - 1);
        float left = (getWidth() - total) / 2f;
        float bottom = getHeight() - BannerUtils.dp2px(10);
        for (int i = 0; i < count; i++) {
            boolean checked = i == current;
            int w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            rect.set(left, bottom - indicatorHeight, left + w, bottom);
            // Only this style is drawn as rounded bars, and every other style value is drawn as
            // dots, including the library's dash style, which the library draws as bars.
            if (indicatorStyle == STYLE_ROUND_RECT) {
                float r = checked ? checkedRadius : normalRadius;
                canvas.drawRoundRect(rect, r, r, paint);
            } else {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(w, indicatorHeight) / 2f, paint);
            }
            left += w + gap;
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? LOOP_PAGES : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = position % data.size();
            ViewHolder<Object> holder = holderCreator.createViewHolder();
            View view = holder.createView(container, getContext(), real);
            holder.onBind(getContext(), data.get(real), real, data.size());
            view.setOnClickListener(v -> {
                if (pageClickListener != null) pageClickListener.onPageClick(real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
