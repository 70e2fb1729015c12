/*
 * Lets the user pick a rating from one to five by tapping a row of five star images. init builds
 * the stars, adds them in order and gives each one its own click listener. A tap on star n paints
 * stars 1..n red and the rest gray, then reports n to the registered callback if one is set. The
 * view does not store the chosen count; it is only shown by the images and passed out through the
 * callback.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ds.winner.R;
import com.eb.baselibrary.util.DisplayUtil;

public class MakeCommentStarView extends LinearLayout {

    /**
     * Optional listener set through setCallBack; while it is null, taps only change the images.
     */
    CallBackStarCount callBackStarCount;
    int dp20;
    int dp25;
    ImageView iv0;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;

    public MakeCommentStarView(Context context) {
        this(context,null);
    }

    public MakeCommentStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MakeCommentStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // These pixel sizes must be computed before createImageView runs, because it reads dp25
        // and dp20 for the layout params; in the other order the stars would get zero size and
        // margin.
        dp20 = DisplayUtil.dip2px(context, 20);
        dp25 = DisplayUtil.dip2px(context, 25);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        iv0 = createImageView(context);
        iv1 = createImageView(context);
        iv2 = createImageView(context);
        iv3 = createImageView(context);
        iv4 = createImageView(context);



        // Adding in this order puts iv0 leftmost, so the star at index i reports i+1.
        addView(iv0);
        addView(iv1);
        addView(iv2);
        addView(iv3);
        addView(iv4);

        // Tapping the first star leaves one red star and reports 1.
        iv0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv0.setImageResource(R.mipmap.xing_red);
                iv1.setImageResource(R.mipmap.xing_gray);
                iv2.setImageResource(R.mipmap.xing_gray);
                iv3.setImageResource(R.mipmap.xing_gray);
                iv4.setImageResource(R.mipmap.xing_gray);
                if(callBackStarCount!=null){
                    callBackStarCount.callBack(1);
                }
            }
        });
        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv0.setImageResource(R.mipmap.xing_red);
                iv1.setImageResource(R.mipmap.xing_red);
                iv2.setImageResource(R.mipmap.xing_gray);
                iv3.setImageResource(R.mipmap.xing_gray);
                iv4.setImageResource(R.mipmap.xing_gray);
                if(callBackStarCount!=null){
                    callBackStarCount.callBack(2);
                }
            }
        });

        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv0.setImageResource(R.mipmap.xing_red);
                iv1.setImageResource(R.mipmap.xing_red);
                iv2.setImageResource(R.mipmap.xing_red);
                iv3.setImageResource(R.mipmap.xing_gray);
                iv4.setImageResource(R.mipmap.xing_gray);
                if(callBackStarCount!=null){
                    callBackStarCount.callBack(3);
                }
            }
        });

        // Tapping the fourth star gives four red stars and one gray, and reports 4; tapping the
        // same star again repeats the same state and report.
        iv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv0.setImageResource(R.mipmap.xing_red);
                iv1.setImageResource(R.mipmap.xing_red);
                iv2.setImageResource(R.mipmap.xing_red);
                iv3.setImageResource(R.mipmap.xing_red);
                iv4.setImageResource(R.mipmap.xing_gray);
                if(callBackStarCount!=null){
                    callBackStarCount.callBack(4);
                }
            }
        });

        iv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iv0.setImageResource(R.mipmap.xing_red);
                iv1.setImageResource(R.mipmap.xing_red);
                iv2.setImageResource(R.mipmap.xing_red);
                iv3.setImageResource(R.mipmap.xing_red);
                iv4.setImageResource(R.mipmap.xing_red);
                if(callBackStarCount!=null){
                    callBackStarCount.callBack(5);
                }
            }
        });



    }

    private ImageView createImageView(Context context) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.mipmap.xing_gray);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp25, dp25);
        // The 20dp left margin applies to every star, including the first, so the row starts 20dp
        // in from its left edge.
        layoutParams.setMargins(dp20, 0, 0, 0);
        iv.setLayoutParams(layoutParams);
        return iv;
    }


    public void setCallBack(CallBackStarCount callBack){
        this.callBackStarCount = callBack;
    }

    /**
     * Receives the chosen rating, from 1 to 5, each time a star is tapped.
     */
    public interface CallBackStarCount{
        void callBack(int count);
    }

}
