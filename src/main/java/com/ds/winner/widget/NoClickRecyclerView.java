/*
 * RecyclerView that never intercepts touch events, so touches always go to its item views first.
 * It also logs the results of dispatch and of its own touch handling under the tag "xing".
 */
package com.ds.winner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView（不拦截触摸事件）<br>
 */
public class NoClickRecyclerView extends RecyclerView {

    public NoClickRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public NoClickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NoClickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Returning false keeps the child views as the target of the whole gesture instead of letting
     * the list take it over.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Log.e("xing", "onInterceptTouchEvent false"  );
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result is returned unchanged; the override only adds logging.
        boolean result = super.dispatchTouchEvent(ev);
        Log.e("xing", "dispatchTouchEvent "+result);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = super.onTouchEvent(e);
        Log.e("xing", "onTouchEvent "+result);
        return result;
    }

}
