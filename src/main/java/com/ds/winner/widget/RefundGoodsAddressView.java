/*
 * Shows a titled block with a receiver's name, phone number and address, built from an inflated
 * layout inside a vertical LinearLayout. The constructor finds the four text views once, and
 * setData fills them.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ds.winner.R;

public class RefundGoodsAddressView extends LinearLayout {

    TextView tvTitle;
    TextView tvBusinessReceiverName;
    TextView tvBusinessReceiverPhone;
    TextView tvBusinessReceiverAddress;

    public RefundGoodsAddressView(Context context) {
        this(context,null);
    }

    public RefundGoodsAddressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefundGoodsAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and then added, so the child gets default LinearLayout params
        // from addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_group_refundgoodsaddress, null);
        setOrientation(LinearLayout.VERTICAL);

        addView(inflate);

        // These lookups go through the inflated child and must run after it is inflated; setData
        // depends on the fields being set here.
        tvTitle = inflate.findViewById(R.id.tvTitle);
        tvBusinessReceiverName = inflate.findViewById(R.id.tvBusinessReceiverName);
        tvBusinessReceiverPhone = inflate.findViewById(R.id.tvBusinessReceiverPhone);
        tvBusinessReceiverAddress = inflate.findViewById(R.id.tvBusinessReceiverAddress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each call replaces all four texts, passing the arguments straight to setText.
     */
    public void setData(String title, String name, String phone, String address){
        tvTitle.setText(title);
        tvBusinessReceiverName.setText(name);
        tvBusinessReceiverPhone.setText(phone);
        tvBusinessReceiverAddress.setText(address);

    }

}
