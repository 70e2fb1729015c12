/*
 * Lists the user's addresses for way 1 or way 2, chosen by an intent extra or by two tab buttons,
 * and pages them from MineController.getAddressList into a RecyclerView inside a
 * SmartRefreshLayout. The way, the page counter and the list are shared state. A tab click resets
 * the page, rebuilds the list and adapter through initRecyclerView, then fetches. Refresh,
 * load-more and the refresh_address_list event reuse the current list. setData merges each
 * response and decides whether more pages can load. Tapping a row either only logs or returns the
 * address to the caller.
 */
package com.ds.winner.view.mine.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AddressListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity  {
    private static final String TAG = "AddressActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvAddShip)
    TextView tvAddShip;
    @BindView(R.id.logisticsbtn)
    TextView logisticsbtn;
    @BindView(R.id.shippingbtn)
    TextView shippingbtn;
    @BindView(R.id.logisticsline)
    TextView logisticsline;
    @BindView(R.id.shippingline)
    TextView shippingline;
    @BindView(R.id.logistics)
    LinearLayout logistics;
    @BindView(R.id.shipping)
    LinearLayout shipping;
    @BindView(R.id.logandship)
    LinearLayout logandship;

    /**
     * Passes no isreceivingWay, so initData starts on way 1 with the tabs shown.
     */
    public static void launch(Context m, boolean isFromMine) {
        m.startActivity(new Intent(m, AddressActivity.class).putExtra("isFromMine", isFromMine));
    }

    /**
     * Sends no extras, so isFromMine is false and a tapped row is returned through
     * onActivityResult, with the tabs shown on way 1.
     */
    public static void launchForResult(FragmentActivity m, int requestCode) {
        m.startActivityForResult(new Intent(m, AddressActivity.class), requestCode);
    }
    /**
     * A way of 1 or 2 hides the tab bar and keeps the list on that way. Any other value falls back
     * to way 1 with the tabs shown.
     */
    public static void launchForResult(FragmentActivity m, int requestCode,int isreceivingWay) {
        m.startActivityForResult(new Intent(m, AddressActivity.class).putExtra("isreceivingWay",isreceivingWay), requestCode);
    }

    @Override
    protected String setTitleText() {
        return "收货地址";
    }



    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
    }

    /**
     * Retries the fetch for the current way and page. It does not reset the page.
     */
    @Override
    protected void refreshNet() {
        getData(isreceivingWay);
    }

    boolean isFromMine;
    /**
     * Replaced by a new ArrayList on every initRecyclerView call. getData compares against this
     * reference to drop responses meant for an earlier list.
     */
    List<AddressListBean.DataBean.ListBean> list;
    /**
     * Replaced in initData by the intent extra, or by 1 when the extra is absent.
     */
    int isreceivingWay = 1;

    @Override
    protected void initData() {
        isFromMine = getIntent().getBooleanExtra("isFromMine", false);
        isreceivingWay = getIntent().getIntExtra("isreceivingWay", 3);


        if (this.isreceivingWay == 1) {
            logandship.setVisibility(View.GONE);
        } else if (this.isreceivingWay == 2) {
            logandship.setVisibility(View.GONE);
        } else {
            // Opened without a way, the list starts on way 1 with the tabs visible.
            this.isreceivingWay = 1;
        }
        Log.d("tlq", "initData:isreceivingWay " + this.isreceivingWay);
        initRecyclerView(this.isreceivingWay);
        getData(this.isreceivingWay);


    }

    CommonAdapter<AddressListBean.DataBean.ListBean> adapter;


    /**
     * Builds a fresh list, adapter and refresh listeners for one way. Inside the anonymous
     * classes, isreceivingWay means this parameter, not the field. So the row filter, the edit
     * target and the refresh way stay fixed at the values in use when the adapter was built, and
     * switching ways must call this method again.
     */
    private void initRecyclerView(int isreceivingWay) {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<AddressListBean.DataBean.ListBean>(getActivity().getApplicationContext(), R.layout.item_address, list) {
            @Override
            protected void convert(ViewHolder holder, AddressListBean.DataBean.ListBean o, final int position) {
                Log.d("tlq", "convert: getAddrType " + o.getAddrType());
                // Rows are filtered by hiding their item views, not by leaving them out of the
                // list. On way 1 a row of type 1 is shown and a row of type 2 is hidden; on way 2
                // it is the reverse.
                switch (o.getAddrType()) {
                    case 1://隶属于物流
                        if (isreceivingWay == 1) {
                            holder.itemView.setVisibility(View.VISIBLE);
                        } else {
                            holder.itemView.setVisibility(View.GONE);
                        }

                        break;
                    case 2://隶属于投递员
                        if (isreceivingWay == 2) {
                            holder.itemView.setVisibility(View.VISIBLE);
                        } else {
                            holder.itemView.setVisibility(View.GONE);
                        }

                        break;
                }


                holder.setVisible(R.id.tvDef, o.isIsDefault());
                Log.d("tlq", "convert: bean " + o.getAddrType());
                holder.setText(R.id.tvName, o.getReceiveName());
                holder.setText(R.id.tvPhone, o.getReceivePhone());
                // Joins province, city, area, locations and address with no separators. The item
                // click builds the same string for its result.
                holder.setText(R.id.tvAddress, o.getProvince() + o.getCity() + o.getArea() + o.getLocations() + o.getAddress());
                holder.getView(R.id.ivEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isreceivingWay == 1)  {
                            Log.d(TAG, "onClick: 1111AddressAddActivity11111");
                            AddressAddActivity.launch(getActivity(), false, list.get(position).getId());
                        }else{
                            Log.d(TAG, "onClick: 2222222ShippingAddActivity22222");
                            ShippingAddActivity.launch(getActivity(), false, list.get(position).getId());
                        }
                    }
                });
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (list.get(position) == null) return;
                // When opened with isFromMine, a tap only logs. Otherwise the tapped address and
                // its joined full address go back to the caller and the screen closes.
                if (isFromMine) {
                    Log.d(TAG, "onItemClick: zzzzzzzzzzzzzz");
                } else {
                    Log.d(TAG, "onItemClick: xxxxxxxxxxxxxxxxx");
                    AddressListBean.DataBean.ListBean bean = list.get(position);
                    // The result code is 0, which is the value of Activity.RESULT_CANCELED, so the
                    // pick travels only in the bean and full_address extras.
                    setResult(0, new Intent().putExtra("bean", bean).putExtra("full_address", bean.getProvince() + bean.getCity() + bean.getArea() + bean.getLocations() + bean.getAddress()));
                    finish();
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "onLoadMore: 11111111111");
                // The page moves forward before the request. onFail steps it back, so a failed
                // load-more can be retried for the same page.
                page++;
                getData(isreceivingWay);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = NetWorkLink.first_page;
                getData(isreceivingWay);
            }
        });
    }

    /**
     * Starts at NetWorkLink.first_page and is reset to it by refresh, tab clicks and the
     * refresh_address_list event. setData clears the list only on this page.
     */
    int page = NetWorkLink.first_page;
    MineController mineController;

    private void getData(int isreceivingWay) {
        if (mineController == null) mineController = new MineController();
        // Keeps a reference to the list this request belongs to. A tab click can replace list
        // while the request is still running. The callbacks then still stop the spinners but drop
        // the stale result, so rows of the old way never land in the new list.
        final List<AddressListBean.DataBean.ListBean> requestList = list;
        mineController.getAddressList(page, isreceivingWay, this, new onCallBack<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean bean) {
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (requestList != list) return;
                setData(bean.getData());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                hideLoadingLayout();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (requestList != list) return;
                // On the first page the message goes to showNetException. On a later page the rows
                // already shown stay, the page counter steps back by one to undo the load-more
                // increment, and only a toast appears.
                if (page == NetWorkLink.first_page) {
                    showNetException(message);
                } else {
                    page--;
                    showErrorToast(message);
                }
            }
        });
    }

    private void setData(AddressListBean.DataBean bean) {
        // Page one replaces the rows, and later pages append to them. Example: with a total of 12,
        // after responses of 10 and 2 rows the list holds 12. That is not below the total, so
        // load-more is switched off and only over-scroll drag stays enabled.
        if (page == NetWorkLink.first_page) {
            list.clear();
        }
        list.addAll(bean.getList());
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
        if (list.size() >= bean.getPagination().getTotal()) {
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }

        // Reads the field, so after each successful response only the add button that matches the
        // current way is visible.
        if (isreceivingWay == 1) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAddShip.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.GONE);
            tvAddShip.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tvAdd, R.id.tvAddShip, R.id.logisticsbtn, R.id.shippingbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加收货地址
            case R.id.tvAdd:
                AddressAddActivity.launch(getActivity(), true, null);
                break;
            //添加投放地址
            case R.id.tvAddShip:
                ShippingAddActivity.launch(getActivity(), true, null);
                break;
            // Each tab click recolors both labels and underlines, sets the way, resets the page
            // and rebuilds the adapter before fetching. The rebuild is needed because the adapter
            // keeps the way it was built with.
            case R.id.logisticsbtn:
                logisticsbtn.setTextColor(Color.parseColor("#FF0000"));
                logisticsline.setVisibility(View.VISIBLE);

                shippingbtn.setTextColor(Color.parseColor("#000000"));
                shippingline.setVisibility(View.GONE);

                isreceivingWay =1;
                page = NetWorkLink.first_page;
                initRecyclerView(isreceivingWay);
                getData(isreceivingWay);
                break;
            case R.id.shippingbtn:
                shippingbtn.setTextColor(Color.parseColor("#FF0000"));
                shippingline.setVisibility(View.VISIBLE);
                logisticsbtn.setTextColor(Color.parseColor("#000000"));
                logisticsline.setVisibility(View.GONE);
                isreceivingWay =2;
                page = NetWorkLink.first_page;
                initRecyclerView(isreceivingWay);
                getData(isreceivingWay);
                break;
            default:
        }
    }


    /**
     * Reloads the current way from the first page into the current list. The fetch callbacks
     * dismiss the progress dialog shown here.
     */
    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        String message = messageEvent.getMessage();
        if (message.equals("refresh_address_list")) {
            showProgressDialog();
            page = NetWorkLink.first_page;
            getData(isreceivingWay);
        }
    }


}
