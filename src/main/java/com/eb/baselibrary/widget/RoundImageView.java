package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.eb.baselibrary.util.DisplayUtil;

/**
 * 圆角ImageView
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipRound(this, 5);
    }

    /**
     * 按圆角裁剪view的内容
     *
     * @param radiusDp 圆角半径（dp）
     */
    static void clipRound(View view, float radiusDp) {
        final int radius = DisplayUtil.dip2px(view.getContext(), radiusDp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
