/*
 * Builds a shareable invitation poster and saves or shares it as an image. initData first loads
 * the background, sizing it to the screen width. It then wires the three buttons and fetches the
 * user's info, which fills the avatar, name, description and QR code. Each button goes through
 * saveimg, which draws llPic into a bitmap and writes it to the app's external files directory
 * under "img". It then either adds the file to the gallery or hands its path to ShareUtil for
 * WeChat or Moments. The poster is captured from whatever llPic shows at click time, so it
 * includes user data only once getData has succeeded.
 */
package com.ds.winner.view.mine.myextension;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ds.winner.R;
import com.ds.winner.WinnerApplication;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.QRCode;
import com.ds.winner.util.ShareUtil;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationActivity extends BaseActivity {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.llWeChat)
    LinearLayout llWeChat;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    @BindView(R.id.llMonents)
    LinearLayout llMonents;
    @BindView(R.id.ivPortrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.llPic)
    LinearLayout llPic;

    /**
     * Created lazily in getData and reused for later requests.
     */
    MineController mineController;

    /**
     * Starts the poster screen; it takes no extras, because all user data is fetched from the
     * server.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
    }

    @Override
    protected void initData() {
       // The background load and the user-info request run at the same time, so either may finish
       // first.
       loadBg();
        llWeChat.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The WeChat share calls saveimg with share=true and type 1, so no success toast
                // is shown and the file goes to ShareUtil.shareImgToWeChat.
                saveimg(true,1);
            }
        });

        llSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Saving to the gallery first asks for both storage permissions, and saveimg runs
                // only if all of them are granted.
                RxPermissions rxPermissions = new RxPermissions(InvitationActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                        subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    saveimg(false,0);
                                }
                            }
                        });
            }
        });
        llMonents.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Type 2 routes the same capture to ShareUtil.shareImgToMonents.
                saveimg(true,2);
            }
        });
        getData();
    }

    /**
     * share suppresses the "saved" toast, and type picks the follow-up: 0 inserts into the
     * gallery, 1 shares to WeChat and 2 shares to Moments. The bitmap matches llPic's current
     * measured size, so llPic must already be laid out.
     */
    private void saveimg(boolean share,int type) {
        Bitmap bmp = Bitmap.createBitmap(llPic.getWidth(), llPic.getHeight(), Bitmap.Config.ARGB_8888);  //设置保存参数的样式
        if (bmp != null) {
            Canvas canvas = new Canvas(bmp);  //实例化画布，并指定绘制的位图
            llPic.draw(canvas);   //把控件的内容绘制到bmp上面
            canvas.setBitmap(null);   //清空画布资源
            // The image lives in the app-specific external files directory, in the subfolder
            // "img", which is created on first use.
            File appDir = new File(WinnerApplication.getInstance().getExternalFilesDir(null), "img");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The current time in milliseconds names the file, so repeated saves create new files
            // instead of overwriting one.
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                if(!share)
                    showSuccessToast("保存成功");
                Log.e("downImg", " saveimg 成功 ");
            } catch (FileNotFoundException e) {
                Log.e("downImg", " FileNotFoundException " + e.getMessage());
                e.printStackTrace();
                // If writing fails, the method returns before the media scan, the gallery insert
                // or the share step runs.
                return;
            } catch (IOException e) {
                Log.e("downImg", " saveimg " + e.getMessage());
                e.printStackTrace();
                return;
            }

            // 最后通知图库更新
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

            // Only the save button passes type 0, which copies the file into the system image
            // store and announces it with a broadcast.
            if(type==0){
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    Toast.makeText(this, "保存成功，请您到 相册/图库 中查看", Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException e) {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

            }

            // Share results are ignored, because all three callbacks are empty.
            if(type == 1) {
                if(share)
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
            }else if(type == 2){
                if(share)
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

    /**
     * Both outcomes hide the loading layout. On failure the poster keeps its default views and an
     * error toast is shown.
     */
    private void getData() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                hideLoadingLayout();
                setUserData(bean.data);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                showErrorToast(msg);
            }
        });
    }

    /**
     * The nickname fills both the name line and the invitation sentence. The QR code encodes
     * invitationLink, so scanning the poster opens the user's invitation link.
     */
    private void setUserData(UserInfoBean.DataBean data) {
        ImageUtil.setImage(getActivity().getApplicationContext(), data.headIcon, ivPortrait, R.mipmap.img_defaulthead);
        XUtil.setText(tvName, data.nickName);
        XUtil.setText(tvDesc, data.nickName + "邀请你加入大赢家！一起来赚佣金！");
        Bitmap bitmap = QRCode.createQRCode(data.invitationLink);
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Loads the background as a raw bitmap so its pixel size is known before the view is resized.
     */
    private void loadBg() {
        Glide.with(getApplicationContext())
                .asBitmap().load(R.mipmap.tghb_bg)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                        // Keeps the image's aspect ratio at full screen width, multiplying before
                        // dividing to avoid integer truncation. For example, a 750x1334 image on a
                        // 1080-wide screen gives 1334*1080/750 = 1920.
                        int screenHeight = intrinsicHeight * screenWidth / intrinsicWidth;
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = screenHeight;
                        ivBg.setLayoutParams(layoutParams);
                        ivBg.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Has no retry action for network errors.
     */
    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "推广海报";
    }


    @Override
    public boolean titleBarIsGone() {
        // Returning false keeps the base activity's title bar visible.
        return false;
    }
}
