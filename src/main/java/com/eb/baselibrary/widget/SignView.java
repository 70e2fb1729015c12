package com.eb.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.eb.baselibrary.util.DisplayUtil;

/**
 * 画出来的标记，颜色可设置：默认是返回箭头“<”（朝右可在布局里用android:rotation="180"），
 * 布局里android:tag="close"时画删除用的“×”
 */
public class SignView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 2));
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // 箭头高为可用边长的一半，宽为高的一半；“×”是边长一半的正方形的两条对角线
        float a = Math.min(w, h) / 4f;
        path.reset();
        if ("close".equals(getTag())) {
            path.moveTo(cx - a, cy - a);
            path.lineTo(cx + a, cy + a);
            path.moveTo(cx + a, cy - a);
            path.lineTo(cx - a, cy + a);
        } else {
            path.moveTo(cx + a / 2, cy - a);
            path.lineTo(cx - a / 2, cy);
            path.lineTo(cx + a / 2, cy + a);
        }
        canvas.drawPath(path, paint);
    }
}
