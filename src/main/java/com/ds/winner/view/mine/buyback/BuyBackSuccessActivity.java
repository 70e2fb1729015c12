/*
 * Shows the result of a finished buy-back: goods name, quantity with a unit suffix and total price
 * text. All three values arrive as intent extras set by launch, and initData writes them straight
 * into the views without any network request.
 */
package com.ds.winner.view.mine.buyback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ds.winner.R;
import com.eb.baselibrary.view.BaseActivity;

public class BuyBackSuccessActivity extends BaseActivity {
    @BindView(R.id.tvGoodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    String name,total;
    /**
     * Falls back to 1 when the "current" extra is missing.
     */
    int current;

    /**
     * total is expected to be formatted already, because it is shown exactly as passed.
     */
    public static void launch(Context context, String name, int current,String total) {
        context.startActivity(new Intent(context, BuyBackSuccessActivity.class)
                .putExtra("name", name)
                .putExtra("current", current)
                .putExtra("total", total));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_back_success);

    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        current = getIntent().getIntExtra("current",1);
        total = getIntent().getStringExtra("total");
        tvGoodsTitle.setText(name);
        tvNum.setText(current+"件");
        tvTotalPrice.setText(total);
        // Nothing is fetched, so the loading layout is hidden as soon as the views are filled.
        hideLoadingLayout();
    }

    @Override
    protected String setTitleText() {
        return "回购成功";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
