// Stand-in for SmartRefreshLayout v1 (not served by any registry): a FrameLayout around its content
// that calls onRefresh when pulled down at the top (or on autoRefresh()) and onLoadMore when its
// list reaches the end or is pulled up at the bottom, until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * The RefreshLayout interface implemented here declares no methods, so a listener handed this
 * layout cannot call finishRefresh or finishLoadMore on it, as it can on the library's
 * RefreshLayout; those calls have to go to this class directly.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int barHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableOverScrollDrag;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean atEnd;
    private float downY;
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkEnd;
    /** RecyclerView reports its scrolls directly too (needed where no frame is drawn). */
    private final RecyclerView.OnScrollListener listWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkEnd();
        }
    };
    private RecyclerView watchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = bar(Gravity.TOP);
        footer = bar(Gravity.BOTTOM);
    }

    private TextView bar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /**
     * This setter and the others here return void, while the library's setters return the
     * RefreshLayout so that calls can be chained.
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
    }

    /**
     * Returns nothing here, while the library's autoRefresh returns a boolean telling whether a
     * refresh was started.
     */
    public void autoRefresh() {
        if (!refreshing && !loading) startRefresh();
    }

    /**
     * Takes no arguments and returns void; the library's finishRefresh and finishLoadMore return
     * the RefreshLayout and also come in overloads that take a delay or a success flag.
     */
    public void finishRefresh() {
        refreshing = false;
        if (!loading) moveTo(0);
    }

    public void finishLoadMore() {
        loading = false;
        if (!refreshing) moveTo(0);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !loading && !refreshing;
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        moveTo(barHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        moveTo(-barHeight);
        loadMoreListener.onLoadMore(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** The first list or scroll view inside the content, else the content itself. */
    private View scrollTarget() {
        View content = content();
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView || v instanceof WebView) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return content;
    }

    /** Loads more once each time the list is scrolled down to its end. */
    private void checkEnd() {
        View target = scrollTarget();
        if (target == null || !target.isShown()) return;
        boolean end = target.canScrollVertically(-1) && !target.canScrollVertically(1);
        if (end && !atEnd && canLoadMore()) startLoadMore();
        atEnd = end;
    }

    private void setOffset(float offset) {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (!refreshing) header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
        if (!loading) footer.setText(-offset >= barHeight ? "释放立即加载" : "上拉加载更多");
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private float offset() {
        View content = content();
        return content == null ? 0 : content.getTranslationY();
    }

    private void moveTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset(), target).setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private boolean beginDrag(float dy) {
        View target = scrollTarget();
        if (target == null || refreshing || loading) return false;
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            dragging = refreshListener != null || enableOverScrollDrag;
        } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
            dragging = canLoadMore() || enableOverScrollDrag;
        }
        if (dragging && animator != null) animator.cancel();
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            beginDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragging || beginDrag(dy)) {
                    float max = barHeight * 3;
                    setOffset(Math.max(-max, Math.min(max, dy / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float offset = offset();
                    if (offset >= barHeight && refreshListener != null) startRefresh();
                    else if (-offset >= barHeight && canLoadMore()) startLoadMore();
                    else moveTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            watchedList = (RecyclerView) target;
            watchedList.addOnScrollListener(listWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (watchedList != null) watchedList.removeOnScrollListener(listWatcher);
        watchedList = null;
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
