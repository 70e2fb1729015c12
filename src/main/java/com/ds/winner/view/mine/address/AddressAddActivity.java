package com.ds.winner.view.mine.address;

import android.content.Context;
import android.content.Intent;

/**
 * Adds or edits a logistics (receiving) address, addrType 1. It is ShippingAddActivity's screen
 * with that type and its own titles.
 */
public class AddressAddActivity extends ShippingAddActivity {

    {
        addrType = 1;
    }

    /**
     * The id only matters when isAdd is false.
     */
    public static void launch(Context context, boolean isAdd, String id) {
        context.startActivity(new Intent(context, AddressAddActivity.class).putExtra("isAdd", isAdd).putExtra("id", id));
    }

    @Override
    protected String setTitleText() {
        return "添加收货地址";
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText(isAdd ? "添加收货地址" : "编辑收货地址");
    }
}
