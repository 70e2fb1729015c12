/*
 * Runs the startup flow: an immersive splash screen, then a chain of Handler messages that starts
 * 1 s after creation. Message 0 shows the privacy dialog until consent is stored. Message 1
 * refreshes the user type when a saved token exists. Message 2 shows a three-page intro on first
 * launch, or otherwise calls skip. skip reports privacy consent to MobSDK, launches MainActivity
 * and initializes OpenInstall, whose wake-up callback opens BindWineCardActivity. Refusing the
 * privacy policy in the follow-up dialog ends the process. The back key is swallowed so the chain
 * cannot be interrupted.
 */
package com.ds.winner.view.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapsInitializer;
import com.ds.winner.R;
import com.ds.winner.bean.ConfigBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.LogUtil;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.ds.winner.view.mine.winecard.BindWineCardActivity;
import com.ds.winner.widget.BannerIndicateView;
import com.eb.baselibrary.adapter.ViewPagerByViewAdapter;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.maning.mndialoglibrary.config.MToastConfig;
import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;
import com.mob.MobSDK;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    BannerIndicateView bannerIndicateView;
    TextView tvGoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The translucent navigation flag plus immersive/hide-navigation visibility flags make the
        // splash use the full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        // Starts the chain with message 0 after 1000 ms.
        handler.sendEmptyMessageDelayed(0, 1000);
        bannerIndicateView = findViewById(R.id.bannerIndicateView);
        tvGoto = findViewById(R.id.tvGoto);
        // Three dots, matching the three intro pages built in initViewPage.
        bannerIndicateView.setCount(3);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化OpenInstall
     */
    private void openinstall() {
        // Init must come before getWakeUp; the launch intent is checked here, and intents
        // delivered to a running instance are checked in onNewIntent.
        OpenInstall.init(this);
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }


    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            String channelCode = data.getChannel();
            String bindData = data.getData();
            Log.d("tlq", "onWakeUp: " + "1111111111");
            Log.d("tlq", "getWakeUp : wakeupData = " + data.toString());
            // Any wake-up, whatever its channel or data, redirects to BindWineCardActivity and
            // closes the splash.
            forward();
        }
    };

    private void forward() {
        Intent bindIntent = new Intent();
        bindIntent.setClass(this, BindWineCardActivity.class);
        startActivity(bindIntent);
        finish();
    }


    private void getPermission() {
        // Despite its name, the list holds storage, phone, Wi-Fi, network and location
        // permissions.
        List<String> storageList = new ArrayList<>();
        storageList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        storageList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storageList.add(Manifest.permission.CHANGE_WIFI_STATE);
        storageList.add(Manifest.permission.READ_PHONE_STATE);
        storageList.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        storageList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        storageList.add(Manifest.permission.ACCESS_WIFI_STATE);
        storageList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        storageList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        LogUtil.saveLog("SplashActivity getPermission SDK_INT "+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Background location exists only from API 29 (Q), so it is requested only there.
            storageList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        PermissionX.init(this)
                .permissions(storageList)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        Log.e("xing","onExplainReason  ");
                        LogUtil.saveLog("SplashActivity getPermission onExplainReason ");
                        // After an explanation the chain restarts in 1 s; otherwise it continues
                        // only at 422, when every permission is granted.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                Log.e("xing","onForwardToSettings  ");
                LogUtil.saveLog("SplashActivity getPermission onForwardToSettings "+deniedList);

                // The dialog text concerns location permission, whatever entries deniedList holds.
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启位置权限", "我已明白");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                Log.e("xing","onResult  "+allGranted);
                LogUtil.saveLog("SplashActivity getPermission onResult allGranted "+allGranted);

                LogUtil.saveLog("SplashActivity getPermission onResult grantedList "+grantedList);
                LogUtil.saveLog("SplashActivity getPermission onResult deniedList "+deniedList);
                if (allGranted) {

                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
    }

    /**
     * Each message is one step: 0 is the privacy check, 1 the token check, 2 the first-launch
     * check. Each step either sends the next message or leaves the flow.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!UserUtil.getInstanse().getIsAgreeYS()) {
                    showYsDialog();
                } else {
                    // Consent is already stored, so the flow moves straight on to the token check
                    // without delay.
                    handler.sendEmptyMessage(1);
                }


            } else if (msg.what == 1) {
                if (!TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
                    // getUserIdentity sends message 2 on success; on failure it goes to
                    // MainActivity directly and skips the intro check.
                    getUserIdentity();
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else if (msg.what == 2) {
                if (UserUtil.getInstanse().getFirstOpenApp()) {
                    // The flag is cleared before showing the pages, so the intro appears on one
                    // launch only.
                    UserUtil.getInstanse().setFirstOpenApp(false);
                    initViewPage();
                } else {
                    skip();
                }
            }
        }
    };

    /**
     * A fullscreen progress dialog that closes on back but not on an outside touch.
     */
    MDialogConfig mDialogConfig = new MDialogConfig.Builder()
            .setMinWidthAndHeight(50, 50)
            .isWindowFullscreen(true) // 是否全屏显示
            .isCanceledOnTouchOutside(false)
            .isCancelable(true)
            .setCornerRadius(5F)
            .setStrokeWidth(2F)
            .setProgressWidth(2F)
            .setProgressRimWidth(4)
            .setTextSize(15F)
            .setPadding(40, 20, 40, 20)
            .setOnDialogDismissListener(new OnDialogDismissListener() {
                @Override
                public void onDismiss() {

                }
            })
            .build();

    MToastConfig config = new MToastConfig.Builder()
            .setGravity(MToastConfig.MToastGravity.CENTRE)
            .build();


    private void initViewPage() {
        ViewPager vp = findViewById(R.id.viewPager);
        bannerIndicateView.setVisibility(View.VISIBLE);
        List<View> viewList = new ArrayList<>();
        float sw = DisplayUtil.getScreenWidth(getApplicationContext());
        float sh = DisplayUtil.getScreenHeight(getApplicationContext());
        // The height/width ratio picks the image set. For example, 2340/1080 ≈ 2.167 gives the 216
        // set, 1920/1080 ≈ 1.778 gives the 177 set, and 1800/1080 ≈ 1.667 falls to the 166 set.
        float whscale = sh / sw;
        List<Integer> colors = new ArrayList<>();
        if (whscale > 1.9710F) {
            colors.add(R.mipmap.sp_216_1);
            colors.add(R.mipmap.sp_216_2);
            colors.add(R.mipmap.sp_216_3);
        } else if (whscale > 1.7215F) {
            colors.add(R.mipmap.sp_177_1);
            colors.add(R.mipmap.sp_177_2);
            colors.add(R.mipmap.sp_177_3);
        } else {
            colors.add(R.mipmap.sp_166_1);
            colors.add(R.mipmap.sp_166_2);
            colors.add(R.mipmap.sp_166_3);
        }

        // The count of 3 must match the three images added above, since colors.get(i) is indexed
        // directly.
        for (int i = 0; i < 3; i++) {
            final ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
            mParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            mParams.height = ViewPager.LayoutParams.MATCH_PARENT;

            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setLayoutParams(mParams);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));

            ImageView imageView = new ImageView(this);
            relativeLayout.addView(imageView);

            // The cast works only because addView ran first, letting the RelativeLayout parent
            // supply its own layout params.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            p.height = ViewPager.LayoutParams.MATCH_PARENT;
            p.width = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(p);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(colors.get(i));


            // Only the last page's image is clickable, and a click leaves via skip.
            if (i == colors.size() - 1) {
                imageView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        Log.d("tlq", "onMultiClick: " + "1111");
                        skip();
                    }
                });
            }
            viewList.add(relativeLayout);
        }

        vp.setAdapter(new ViewPagerByViewAdapter(viewList, this));
        // A limit of 3 keeps all the intro pages alive while swiping.
        vp.setOffscreenPageLimit(3);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerIndicateView.setCurrentPosition(position);
                // Page index 2 is the last page: the dots are hidden and tvGoto is shown in their
                // place.
                if (position == 2) {
                    tvGoto.setVisibility(View.VISIBLE);
                    bannerIndicateView.setVisibility(View.INVISIBLE);
                } else {
                    tvGoto.setVisibility(View.INVISIBLE);
                    bannerIndicateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void skip() {
        // Reports privacy consent to MobSDK on every exit through skip, not only after the dialog.
        MobSDK.submitPolicyGrantResult (true ,  null);
        MainActivity.launch(this, 0);
        // OpenInstall is initialized after MainActivity is launched, so a wake-up found here can
        // still open BindWineCardActivity.
        openinstall();
        finish();
    }


    MineController mineController;


    private void getUserIdentity() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Stores the refreshed identity, then hands over to the first-launch check.
                UserUtil.getInstanse().setUserType(bean.data.userIdentity);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(String msg) {
                MainActivity.launch(SplashActivity.this, 0);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages such as the delayed message 0, so no step runs after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        wakeUpAdapter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // Returning true consumes the back press on the splash.
                return true; //这里由于break会退出，所以我们自己要处理掉 不返回上一层
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set while the privacy dialog is up, so repeated message 0 deliveries do not stack dialogs.
     */
    boolean isShowDialog;

    private void showYsDialog() {
        if (isShowDialog) return;
        isShowDialog = true;
        // The map SDK is told that the policy has been shown before the dialog opens; agreement is
        // reported in confirm.
        MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
        DialogUtil.showPrivacyPolicyDialog(this, new DialogUtil.DialogClickLisenterYS() {
            @Override
            public void confirm(Dialog dialog) {
                // Continues the chain at the token check. The stored IsAgreeYS flag makes later
                // launches skip this dialog.
                handler.sendEmptyMessage(1);
                MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
                MobSDK.submitPolicyGrantResult (true);
                dialog.dismiss();
                UserUtil.getInstanse().setIsAgreeYS(true);
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
                // Declining opens a second dialog. Its confirm resets the guard and shows the
                // policy again, while its cancel ends the process.
                DialogUtil.showNotPrivacyPolicyDialog(SplashActivity.this, new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        isShowDialog = false;
                        showYsDialog();
                    }

                    @Override
                    public void cancel() {
                        System.exit(0);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            public void openRule1(Dialog dialog) {
                // The agreement text is fetched from the server config under this key and shown in
                // QuestionDetailActivity.
                getConfig("AppPrivacyAgreement");
            }

            @Override
            public void openRule2(Dialog dialog) {
                // The personal-info list opens a fixed URL instead of fetched content.
                QuestionDetailActivity.launchUrl(SplashActivity.this, "个人信息收集清单", NetWorkLink.PERSONAL_COLLECT_URL);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void getConfig(String key) {
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getConfig(key, this, new onCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean bean) {
                dismissProgressDialog();
                QuestionDetailActivity.launch(SplashActivity.this, bean.data.title, bean.data.content);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showToast(msg);
            }
        });
    }


    public void showToast(String message) {
        MToast.makeTextShort(this, message, config);
    }

    public void showProgressDialog() {
        // Skips showing the dialog when the activity is finishing or destroyed.
        if (isActivityFinish()) return;
        MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
    }

    public void dismissProgressDialog() {
        MProgressDialog.dismissProgress();
    }

    public boolean isActivityFinish() {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT < 17) {
            return isFinishing();
        } else {
            return isFinishing() || isDestroyed();
        }
    }
}
