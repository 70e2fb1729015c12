/*
 * Shows a full-width popup over a translucent dark background, with content inflated from a layout
 * chosen by an InitPopupWindowView callback. The constructor inflates the layout, lets the
 * callback bind its views, then sets size, focus, background and animations. Clicking the content
 * root dismisses the popup, and dismissal cancels the scale-in animation. Both show methods
 * toggle: they show the popup when hidden and dismiss it when it is already showing.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eb.baselibrary.R;

public class XPopupWindow extends PopupWindow {
    private View conentView;
    private final Animation animation;
    private final View decorView;

    /**
     * 提供设置view的接口
     */
    public interface InitPopupWindowView {
        int getLayoutId();

        void initView(View view);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param initView 设置PopupWindow的View
     */
    public XPopupWindow(Activity context, InitPopupWindowView initView) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(initView.getLayoutId(), null);
        decorView = context.getWindow().getDecorView();

        // Runs before setContentView, so the callback can find and bind views in the inflated
        // layout before the popup uses it.
        initView.initView(conentView);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        double w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth((int) w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the popup, or the back key,
        // dismiss it.
        this.setOutsideTouchable(true);
        this.update();

        // Black at alpha 0x60 (about 38 percent opacity), drawn behind the content as a dim
        // backdrop.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        BitmapDrawable drawable = new BitmapDrawable();
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        animation = AnimationUtils.loadAnimation(context, R.anim.pop_scale_in);

        // Clicks that no child view consumes reach the content root and close the popup.
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops the scale-in animation so it does not keep running on a dismissed view.
                animation.cancel();
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent 参考位置
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindow() {
        if (!this.isShowing()) {
            // The scale-in animation starts on the content just before it is shown at the bottom
            // of the decor view.
            conentView.startAnimation(animation);
            this.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
