/*
 * Lets the user file an after-sale request for one order, which arrives as JSON in the "json"
 * extra and is parsed into bean. Dialogs set the after-sale type, the goods status and a reason
 * taken from a server config list, and the price field then takes either a refund amount or a
 * reissue quantity. On submit the form is checked, then any attached images are compressed one by
 * one, all compressed files are uploaded, and the uploaded names are joined and sent with
 * applyRefund. Compression and upload results meet in the handler, which keeps per-index results
 * in mapFile and map and compares their counts with imgSize to know when every image has finished
 * a stage.
 */
package com.ds.winner.view.mine.aftersale;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.OrderListBean;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.MineController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyAfterSaleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
        setContentView(R.layout.activity_apply_after_sale);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "申请售后";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }


    /**
     * Callers pass one order serialized as JSON; initData parses it back into
     * OrderListBean.DataBean.ListBean.
     */
    public static void launch(Context context, String json) {
        context.startActivity(new Intent(context, ApplyAfterSaleActivity.class)
                .putExtra("json", json));
    }

    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvInputTitle)
    TextView tvInputTitle;
    @BindView(R.id.tvInputSecTitle)
    TextView tvInputSecTitle;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.clPrice)
    ConstraintLayout clPrice;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    @BindView(R.id.etMark)
    EditText etMark;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Zero means no type has been chosen yet, and submit stops with a toast until a dialog option
     * sets 1, 2 or 3.
     */
    int afterType = 0;//售后类型 1.退款 2.退货退款 3.库存补发
    /**
     * Zero means no goods status has been chosen; showGoodsStatusDialog sets 1 or 2, and submit
     * requires one of them.
     */
    int logisticStatus = 0;//物流状态 1.未收到货 2.已收到货

    String json;
    OrderListBean.DataBean.ListBean bean;

    MineController mineController;
    int expressType;//2：同城配送
    int orderType;//3：品鉴

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // When the extra is empty, bean stays null and the goods list is never filled; the image
        // grid is still set up either way.
        json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, OrderListBean.DataBean.ListBean.class);
            // These two values are copied into fields because the goods badge and the type dialog
            // check them later.
            expressType = bean.getExpressType();
            orderType = bean.getOrderType();
            setGoods(bean.getAppOrderListGoodsVos());
            int stockNum = bean.getStockNum();//是否有库存，>0 可以补发库存
        }

        initRecyclerViewImg();
        hideLoadingLayout();
    }

    /**
     * Adapter of the image grid, kept as a field so the delete handler and onActivityResult can
     * refresh it.
     */
    CommonAdapter<String> adapter;

    /**
     * Image paths in selection order, followed by a single null placeholder that shows the add
     * cell whenever fewer than three images are chosen; non-null paths always sit before the
     * placeholder.
     */
    List<String> list;

    private void initRecyclerViewImg() {
        recyclerViewImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        list = new ArrayList<>();
        // Starts with only the placeholder, so a list of size one means no images are attached.
        list.add(null);
        adapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_add_img, list) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                RoundImageView view = holder.getView(R.id.iv);
                // The null entry draws the add icon with no delete button; real paths load the
                // local file and show the delete button.
                if (s == null) {
                    holder.setVisible(R.id.ivAdd, true);
                    holder.setVisible(R.id.ivDelete, false);

                    holder.setImageResource(R.id.iv, 0);
                } else {
                    holder.setVisible(R.id.ivAdd, false);
                    holder.setVisible(R.id.ivDelete, true);

                    ImageUtil.setLocalImage(getApplicationContext(), s, view, R.mipmap.img_defaultimg);
                }
                holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // If the last entry is the placeholder, the list has room, so only the
                        // image is removed; otherwise the list held three images and no
                        // placeholder, so one is added back to restore the add cell.
                        if (list.get(list.size() - 1) == null) {
                            list.remove(position);
                        } else {
                            list.remove(position);
                            list.add(null);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerViewImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the placeholder opens the gallery; tapping an existing image does nothing.
                if (list.get(position) == null) {
                    // The gallery limit is three minus the images already chosen, e.g. two chosen
                    // paths give a limit of 1.
                    int size = 3;
                    for (int i = 0; i < list.size(); i++) {//剩余可选图片数量
                        if (list.get(i) != null) {
                            size--;
                        }
                    }
                    SelectorImageUtil.openGallery(ApplyAfterSaleActivity.this, size, null);
                }
            }
        });
    }

    private void setGoods(List<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> list) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // Read-only list of the order's goods, bound with the expressType and orderType copied in
        // initData.
        CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean> goodsAdapter = new CommonAdapter<OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean>(
                getActivity().getApplicationContext(), R.layout.item_order_goods, list) {

            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBean.AppOrderListGoodsVosBean bean, int position) {
                // Same-city delivery takes precedence for the badge; only other orders look at
                // orderType, where 3 shows the tasting badge and every other value hides it.
                if (expressType == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                } else {
                    if (orderType == 1) {
                        holder.setVisible(R.id.tvGoodsType, false);
                    } else if (orderType == 3) {
                        holder.setVisible(R.id.tvGoodsType, true);
                        holder.setText(R.id.tvGoodsType, "品鉴");
                        holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80443415));
                    } else {
                        holder.setVisible(R.id.tvGoodsType, false);
                    }
                }

                holder.setImageViewByGlide(R.id.ivCovert, bean.getCoverImage(), R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.getName());
                holder.setText(R.id.tvSpace, bean.getSpecsValName());
                holder.setText(R.id.tvNum, "×" + bean.getGoodsNum());
                // Each row shows the unit sales price, the spec name and the count prefixed with
                // ×.
                holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.getSalesPrice()));
            }
        };

        recyclerView.setAdapter(goodsAdapter);
    }


    @OnClick({R.id.tvAfterSaleType, R.id.tvGoodsType, R.id.tvReason, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAfterSaleType:
                showAfterSaleTypeDialog();
                break;
            case R.id.tvGoodsType:
                showGoodsStatusDialog();
                break;
            case R.id.tvReason:
                getReason();
                break;
            case R.id.tvSubmit:
                // Checks run in the order type, amount or quantity, goods status, reason; the
                // first failure shows a toast and returns before any progress dialog or network
                // call.
                if (afterType == 0) {
                    showErrorToast("请选择售后类型");
                    return;
                }
                if (afterType == 3) {//库存补发校验补发数量
                    String s = etPrice.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        showTipToast("请输入补发库存");
                        return;
                    }
                    // The input type was set to plain digits in showStockLayout, so the text is
                    // parsed as an integer and must be between 1 and the first goods line's count,
                    // e.g. count 5 rejects 6.
                    int i = Integer.valueOf(s);
                    if (i == 0) {
                        showTipToast("请输入补发数量");
                        return;
                    }
                    // Only the first goods line is used as the limit, even when the order lists
                    // several.
                    int goodsNum = bean.getAppOrderListGoodsVos().get(0).getGoodsNum();
                    if (i > goodsNum) {
                        showTipToast("补发数量最多" + goodsNum + "件");
                        return;
                    }
                } else {
                    String s = etPrice.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        showTipToast("请输入退款金额");
                        return;
                    }
                    // A refund must be above zero and no more than the order total, e.g. total
                    // 99.0 rejects 100.
                    double d = Double.valueOf(s);
                    if (d == 0) {
                        showTipToast("请输入退款金额");
                        return;
                    }

                    double totalPrice = bean.getTotalPrice();
                    if (d > totalPrice) {
                        showTipToast("退款金额最多￥" + totalPrice);
                        return;
                    }
                }

                if (logisticStatus == 0) {
                    showTipToast("请选择货物状态");
                    return;
                }
                if (TextUtils.isEmpty(tvReason.getText().toString())) {
                    showTipToast("请选择原因");
                    return;
                }
                showProgressDialog();

                // Size above one means at least one image, because the placeholder alone gives
                // size one; without images the request goes out with an empty image string.
                if (list.size() > 1) {
                    // Counters and both maps are reset so results from an earlier submit cannot
                    // make the handler think this round is already complete.
                    imgSize = 0;
                    map.clear();
                    mapFile.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null) {
                            imgSize++;
                        }
                    }
                    // Images occupy indices 0 to imgSize - 1 because the placeholder is always
                    // last, so each index here is a real path.
                    for (int i = 0; i < imgSize; i++) {
                        compress(i);
                    }
                } else {
                    submit("");
                }


                break;
        }
    }

    private void getReason() {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        // The reasons are stored server-side under this config key as one comma-separated string,
        // split later by showReasonDialog.
        mineController.getConfig("AppOrderAfterReasonArr", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                showReasonDialog(bean.data.content);
            }

            @Override
            public void onFail(String msg) {
                Log.e("xing", "activity msg = " + msg);
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Starts an asynchronous Luban job for one image index; on success it posts the resulting file
     * to the handler with what 1 and arg1 set to the index, so the handler can keep files in their
     * original order.
     */
    private void compress(int i) {
        if (list.size() > i) {
            if (list.get(i) != null) {
                String s = list.get(i);
                Luban.with(this)
                        .load(s)
                        .ignoreBy(100)
                        .setTargetDir(SelectorImageUtil.getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returning false for empty paths and GIF files keeps Luban from
                                // compressing them.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.e("xing", "压缩onStart ");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The handler is nulled in onDestroy, so results that arrive after
                                // the screen is closed are dropped.
                                if (handler == null) {
                                    return;
                                }
                                Message message = new Message();
                                message.what = 1;
                                message.obj = file;
                                message.arg1 = i;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure on any image ends the progress dialog, and the other
                                // images' results can then never reach imgSize, so nothing is
                                // submitted.
                                dismissProgressDialog();
                                showErrorToast("图片处理失败");
                            }
                        }).launch();
            }
        }
    }

    OrderController orderController;

    /**
     * Sends the request with the chosen type and status, the order number, the reason, the remark,
     * the joined image names and the price field's text; on success it posts the
     * refresh_order_list event and closes the screen.
     */
    private void submit(String imgs) {
        showProgressDialog();
        if (orderController == null) {
            orderController = new OrderController();
        }
        Log.e("xing", "imgs = " + imgs);
        orderController.applyRefund(
                afterType,
                logisticStatus,
                bean.getOrderNo(),
                tvReason.getText().toString(),
                etMark.getText().toString(),
                imgs,
                etPrice.getText().toString(),
                etPrice.getText().toString(),
                this,
                new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        dismissProgressDialog();
                        PostEventBus.postMsg("refresh_order_list");
                        showSuccessToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }


    /**
     * Number of images in the current submit; both maps must reach this size before the next stage
     * starts.
     */
    int imgSize;
    /**
     * Compressed files keyed by their index in list.
     */
    Map<Integer, File> mapFile = new HashMap<>();
    /**
     * Uploaded file names keyed by the same index, so the final string keeps the user's order
     * whatever order uploads finish in.
     */
    Map<Integer, String> map = new HashMap<>();
    StringBuilder imgs = new StringBuilder();

    /**
     * Runs on the thread that created the activity, so both callback paths update the maps there
     * one message at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//上傳成功
                String s = (String) msg.obj;
                int i = msg.arg1;
                map.put(i, s);

                // Names are appended in index order, each with a leading comma, and the first
                // comma is then removed, e.g. names a and b give ",a,b" and then "a,b".
                if (map.size() == imgSize) {//全部上傳成功
                    imgs.setLength(0);
                    for (int j = 0; j < map.size(); j++) {
                        imgs.append("," + map.get(j));
                    }
                    String s1 = imgs.deleteCharAt(0).toString();
                    submit(s1);
                }
            } else if (msg.what == 1) {
                File file = (File) msg.obj;
                int i = msg.arg1;
                mapFile.put(i, file);
                // Uploads start only after every image is compressed, and each upload reads its
                // file from mapFile by index.
                if (mapFile.size() == imgSize) {//全部压缩后，执行上传
                    for (int j = 0; j < mapFile.size(); j++) {
                        uploadImg(j);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages and nulling the field makes the compress and upload callbacks
        // stop at their null check.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    FileController fileController;

    private void uploadImg(final int j) {
        File file = mapFile.get(j);
        if (fileController == null) {
            fileController = new FileController();
        }
        fileController.uploadFile(file, ApplyAfterSaleActivity.this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                // A result arriving after onDestroy is ignored instead of being posted.
                if (handler == null) {
                    return;
                }
                Message message = new Message();
                message.what = 0;
                // Only the server-side name is kept; these names are what end up in the
                // comma-separated image string.
                message.obj = bean.data.name;
                message.arg1 = j;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                // A failed upload ends the progress dialog; map never reaches imgSize, so submit
                // is not called.
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }


    private void showGoodsStatusDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv0).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                        tvGoodsType.setText("未收到货");
                        logisticStatus = 1;
                    }
                });
                view.findViewById(R.id.tv1).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                        tvGoodsType.setText("已收到货");
                        logisticStatus = 2;
                    }
                });

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_after_sale_goods_status;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showAfterSaleTypeDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                    }
                });

                TextView tvTuiKuan = view.findViewById(R.id.tvTuiKuan);
                TextView tvTuiHuoKuan = view.findViewById(R.id.tvTuiHuoKuan);
                TextView tvBuFa = view.findViewById(R.id.tvBuFa);
                // With orderType 2, or orderType 3 with stock above zero, both refund options are
                // hidden and only stock reissue can be chosen.
                if (orderType == 2) {
                    tvTuiKuan.setVisibility(View.GONE);
                    tvTuiHuoKuan.setVisibility(View.GONE);
                }
                if (bean.getStockNum() > 0 && orderType == 3) {
                    tvTuiKuan.setVisibility(View.GONE);
                    tvTuiHuoKuan.setVisibility(View.GONE);
                }
                tvTuiKuan.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        tvAfterSaleType.setText("退款");
                        dialog.dismiss();
                        afterType = 1;
                        // Both refund types share the amount layout, which also empties the field
                        // so a quantity typed earlier is not read as an amount.
                        showRefundMoneyLayout();
                    }
                });
                tvTuiHuoKuan.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        tvAfterSaleType.setText("退货退款");
                        dialog.dismiss();
                        afterType = 2;
                        showRefundMoneyLayout();
                    }
                });
                tvBuFa.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        tvAfterSaleType.setText("库存补发");
                        dialog.dismiss();
                        afterType = 3;
                        showStockLayout();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_after_salet_ype;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Turns the price field into a digits-only quantity input whose stated limit is the first
     * goods line's count, the same limit submit checks.
     */
    private void showStockLayout() {
        clPrice.setVisibility(View.VISIBLE);
        tvInputTitle.setText("补发数量");
        tvInputSecTitle.setText("可修改，最多" + bean.getAppOrderListGoodsVos().get(0).getGoodsNum() + "件");
        etPrice.setHint("请输入补发数量");
        etPrice.setText("");
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Allows decimals for the amount; the hint states the order total as the cap that submit
     * enforces.
     */
    private void showRefundMoneyLayout() {
        clPrice.setVisibility(View.VISIBLE);
        tvInputTitle.setText("退款金额");
        tvInputSecTitle.setText("可修改，最多￥" + FormatUtil.setDoubleToString(bean.getTotalPrice()) + "，含发货邮费￥0.00");
        etPrice.setHint("请输入退款金额");
        etPrice.setText("");
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private void showReasonDialog(String reason) {
        // Each comma-separated part becomes one row, and tapping a row copies its text into
        // tvReason, which submit requires to be non-empty.
        String[] strings = reason.split(",");
        List<String> listReason = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            listReason.add(strings[i]);
        }

        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        dialog.dismiss();
                    }
                });

                RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mRecyclerView.setNestedScrollingEnabled(false);
                CommonAdapter<String> adapter = new CommonAdapter<String>(getApplicationContext(), R.layout.item_tv_dp44, listReason) {

                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        holder.setText(R.id.tv, s);
                    }
                };
                mRecyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        dialog.dismiss();
                        tvReason.setText(listReason.get(position));
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_after_sale_reason;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Request code 188 is the one this screen handles for gallery results; the chosen paths
        // arrive in the select_result extra.
        if (resultCode == RESULT_OK && requestCode == 188) {
            ArrayList<String> select_result = data.getStringArrayListExtra("select_result");

            // New paths are added only when the placeholder is last, i.e. fewer than three images
            // are held; the placeholder is removed, the selection appended, and a new placeholder
            // added only while the total is under three, e.g. one image plus two picks gives three
            // paths and no add cell.
            if (list.get(list.size() - 1) == null) {
                list.remove(list.size() - 1);
                list.addAll(select_result);
                if (list.size() < 3) {
                    list.add(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
