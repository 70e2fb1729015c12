/*
 * Draws a row of page dots centered horizontally, with the dot at the current position drawn as a
 * wider pill in the main color. All sizes come from the measured height in onMeasure, and onDraw
 * lays out count items left to right from a computed start x. setCount and setCurrentPosition
 * store their value and request a redraw.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ds.winner.R;

public class BannerIndicateView extends View {
    Paint paint;
    Path path;
    int count;//总数
    int radiu;//半径
    int currentPosition;//当前位置
    int width;
    int height;

    int indicateLong;//当前位置时指示器长度
    int viewTotalLong;//指示器总长度
    int startX;//起始绘制x坐标
    int currentRadiuX;//当前正在绘制的指示器圆心x坐标
    int distance;//2个指示器的之间的左右间距

    public BannerIndicateView(Context context) {
        this(context, null);
    }

    public BannerIndicateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        path = new Path();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // All sizes scale from the height: for a height of 20, the radius is 10, the pill is 50
        // long and the gap between items is 20.
        radiu = height/2;
        indicateLong = radiu * 5;
        distance = radiu * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //指示器总长=(总数-1)*(直径+间距) + 当前位置指示器长度
        viewTotalLong = (count-1)*(radiu*2 + distance) + indicateLong;
        // Centers the row: with height 20, count 3 and width 300, the total is 2*40+50=130, so
        // startX is 85 and the first center is at 95.
        startX = (width - viewTotalLong )/2;
        currentRadiuX = startX + radiu;

        for (int i = 0; i < count; i++) {
            // Only the item whose index equals currentPosition becomes the pill; a position
            // outside 0..count-1 leaves every item as a plain dot.
            if(i==currentPosition) {
                //绘制当前位置：药丸形状(2个圆+矩形)
                paint.setColor(getResources().getColor(R.color.main_color));
                //1.左半圆
                canvas.drawCircle(currentRadiuX, height/2, radiu-1, paint);
                //2.右半圆
                canvas.drawCircle(currentRadiuX+indicateLong-radiu*2, height/2, radiu-1, paint);
                //3.矩形
                path.reset();
                // The rectangle spans the two circle centers and is inset by 1 pixel top and
                // bottom, matching the circles of radius radiu-1, so the pill edges line up.
                path.moveTo(currentRadiuX, 1);
                path.lineTo(currentRadiuX+indicateLong-radiu*2, 1);
                path.lineTo(currentRadiuX+indicateLong-radiu*2, height-1);
                path.lineTo(currentRadiuX, height-1);
                path.close();
                canvas.drawPath(path, paint);
                //计算下一个位置
                currentRadiuX = currentRadiuX + indicateLong-radiu*2 + distance + radiu*2;
            }else{
                //其他位置
                paint.setColor(Color.parseColor("#443415"));
                canvas.drawCircle(currentRadiuX,height/2,radiu,paint);
                // A plain dot moves the next center by one diameter plus the gap, 40 in the
                // height-20 example, while the pill moves it by indicateLong plus distance, 70.
                currentRadiuX = currentRadiuX + distance + radiu*2;
            }
        }

    }

    public void setCount(int count){
        this.count = count;
        // postInvalidate queues the redraw, so these setters can also be called from a thread
        // other than the UI thread.
        postInvalidate();
    }
    public void setCurrentPosition(int position){
        currentPosition = position;
        postInvalidate();
    }
}
