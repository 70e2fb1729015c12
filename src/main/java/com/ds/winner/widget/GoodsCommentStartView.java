/*
 * Shows a horizontal row of five star images, each 10dp square with a 5dp start margin and gray at
 * first; setStar switches the first starNumber of them to the red image.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ds.winner.R;
import com.eb.baselibrary.util.DisplayUtil;

public class GoodsCommentStartView extends LinearLayout {



    public GoodsCommentStartView(Context context) {
        this(context,null);
    }

    public GoodsCommentStartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GoodsCommentStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }


    private void init(Context context) {
        setOrientation(HORIZONTAL);

        // The row holds exactly five children, and setStar looks them up by child index.
        for (int i = 0; i < 5 ; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.mipmap.xing_gray);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,10), DisplayUtil.dip2px(context,10));
            layoutParams.setMarginStart(DisplayUtil.dip2px(context,5));
            iv.setLayoutParams(layoutParams);
            addView(iv);
        }
    }

    public void setStar(int starNumber){
        // Only turns stars red: for 3 it changes children 0, 1 and 2 and leaves the others as they
        // are.
        for (int i = 0; i < starNumber; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setImageResource(R.mipmap.xing_red);
        }

    }
}
