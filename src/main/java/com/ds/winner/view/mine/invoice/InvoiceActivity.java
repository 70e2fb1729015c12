/*
 * Shows the user's saved invoice headers in three stacked lists, each filled by its own request to
 * MineController using the same page number. getData clears three completion flags and starts the
 * requests. Every success or failure callback sets its own flag and calls loadFinish, which stops
 * the loading indicators and settles the empty view only once all three flags are set. Tapping a
 * row either opens the edit screen or, when started through launchForResult with isGetCallBack
 * true, returns the tapped entry under the key "bean" and closes. An event named
 * "refresh_invoice_list" reloads everything from the first page.
 */
package com.ds.winner.view.mine.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.InvoiceListBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票信息列表
 */
public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.recyclerViewGeneralEnterprise)
    RecyclerView recyclerViewGeneralEnterprise;
    @BindView(R.id.recyclerViewGeneralPersonal)
    RecyclerView recyclerViewGeneralPersonal;
    @BindView(R.id.recyclerViewMajorEnterprise)
    RecyclerView recyclerViewMajorEnterprise;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvGeneralEnterprise)
    TextView tvGeneralEnterprise;
    @BindView(R.id.tvGeneralPersonal)
    TextView tvGeneralPersonal;
    @BindView(R.id.tvMajorEnterprise)
    TextView tvMajorEnterprise;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * There is one backing list per group, each created in initRecyclerView and handed to its
     * adapter, so the request callbacks change what is shown by editing these lists and then
     * notifying.
     */
    List<InvoiceListBean.DataBean> listGeneralEnterprise, listGeneralPersonal, listMajorEnterprise;
    CommonAdapter<InvoiceListBean.DataBean> adapterGeneralEnterprise, adapterGeneralPersonal, adapterMajorEnterprise;

    /**
     * Created on the first getData call and reused for every later reload.
     */
    MineController mineController;

    /**
     * 是否是选择发票回调
     */
    boolean isGetCallBack = false;

    /**
     * Opens the list in browse mode: no extra is put, so initData reads isGetCallBack as false and
     * row taps open the edit screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the list for picking: the flag travels as the "isGetCallBack" extra, and when it is
     * true a row tap ends this screen with the tapped entry as the result for requestCode.
     */
    public static void launchForResult(FragmentActivity activity, int requestCode, boolean isGetCallBack) {
        Intent intent = new Intent(activity, InvoiceActivity.class).putExtra("isGetCallBack", isGetCallBack);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The lists and adapters must exist before getData runs, because the request callbacks add
        // into them.
        initRecyclerView();
        // Load more is turned off, so only pull to refresh reaches the listener set up in
        // initRecyclerView.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // Read here, before any row can be tapped; only the item click listeners consult it.
        isGetCallBack = getIntent().getBooleanExtra("isGetCallBack", false);
        getData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //一般企业
        listGeneralEnterprise = new ArrayList<>();
        recyclerViewGeneralEnterprise.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGeneralEnterprise.setNestedScrollingEnabled(false);
        // Rows show the header name and the tax number. The edit icon opens the edit screen
        // whatever isGetCallBack is, passing the row's header type and id.
        adapterGeneralEnterprise = new CommonAdapter<InvoiceListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_invoice_enterprise, listGeneralEnterprise) {
            @Override
            protected void convert(ViewHolder holder, InvoiceListBean.DataBean bean, int position) {
                holder.setText(R.id.tvName, bean.getInvoiceHeader());
                holder.setText(R.id.tvCode, bean.getUnitTaxNo());
                holder.getView(R.id.ivEdit).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // position is the value passed to convert when the row was bound, so on
                        // click the listener reads the entry at that index of the list.
                        InvoiceEditTitleActivity.launch(getActivity(), listGeneralEnterprise.get(position).getHeaderType(), listGeneralEnterprise.get(position).getId());

                    }
                });
            }
        };
        recyclerViewGeneralEnterprise.setAdapter(adapterGeneralEnterprise);
        adapterGeneralEnterprise.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Entries held in the list as null are skipped; the list is only filled from
                // bean.getData().
                if (listGeneralEnterprise.get(position) == null) {
                    return;
                }
                if (isGetCallBack) {
                    // In pick mode the tapped entry goes back under the key "bean" with
                    // RESULT_CANCELED as the result code, and the screen closes. Otherwise the
                    // same edit screen as the icon opens.
                    setResult(Activity.RESULT_CANCELED, new Intent().putExtra("bean", listGeneralEnterprise.get(position)));
                    finish();
                } else {
                    InvoiceEditTitleActivity.launch(getActivity(), listGeneralEnterprise.get(position).getHeaderType(), listGeneralEnterprise.get(position).getId());
                }
            }

        });
        //个人
        listGeneralPersonal = new ArrayList<>();
        recyclerViewGeneralPersonal.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewGeneralPersonal.setNestedScrollingEnabled(false);
        // The personal group uses its own row layout and binds only the header name, with no tax
        // number.
        adapterGeneralPersonal = new CommonAdapter<InvoiceListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_invoice_personal, listGeneralPersonal) {
            @Override
            protected void convert(ViewHolder holder, InvoiceListBean.DataBean bean, int position) {
                holder.setText(R.id.tvName, bean.getInvoiceHeader());
                holder.getView(R.id.ivEdit).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        InvoiceEditTitleActivity.launch(getActivity(), listGeneralPersonal.get(position).getHeaderType(), listGeneralPersonal.get(position).getId());

                    }
                });
            }
        };
        recyclerViewGeneralPersonal.setAdapter(adapterGeneralPersonal);
        adapterGeneralPersonal.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listGeneralPersonal.get(position) == null) {
                    return;
                }
                if (isGetCallBack) {
                    setResult(Activity.RESULT_CANCELED, new Intent().putExtra("bean", listGeneralPersonal.get(position)));
                    finish();
                } else {
                    InvoiceEditTitleActivity.launch(getActivity(), listGeneralPersonal.get(position).getHeaderType(), listGeneralPersonal.get(position).getId());
                }
            }
        });
        //专用企业
        listMajorEnterprise = new ArrayList<>();
        recyclerViewMajorEnterprise.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerViewMajorEnterprise.setNestedScrollingEnabled(false);
        // Uses the same row layout and binding as the general enterprise list, but is fed from the
        // third request.
        adapterMajorEnterprise = new CommonAdapter<InvoiceListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_invoice_enterprise, listMajorEnterprise) {
            @Override
            protected void convert(ViewHolder holder, InvoiceListBean.DataBean bean, int position) {
                holder.setText(R.id.tvName, bean.getInvoiceHeader());
                holder.setText(R.id.tvCode, bean.getUnitTaxNo());
                holder.getView(R.id.ivEdit).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        InvoiceEditTitleActivity.launch(getActivity(), listMajorEnterprise.get(position).getHeaderType(), listMajorEnterprise.get(position).getId());

                    }
                });
            }
        };
        // Only this third adapter gets an empty layout; loadFinish later sets or clears it
        // depending on whether all three lists are empty.
        adapterMajorEnterprise.setEmptyLayoutId(R.layout.layout_empty);
        recyclerViewMajorEnterprise.setAdapter(adapterMajorEnterprise);
        adapterMajorEnterprise.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listMajorEnterprise.get(position) == null) {
                    return;
                }
                if (isGetCallBack) {
                    setResult(Activity.RESULT_CANCELED, new Intent().putExtra("bean", listMajorEnterprise.get(position)));
                    finish();
                } else {
                    InvoiceEditTitleActivity.launch(getActivity(), listMajorEnterprise.get(position).getHeaderType(), listMajorEnterprise.get(position).getId());
                }
            }
        });

        // One listener drives all three lists: both paths change the shared page and call getData,
        // which requests that page for every group.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reached only if load more is switched back on; each list then has the next page
                // appended.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returns to the first page, so each success callback clears its list before
                // adding.
                page = NetWorkLink.first_page;
                getData();
            }
        });
    }

    /**
     * A single page number is shared by all three requests. It is reset to NetWorkLink.first_page
     * on refresh and on the refresh event.
     */
    int page = NetWorkLink.first_page;

    /**
     * 获取数据
     */
    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // The flags are cleared before any of the three requests starts, so loadFinish waits for
        // three new answers instead of counting old ones. The three calls differ only in their two
        // numeric arguments and the list they fill.
        isCompleteGeneralEnterprise = false;
        isCompleteGeneralPersonal = false;
        isCompleteMajorEnterprise = false;
        //一般企业
        mineController.getInvoiceList(page, 2, 1, this, new onCallBack<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean bean) {
                // On the first page the list is replaced; on later pages the results are appended.
                // For example, a refresh returning 2 entries leaves 2, and a further page of 3
                // would make 5.
                if (page==NetWorkLink.first_page){
                    listGeneralEnterprise.clear();
                }
                listGeneralEnterprise.addAll(bean.getData());
                adapterGeneralEnterprise.notifyDataSetChanged();
                // The group's heading is hidden when its list ends up empty and shown otherwise.
                if (listGeneralEnterprise.size() == 0) {
                    tvGeneralEnterprise.setVisibility(View.GONE);
                } else {
                    tvGeneralEnterprise.setVisibility(View.VISIBLE);
                }
                isCompleteGeneralEnterprise = true;
                loadFinish();
            }

            @Override
            public void onFail(String errMsg) {
                // A failure still marks this request as done, so loadFinish can stop the
                // indicators. The list keeps its previous contents.
                isCompleteGeneralEnterprise = true;
                loadFinish();
            }
        });
        //个人
        mineController.getInvoiceList(page, 1, 1, this, new onCallBack<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean bean) {
                // Personal results follow the same steps: clear on the first page, append, toggle
                // the heading, then set the flag.
                if (page==NetWorkLink.first_page){
                    listGeneralPersonal.clear();
                }
                listGeneralPersonal.addAll(bean.getData());
                adapterGeneralPersonal.notifyDataSetChanged();
                if (listGeneralPersonal.size() == 0) {
                    tvGeneralPersonal.setVisibility(View.GONE);
                } else {
                    tvGeneralPersonal.setVisibility(View.VISIBLE);
                }
                isCompleteGeneralPersonal = true;
                loadFinish();
            }

            @Override
            public void onFail(String errMsg) {
                isCompleteGeneralPersonal = true;
                loadFinish();
            }
        });
        //专用企业
        mineController.getInvoiceList(page, 2, 2, this, new onCallBack<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean bean) {
                if (page==NetWorkLink.first_page){
                    listMajorEnterprise.clear();
                }
                // This callback does not notify its adapter. The new rows appear when loadFinish
                // calls notifyDataSetChangedByMultiItemTypeAdapter on this adapter once all three
                // requests are done.
                listMajorEnterprise.addAll(bean.getData());
                if (listMajorEnterprise.size() == 0) {
                    tvMajorEnterprise.setVisibility(View.GONE);
                } else {
                    tvMajorEnterprise.setVisibility(View.VISIBLE);
                }
                isCompleteMajorEnterprise = true;
                loadFinish();
            }

            @Override
            public void onFail(String errMsg) {
                isCompleteMajorEnterprise = true;
                loadFinish();
            }
        });
    }

    /**
     * Cleared at the start of getData and set true by the matching request's callback, on success
     * or failure.
     */
    boolean isCompleteGeneralEnterprise, isCompleteGeneralPersonal, isCompleteMajorEnterprise;

    /**
     * 数据请求完成
     */
    private void loadFinish() {
        // Nothing happens until the last of the three callbacks arrives; the earlier two return
        // here without touching the indicators.
        if (isCompleteGeneralEnterprise && isCompleteGeneralPersonal && isCompleteMajorEnterprise) {
            hideLoadingLayout();
            dismissProgressDialog();
            // Both finish calls are made whichever gesture started the load, so neither indicator
            // is left running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // With all three lists empty, the empty layout is set again on the third adapter so it
            // shows, and all three headers hide.
            if (listGeneralEnterprise.size() == 0 && listGeneralPersonal.size() == 0 && listMajorEnterprise.size() == 0) {
                adapterMajorEnterprise.setEmptyLayoutId(R.layout.layout_empty);
                adapterMajorEnterprise.notifyDataSetChangedByMultiItemTypeAdapter();
                tvGeneralEnterprise.setVisibility(View.GONE);
                tvGeneralPersonal.setVisibility(View.GONE);
                tvMajorEnterprise.setVisibility(View.GONE);
            } else {
                // When any list has entries, the empty layout id is set to 0 and the adapter is
                // refreshed again, the reverse of the all-empty branch.
                adapterMajorEnterprise.setEmptyLayoutId(0);
                adapterMajorEnterprise.notifyDataSetChangedByMultiItemTypeAdapter();
            }
        }
    }

    /**
     * 添加发票抬头
     */
    @OnClick({R.id.tvAdd})
    public void onViewClicked() {
        // Opens the add-title screen. This list reloads when it receives the
        // "refresh_invoice_list" event.
        InvoiceAddTitleActivity.launch(getActivity());
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "发票信息";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    //订阅事件
    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        // The base class handles every event first.
        super.handlerEventMessage(messageEvent);
        //重新获取数据
        if (messageEvent.getMessage().equals("refresh_invoice_list")) {
            // The progress dialog shown here is dismissed by loadFinish once all three reload
            // requests finish, whether they succeed or fail.
            showProgressDialog();
            page= NetWorkLink.first_page;
            getData();
        }
    }
}
