// Stand-in for MNProgressHUD (not served by any registry): one progress dialog at a time, a
// spinning wheel over the message in a rounded dark box.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

public final class MProgressDialog {
    private static Dialog dialog;

    private MProgressDialog() {
    }

    public static void showProgress(Context context, String message, MDialogConfig config) {
        dismissProgress();
        if (config == null) config = new MDialogConfig.Builder().build();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (config.minWidth * density));
        box.setMinimumHeight((int) (config.minHeight * density));
        int[] p = config.padding;
        box.setPadding((int) (p[0] * density), (int) (p[1] * density), (int) (p[2] * density), (int) (p[3] * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC222222);
        background.setCornerRadius(config.cornerRadius * density);
        if (config.strokeWidth > 0) background.setStroke((int) (config.strokeWidth * density), 0xFFDDDDDD);
        box.setBackground(background);
        int wheelSize = (int) (36 * density);
        box.addView(new Wheel(context, config.progressWidth * density, config.progressRimWidth * density),
                new LinearLayout.LayoutParams(wheelSize, wheelSize));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            text.setPadding(0, (int) (8 * density), 0, 0);
            box.addView(text);
        }

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(config.cancelable);
        d.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        if (config.windowFullscreen) {
            // The window covers the screen, so a touch "outside" is a touch around the box.
            FrameLayout root = new FrameLayout(context);
            root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final boolean cancelOutside = config.canceledOnTouchOutside;
            root.setOnClickListener(v -> {
                if (cancelOutside) d.cancel();
            });
            box.setClickable(true);
            d.setContentView(root);
        } else {
            d.setContentView(box);
        }
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (config.windowFullscreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        final MDialogConfig shown = config;
        d.setOnDismissListener(di -> {
            if (dialog == di) dialog = null;
            if (shown.onDialogDismissListener != null) shown.onDialogDismissListener.onDismiss();
        });
        dialog = d;
        d.show();
    }

    public static void dismissProgress() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // The activity's window is already gone.
            }
        }
    }

    /** A faint full ring (the rim) with a turning arc on it. */
    private static final class Wheel extends View {
        private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private float angle;

        Wheel(Context context, float barWidth, float rimWidth) {
            super(context);
            rim.setStyle(Paint.Style.STROKE);
            rim.setStrokeWidth(rimWidth);
            rim.setColor(0x44FFFFFF);
            bar.setStyle(Paint.Style.STROKE);
            bar.setStrokeWidth(barWidth);
            bar.setStrokeCap(Paint.Cap.ROUND);
            bar.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = Math.max(rim.getStrokeWidth(), bar.getStrokeWidth()) / 2;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, 0, 360, false, rim);
            canvas.drawArc(oval, angle, 90, false, bar);
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
