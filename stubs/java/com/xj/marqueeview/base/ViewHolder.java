// Stand-in for the MarqueeView library (com.xj, not served by any registry): wraps one item view.
package com.xj.marqueeview.base;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
