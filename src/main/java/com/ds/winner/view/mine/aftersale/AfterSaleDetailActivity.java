/*
 * Shows one after-sale request for an order and lets the user act on it: cancel it, submit return
 * shipping details with proof photos, or reach customer service. initData reads the order number
 * and two display flags from the launch intent, builds the goods list and the voucher-photo grid,
 * then fetches the detail. The detail's afterType and orderAfterStatus decide the status text and
 * which panels show. Submitting shipping proof runs as a chain: each selected photo is compressed,
 * then each compressed file is uploaded, and only when every upload has reported its name through
 * the handler are the names joined and sent with the courier and tracking number. Compression and
 * upload results land in shared maps keyed by photo position, so the order in which they finish
 * does not change the order of names in the request.
 */
package com.ds.winner.view.mine.aftersale;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AfterDetailBean;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.AfterController;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.util.XUtil;
import com.ds.winner.widget.RefundGoodsAddressView;
import com.ds.winner.widget.RefundGoodsExpressView;
import com.ds.winner.widget.RefundGoodsInputExpressView;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.AndroidBug;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AfterSaleDetailActivity extends BaseActivity {
    /**
     * Order number from the launch intent; it keys the detail request, the cancellation and the
     * express submission.
     */
    String orderNo;
    /**
     * Delivery mode from the intent, default 0; a value of 2 makes every goods row show the
     * same-city delivery tag.
     */
    int expressType;
    /**
     * Order kind from the intent, default 0; it is consulted only when expressType is not 2, and
     * only 3 shows a tag on each goods row.
     */
    int orderType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAfterSaleType)
    TextView tvAfterSaleType;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    CommonAdapter<AfterDetailBean.DataBean.AppOrderListGoodsVosBean> adapterGoods;
    /**
     * Goods rows of the after-sale; setData refills this list in place, so the adapter keeps the
     * same backing list.
     */
    List<AfterDetailBean.DataBean.AppOrderListGoodsVosBean> listGoods;
    @BindView(R.id.tvReasonTxt)
    TextView tvReasonTxt;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvReturnTxt)
    TextView tvReturnTxt;
    @BindView(R.id.clPrice)
    ConstraintLayout clPrice;
    @BindView(R.id.etPrice)
    TextView etPrice;
    @BindView(R.id.etMark)
    TextView etMark;
    @BindView(R.id.refundGoodsAddressView)
    RefundGoodsAddressView refundGoodsAddressView;
    @BindView(R.id.refundGoodsInputExpressView)
    RefundGoodsInputExpressView refundGoodsInputExpressView;
    @BindView(R.id.refundGoodsExpressView)
    RefundGoodsExpressView refundGoodsExpressView;
    @BindView(R.id.recyclerViewImg)
    RecyclerView recyclerViewImg;
    CommonAdapter<String> adapterImg;
    /**
     * Voucher photo URLs split from returnVoucher and shown in a five-column grid.
     */
    List<String> listImg;
    @BindView(R.id.llCancelAfter)
    LinearLayout llCancelAfter;
    @BindView(R.id.tvCancelAfter)
    TextView tvCancelAfter;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Created lazily by getData or submit, whichever runs first, and reused after that.
     */
    AfterController afterController;
    /**
     * Copied from the detail; by the labels set for each value, 1 is a refund, 2 a return with
     * refund and 3 a stock reissue. The goods adapter reads it on every bind, so it must be set
     * before the goods list is refreshed.
     */
    int afterType;
    int orderAfterStatus;
    /**
     * Reissue count shown on each goods row when afterType is 3.
     */
    int patchNum;
    /**
     * Values 1 and 2 map to the not-received and received labels in setData; any other value gives
     * an empty label.
     */
    int logisticStatus = 0;
    String logisticStatusStr;
    FileController fileController;
    /**
     * Compressed files keyed by photo position; the handler fills it and uploadImg reads from it.
     */
    Map<Integer, File> mapFile = new HashMap<>();
    /**
     * Uploaded file names keyed by photo position; once it holds imgSize entries, the names are
     * joined in position order.
     */
    Map<Integer, String> map = new HashMap<>();
    /**
     * Count of non-null picker entries at submit time; both maps are compared against it to tell
     * when a stage is complete.
     */
    int imgSize;
    /**
     * Reused buffer for the comma-joined name list; it is cleared before each join.
     */
    StringBuilder imgs = new StringBuilder();
    @BindView(R.id.cusService)
    ConstraintLayout cusService;
    /**
     * Starts this screen with the three values that initData later reads back under the same extra
     * keys.
     */
    public static void launch(Context context, String orderNo, int expressType, int orderType) {
        context.startActivity(new Intent(context, AfterSaleDetailActivity.class).putExtra("orderNo", orderNo).putExtra("expressType", expressType).putExtra("orderType", orderType));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
        setContentView(R.layout.activity_after_sale_detail);
        // Binding must follow setContentView so that the annotated views resolve against this
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // The extras are read first because the goods rows consult expressType and orderType when
        // they bind.
        orderNo = getIntent().getStringExtra("orderNo");
        expressType = getIntent().getIntExtra("expressType", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        // Both adapters are attached before getData, whose callback fills their lists and notifies
        // them.
        initGoods();
        initImg();
        getData();
    }

    private void initGoods() {
        listGoods = new ArrayList<>();
        // Nested scrolling is turned off so that this list scrolls with its enclosing page rather
        // than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        adapterGoods = new CommonAdapter<AfterDetailBean.DataBean.AppOrderListGoodsVosBean>(getActivity().getApplicationContext(), R.layout.item_order_goods, listGoods) {

            @Override
            protected void convert(ViewHolder holder, AfterDetailBean.DataBean.AppOrderListGoodsVosBean bean, int position) {
                holder.setImageViewByGlide(R.id.ivCovert, bean.coverImage, R.mipmap.img_defaultimg);
                holder.setText(R.id.tvTitle, bean.name);
                holder.setText(R.id.tvSpace, bean.specsValName);
                holder.setText(R.id.tvNum, "x" + bean.goodsNum);
                holder.setGone(R.id.tvSign, true);
                if (afterType == 1) {
                    holder.setText(R.id.tvPrice, "退款:￥" + FormatUtil.setDoubleToString(bean.salesPrice));
                } else if (afterType == 2) {
                    holder.setText(R.id.tvPrice, "￥" + FormatUtil.setDoubleToString(bean.salesPrice));
                } else if (afterType == 3) {
                    holder.setText(R.id.tvPrice, "库存补发:" + patchNum);
                } else {
                    holder.setText(R.id.tvPrice, FormatUtil.setDoubleToString(bean.salesPrice));
                }
                // The tag slot follows the delivery mode first: same-city delivery wins over order
                // kind, and otherwise only orderType 3 shows a tag.
                if (expressType == 2) {
                    holder.setVisible(R.id.tvGoodsType, true);
                    holder.setText(R.id.tvGoodsType, "同城配送");
                    holder.setBackgroundDrawable(R.id.tvGoodsType, getResources().getDrawable(R.drawable.bg_right_top_radiu10_80main));
                }else {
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



            }
        };
        recyclerView.setAdapter(adapterGoods);
    }

    private void initImg() {
        listImg = new ArrayList<>();
        recyclerViewImg.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        recyclerViewImg.setNestedScrollingEnabled(false);
        adapterImg = new CommonAdapter<String>(getActivity().getApplicationContext(), R.layout.item_img, listImg) {

            @Override
            protected void convert(ViewHolder holder, String imgPath, int position) {
                holder.setImageViewByGlide(R.id.iv, imgPath, R.mipmap.img_defaultimg);

            }
        };
        recyclerViewImg.setAdapter(adapterImg);
    }

    /**
     * Fetches the after-sale detail for orderNo and passes its data to setData; on failure it
     * shows the error message as a toast.
     */
    private void getData() {
        if (afterController == null) {
            afterController = new AfterController();
        }
        afterController.getAfterDetail(orderNo, this, new onCallBack<AfterDetailBean>() {
            @Override
            public void onSuccess(AfterDetailBean afterDetailBean) {
                hideLoadingLayout();
                setData(afterDetailBean.data);
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showErrorToast(errorMsg);
            }
        });
    }


    /**
     * Renders the detail. It first stores the fields the goods adapter reads, then hides every
     * optional panel, then lets afterType and orderAfterStatus choose which panels and buttons to
     * show.
     */
    private void setData(AfterDetailBean.DataBean bean) {

        afterType = bean.afterType;
        orderAfterStatus = bean.orderAfterStatus;
        patchNum = bean.patchNum;
        Log.e("xing", "afterType = " + afterType + "     orderAfterStatus = " + orderAfterStatus);

        // Translated here into the received or not-received text that later goes into tvGoodsType.
        logisticStatus = bean.logisticStatus;
        if (logisticStatus == 1) {
            logisticStatusStr = "未收到货";
        } else if (logisticStatus == 2) {
            logisticStatusStr = "已收到货";
        } else {
            logisticStatusStr = "";
        }

        // Every optional panel is hidden before the status branches, so a later call with a
        // different status does not leave an earlier panel visible.
        refundGoodsAddressView.setVisibility(View.GONE);
        refundGoodsInputExpressView.setVisibility(View.GONE);
        refundGoodsExpressView.setVisibility(View.GONE);
        llSubmit.setVisibility(View.GONE);
        llCancelAfter.setVisibility(View.GONE);
        // For all three types, the cancel bar appears only while the request is at status 1.
        if (afterType == 1) {
            if (orderAfterStatus == 1) {
                XUtil.setText(tvStatus, "退款中");
                llCancelAfter.setVisibility(View.VISIBLE);
            } else if (orderAfterStatus == 3) {
                XUtil.setText(tvStatus, "退款成功");
            } else if (orderAfterStatus == 4) {
                XUtil.setText(tvStatus, "售后失败");
            } else if (orderAfterStatus == 6) {
                XUtil.setText(tvStatus, "售后取消");
            } else {
                XUtil.setText(tvStatus, "");
            }

        } else if (afterType == 2) {
            if (orderAfterStatus == 1) {
                XUtil.setText(tvStatus, "审核中");
                llCancelAfter.setVisibility(View.VISIBLE);
            } else if (orderAfterStatus == 2) {
                // Status 2 of a return is the only state that shows the express input panel and
                // the submit bar; the input panel is also given the activity it works with.
                XUtil.setText(tvStatus, "退货退款");
                refundGoodsAddressView.setVisibility(View.VISIBLE);
                refundGoodsAddressView.setData("商家已同意退货，请尽快退货", bean.businessReceiverName, bean.businessReceiverPhone, bean.businessReceiverAddress);
                refundGoodsInputExpressView.setVisibility(View.VISIBLE);
                refundGoodsInputExpressView.setActivity(getActivity());
                llSubmit.setVisibility(View.VISIBLE);
            } else if (orderAfterStatus == 3) {
                // Statuses 3 and 5 show the return address and the courier data already submitted,
                // in the read-only express view.
                XUtil.setText(tvStatus, "退货退款，商家已签收");
                refundGoodsAddressView.setVisibility(View.VISIBLE);
                refundGoodsAddressView.setData("退货地址", bean.businessReceiverName, bean.businessReceiverPhone, bean.businessReceiverAddress);
                refundGoodsExpressView.setVisibility(View.VISIBLE);
                refundGoodsExpressView.setData(bean.expressName, bean.expressNum, bean.expressVoucher);
            } else if (orderAfterStatus == 4) {
                XUtil.setText(tvStatus, "售后失败");
            } else if (orderAfterStatus == 5) {
                XUtil.setText(tvStatus, "退货退款，等待商家收货");
                refundGoodsAddressView.setVisibility(View.VISIBLE);
                refundGoodsAddressView.setData("退货地址", bean.businessReceiverName, bean.businessReceiverPhone, bean.businessReceiverAddress);
                refundGoodsExpressView.setVisibility(View.VISIBLE);
                refundGoodsExpressView.setData(bean.expressName, bean.expressNum, bean.expressVoucher);
            } else if (orderAfterStatus == 6) {
                XUtil.setText(tvStatus, "售后取消");
            } else {
                XUtil.setText(tvStatus, "");
            }
        } else if (afterType == 3) {
            if (orderAfterStatus == 1) {
                XUtil.setText(tvStatus, "审核中");
                llCancelAfter.setVisibility(View.VISIBLE);
            } else if (orderAfterStatus == 3) {
                XUtil.setText(tvStatus, "库存补发成功");
            } else if (orderAfterStatus == 4) {
                XUtil.setText(tvStatus, "售后失败");
            } else if (orderAfterStatus == 6) {
                XUtil.setText(tvStatus, "售后取消");
            } else {
                XUtil.setText(tvStatus, "");
            }
        }

        // The goods list is replaced only after afterType and patchNum are stored, so the rebound
        // rows pick up the new price labels.
        listGoods.clear();
        listGoods.addAll(bean.appOrderListGoodsVos);
        adapterGoods.notifyDataSetChanged();


        // The labels and the amount field follow afterType. Types 1 and 2 show refundPrice as a
        // currency amount, and type 3 shows the reissue count as plain text. Any other type clears
        // only the type label.
        if (afterType == 1) {
            tvAfterSaleType.setText("退款");
            tvReturnTxt.setText("退款金额");
            etPrice.setText("￥" + FormatUtil.setDoubleToString(bean.refundPrice));
            tvGoodsType.setText(logisticStatusStr);
            tvReasonTxt.setText("退款原因");
        } else if (afterType == 2) {
            tvAfterSaleType.setText("退款退货");
            tvReturnTxt.setText("退款金额");
            etPrice.setText("￥" + FormatUtil.setDoubleToString(bean.refundPrice));
            tvGoodsType.setText(logisticStatusStr);
            tvReasonTxt.setText("退款原因");
        } else if (afterType == 3) {
            tvAfterSaleType.setText("库存补发");
            tvReturnTxt.setText("补发数量");
            etPrice.setText("" + bean.patchNum);
            tvGoodsType.setText(logisticStatusStr);
            tvReasonTxt.setText("售后原因");
        } else {
            tvAfterSaleType.setText("");
        }
        tvReason.setText(bean.refundReason);
        etMark.setText(bean.returnReason);

        // Vouchers arrive as one comma-separated string; for example "a.jpg,b.jpg" becomes two
        // grid cells. When the string is null or empty, the grid keeps whatever it held before.
        String returnVoucher = bean.returnVoucher;
        if (!TextUtils.isEmpty(returnVoucher)) {
            listImg.clear();
            String[] ss = returnVoucher.split(",");
            for (int i = 0; i < ss.length; i++) {
                listImg.add(ss[i]);
            }
            adapterImg.notifyDataSetChanged();
        }
    }


    /**
     * Routes the three bound buttons: cancel the request, submit shipping proof, and open customer
     * service.
     */
    @OnClick({R.id.tvCancelAfter, R.id.tvSubmit, R.id.cusService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancelAfter:
                showCancelDialog(orderNo);
                break;
            case R.id.tvSubmit:
                // The checks run in order and stop at the first missing item: the courier company,
                // then the tracking number, then at least one photo.
                if (TextUtils.isEmpty(refundGoodsInputExpressView.getExpressId())) {
                    showTipToast("请选择物流公司");
                    return;
                }
                if (TextUtils.isEmpty(refundGoodsInputExpressView.getExpressNum())) {
                    showTipToast("请输入运单号");
                    return;
                }
                // A one-entry list is treated as holding only the add slot. This matches the
                // trailing null that onActivityResult keeps while fewer than three entries are
                // held.
                if (refundGoodsInputExpressView.getImglist().size() == 1) {
                    showTipToast("请上传凭证");
                    return;
                }
                showProgressDialog();
                if (refundGoodsInputExpressView.getImglist().size() > 1) {
                    // The counter and both maps are reset so that a repeated submission does not
                    // count results from an earlier attempt.
                    imgSize = 0;
                    map.clear();
                    mapFile.clear();
                    // Null entries are not counted. Compression then runs on positions 0 to
                    // imgSize - 1; for example, two photos plus the trailing null slot give
                    // imgSize 2 and compress positions 0 and 1.
                    for (int i = 0; i < refundGoodsInputExpressView.getImglist().size(); i++) {
                        if (refundGoodsInputExpressView.getImglist().get(i) != null) {
                            imgSize++;
                        }
                    }
                    for (int i = 0; i < imgSize; i++) {
                        compress(i);
                    }
                } else {
                    // Reached only when the list is empty; it submits with no image names.
                    submit("");
                }
                break;
            case R.id.cusService:
                showBottomSheetDialog();
                break;
        }

    }



    /**
     * Opens a bottom sheet with a phone option and an online service option; each option closes
     * the sheet after acting.
     */
    private void showBottomSheetDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // A confirmation dialog sits between the tap and the dialer, and the sheet
                        // itself is dismissed right after that dialog is shown.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("您确定要拨号给400-555-0123吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("tlq", "onClick: 电话客服");
                                // ACTION_DIAL opens the dialer with the number filled in. It
                                // needs no runtime permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "400-555-0123");
                                intent.setData(data);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();

                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("tlqq", "onClick: 在线客服");
                        // init is called before startKf on every tap.
                        IMkfUtil.init(getActivity());
                        IMkfUtil.startKf(getActivity());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_customer_service;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Asks for confirmation first, warning that a cancelled request cannot be submitted again;
     * only confirm sends the cancellation.
     */
    private void showCancelDialog(String orderNo) {
        DialogUtil.showDefaultDialog(getActivity(), "提示", "取消售后将不能再次提交",
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        cancelAfterOrder(orderNo);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Cancels through the order controller. On success it posts the order-list refresh event and
     * closes this screen; on failure the screen stays open and shows the error.
     */
    private void cancelAfterOrder(String orderNumber) {
        showProgressDialog();
        new OrderController().cancelAfter(orderNumber, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                showSuccessToast(baseBean.getMessage());
                PostEventBus.postMsg("refresh_order_list");
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showErrorToast(errorMsg);
            }
        });
    }


    /**
     * Merges photos returned from the picker into the input panel's image list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no selection, so the method returns before reading any extras.
        if (data == null) {
            return;
        }

        // 188: image selector request
        if (resultCode == RESULT_OK && requestCode == 188) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // Photos are merged only when the last entry is the null add slot. The slot is
            // removed, the picks are appended, and a new slot is added back if fewer than three
            // entries result. For example, one photo plus the slot with one more pick becomes two
            // photos plus a slot; with two more picks it becomes three photos and no slot.
            if (refundGoodsInputExpressView.getImglist().get(refundGoodsInputExpressView.getImglist().size() - 1) == null) {
                refundGoodsInputExpressView.getImglist().remove(refundGoodsInputExpressView.getImglist().size() - 1);
                refundGoodsInputExpressView.getImglist().addAll(list);
                if (refundGoodsInputExpressView.getImglist().size() < 3) {
                    refundGoodsInputExpressView.getImglist().add(null);
                }
            }
            // The panel's adapter is refreshed even when nothing was merged.
            refundGoodsInputExpressView.getImgAdapter().notifyDataSetChanged();

        }
    }


    /**
     * Compresses the photo at one list position with Luban and posts the resulting file to the
     * handler, with what set to 1 and the position in arg1. Positions past the end, or positions
     * holding the null slot, return early and post nothing.
     */
    private void compress(int position) {
        if (refundGoodsInputExpressView.getImglist().size() <= position) {
            return;
        }
        if (refundGoodsInputExpressView.getImglist().get(position) == null) {
            return;
        }
        String s = refundGoodsInputExpressView.getImglist().get(position);
        Luban.with(this)
                .load(s)
                .ignoreBy(100)
                .setTargetDir(SelectorImageUtil.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("xing", "压缩onStart ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The result goes through the handler instead of being written to mapFile
                        // here, so the map is only touched on the handler's thread.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = file;
                        message.arg1 = position;
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showErrorToast("图片处理失败");
                    }
                }).launch();//启动压缩
    }

    /**
     * Sends the courier id, the tracking number, the fixed text "无" and the comma-joined image
     * names for orderNo. On success it posts the order-list refresh event, shows a success toast
     * and closes the screen.
     */
    private void submit(String images) {
        showProgressDialog();

        if (afterController == null) {
            afterController = new AfterController();
        }
        afterController.editExpress(orderNo,
                refundGoodsInputExpressView.getExpressId(), refundGoodsInputExpressView.getExpressNum(), "无", images,
                this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissProgressDialog();
                        PostEventBus.postMsg("refresh_order_list");
                        showSuccessToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        dismissProgressDialog();
                        showErrorToast(errorMsg);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the field is set to null. The compression and upload
        // callbacks check for null before posting, so results that arrive after destruction are
        // discarded.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }


    // what 0: uploaded image name, what 1: compressed file; arg1 is the image position
    Handler handler = new Handler() {
        // Runs the later stages of the photo chain. A what 1 message stores a compressed file, and
        // once files for all imgSize positions are present, one upload per position starts. A what
        // 0 message stores an uploaded name, and once all names are present they are joined in
        // position order: names a and b at positions 0 and 1 build ",a,b", and deleting the first
        // character gives "a,b" for submit.
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                String img = (String) msg.obj;
                int position = msg.arg1;
                map.put(position, img);
                if (map.size() == imgSize) {
                    // The shared buffer is emptied first so that text from an earlier join cannot
                    // carry into this one.
                    imgs.setLength(0);
                    for (int i = 0; i < map.size(); i++) {
                        imgs.append("," + map.get(i));
                    }
                    String resultImgs = imgs.deleteCharAt(0).toString();
                    submit(resultImgs);
                }
            } else if (msg.what == 1) {
                File f = (File) msg.obj;
                int position = msg.arg1;
                mapFile.put(position, f);
                // Uploads start only after every compression has finished, not as each file
                // arrives.
                if (mapFile.size() == imgSize) {
                    for (int i = 0; i < mapFile.size(); i++) {
                        uploadImg(i);
                    }

                }
            }
        }
    };

    /**
     * Uploads the compressed file stored for one position and posts the returned name with what
     * set to 0 and the same position. A failed upload dismisses progress and shows the error; that
     * name never arrives, so map stays short of imgSize and submit is never called.
     */
    private void uploadImg(int position) {
        File f = mapFile.get(position);
        if (fileController == null) {
            fileController = new FileController();
        }
        fileController.uploadFile(f, this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                Message message = new Message();
                message.what = 0;
                message.obj = uploadFileBean.data.name;
                message.arg1 = position;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dismissProgressDialog();
                showErrorToast(errorMsg);
            }
        });
    }

    /**
     * Supplies the title text; the title bar stays visible because titleBarIsGone returns false.
     */
    @Override
    protected String setTitleText() {
        return "申请售后";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
