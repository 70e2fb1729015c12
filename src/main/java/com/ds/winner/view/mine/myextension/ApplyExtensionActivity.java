/*
 * Lets a user fill in and send an application for a promotion point: shop name, phone, region, map
 * location, a shop photo and a business license image. initData fills the form from a
 * MyShopBean.DataBean passed through launch and locks it while that bean's status is 1.
 * onActivityResult brings back the picked address (request 1) or a gallery image (request 188). On
 * submit, each image that is still a local path is compressed with Luban, passed to the handler,
 * uploaded through FileController and passed to the handler again. Once both image values are
 * known they go with the form fields to MineController.applyExtension; map, mapFile and imgSize
 * are the shared state that tells the handler when each stage is done.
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
import com.ds.winner.bean.MyShopBean;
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

public class ApplyExtensionActivity extends BaseActivity {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llStoreImg)
    LinearLayout llStoreImg;
    @BindView(R.id.ivStoreImg)
    ImageView ivStoreImg;
    @BindView(R.id.ivDeleteStoreImg)
    SignView ivDeleteStoreImg;
    @BindView(R.id.llLicense)
    LinearLayout llLicense;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.ivDeleteLicense)
    SignView ivDeleteLicense;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvTip)
    TextView tvTip;
    String province="";
    String city="";
    String area="";
    String locations="";
    String shopPhoto="";
    String businessLicense="";
    /**
     * Set just before the gallery opens, so onActivityResult knows which slot the picked image
     * fills.
     */
    int imgFlag=0;//0,店铺图片  1,营业执照
    /**
     * Local paths that still need compressing and uploading, rebuilt on every submit; a local shop
     * photo is always added before a local license.
     */
    List<String> list=new ArrayList<>();
    /**
     * Compressed files keyed by slot (0 shop photo, 1 license); uploading starts once its size
     * reaches imgSize.
     */
    Map<Integer, File> mapFile=new HashMap<>();
    /**
     * Final image values keyed by slot, either kept server values or names returned by the upload;
     * submit runs when both slots are present.
     */
    Map<Integer, String> map=new HashMap<>();
    /**
     * Reused buffer that joins the map values into the comma-separated string given to submit.
     */
    StringBuilder imgs=new StringBuilder();
    /**
     * How many local images this submit round has, which is how many compressed files the handler
     * waits for.
     */
    int imgSize;
    double longitude,latitude;//地理位置经纬度
    MineController mineController;
    FileController fileController;
    MyShopBean.DataBean bean;

    /**
     * The bean travels as a Serializable extra and is read back in initData; a null bean opens an
     * empty form.
     */
    public static void launch(Context context, MyShopBean.DataBean bean){
        context.startActivity(new Intent(context,ApplyExtensionActivity.class).putExtra("bean",bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_extension);
    }

    @Override
    protected void initData() {
        bean=(MyShopBean.DataBean)getIntent().getSerializableExtra("bean");
        if (bean!=null){
            etName.setText(bean.name);
            etPhone.setText(bean.telePhone);
            province=bean.province;
            city=bean.city;
            area=bean.area;
            tvArea.setText(province+city+area);
            locations=bean.address;
            tvLocation.setText(locations);
            longitude= Double.valueOf(bean.longitude);
            latitude= Double.valueOf(bean.latitude);
            shopPhoto=bean.shopPhoto;
            businessLicense=bean.businessLicense;
            ImageUtil.setImage(getActivity(),shopPhoto,ivStoreImg);
            ImageUtil.setImage(getActivity(),businessLicense,ivLicense);
            // Status 1 disables every input and the submit button and labels it as under review.
            // Status 2 leaves the filled form as it is. Any other status shows both delete icons,
            // so the saved images can be replaced, and relabels the button for resubmission.
            if (bean.status==1){
                etName.setEnabled(false);
                etPhone.setEnabled(false);
                tvArea.setEnabled(false);
                tvLocation.setEnabled(false);
                ivStoreImg.setEnabled(false);
                ivLicense.setEnabled(false);
                tvSubmit.setEnabled(false);
                tvSubmit.setText("审核中");
            } else {
                if (bean.status==2){

                } else {
                    ivDeleteStoreImg.setVisibility(View.VISIBLE);
                    ivDeleteLicense.setVisibility(View.VISIBLE);
                    tvSubmit.setText("重新提交");
                }
            }

        }
        // The banner is loaded as a bitmap so it can be sized to the screen width while keeping
        // its aspect ratio.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(R.mipmap.ad_tgd)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int seW = DisplayUtil.getScreenWidth(getActivity());
                        // Height grows by the same factor as width. For example, a 750x400 image
                        // on a 1080-pixel screen gets 400*1080/750 = 576; integer division drops
                        // any fraction.
                        int seH = h * seW / w;

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
                        params.width = seW;
                        params.height = seH;
                        ivBg.setLayoutParams(params);

                        ivBg.setImageBitmap(resource);

                        hideLoadingLayout();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        getConfig();
    }

    private void getConfig(){
        if (mineController==null){
            mineController=new MineController();
        }
        // Fetches the config entry keyed "AppUserShopNotice" and shows its content as the tip
        // text.
        mineController.getConfig("AppUserShopNotice", this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                hideLoadingLayout();
                tvTip.setText(bean.data.content);
            }

            @Override
            public void onFail(String msg) {
                Log.e("xing","activity msg = "+msg);
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "推广点申请";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.tvSubmit,R.id.tvArea,R.id.tvLocation,R.id.ivStoreImg,R.id.ivDeleteStoreImg,R.id.ivLicense,R.id.ivDeleteLicense})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Emptying the value makes the next tap on the image open the gallery instead of a
            // preview, and makes submit reject the form until a new image is picked.
            case R.id.ivDeleteLicense://删除营业执照
                ivDeleteLicense.setVisibility(View.INVISIBLE);
                ivLicense.setImageResource(R.mipmap.sctp);
                businessLicense="";
                break;
            case R.id.ivLicense://营业执照
                // An empty value means there is nothing to show, so the gallery opens; a filled
                // value opens a preview of the current image.
                if (TextUtils.isEmpty(businessLicense)) {
                    imgFlag = 1;
                    SelectorImageUtil.openGallery(this, 1, null);
                } else {
                    SelectorImageUtil.openImg(businessLicense);
                }
                break;
            case R.id.ivDeleteStoreImg://删除店铺照片
                ivDeleteStoreImg.setVisibility(View.INVISIBLE);
                ivStoreImg.setImageResource(R.mipmap.sctp);
                shopPhoto="";
                break;
            case R.id.ivStoreImg://店铺照片
                if (TextUtils.isEmpty(shopPhoto)) {
                    imgFlag = 0;
                    SelectorImageUtil.openGallery(this, 1, null);
                } else {
                    SelectorImageUtil.openImg(shopPhoto);
                }
                break;
            // Both the region row and the location row open the same picker with request code 1,
            // and onActivityResult fills both fields from its result.
            case R.id.tvArea:
            case R.id.tvLocation:
                AddressLocationActivity.launchForResult(getActivity(),1);
                break;
            case R.id.tvSubmit://提交
                // The checks run top to bottom and stop at the first empty field, so only one tip
                // shows per tap.
                if (TextUtils.isEmpty(etName.getText().toString())){
                    showTipToast("请输入店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())){
                    showTipToast("请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString())){
                    showTipToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(tvLocation.getText().toString())){
                    showTipToast("请选择所在位置");
                    return;
                }
                if (TextUtils.isEmpty(shopPhoto)){
                    showTipToast("请上传店面照片");
                    return;
                }
                if (TextUtils.isEmpty(businessLicense)){
                    showTipToast("请上传营业执照");
                    return;
                }
                showProgressDialog();
                // All three collections are cleared so that a retry after a failed attempt starts
                // from nothing.
                list.clear();
                map.clear();
                mapFile.clear();
                // A value that starts with http or contains no slash counts as already on the
                // server and goes straight into map at its fixed slot. Anything else is a local
                // file path that must be compressed and uploaded.
                if (shopPhoto.startsWith("http")||!shopPhoto.contains("/")){
                    map.put(0, shopPhoto);
                }else {
                    list.add(shopPhoto);
                }
                if (businessLicense.startsWith("http")||!businessLicense.contains("/")){
                    map.put(1, businessLicense);
                }else {
                    list.add(businessLicense);
                }
                Log.e("xing","shopPhoto = "+shopPhoto);
                Log.e("xing","businessLicense = "+businessLicense);
                imgSize = list.size();
                // With no local image, the two values are joined directly, for example
                // "a.jpg,b.jpg", and submitted.
                if (imgSize==0){
                    submit(shopPhoto+","+businessLicense);
                } else if (imgSize==1){
                    // With one local image, the slot missing from map is the one to compress, so
                    // the key passed on matches that image's slot.
                    if (map.get(0)!=null){
                        compress(1,businessLicense);
                    } else {
                        compress(0,shopPhoto);
                    }
                } else {
                    // With two local images, list order is shop then license, so index i is also
                    // the slot.
                    for (int i = 0; i < imgSize; i++) {
                        compress(i,list.get(i));
                    }
                }
                break;
        }
    }

    /**
     * Compresses one image and passes the file to the handler with what 1 and the slot in arg1, so
     * the next step runs on the main thread. A null path returns without passing anything on.
     */
    private void compress(int i,String path){
        if (path==null){
            return;
        }
        Luban.with(this).load(path)
                .ignoreBy(100).setTargetDir(SelectorImageUtil.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("xing","压缩onStart "+i+"    "+path);
                    }

                    @Override
                    public void onSuccess(File file) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = file;
                        message.arg1 = i;
                        // The handler is null after onDestroy, so results that arrive after the
                        // screen closes are dropped.
                        if (handler!=null) {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showErrorToast("图片处理失败");
                    }
                }).launch();
        return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and nulling the handler stops pending compress and upload
        // callbacks from posting into a closed screen.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    /**
     * Bound to the main looper, it joins the two async stages. What 1 stores a compressed file and
     * starts every upload once imgSize files are in. What 0 stores an upload name and submits once
     * map holds two entries.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                String value=(String)msg.obj;
                int i=msg.arg1;
                map.put(i,value);
                // Example: the shop value is a kept server name "a.jpg", so map is {0:"a.jpg"}.
                // The license upload returns "b.jpg", map becomes {0,1}, the buffer holds
                // ",a.jpg,b.jpg" and submit gets "a.jpg,b.jpg".
                if (map.size()==2) {
                    imgs.setLength(0);
                    for (int j = 0; j < map.size(); j++) {
                        imgs.append("," + map.get(j));
                    }
                    // deleteCharAt(0) removes the comma written before the first value.
                    String imgPaths=imgs.deleteCharAt(0).toString();
                    submit(imgPaths);
                }

            } else if (msg.what == 1) {
                File file= (File) msg.obj;
                int i = msg.arg1;
                Log.e("xing","压缩完 "+i+"    "+file.getPath());
                mapFile.put(i,file);
                Log.e("xing","imgSize "+imgSize);
                // Uploads start only after every compression in this round has finished, and then
                // all of them start at once.
                if (mapFile.size()==imgSize){
                    for (Integer key : mapFile.keySet()) {
                        Log.e("xing","key "+key);
                        uploadImg(key);
                    }
                }
            }
        }
    };

    /**
     * Uploads one slot's compressed file and passes the returned name back as what 0 with the same
     * slot. The progress dialog is hidden on each success and shown again by submit.
     */
    private void uploadImg(int i) {
        File file = mapFile.get(i);
        Log.e("xing","uploadImg "+i+"    "+file.getPath());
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
                message.arg1 = i;
                if (handler!=null) {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Splits the joined string back into the shop photo at index 0 and the license at index 1,
     * then sends them with the form fields. The coordinates come from the bean or from the address
     * picker.
     */
    private void submit(String imgs){
        showProgressDialog();
        if (mineController ==null){
            mineController =new MineController();
        }
        Log.e("xing","imgs = "+imgs);
        String[] split = imgs.split(",");
        List<String> list=new ArrayList();
        if (!TextUtils.isEmpty(imgs)) {
            String[] split1 = imgs.split(",");
            for (int i=0;i<split1.length;i++){
                list.add(split1[i]);
            }
        }
        mineController.applyExtension(etName.getText().toString(), etPhone.getText().toString(), province,city,area,locations,latitude,longitude,list.get(0), list.get(1), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Posts a refresh_user_info event before closing, so other screens can reload user
                // data.
                PostEventBus.postMsg("refresh_user_info");
                dismissProgressDialog();
                showSuccessToast(bean.getMessage());
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns null data, and nothing changes.
        if (data == null) return;
        if (requestCode==1){
            province=data.getStringExtra("province");
            city=data.getStringExtra("city");
            area=data.getStringExtra("area");
            locations=data.getStringExtra("detail");
            // Coordinates missing from the result become 0.
            longitude=data.getDoubleExtra("longitude",0);
            latitude=data.getDoubleExtra("latitude",0);
            tvArea.setText(province+city+area);
            tvLocation.setText(locations);
        }
        // Request 188 is the gallery result. Only the first entry of select_result is used, and
        // imgFlag decides whether it replaces the shop photo or the license.
        if (requestCode == 188) {
            ArrayList<String> local_path = data.getStringArrayListExtra("select_result");
            if (imgFlag == 0) {
                ImageUtil.setLocalImage(getApplicationContext(), local_path.get(0), ivStoreImg, 0);
                ivDeleteStoreImg.setVisibility(View.VISIBLE);
                shopPhoto = local_path.get(0);
            } else {
                ImageUtil.setLocalImage(getApplicationContext(), local_path.get(0), ivLicense, 0);
                ivDeleteLicense.setVisibility(View.VISIBLE);
                businessLicense = local_path.get(0);
            }
        }
    }

}
