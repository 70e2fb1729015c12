/*
 * Read-only display of a return shipment: the courier company, a disabled tracking-number field,
 * and a five-column grid of images loaded from a comma-separated string. init inflates the layout
 * and sets up the grid with an adapter backed by list. setData fills the texts, appends the image
 * paths to that list and then refreshes the adapter.
 */
package com.ds.winner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.R;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RefundGoodsExpressView extends LinearLayout {

    TextView tvExpressCompany;
    TextView tvNoImg;
    EditText etExpressNum;
    RecyclerView recyclerViewExpressImg;

    LinearLayout llInputExpress;
    List<String> list;
    CommonAdapter<String> adapter;
    String expressId;

    public RefundGoodsExpressView(Context context) {
        this(context,null);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_group_refundgoodsexpress, null);
        setOrientation(LinearLayout.VERTICAL);

        addView(inflate);

        tvExpressCompany = inflate.findViewById(R.id.tvExpressCompany);
        tvNoImg = inflate.findViewById(R.id.tvNoImg);
        etExpressNum = inflate.findViewById(R.id.etExpressNum);
        recyclerViewExpressImg = inflate.findViewById(R.id.recyclerViewExpressImg);

        initRecyclerViewImg(context);
    }

    private void initRecyclerViewImg(Context context) {
        recyclerViewExpressImg.setLayoutManager(new GridLayoutManager(context.getApplicationContext(), 5));

        list = new ArrayList<>();
        // The adapter holds a reference to list, so adding to list and calling
        // notifyDataSetChanged is how images reach the grid.
        adapter = new CommonAdapter<String>(context.getApplicationContext(), R.layout.item_img, list) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
                // Each path is loaded through the Glide helper, with img_defaultimg as the
                // placeholder.
                holder.setImageViewByGlide(R.id.iv,path, R.mipmap.img_defaultimg);
            }
        };

        recyclerViewExpressImg.setAdapter(adapter);
    }

    public void setData(String expressCompany,String expressNum,String imgs){
        tvExpressCompany.setText(expressCompany);
        etExpressNum.setText(expressNum);
        // Disabled so the tracking number stays read-only in this view.
        etExpressNum.setEnabled(false);

        // Null or empty imgs shows the no-image notice and leaves the grid unchanged.
        if(TextUtils.isEmpty(imgs)){
            tvNoImg.setVisibility(VISIBLE);
        }else{
            // "a.jpg,b.jpg" becomes two items; String.split drops trailing empty strings, so
            // "a.jpg," gives one item.
            String[] split = imgs.split(",");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
