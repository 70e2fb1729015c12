/*
 * A fragment that inflates its express-delivery layout and shows or hides the store-address row
 * according to the int argument "type".
 */
package com.ds.winner.view.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.eb.baselibrary.view.BaseFragment;

public class OrderConfirmExpressFragment extends BaseFragment {


    @BindView(R.id.tvStoreAddress)
    TextView tvStoreAddress;

    @BindView(R.id.rlStoreAddress)
    RelativeLayout rlStoreAddress;

    @BindView(R.id.llNoAddress)
    LinearLayout llNoAddress;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_confirm_express;
    }

    @Override
    protected void initData() {
        // A type of 0 hides rlStoreAddress; any other value, for example 1, shows it. The
        // arguments bundle must be set before initData runs.
        if (getArguments().getInt("type") == 0) {
            rlStoreAddress.setVisibility(View.GONE);
        } else {
            rlStoreAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both ids are routed to this one method, which tells them apart by the clicked view's id.
     */
    @OnClick({R.id.rlStoreAddress, R.id.llNoAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlStoreAddress:
                break;
            case R.id.llNoAddress:
                break;
        }
    }
}
