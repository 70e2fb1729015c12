/*
 * Screen that hosts DeliverSkuFragment in the R.id.fm container under its own title bar. initData
 * hides the base loading layout and then adds the fragment with "hideTitle" set, so only the
 * activity title shows. The fragment does its own loading.
 */
package com.ds.winner.view.deliversku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ds.winner.R;
import com.eb.baselibrary.view.BaseActivity;

public class DistStockActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DistStockActivity.class));
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "配送库存";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_stock);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();

        DeliverSkuFragment deliverSkuFragment = new DeliverSkuFragment();
        Bundle bundle = new Bundle();
        // This key must match the one DeliverSkuFragment.initData reads, or the fragment's header
        // row appears under the activity title.
        bundle.putBoolean("hideTitle", true);
        deliverSkuFragment.setArguments(bundle);

        // replace leaves this fragment as the only one in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fm, deliverSkuFragment)
                .commit();
    }

}
