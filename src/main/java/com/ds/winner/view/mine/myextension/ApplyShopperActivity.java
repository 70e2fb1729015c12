/*
 * Runs the delivery-clerk application form: it pre-fills from a ShopperBean.DataBean passed to
 * launch, collects name, gender, phone, ID number, region, location and three photos, then submits
 * them through MineController. On submit, photos that are already remote names are kept as they
 * are, and each local photo is compressed with Luban, uploaded through FileController, and its
 * returned name is stored under the photo's index. The Handler joins those steps on the thread
 * that created it: message 1 carries a compressed file to upload, and message 0 carries an
 * uploaded name. Once all three indexes are filled, the names are joined in index order and
 * submitted. Region and photo choices come back through onActivityResult with request codes 1 and
 * 188.
 */
package com.ds.winner.view.mine.myextension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.ShopperBean;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.mine.address.AddressLocationActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 配送员申请
 */
public class ApplyShopperActivity extends BaseActivity {
    @BindView(R.id.ivIDfrontImg)
    ImageView ivIDfrontImg;
    @BindView(R.id.ivDeleteIDfrontImg)
    SignView ivDeleteIDfrontImg;
    @BindView(R.id.ivIDbackImg)
    ImageView ivIDbackImg;
    @BindView(R.id.ivDeleteIDbackImg)
    SignView ivDeleteIDbackImg;
    @BindView(R.id.ivStoreImg)
    ImageView ivStoreImg;
    @BindView(R.id.ivDeleteStoreImg)
    SignView ivDeleteStoreImg;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etIDNum)
    EditText etIDNum;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rbNan)
    RadioButton rbNan;
    @BindView(R.id.rbNv)
    RadioButton rbNv;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.llIDfrontImg)
    LinearLayout llIDfrontImg;
    @BindView(R.id.llIDbackImg)
    LinearLayout llIDbackImg;
    @BindView(R.id.llStoreImg)
    LinearLayout llStoreImg;
    @BindView(R.id.tvTip)
    TextView tvTip;


    /**
     * Record of an earlier application, or null when the screen is opened without one; initData
     * uses it only to pre-fill the form and set its state.
     */
    ShopperBean.DataBean dataBean;
    MineController mineController;
    FileController fileController;
    /**
     * Region parts and detailed address, set from dataBean or from the location picker result;
     * submit sends them as they are.
     */
    String province = "", city = "", area = "", locations = "";
    /**
     * Each photo field holds either a local file path or a remote name; an empty string means no
     * photo is chosen, which blocks submission and makes a tap on the image open the gallery.
     */
    String shopPhoto = "", certificatesFront = "", certificatesReverse = "";
    /**
     * Set only from the location picker result and otherwise left at 0.0, the value then passed to
     * applyShopper.
     */
    double longitude, latitude;
    /**
     * Remembers which photo slot the pending gallery pick is for, because the request 188 result
     * does not say which image view started it.
     */
    int imgFlag = 0;//0 身份证正面 1身份证反面 2商铺
    int imgSize = 0;//需要上传的图片个数
    List<String> list = new ArrayList<>();
    Map<Integer, File> mapFile = new HashMap<>();
    /**
     * Keyed by slot 0 front ID, 1 back ID, 2 selfie; a key is present once that slot has a remote
     * name, so a size of 3 means every photo is ready to submit.
     */
    Map<Integer, String> mapHttp = new HashMap<>();
    /**
     * Reused buffer for the comma-joined names; its length is reset before each join so an earlier
     * attempt's text is not carried over.
     */
    StringBuilder imgs = new StringBuilder();
    /**
     * Callers pass the previous application, or null for a blank form, under the "dataBean" extra
     * that initData reads.
     */
    public static void launch(Context context, ShopperBean.DataBean bean) {
        context.startActivity(new Intent(context, ApplyShopperActivity.class).putExtra("dataBean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shopper);
    }

    @Override
    protected String setTitleText() {
        return "配送员申请";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        dataBean = (ShopperBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            etName.setText(dataBean.getRealName());
            // Gender code 1 checks rbNan; any other value checks rbNv, matching the 1/2 codes that
            // submit sends.
            if (dataBean.getGender() == 1) {
                rbNan.setChecked(true);
            } else {
                rbNv.setChecked(true);
            }
            etPhone.setText(dataBean.getTelePhone());
            etIDNum.setText(dataBean.getCertificatesNumber());
            province = dataBean.getProvince();
            city = dataBean.getCity();
            area = dataBean.getArea();
            tvArea.setText(province + city + area);

            locations = dataBean.getAddress();
            tvLocation.setText(locations);

            certificatesFront = dataBean.getCertificatesFront();
            certificatesReverse = dataBean.getCertificatesReverse();
            shopPhoto = dataBean.getPhoto();
            ImageUtil.setImage(getActivity(),certificatesFront,ivIDfrontImg);
            ImageUtil.setImage(getActivity(),certificatesReverse,ivIDbackImg);
            ImageUtil.setImage(getActivity(),shopPhoto,ivStoreImg);
            // Status 1 freezes every input and the submit button with an under-review label. Any
            // status other than 1 or 2 keeps the form editable, shows the delete buttons for the
            // pre-filled photos and relabels submit as resubmit. Status 2 only pre-fills.
            if (dataBean.getStatus() == 1) {
                etName.setEnabled(false);
                rbNv.setEnabled(false);
                rbNan.setEnabled(false);
                etPhone.setEnabled(false);
                etIDNum.setEnabled(false);
                tvArea.setEnabled(false);
                tvLocation.setEnabled(false);
                ivIDfrontImg.setEnabled(false);
                ivIDbackImg.setEnabled(false);
                ivStoreImg.setEnabled(false);
                tvSubmit.setEnabled(false);
                tvSubmit.setText("审核中");
            } else if (dataBean.getStatus() != 2) {
                ivDeleteIDfrontImg.setVisibility(View.VISIBLE);
                ivDeleteIDbackImg.setVisibility(View.VISIBLE);
                ivDeleteStoreImg.setVisibility(View.VISIBLE);
                tvSubmit.setText("重新提交");
            }
        }
        // The background bitmap is sized to full screen width with its aspect ratio kept: for a
        // 750x1200 bitmap on a 1080-pixel-wide screen, displayH = 1200 * 1080 / 750 = 1728.
        // Multiplying before dividing keeps integer precision.
        Glide.with(getApplicationContext()).asBitmap().load(R.mipmap.psysq).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int bw = resource.getWidth();
                int bh = resource.getHeight();
                Log.e("xing", "bw = " + bw + "    bh = " + bh);
                int displayW = DisplayUtil.getScreenWidth(getActivity());
                int displayH = bh * displayW / bw;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
                layoutParams.width = displayW;
                layoutParams.height = displayH;
                Log.e("xing", "displayW = " + displayW + "    displayH = " + displayH);
                ivBg.setLayoutParams(layoutParams);
                ivBg.setImageBitmap(resource);
                hideLoadingLayout();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        getConfig();
    }

    private void getConfig() {
        if (mineController == null) {
            mineController = new MineController();
        }
        // Loads the notice text stored under this config key into tvTip; on failure the tip keeps
        // its layout text and an error toast is shown.
        mineController.getConfig("AppUserDeliveryClerkNotice", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                hideLoadingLayout();
                tvTip.setText(bean.data.content);
            }

            @Override
            public void onFail(String errors) {
                Log.e("xing", "activity msg = " + errors);
                dismissProgressDialog();
                showErrorToast(errors);
            }
        });
    }

    @Override
    protected void refreshNet() {

    }


    @OnClick({R.id.tvSubmit, R.id.ivDeleteStoreImg, R.id.ivDeleteIDfrontImg, R.id.ivIDfrontImg, R.id.ivStoreImg, R.id.tvArea, R.id.tvLocation, R.id.ivIDbackImg, R.id.ivDeleteIDbackImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Fields are checked in screen order and only the first missing one is reported.
                // Photos are checked through their path fields, not their image views.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showTipToast("请输入真实姓名");
                } else if (!rbNv.isChecked() && !rbNan.isChecked()) {
                    showTipToast("请选择性别");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showTipToast("请输入联系电话");
                } else if (TextUtils.isEmpty(etIDNum.getText().toString())) {
                    showTipToast("请输入身份证号");
                } else if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    showTipToast("请选择所在地区");
                } else if (TextUtils.isEmpty(tvLocation.getText().toString())) {
                    showTipToast("请选择所在位置");
                } else if (TextUtils.isEmpty(certificatesFront)) {
                    showTipToast("请上传身份证正面照片");
                } else if (TextUtils.isEmpty(certificatesReverse)) {
                    showTipToast("请上传身份证背面照片");
                } else if (TextUtils.isEmpty(shopPhoto)) {
                    showTipToast("请上传近期自拍照");
                } else {
                    showProgressDialog();
                    list.clear();
                    mapHttp.clear();
                    // A value starting with "http", or one with no "/", is treated as an already
                    // uploaded name and goes straight into its mapHttp slot. Anything else is a
                    // local path that still needs compressing and uploading.
                    if (certificatesFront.startsWith("http") || !certificatesFront.contains("/")) {
                        mapHttp.put(0, certificatesFront);
                    } else {
                        list.add(certificatesFront);
                    }
                    if (certificatesReverse.startsWith("http") || !certificatesReverse.contains("/")) {
                        mapHttp.put(1, certificatesReverse);
                    } else {
                        list.add(certificatesReverse);
                    }
                    if (shopPhoto.startsWith("http") || !shopPhoto.contains("/")) {
                        mapHttp.put(2, shopPhoto);
                    } else {
                        list.add(shopPhoto);
                    }
                    // Example: with a pre-filled front ID name and two newly picked local files,
                    // mapHttp has one entry, so imgSize is 2 and only slots 1 and 2 are
                    // compressed.
                    imgSize = 3 - mapHttp.size();
                    if (imgSize == 0) {
                        submit(certificatesFront + "," + certificatesReverse + "," + shopPhoto);
                    } else {
                        // Only slots missing from mapHttp are compressed. Each compress call then
                        // runs on its own, so uploads can finish in any order; mapHttp being keyed
                        // by slot keeps the final order fixed.
                        if (TextUtils.isEmpty(mapHttp.get(0))) {
                            compress(0, certificatesFront);
                        }
                        if (TextUtils.isEmpty(mapHttp.get(1))) {
                            compress(1, certificatesReverse);
                        }
                        if (TextUtils.isEmpty(mapHttp.get(2))) {
                            compress(2, shopPhoto);
                        }
                    }

                }
                break;
            case R.id.ivIDfrontImg:
                // An empty slot opens the gallery for one image and records the slot in imgFlag; a
                // filled slot opens a preview of the current image instead.
                if (TextUtils.isEmpty(certificatesFront)) {
                    imgFlag = 0;
                    SelectorImageUtil.openGallery(this, 1, null);
                } else {
                    SelectorImageUtil.openImg(certificatesFront);
                }
                break;
            case R.id.ivIDbackImg:
                if (TextUtils.isEmpty(certificatesReverse)) {
                    imgFlag = 1;
                    SelectorImageUtil.openGallery(this, 1, null);
                } else {
                    SelectorImageUtil.openImg(certificatesReverse);
                }
                break;
            case R.id.ivStoreImg:
                if (TextUtils.isEmpty(shopPhoto)) {
                    imgFlag = 2;
                    SelectorImageUtil.openGallery(this, 1, null);
                } else {
                    SelectorImageUtil.openImg(shopPhoto);
                }
                break;
            case R.id.ivDeleteIDfrontImg:
                // Clearing the path returns the slot to the empty state, so the next tap picks a
                // new image and submit refuses until one is chosen.
                ivDeleteIDfrontImg.setVisibility(View.INVISIBLE);
                ivIDfrontImg.setImageResource(R.mipmap.sctp);
                certificatesFront = "";
                break;
            case R.id.ivDeleteIDbackImg:
                ivDeleteIDbackImg.setVisibility(View.INVISIBLE);
                ivIDbackImg.setImageResource(R.mipmap.sctp);
                certificatesReverse = "";
                break;
            case R.id.ivDeleteStoreImg:
                ivDeleteStoreImg.setVisibility(View.INVISIBLE);
                ivStoreImg.setImageResource(R.mipmap.sctp);
                shopPhoto = "";
                break;
            // Both views open the same picker; its result arrives under request code 1 and fills
            // the region and the detailed location together.
            case R.id.tvArea:
            case R.id.tvLocation:
                AddressLocationActivity.launchForResult(getActivity(), 1);
                break;
        }
    }

    /**
     * Compresses one photo for the given slot and, on success, hands the output file to the
     * handler as message 1, so the upload starts from the handler's thread with the slot index in
     * arg1.
     */
    private void compress(final int index, String path) {
        Luban.with(this)
                .load(path)                                   //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(SelectorImageUtil.getPath())                    //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and GIFs makes Luban skip compressing
                        // them.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("xing", "压缩onStart ");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = file;
                        message.arg1 = index;
                        // The handler is null after onDestroy, so a compression that finishes
                        // after the screen closes is dropped here.
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression closes the dialog and stops that slot, so mapHttp
                        // never reaches 3 and nothing is submitted until the user taps submit
                        // again.
                        dismissProgressDialog();
                        showErrorToast("图片处理失败");
                    }
                }).launch();
    }

    /**
     * Message 1 stores the compressed file and starts its upload; message 0 stores the uploaded
     * name. The join runs only when the third slot arrives. Example: names a, b, c give ",a,b,c",
     * and deleting the first character yields "a,b,c".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String path = (String) msg.obj;
                int index = msg.arg1;
                mapHttp.put(index, path);
                if (mapHttp.size() == 3) {
                    imgs.setLength(0);
                    // Reading by keys 0, 1 and 2 puts the photos in slot order, whatever order the
                    // uploads finished in.
                    for (int i = 0; i < mapHttp.size(); i++) {
                        imgs.append("," + mapHttp.get(i));
                    }
                    submit(imgs.deleteCharAt(0).toString());
                }
            } else if (msg.what == 1) {
                File file = (File) msg.obj;
                int index = msg.arg1;
                mapFile.put(index, file);
                uploadImg(index, file);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending compress and upload messages are discarded so they are not handled after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Uploads one compressed file; on success it posts the returned name as message 0 with the
     * slot index, so mapHttp is only changed on the handler's thread.
     */
    private void uploadImg(int index, File file) {
        if (fileController == null) {
            fileController = new FileController();
        }
        fileController.uploadFile(file, this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                dismissProgressDialog();
                Message message = new Message();
                message.what = 0;
                message.obj = bean.data.name;
                message.arg1 = index;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errors) {
                dismissProgressDialog();
                showErrorToast(errors);
            }
        });
    }

    /**
     * Expects exactly three comma-separated names in slot order. Index 2, the selfie, is passed as
     * the photo, and indexes 0 and 1 as the ID front and back; fewer than three names would make
     * list.get throw.
     */
    private void submit(String imgs) {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        Log.e("xing", "imgs = " + imgs);
        String[] strings = imgs.split(",");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)) {
            String[] sources = imgs.split(",");
            for (int i = 0; i < sources.length; i++) {
                list.add(sources[i]);
            }
        }
        // rbNan maps to code 1 and anything else to 2; the validation step already made sure one
        // of the buttons is checked.
        int gender = 1;
        if (rbNan.isChecked()) {
            gender = 1;
        } else {
            gender = 2;
        }
        mineController.applyShopper(etName.getText().toString(), etPhone.getText().toString(), etIDNum.getText().toString(), province, city, area,
                locations, latitude, longitude, list.get(2), gender, list.get(0), list.get(1), this, new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Posts an event so other screens listening for "refresh_user_info" can
                        // reload, then closes the form.
                        PostEventBus.postMsg("refresh_user_info");
                        dismissProgressDialog();
                        showSuccessToast(bean.getMessage());
                        finish();
                    }

                    @Override
                    public void onFail(String errors) {
                        dismissProgressDialog();
                        showErrorToast(errors);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, which leaves all fields unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            locations = data.getStringExtra("detail");
            // Coordinates fall back to 0 when the picker leaves them out.
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            // The region text is the plain concatenation of the three parts, matching how initData
            // displays a pre-filled region.
            tvArea.setText(province + city + area);
            tvLocation.setText(locations);
        } else if (requestCode == 188) {
            // Only the first selected path is used, since the gallery was opened for one image,
            // and imgFlag decides which slot receives it.
            ArrayList<String> mSelectList = data.getStringArrayListExtra("select_result");
            if (imgFlag == 0) {
                ImageUtil.setLocalImage(getApplicationContext(), mSelectList.get(0), ivIDfrontImg,0);
                ivDeleteIDfrontImg.setVisibility(View.VISIBLE);
                certificatesFront = mSelectList.get(0);
            } else if (imgFlag == 1) {
                ImageUtil.setLocalImage(getApplicationContext(), mSelectList.get(0), ivIDbackImg,0);
                ivDeleteIDbackImg.setVisibility(View.VISIBLE);
                certificatesReverse = mSelectList.get(0);
            } else if (imgFlag == 2) {
                ImageUtil.setLocalImage(getApplicationContext(), mSelectList.get(0), ivStoreImg,0);
                ivDeleteStoreImg.setVisibility(View.VISIBLE);
                shopPhoto = mSelectList.get(0);
            }
        }
    }
}
