/*
 * Lets the user enter a return shipment: pick a courier from a list loaded from the server, type a
 * tracking number and attach up to three images in a five-column grid. The image list ends with a
 * null entry that the adapter draws as an add button. Tapping that button opens the gallery for
 * the remaining slots, and the delete button on an image removes it and restores the add button if
 * it was gone. Courier loading and the picker dialog go through the host activity, so setActivity
 * must be called before the user taps the courier field or the add button. Callers read the result
 * through getExpressId, getExpressNum and getImglist.
 */
package com.ds.winner.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.R;
import com.ds.winner.bean.ExpressListBean;
import com.ds.winner.controller.AfterController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.MaxHeightRecyclerView;
import com.eb.baselibrary.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsInputExpressView extends LinearLayout {

    TextView tvExpressCompany;
    EditText etExpressNum;
    RecyclerView recyclerViewExpressImg;

    LinearLayout llInputExpress;
    List<String> list;
    CommonAdapter<String> adapter;
    String expressId;
    /**
     * Host used for the progress dialog, toasts, the gallery and the bottom dialog; it stays null
     * until setActivity is called.
     */
    BaseActivity activity;
    /**
     * Created on the first courier request and reused after that.
     */
    AfterController afterController;

    public RefundGoodsInputExpressView(Context context) {
        this(context,null);
    }

    public RefundGoodsInputExpressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefundGoodsInputExpressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_group_refundgoodsinputexpress, null);
        setOrientation(LinearLayout.VERTICAL);

        addView(inflate);

        tvExpressCompany = inflate.findViewById(R.id.tvExpressCompany);
        etExpressNum = inflate.findViewById(R.id.etExpressNum);
        recyclerViewExpressImg = inflate.findViewById(R.id.recyclerViewExpressImg);

        initRecyclerViewImg(context);

        // Each tap on the courier field fetches the courier list again before the picker is shown.
        tvExpressCompany.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getExpressList();
            }
        });
    }

    private void initRecyclerViewImg(Context context) {
        recyclerViewExpressImg.setLayoutManager(new GridLayoutManager(context.getApplicationContext(), 5));

        list = new ArrayList<>();
        //末尾的null表示"添加图片"按钮
        list.add(null);
        adapter = new CommonAdapter<String>(context.getApplicationContext(), R.layout.item_add_img, list) {
            @Override
            protected void convert(ViewHolder holder, String imagePath, final int position) {
                RoundImageView iv = holder.getView(R.id.iv);
                // A null entry is the add button: it shows the add icon, hides delete and clears
                // the image.
                if(imagePath==null){
                    holder.setVisible(R.id.ivAdd,true);
                    holder.setVisible(R.id.ivDelete,false);
                    holder.setImageResource(R.id.iv,0);
                }else{
                    holder.setVisible(R.id.ivAdd,false);
                    holder.setVisible(R.id.ivDelete,true);

                    // Non-null entries are local file paths, loaded with img_defaultimg as the
                    // fallback.
                    ImageUtil.setLocalImage(context.getApplicationContext(),imagePath,iv,R.mipmap.img_defaultimg);
                }

                holder.getView(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // If the last entry is null, the add button is still there and removing
                        // the image is enough; otherwise the list holds only images and a null is
                        // appended again, so [a, b, c] with b deleted becomes [a, c, null].
                        if(list.get(list.size()-1)==null){
                            list.remove(position);
                        }else{
                            list.remove(position);
                            list.add(null);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerViewExpressImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add button opens the gallery; tapping an image does nothing here.
                if(list.get(position)==null){
                    // The remaining slots are 3 minus the images already present: with [a, b,
                    // null] the gallery opens for 1 more.
                    int count = 3;
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i)!=null) count--;
                    }
                    SelectorImageUtil.openGallery(activity,count,null);
                }
            }
        });
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public String getExpressId(){
        return expressId;
    }

    public String getExpressNum(){
        return etExpressNum.getText().toString();
    }

    /**
     * Returns the live list, which includes the trailing null while the add button is shown.
     */
    public List<String> getImglist(){
        return list;
    }

    /**
     * The same adapter the grid uses; after changing the list from getImglist, call
     * notifyDataSetChanged on it to refresh the grid.
     */
    public CommonAdapter<String> getImgAdapter(){
        return adapter;
    }

    private void getExpressList(){
        // The progress dialog is shown before the request and dismissed in both onSuccess and
        // onFail.
        activity.showProgressDialog();
        if(afterController==null) afterController = new AfterController();
        afterController.getExpress(activity, new onCallBack<ExpressListBean>() {
            @Override
            public void onSuccess(ExpressListBean bean) {
                activity.dismissProgressDialog();
                // The loaded bean.data is handed to the dialog, which shows one row per courier.
                showExpressDialog(bean.data);
            }

            @Override
            public void onFail(String error) {
                activity.dismissProgressDialog();
                activity.showErrorToast(error);
            }
        });
    }

    /**
     * Shows the couriers as a bottom dialog that reuses the after-sale reason layout, with one row
     * per courier title.
     */
    private void showExpressDialog(List<ExpressListBean.DataBean> data) {
        DialogUtil.showBottomToTopDialog(activity, true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_after_sale_reason;
            }

            @Override
            public void initView(final Dialog dialog, View v) {
                v.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });

                MaxHeightRecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
                recyclerView.setNestedScrollingEnabled(false);

                final CommonAdapter<ExpressListBean.DataBean> adapter = new CommonAdapter<ExpressListBean.DataBean>(activity.getApplicationContext(), R.layout.item_tv_dp44, data) {
                    @Override
                    protected void convert(ViewHolder holder, ExpressListBean.DataBean s, int position) {
                        holder.setText(R.id.tv,s.title);
                    }
                };
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Choosing a row closes the dialog and stores both the shown title and the
                        // id that getExpressId returns; until a row is picked, expressId stays
                        // null.
                        dialog.dismiss();
                        tvExpressCompany.setText(data.get(position).title);
                        expressId = data.get(position).id;
                    }
                });
            }

            // Nothing happens on dismiss, since the choice is already stored when a row is picked.
            @Override
            public void onDismiss() {

            }
        });
    }


}
