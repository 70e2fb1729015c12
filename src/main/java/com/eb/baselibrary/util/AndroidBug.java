/*
 * Shrinks the content root above the soft keyboard by hand. A global layout listener on the root's
 * first child compares the window's visible bottom edge with the root view height on each layout.
 * It sets the child's height to that edge when the keyboard is up and back to MATCH_PARENT
 * otherwise.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 透明状态栏（内容延伸到状态栏下）时，adjustResize不会在软键盘弹出时缩小页面。
 * 这里监听可见区域的变化，自己调整内容根View的高度，让输入框和底部按钮留在键盘上方。
 * 在setContentView之前、基类装好页面框架之后调用。
 */
public class AndroidBug {

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        final ViewGroup.LayoutParams params = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout always goes through the height check.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                // 内容从屏幕顶部开始，可用高度就是可见区域的底边
                int usableHeightNow = r.bottom;
                if (usableHeightNow == usableHeightPrevious) {
                    return;
                }
                int fullHeight = child.getRootView().getHeight();
                // 差值超过四分之一屏高才算键盘弹出
                if (fullHeight - usableHeightNow > fullHeight / 4) {
                    params.height = usableHeightNow;
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                child.requestLayout();
                // Remembering the value makes the layout pass triggered by requestLayout return
                // early instead of looping.
                usableHeightPrevious = usableHeightNow;
            }
        });
    }
}
