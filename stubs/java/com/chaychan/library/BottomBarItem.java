// Stand-in for the BottomBarLayout library (com.chaychan, not served by any registry): one tab,
// an icon over a title, in its normal or selected look.
package com.chaychan.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BottomBarItem extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private Builder builder;

    public BottomBarItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomBarItem create(Builder builder) {
        this.builder = builder;
        title.setText(builder.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
        if (builder.openTouchBg) {
            TypedValue value = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            setBackgroundResource(value.resourceId);
        }
        setStatus(false);
        return this;
    }

    void setStatus(boolean selected) {
        if (builder == null) return;
        int iconRes = selected ? builder.selectedIcon : builder.normalIcon;
        if (iconRes != 0) icon.setImageResource(iconRes);
        int colorRes = selected ? builder.titleSelectedColor : builder.titleNormalColor;
        if (colorRes != 0) title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        setSelected(selected);
    }

    public static class Builder {
        private String title;
        private int normalIcon;
        private int selectedIcon;
        private int titleTextSize = 12;
        private int titleNormalColor;
        private int titleSelectedColor;
        private boolean openTouchBg;

        public Builder(Context context) {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder normalIcon(int drawableRes) {
            normalIcon = drawableRes;
            return this;
        }

        public Builder selectedIcon(int drawableRes) {
            selectedIcon = drawableRes;
            return this;
        }

        public Builder titleTextSize(int sp) {
            titleTextSize = sp;
            return this;
        }

        public Builder titleNormalColor(int colorRes) {
            titleNormalColor = colorRes;
            return this;
        }

        public Builder titleSelectedColor(int colorRes) {
            titleSelectedColor = colorRes;
            return this;
        }

        public Builder openTouchBg(boolean open) {
            openTouchBg = open;
            return this;
        }
    }
}
