/*
 * Shows a ranking screen: users listed in the order the server returns them, over a background
 * image set by config, with a custom header that fades in as the page scrolls. initData builds the
 * list, installs the scroll listener and then starts two independent requests, one for the
 * background config and one for the ranking data. getConfig serves both the background image and
 * the activity-rules page, and the key decides which. Ranking results are written into one list
 * that the adapter reads.
 */
package com.ds.winner.view.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.RankListBean;
import com.ds.winner.controller.IndexController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.arrowView2)
    SignView arrowView2;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.ll_header2)
    RelativeLayout llHeader2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * Returns true so the base title bar is hidden; llHeader2, with its back arrow and rules text,
     * acts as the header instead.
     */
    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    IndexController indexController;
    CommonAdapter<RankListBean.DataBean> adapter;
    List<RankListBean.DataBean> list;
    int page = NetWorkLink.first_page;

    @Override
    protected void initData() {
        // initRecyclerView runs first so that list and adapter exist before getData's callback
        // writes to them.
        initRecyclerView();
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 500 pixels of scroll the header is opaque white with dark text; at or below
                // 500 the header alpha grows linearly with the scroll offset.
                int eventMaxHeight = 500;
                if (scrollY > eventMaxHeight) {
                    llHeader2.setBackgroundColor(Color.WHITE);
                    tvRight2.setTextColor(getResources().getColor(R.color.color_text));
                    arrowView2.setColor(getResources().getColor(R.color.color_text));
                } else {
                    // Maps scrollY 0..500 to alpha 0..255; e.g. scrollY 250 gives 127, hex "7f",
                    // so the background becomes #7fffffff, half-transparent white.
                    int precent = (int) (scrollY * (float) 255 / eventMaxHeight);
                    String hex = Integer.toHexString(precent);
                    Log.e("xing", "onScrollChange  scrollY = " + scrollY + "     precent = " + precent + "     hex = " + hex);
                    // Integer.toHexString drops leading zeros, so values below 16 are padded to
                    // keep an eight-digit #AARRGGBB string; e.g. scrollY 10 gives 5, padded to
                    // "05".
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    llHeader2.setBackgroundColor(Color.parseColor("#" + hex + "ffffff"));
                    // Near the top the text and arrow stay white over the image; from 100 on they
                    // turn black with the same alpha as the header, e.g. scrollY 300 gives
                    // #99000000.
                    if (scrollY < 100) {
                        tvRight2.setTextColor(getResources().getColor(R.color.white));
                        arrowView2.setColor(getResources().getColor(R.color.white));
                    } else {
                        tvRight2.setTextColor(Color.parseColor("#" + hex + "000000"));
                        arrowView2.setColor(Color.parseColor("#" + hex + "000000"));
                    }
                }
            }
        });
        // The background request and the ranking request run independently, and either may finish
        // first.
        getConfig("DaYingJiaListBackImage");
        getData();
    }

    private void initRecyclerView() {
        list = new ArrayList<RankListBean.DataBean>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // Nested scrolling is off so the list moves with the outer NestedScrollView, whose offset
        // drives the header fade.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<RankListBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_rank, list) {
            @Override
            protected void convert(ViewHolder holder, RankListBean.DataBean item, int position) {
                // The rank shown is the position in the filtered list, so entries removed in
                // setData shift the ranks of later entries up.
                holder.setText(R.id.tvRank, position + 1 + "");
                holder.setImageViewByGlide(R.id.ivPortrait, item.getHeadIcon(), R.mipmap.img_defaulthead);
                holder.setText(R.id.tvName, item.getNickName());
                holder.setText(R.id.tvValue, item.getSpotNum() + "点");
            }
        };
        adapter.setEmptyLayoutId(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // The controller is created on the first request and reused afterwards.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getRankData(RankActivity.this, new onCallBack<RankListBean>() {
            @Override
            public void onSuccess(RankListBean data) {
                setData(data.getData());
                hideLoadingLayout();
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Replaces the list contents; null data leaves the list empty, so the adapter falls back to
     * its empty layout.
     */
    private void setData(List<RankListBean.DataBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
            // Walks from the end so that removing an element does not shift entries still to be
            // checked; every entry with zero points is dropped.
            for (int i = list.size() - 1; i > -1; i--) {
                if (list.get(i).getSpotNum() == 0) {
                    list.remove(i);
                }
            }
        }
        adapter.notifyDataSetChangedByMultiItemTypeAdapter();
    }


    @OnClick({R.id.arrowView2, R.id.tv_right2})
    public void onViewClicked(View view) {
        // The back arrow closes the screen; the rules text fetches the rules config, which opens a
        // detail page on success.
        switch (view.getId()) {
            case R.id.arrowView2:
                finish();
                break;
            case R.id.tv_right2:
                getConfig("DaYingJiaListActivityRule");
                break;
        }
    }

    MineController mineController;

    /**
     * 获取配置信息：活动规则或背景图
     */
    private void getConfig(String key) {
        // The progress dialog is dismissed in both callbacks, so it never outlives the request.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig(key, RankActivity.this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                dismissProgressDialog();
                // Only the rules key opens the detail page with the config's title and content;
                // any other key, here the background key, treats the content as an image path.
                if (key.equals("DaYingJiaListActivityRule")) {
                    QuestionDetailActivity.launch(getActivity(), data.data.title, data.data.content);
                } else {
                    setBg(data.data.content);
                }
            }

            @Override
            public void onFail(String msg) {
                Log.e("xing", "activity msg = " + msg);
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void setBg(String value) {
        Glide.with(getActivity()).asBitmap().load(ImageUtil.getUrl(value)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Log.e("xing", "http onResourceReady " + resource.getWidth() + "    " + resource.getHeight());
                // The cast requires bg to sit directly inside a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bg.getLayoutParams();
                layoutParams.width = DisplayUtil.getScreenWidth(getActivity().getApplicationContext());
                // Keeps the image's aspect ratio at full screen width; e.g. a 750x1500 image on a
                // 1080-pixel-wide screen gets 1500*1080/750 = 2160. Multiplying before dividing
                // keeps integer precision.
                layoutParams.height = resource.getHeight() * DisplayUtil.getScreenWidth(getActivity().getApplicationContext()) / resource.getWidth();
                bg.setLayoutParams(layoutParams);
                bg.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
