/*
 * Shows one product's detail screen and drives buying it. initData reads the launch extras, adds a
 * share button and the comment list, then requests the detail. setGoodsData fills the banner,
 * prices, comments, HTML description and cart badge, and shows or hides controls by the type
 * extra. The fields data, specsList, goodsSpecsPriceId, goodsNum and specStock hold the loaded
 * product and the buyer's current choice: the spec dialog, getSpecsPrice and refreshSpecsData
 * update them, and addToCart or toConfirmOrder read them. The share dialogs build a link or a
 * poster bitmap, which saveimg writes to a file for saving or sharing. Handlers that read data
 * assume the detail request has already succeeded.
 */
package com.ds.winner.view.index;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ds.winner.IndexBannerViewHolder;
import com.ds.winner.R;
import com.ds.winner.WinnerApplication;
import com.ds.winner.adapter.GoodsCommentAdapter;
import com.ds.winner.adapter.GoodsSizeAdapter;
import com.ds.winner.bean.GoodsDetailBean;
import com.ds.winner.bean.GoodsEvaluateListsBean;
import com.ds.winner.bean.GoodsSpecsPriceBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.controller.GoodsController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.IMkfUtil;
import com.ds.winner.util.ShareUtil;
import com.ds.winner.util.XUtil;
import com.ds.winner.view.deliversku.PurchaseOrderConfirmActivity;
import com.ds.winner.view.index.red.RedGoodsOrderConfirmActivity;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.ds.winner.view.taste.TasteConfirmOrderActivity;
import com.ds.winner.widget.LeanTextView;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen setup runs through the BaseActivity hooks overridden here: initData, refreshNet,
 * setTitleText, titleBarIsGone and handlerEventMessage.
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Sends no purchaseRestrictions extra, so for type 2 the limit read later falls back to 0 and
     * the restriction badge stays invisible.
     */
    public static void launch(Context context, int type, String id) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("type", type).putExtra("id", id));
    }

    /**
     * The purchaseRestrictions extra is read only when type is 2, where it caps the quantity and
     * fills the diagonal badge.
     */
    public static void launch(Context context, int type, String id,int purchaseRestictions) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra("type", type)
                .putExtra("id", id)
                .putExtra("purchaseRestrictions",purchaseRestictions));

    }

    /**
     * The goodsId extra is used only to open the full comment list when type is 2; every other
     * type uses the id extra for that.
     */
    public static void launch(Context context, int type, String id,int purchaseRestictions,String goodsId) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra("type", type)
                .putExtra("id", id)
                .putExtra("purchaseRestrictions",purchaseRestictions)
                .putExtra("goodsId",goodsId)
        );
    }

    @Override
    protected String setTitleText() {
        return "商品详情";
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAllComment)
    TextView tvAllComment;
    @BindView(R.id.tvAddCart)
    TextView tvAddCart;
    @BindView(R.id.tvNowBuy)
    TextView tvNowBuy;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.tvCartTxt)
    TextView tvCartTxt;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.llServer)
    LinearLayout llServer;
    @BindView(R.id.clCart)
    ConstraintLayout clCart;
    @BindView(R.id.clComment)
    ConstraintLayout clComment;
    @BindView(R.id.tvPurchaseRestrictions)
    LeanTextView tvPurchaseRestrictions;

    /**
     * Read from the type extra with 1 as the default. The values 2, 3 and 4 each change the
     * visible controls, the price shown and which confirm screen opens; any other value gets the
     * cart flow.
     */
    int type;
    /**
     * Value of the id extra, sent with the detail request, the add-to-cart request and, for types
     * other than 2, the comment-list launch.
     */
    String goodsId;
    /**
     * Spec groups from the detail response, each holding a list of values with an isCheck flag.
     * For type 4 it is replaced by one synthetic group when the spec dialog is first built.
     */
    List<GoodsDetailBean.DataBean.GoodsSpecsListsBean> specsList;
    String goodsId1;
    /**
     * Comma-terminated ids collected from the adapter's select and unselect callbacks, such as
     * "12,34,". Its count of entries is compared with the number of spec groups to decide whether
     * a full choice exists.
     */
    StringBuffer specsIds = new StringBuffer();
    GoodsCommentAdapter goodsCommentAdapter;
    List<GoodsEvaluateListsBean> listComment;
    /**
     * Quantity sent to the cart and the order. The plus and minus buttons in the spec dialog
     * change it.
     */
    int goodsNum = 1;
    /**
     * URL of the first banner image, reused as the share thumbnail, the order cover image and the
     * spec dialog's picture.
     */
    String goodsFirstCovert;
    /**
     * Upper bound for the plus button. refreshSpecsData sets it from the stock of the chosen spec;
     * type 4 sets it to 99 because no spec price is fetched for it.
     */
    int specStock;
    //规格图
    RoundImageView ivSpecsCovert;
    //现售价
    TextView tvSpecsSalesPrice;
    //划线价
    TextView tvSpecsScribingPrice;
    //库存
    TextView tvSpecsStock;
    //已选
    TextView tvSpecsCheck;
    //数量
    TextView tvSpecsNum;
    //购买限制
    TextView tvSpecsPurchaseRestrictions;
    //计价方式ID
    String goodsSpecsPriceId = "";
    /**
     * Per-purchase limit for type 2, read from the intent in setGoodsData. The spec dialog's plus
     * button stops at this value.
     */
    int purchaseRestrictions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        // Retries the same detail request, for example after showNetException shows a failure.
        getDetail();
    }

    @Override
    protected void initData() {
        // Runs before any click can arrive. The views bound in onCreate are already available
        // here.
        type = getIntent().getIntExtra("type", 1);
        goodsId = getIntent().getStringExtra("id");
        goodsId1 = getIntent().getStringExtra("goodsId");
        // initComment must come before getDetail, because setGoodsData clears and refills
        // listComment and notifies its adapter.
        setHeaderView();
        initComment();
        getDetail();
    }

    GoodsController goodsController;

    /**
     * Creates the controller lazily on the first call. getSpecsPrice and addToCart use
     * goodsController without a null check, so they depend on this method having run first.
     */
    private void getDetail() {
        if (goodsController == null) {
            goodsController = new GoodsController();
        }
        goodsController.getGoodsDetail(type, goodsId, GoodsDetailActivity.this, new onCallBack<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean baseEntity) {
                // On success the whole screen is filled before the loading overlay is hidden. On
                // failure the overlay is hidden and the error message is shown instead.
                setGoodsData(baseEntity.data);
                hideLoadingLayout();
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                showNetException(msg);
            }
        });
    }

    /**
     * Null until the first detail response arrives. The share links, the spec dialog,
     * toConfirmOrder, setCartNum and the event handler all dereference it.
     */
    GoodsDetailBean.DataBean data;

    private void setGoodsData(GoodsDetailBean.DataBean bean) {
        data = bean;
        // The banner is built only when images is non-empty, so goodsFirstCovert stays null for a
        // product without images.
        String images = data.images;
        if (!TextUtils.isEmpty(images)) {
            setBanner(images);
        }
        // Type 4 shows purchasePrice in the main price field. Every other type shows salesPrice.
        if(type==4){
            XUtil.setText(tvPrice, FormatUtil.setDoubleToString(data.purchasePrice));
        }else{
            XUtil.setText(tvPrice, FormatUtil.setDoubleToString(data.salesPrice));
        }

        XUtil.setText(tvOldPrice, "￥" + FormatUtil.setDoubleToString(data.scribingPrice));
        XUtil.setText(tvSaleNum, "销量" + data.realSalesVolume);
        XUtil.setText(tvGoodsName, data.name);
        XUtil.setText(tvCommentNum, "商品评价(" + data.evaluateNum + ")");
        specsList = data.goodsSpecsLists;
        // Clearing before addAll replaces the list in place, so a repeated detail load through
        // refreshNet does not append duplicate comments.
        listComment.clear();
        listComment.addAll(data.goodsEvaluateLists);
        goodsCommentAdapter.notifyDataSetChanged();
        initWebView(data.details);
        setCartNum();

        // Marks the first value of each spec group as chosen and then fetches its price. For
        // example, groups "color" and "size" each get their first entry checked, and getSpecsIds
        // then joins those two ids. Type 4 is skipped because it carries one fixed spec.
        if(type!=4 && specsList!=null && specsList.size()>0){
            for (int i = 0; i < specsList.size(); i++) {
                specsList.get(i).goodsSpecsValLists.get(0).isCheck = true;
            }
            getSpecsPrice();
        }
        // Types 2, 3 and 4 hide the add-to-cart button and the cart shortcut. Type 2 keeps
        // comments visible and may show a limit badge; types 3 and 4 hide comments too.
        if (type == 2) {
            purchaseRestrictions = getIntent().getIntExtra("purchaseRestrictions", 0);
            if (purchaseRestrictions > 0) {
                tvPurchaseRestrictions.setVisibility(View.VISIBLE);
                // Rotates the badge text by -45 degrees so it reads diagonally. The badge is shown
                // only for a positive limit, such as "单次限3瓶" for a limit of 3.
                tvPurchaseRestrictions.setDegrees(-45);
                tvPurchaseRestrictions.setText("单次限" + purchaseRestrictions + "瓶\n" + "\n");
            } else {
                tvPurchaseRestrictions.setVisibility(View.INVISIBLE);
            }
            clComment.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvAddCart.setVisibility(View.GONE);
            clCart.setVisibility(View.GONE);
        } else if (type == 3) {
            clComment.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            clCart.setVisibility(View.GONE);
        }else if(type==4){
            // Type 4 takes its spec label and price id directly from the detail response, since
            // getSpecsPrice is never called for it.
            XUtil.setText(tvSize, data.specsValName);
            specStock=99;
            goodsSpecsPriceId = data.goodsSpecsPriceId;
            clComment.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            clCart.setVisibility(View.GONE);
            tvNowBuy.setText("立即采购");
        }

    }

    /**
     * Configures the WebView settings before loading the product's HTML description.
     */
    private void initWebView(String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);// 打开本地缓存功能
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        // A plain WebViewClient makes link navigation load inside this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // A null description loads an empty document, so the view is still cleared and sized
        // consistently.
        if (html != null) {
            webView.loadDataWithBaseURL(null, XUtil.getNewContent(html), "text/html",
                    "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
        }
    }

    /**
     * The comment list starts empty. setGoodsData fills it from the detail response.
     */
    private void initComment() {
        listComment = new ArrayList<>();
        // Nested scrolling is off so the list scrolls with the surrounding page instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        goodsCommentAdapter = new GoodsCommentAdapter(getApplicationContext(), listComment);
        recyclerView.setAdapter(goodsCommentAdapter);
    }

    /**
     * Adds a share icon to rl_header, the header container inherited from BaseActivity.
     */
    private void setHeaderView() {
        ImageView ivShare = new ImageView(this);
        ivShare.setImageResource(R.mipmap.fx);
        ivShare.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is 47 by 44 dp, anchored bottom-right. A padding of 15 dp by 13 dp leaves a
        // drawn image of about 17 by 18 dp with a larger touch area.
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 47), DisplayUtil.dip2px(getApplicationContext(), 44));
        Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivShare.setPadding(DisplayUtil.dip2px(getApplicationContext(), 15), DisplayUtil.dip2px(getApplicationContext(), 13), DisplayUtil.dip2px(getApplicationContext(), 15), DisplayUtil.dip2px(getApplicationContext(), 13));
        ivShare.setLayoutParams(Params);
        rl_header.addView(ivShare);
        // OnMultiClickListener is the base library's click wrapper and is used for every action
        // button in this screen.
        ivShare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showShareDdialog();
            }
        });
    }

    /**
     * Set to the poster URL when the poster dialog opens. Both the displayed image and the
     * background bitmap load use it.
     */
    private String url;
    /**
     * Filled by the background thread in showSharePosterDialog. saveimg does nothing while it is
     * still null.
     */
    private Bitmap bitmap;
    RoundImageView shareImage;
    TextView tvGoodsNamePoster;
    ImageView ivCode;
    LinearLayout llPic1;

    /**
     * Bottom sheet with five actions: two link shares, a poster dialog, copying the link, and
     * cancel. Each action dismisses the sheet first.
     */
    private void showShareDdialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.llWechat).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        // The shared link is baseUrl plus an H5 page path with the activity type
                        // and the product's goodsId. For type 1 and goodsId "88" it ends in
                        // "?type=1&id=88".
                        ShareUtil.shareToWechat(data.name, "我在大赢家发现了一个不错的商品，快来看看叭", goodsFirstCovert, NetWorkLink.baseUrl + "h5/#/pages/productdetail/productdetail?type=" + type + "&id=" + data.goodsId);
                    }
                });
                view.findViewById(R.id.llMonents).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        ShareUtil.shareToMonents(data.name, "我在大赢家发现了一个不错的商品，快来看看叭", goodsFirstCovert, NetWorkLink.baseUrl + "h5/#/pages/productdetail/productdetail?type=" + type + "&id=" + data.goodsId);
                    }
                });
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.llPosters).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The share sheet is dismissed before the poster dialog opens. The
                        // progress dialog then covers the poster load.
                        dialog.dismiss();
                        showSharePosterDialog();
                        showProgressDialog("图片生成中");
                    }
                });
                view.findViewById(R.id.llLink).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        // Copies the same H5 link that the share options send, then confirms with
                        // a toast.
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cm.setText(NetWorkLink.baseUrl + "h5/#/pages/productdetail/productdetail?type=" + type + "&id=" + data.goodsId);
                        Toast.makeText(GoodsDetailActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_share;
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Shows the poster in a dialog and, in parallel, loads the same URL as a full bitmap so the
     * save and share buttons have pixels to write.
     */
    private void showSharePosterDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {

            @Override
            public void initView(Dialog dialog, View view) {
                shareImage = view.findViewById(R.id.shareImage);
                url = ImageUtil.getUrl(data.shareImage);
                // The same drawable serves as placeholder and error image, so a failed load keeps
                // showing it.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.rotate_pro);
                RequestOptions options1 = new RequestOptions().error(R.drawable.rotate_pro);
                Glide.with(GoodsDetailActivity.this.getActivity())
                        .load(url)
                        .apply(options)
                        .apply(options1)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.d("tlqqq", "onException: ");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("tlqqq", "onResourceReady: ");
                                dismissProgressDialog();
                                return false;
                            }
                        })
                        .into(shareImage);

                // Glide's get() blocks, so the bitmap load runs off the main thread at 1080 by
                // 2063 pixels. A failure only prints the stack trace and leaves bitmap unchanged.
                new Thread() {
                    public void run() {
                        try {
                            bitmap = Glide.with(getActivity())
                                    .asBitmap()
                                    .load(url)
                                    .into(1080, 2063)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                dismissProgressDialog();
                view.findViewById(R.id.llWechat).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        saveimg(true, 1);

                    }
                });
                view.findViewById(R.id.llMonents).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        saveimg(true, 2);
                    }
                });
                view.findViewById(R.id.llDownload).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        // Saving to the gallery first asks for the storage permissions. saveimg
                        // runs only if the user grants them; a denial does nothing.
                        RxPermissions permissions = new RxPermissions(GoodsDetailActivity.this);
                        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            saveimg(false, 0);
                                        }
                                    }
                                });
                    }
                });
                view.findViewById(R.id.tvCancel).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_share_poster;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * The type parameter here is the action code and shadows the activity field: 0 saves to the
     * gallery, 1 calls shareImgToWeChat, 2 calls shareImgToMonents. isShare must be true for 1 and
     * 2 to share.
     */
    private void saveimg(boolean isShare, int type) {
        // When the background load has not produced a bitmap yet, every action does nothing.
        if (bitmap != null) {
            // Files go into an "img" folder under the app-specific external files directory.
            // mkdirs creates it on first use.
            File appDir = new File(WinnerApplication.getInstance().getExternalFilesDir(null), "img");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            Log.d("poster", "saveimg: 2222222222222");
            // A millisecond timestamp names each file, so repeated saves produce separate files
            // rather than overwriting one.
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                //通过io流的方式来压缩保存图片(100代表不压缩)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Log.d("poster", "saveimg: 333333333333");
                fos.flush();
                fos.close();
                if (!isShare) {
                    Log.e("downImg", " saveimg 成功 ");
                }
            } catch (FileNotFoundException e) {
                Log.e("downImg", " FileNotFoundException " + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("downImg", " saveimg " + e.getMessage());
                e.printStackTrace();
            }
            //更新相册
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg", "image/png", "image/jpg"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    Log.e("downImg", " onMediaScannerConnected ");
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("downImg", " onScanCompleted ");
                }
            });
            // Action 0 also copies the file into the system image store through MediaStore and
            // shows a result toast, then broadcasts a scan request for the file's URI.
            if (type == 0) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    Toast.makeText(GoodsDetailActivity.this, "保存成功，请您到 相册/图库 中查看", Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException e) {
                    Toast.makeText(GoodsDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                //最后通知图库更新
                GoodsDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            }
            // For actions 1 and 2 the share is started with the file path. The callbacks are
            // empty, so the outcome is not reported to the user.
            if (type == 1) {
                if (isShare) {
                    ShareUtil.shareImgToWeChat(file.getPath(), new ShareUtil.onShareCallBack() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else if (type == 2) {
                if (isShare) {
                    ShareUtil.shareImgToMonents(file.getPath(), new ShareUtil.onShareCallBack() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }
    }


    /**
     * The size, add-to-cart and buy buttons all open the same spec dialog. The actual cart or
     * order step is chosen by the dialog's own buttons.
     */
    @OnClick({R.id.tvAllComment, R.id.tvAddCart, R.id.tvNowBuy, R.id.clCart, R.id.llServer, R.id.tvSize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clCart:
                CartActivity.launch(getActivity());
                break;
            case R.id.llServer:
                // Customer service needs a login token. Without one, the login screen opens
                // instead.
                if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
                    OneKeyLoginActivity.launch(getActivity());
                    return;
                }
                showBottomSheetDialog();
                break;
            case R.id.tvSize:
                // specsList is null until a detail response has arrived, so the dialog cannot open
                // before the product has loaded.
                if (specsList == null) {
                    return;
                }
                showSizeDialog();
                break;
            case R.id.tvAllComment:
                // Type 2 opens comments for the goodsId extra; other types use the id extra.
                if (type == 2) {
                    AllCommentActivity.launch(getActivity(), goodsId1);
                } else {
                    AllCommentActivity.launch(getActivity(), goodsId);
                }
                break;
            case R.id.tvAddCart:
                if (specsList == null) {
                    return;
                }
                showSizeDialog();
                break;
            case R.id.tvNowBuy:
                if (specsList == null) {
                    return;
                }
                showSizeDialog();
                break;
        }
    }

    /**
     * Bottom sheet with two options: a confirmation dialog before dialling, and the online
     * service.
     */
    private void showBottomSheetDialog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.telCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        final AlertDialog alert;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        //设置内容
                        builder.setMessage("您确定要拨号给400-000-0000吗?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("tlq", "onClick: 电话客服");
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                                phoneIntent.setData(Uri.parse("tel:" + "400-000-0000"));
                                startActivity(phoneIntent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        //创建对话框
                        alert = builder.create();
                        alert.show();
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.onlineCusService).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Log.d("tlqq", "onClick: 在线客服");
                        // IMkfUtil.init is called each time, immediately before startKf.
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
     * Requires a login token, then wraps the current product, quantity, spec label and price id as
     * a one-item list serialised with Gson. Types 2, 3 and 4 close this screen after opening their
     * confirm page; other types keep it on the back stack.
     */
    private void toConfirmOrder() {
        if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
            OneKeyLoginActivity.launch(getActivity());
            return;
        }
        List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> listGoods = new ArrayList<>();
        OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean goodsBean = new OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean();
        goodsBean.setGoodsId(data.goodsId);
        goodsBean.setId(data.id);
        goodsBean.setGoodsNum(goodsNum);
        goodsBean.setCoverImage(goodsFirstCovert);
        goodsBean.setName(data.name);
        goodsBean.setSalesPrice(data.salesPrice);
        // The spec label is read from tvSize, which refreshSpecsData (or setGoodsData for type 4)
        // keeps in step with the chosen spec.
        goodsBean.setSpecsValName(tvSize.getText().toString());
        goodsBean.setGoodsSpecsPriceId(goodsSpecsPriceId);
        listGoods.add(goodsBean);
        String goodsList = new Gson().toJson(listGoods);
        if (type == 2) {
            RedGoodsOrderConfirmActivity.launch(getActivity(), goodsList);
            finish();
        } else if (type == 3) {
            TasteConfirmOrderActivity.launch(getActivity(), goodsList);
            finish();
        } else if(type == 4){
            PurchaseOrderConfirmActivity.launch(getActivity(),goodsList);
            finish();
        }else {
            OrderConfirmActivity.launch(getActivity(), 1, goodsList);
        }
    }

    /**
     * Built once and then reused, so the dialog's selections and quantity survive between
     * openings.
     */
    Dialog dialogSpecs;

    private void showSizeDialog() {

        // Reopening shows the cached dialog and skips rebuilding its views and adapter.
        if (dialogSpecs != null) {
            dialogSpecs.show();
            return;
        }
        dialogSpecs = DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // These views are stored in fields so refreshSpecsData can update them whenever a
                // new spec price arrives.
                ivSpecsCovert = view.findViewById(R.id.ivCovert);
                tvSpecsSalesPrice = view.findViewById(R.id.tvSpecsSalesPrice);
                tvSpecsScribingPrice = view.findViewById(R.id.tvSpecsScribingPrice);
                tvSpecsStock = view.findViewById(R.id.tvStock);
                tvSpecsCheck = view.findViewById(R.id.tvCheck);
                tvSpecsNum = view.findViewById(R.id.tvNum);
                tvSpecsPurchaseRestrictions = view.findViewById(R.id.tvSpecsPurchaseRestrictions);
                ImageView ivJian = view.findViewById(R.id.ivJian);
                ImageView ivJia = view.findViewById(R.id.ivJia);
                TextView tvAddCart = view.findViewById(R.id.tvAddCart);
                TextView tvNowBuy = view.findViewById(R.id.tvNowBuy);
                // Adjusts the dialog per type: type 2 shows the limit text, type 4 shows its fixed
                // spec and the "立即采购" label, and types 2 to 4 hide add-to-cart.
                if (type == 2) {
                    tvSpecsPurchaseRestrictions.setText("单次限" + purchaseRestrictions + "瓶");
                    tvAddCart.setVisibility(View.GONE);
                } else if (type == 3) {
                    tvAddCart.setVisibility(View.GONE);
                }else if(type==4){
                    tvAddCart.setVisibility(View.GONE);
                    tvSpecsCheck.setText("已选："+data.specsValName);
                    tvNowBuy.setText("立即采购");
                }
                ImageUtil.setImage(getApplicationContext(), goodsFirstCovert, ivSpecsCovert, R.mipmap.img_defaultimg);
                // Prices start from the detail response and are replaced by refreshSpecsData once
                // a spec price is fetched.
                if (tvSpecsSalesPrice != null) {
                    if(type==4){
                        XUtil.setText(tvSpecsSalesPrice, FormatUtil.setDoubleToString(data.purchasePrice));
                    }else{
                        XUtil.setText(tvSpecsSalesPrice, FormatUtil.setDoubleToString(data.salesPrice));
                    }

                }
                if (tvSpecsScribingPrice != null) {
                    XUtil.setText(tvSpecsScribingPrice, FormatUtil.setDoubleToString(data.scribingPrice));
                }
                // Minus stops at 1. From "2" it goes to 1; from "1" or "0" it returns unchanged.
                ivJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.valueOf(tvSpecsNum.getText().toString());
                        if (n < 2) {
                            return;
                        }
                        n--;
                        goodsNum = n;
                        tvSpecsNum.setText(n + "");
                    }
                });
                // Plus checks the type 2 purchase limit first, returning silently, then the stock
                // cap with a toast. With specStock 3 and a displayed 3, it shows "库存不足" and keeps
                // 3.
                ivJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int n = Integer.valueOf(tvSpecsNum.getText().toString());
                        if (type == 2) {
                            if (n >= purchaseRestrictions) {
                                return;
                            }
                        }
                        if (n>=specStock) {
                            showTipToast("库存不足");
                            return;
                        }
                        n++;
                        goodsNum = n;
                        tvSpecsNum.setText(n + "");
                    }
                });
                tvAddCart.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // A displayed quantity of 0 is what refreshSpecsData sets for an
                        // out-of-stock spec, so that case is blocked with a stock toast.
                        if (Integer.valueOf(tvSpecsNum.getText().toString()) == 0) {
                            showTipToast("库存不足");
                            return;
                        }
                        // The cart request is sent only when every spec group has a selected id.
                        // Java's split drops the trailing empty element, so "12,34," counts as 2.
                        if (specsIds.toString().split(",").length == specsList.size()) {
                            addToCart();
                        }
                    }
                });
                // Buy checks stock and the full spec choice the same way as add-to-cart, then
                // dismisses the dialog after starting the order.
                tvNowBuy.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (Integer.valueOf(tvSpecsNum.getText().toString()) == 0) {
                            showTipToast("库存不足");
                            return;
                        }
                        if (specsIds.toString().split(",").length == specsList.size()) {
                            toConfirmOrder();
                            dialog.dismiss();
                        }

                    }
                });
                RecyclerView rv = view.findViewById(R.id.recyclerView);
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                // Type 4 has no spec groups from the server, so one group named "规格" is built with
                // a single value that is checked but not enabled, using the response's
                // specsValName.
                if(type==4){
                    if(specsList==null){
                        specsList = new ArrayList<>();
                    }
                    specsList.clear();
                    GoodsDetailBean.DataBean.GoodsSpecsListsBean goodsSpecsListsBean = new GoodsDetailBean.DataBean.GoodsSpecsListsBean();
                    goodsSpecsListsBean.name = "规格";
                    goodsSpecsListsBean.goodsSpecsValLists = new ArrayList<>();
                    GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean goodsSpecsValListsBean = new GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean();
                    goodsSpecsValListsBean.isCheck = true;
                    goodsSpecsValListsBean.name = data.specsValName;
                    goodsSpecsValListsBean.isEnable = false;
                    goodsSpecsListsBean.goodsSpecsValLists.add(goodsSpecsValListsBean);
                    specsList.add(goodsSpecsListsBean);
                    XUtil.setText(tvSpecsCheck, "已选:\"" + data.specsValName + "\"");
                }
                GoodsSizeAdapter goodsSizeAdapter = new GoodsSizeAdapter(getApplicationContext(), specsList);
                rv.setAdapter(goodsSizeAdapter);
                // The adapter reports choices as (group index, value index). Both callbacks keep
                // specsIds in step with what is selected.
                goodsSizeAdapter.setSpecsOnSelectedCallBack(new GoodsSizeAdapter.SpecsOnSelectedCallBack() {
                    @Override
                    public void onSelected(int i, int j) {
                        String valId = specsList.get(i).goodsSpecsValLists.get(j).id;
                        // The contains check on "id," stops a value from being appended twice when
                        // it is reselected.
                        if (!specsIds.toString().contains(valId + ",")) {
                            specsIds.append(specsList.get(i).goodsSpecsValLists.get(j).id + ",");
                        }
                        // Once the number of ids equals the number of groups, the price, stock and
                        // image for that combination are fetched again.
                        if (specsIds.toString().split(",").length == specsList.size()) {
                            getSpecsPrice();
                        }
                    }

                    @Override
                    public void unSelected(int i, int j) {
                        String valId = specsList.get(i).goodsSpecsValLists.get(j).id;
                        // Removes "id," from the buffer. For example, "12,34," with 12 unselected
                        // becomes "34,".
                        String ids = specsIds.toString().replace(valId + ",", "");
                        specsIds.setLength(0);
                        specsIds.append(ids);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_goods_size;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Requires a login token. On success the dialog closes and the local cart count goes up by
     * one, without fetching it again from the server.
     */
    private void addToCart() {
        if (TextUtils.isEmpty(UserUtil.userUtil.getToken())) {
            OneKeyLoginActivity.launch(getActivity());
            return;
        }
        showProgressDialog();
        goodsController.addToCart(goodsId,goodsNum,goodsSpecsPriceId,this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseEntity) {
                dismissProgressDialog();
                dialogSpecs.dismiss();
                showSuccessToast(baseEntity.getMessage());
                data.cartNum++;
                setCartNum();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * The spec ids sent come from getSpecsIds, which reads the isCheck flags. The local variable
     * shadows the specsIds field.
     */
    private void getSpecsPrice() {
        showProgressDialog();
        String specsIds = getSpecsIds();
        goodsController.getGoodsSpecsPrice(specsIds, this, new onCallBack<GoodsSpecsPriceBean>() {
            @Override
            public void onSuccess(GoodsSpecsPriceBean baseEntity) {
                dismissProgressDialog();
                refreshSpecsData(baseEntity.data);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Joins the ids of every checked value across all groups. Checked ids 12 and 34 build "12,34,"
     * and return "12,34"; when nothing is checked it returns an empty string, so the substring
     * call is never reached with length 0.
     */
    private String getSpecsIds() {
        StringBuffer specsId = new StringBuffer();
        for (int i = 0; i < specsList.size(); i++) {
            List<GoodsDetailBean.DataBean.GoodsSpecsListsBean.GoodsSpecsValListsBean> list = specsList.get(i).goodsSpecsValLists;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isCheck) {
                    specsId.append(list.get(j).id + ",");
                }
            }
        }
        if (TextUtils.isEmpty(specsId.toString())) {
            return "";
        }
        return specsId.substring(0, specsId.length() - 1).toString();
    }

    /**
     * Negative stock is clamped to 0 before it becomes the plus-button cap and the displayed
     * count. The dialog views are null until the dialog has first been built, which the null
     * checks allow for.
     */
    private void refreshSpecsData(GoodsSpecsPriceBean.DataBean data) {
        if(data.stock<0){
            data.stock=0;
        }
        specStock = data.stock;
        if (ivSpecsCovert != null) {
            ImageUtil.setImage(getApplicationContext(), data.image, ivSpecsCovert, R.mipmap.img_defaultimg);
        }
        if (tvSpecsSalesPrice != null) {
            XUtil.setText(tvSpecsSalesPrice, FormatUtil.setDoubleToString(data.salesPrice));
        }
        if (tvSpecsScribingPrice != null) {
            XUtil.setText(tvSpecsScribingPrice, FormatUtil.setDoubleToString(data.scribingPrice));
        }
        if (tvSpecsStock != null) {
            XUtil.setText(tvSpecsStock, "库存" + data.stock + "件");
        }
        if (tvSpecsCheck != null) {
            XUtil.setText(tvSpecsCheck, "已选:\"" + data.specsValName + "\"");
        }
        // The page's size label and the price id change together, and addToCart and toConfirmOrder
        // send the price id.
        tvSize.setText(data.specsValName);
        goodsSpecsPriceId = data.id;
        // The quantity resets to 1 when stock is positive and to 0 otherwise; 0 then blocks the
        // cart and buy buttons. goodsNum is not reset here.
        if (tvSpecsNum != null) {
            if (data.stock > 0) {
                tvSpecsNum.setText("1");
            } else {
                tvSpecsNum.setText("0");
            }
        }
    }

    /**
     * images is a comma-separated URL list. The first entry becomes the cover used for sharing and
     * ordering.
     */
    private void setBanner(String images) {
        String[] split = images.split(",");
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            imgList.add(split[i]);
        }
        goodsFirstCovert = imgList.get(0);
        // Auto-loops every 3000 ms with a 1000 ms slide. The indicator is semi-transparent white,
        // with the app's main color for the current page, 4 dp high and 4 to 10 dp wide.
        bannerView.setInterval(3000)
                .setCanLoop(true)
                .setAutoPlay(true)
                .setIndicatorColor(Color.parseColor("#88ffffff"), getResources().getColor(R.color.main_color))
                .setIndicatorStyle(4)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorRadius(BannerUtils.dp2px(1), BannerUtils.dp2px(1))
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(10))
                .setScrollDuration(1000)
                .setHolderCreator(new IndexBannerViewHolder(getActivity()))
                .setOnPageClickListener(page -> {

                }).setOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        }).create(imgList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner loop is stopped and the WebView destroyed before the reference is cleared, so
        // neither keeps running after the screen is gone.
        if (bannerView != null) {
            bannerView.stopLoop();
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loop pauses while the screen is hidden and restarts in onResume.
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startLoop();
        }
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        // "refresh_cart_num" carries the new cart count as its parameter, cast to int.
        // "refresh_order_list" closes this screen. Both assume the message is non-null.
        super.handlerEventMessage(event);
        if (event.getMessage().equals("refresh_cart_num")) {
            data.cartNum = (int) event.getParameter();
            setCartNum();
        } else if (event.getMessage().equals("refresh_order_list")) {
            finish();
        }
    }

    /**
     * A count of zero or less hides the badge and resets its text to "0", so a stale number is
     * never shown.
     */
    private void setCartNum() {
        if (data.cartNum > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(data.cartNum + "");
        } else {
            tvCartNum.setVisibility(View.INVISIBLE);
            tvCartNum.setText("0");
        }
    }
}
