/*
 * Hosts the app's main tab screen. initData builds a fragment list and a matching row of
 * bottom-bar items from the stored user type, always ending with the personal tab, then wires them
 * to a pager that cannot be swiped. For promoters and shoppers it then asks PermissionX for
 * storage, phone and location permissions; once all are granted it starts periodic location
 * updates that write coordinates into UserUtil and post an event. It also runs a version check
 * limited by a stored dismissal time, marks an incoming message as read, and reacts to bus events
 * that switch tab or close the screen.
 */
package com.ds.winner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.ds.winner.R;
import com.ds.winner.bean.NewVersionBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.LogUtil;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.view.deliversku.DeliverSkuFragment;
import com.ds.winner.view.index.IndexFragment;
import com.ds.winner.view.mine.MineFragment;
import com.ds.winner.view.sell.SellFragment;
import com.ds.winner.view.task.TaskIndexFragment;
import com.ds.winner.view.taste.TasteFragment;
import com.eb.baselibrary.adapter.SimpleFragmentPageAdapter;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The base class supplies the hooks overridden here: initData, setTitleText, refreshNet,
 * titleBarIsGone and handlerEventMessage.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;
    @BindView(R.id.container)
    ConstraintLayout container;

    /**
     * Pages shown by the pager, in the same order as the bottom-bar items added alongside them;
     * index i of this list is tab i, so both must be added in step.
     */
    private List<Fragment> fragments;
    boolean mIsExit;
    SimpleFragmentPageAdapter adapter;
    /**
     * Tab index read from the launch intent; it defaults to 0, the first tab.
     */
    int position;
    /**
     * Id of a message passed in by the launching intent; when present it is reported to the server
     * as read.
     */
    String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * initData reads the index back under the same "position" key and selects that page of the tab
     * list built for the current user type.
     */
    public static void launch(Context context, int position) {
        context.startActivity(new Intent(context, MainActivity.class)
                .putExtra("position", position));
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        LogUtil.saveLog("MainActivity initData");
        position = getIntent().getIntExtra("position", 0);
        // Assigned before the tabs are built, so image loading inside them resolves against this
        // base URL.
        ImageUtil.baseUrl = NetWorkLink.baseUrl_IMG;
        fragments = new ArrayList<>();//fragments初始化一些东西

        // Normal users get four tabs (home, retail area, tasting, personal); promoters and
        // shoppers get three (task hall, delivery stock, personal). Any other type gets only the
        // personal tab, which is added after this chain.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_NORMAL) {
            fragments.add(new IndexFragment());
            fragments.add(new SellFragment());
            fragments.add(new TasteFragment());
            BottomBarItem index = createBottomBarItem("首页", R.drawable.icon_index_normal, R.drawable.icon_index_selected);
            BottomBarItem sell = createBottomBarItem("零售区", R.drawable.icon_retail_normal, R.drawable.icon_retail_selected);
            BottomBarItem taste = createBottomBarItem("品鉴", R.drawable.icon_judge_normal, R.drawable.icon_judge_selected);

            mBottomBarLayout.addItem(index);
            mBottomBarLayout.addItem(sell);
            mBottomBarLayout.addItem(taste);
        } else if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_PROMOTER) {
            fragments.add(new TaskIndexFragment());
            fragments.add(new DeliverSkuFragment());
            BottomBarItem task = createBottomBarItem("任务大厅", R.drawable.icon_task_normal, R.drawable.icon_task_selected);
            BottomBarItem delivery = createBottomBarItem("配送库存", R.drawable.icon_delivery_normal, R.drawable.icon_delivery_selected);
            mBottomBarLayout.addItem(task);
            mBottomBarLayout.addItem(delivery);

        } else if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            fragments.add(new TaskIndexFragment());
            fragments.add(new DeliverSkuFragment());
            BottomBarItem task = createBottomBarItem("任务大厅", R.drawable.icon_task_normal, R.drawable.icon_task_selected);
            BottomBarItem delivery = createBottomBarItem("配送库存", R.drawable.icon_delivery_normal, R.drawable.icon_delivery_selected);
            mBottomBarLayout.addItem(task);
            mBottomBarLayout.addItem(delivery);
        }
        fragments.add(new MineFragment());
        BottomBarItem mine = createBottomBarItem("我的", R.drawable.icon_personal_normal, R.drawable.icon_personal_selected);
        mBottomBarLayout.addItem(mine);
        // The adapter is attached only after the list is complete, so the pager sees every tab.
        initListener();
        hideLoadingLayout();
        // With the default 0 this selects the first tab of whichever layout was built.
        viewPager.setCurrentItem(position);
        // The task hall of promoters and shoppers reads the stored location.
        if (UserUtil.getInstanse().getUserType() != UserUtil.USER_TYPE_NORMAL) getLocationPermissions();
        autoCheckUpdate();
        msgId = getIntent().getStringExtra("msgId");
        // Only a launch that carries a message id triggers the read call.
        if (msgId != null) {
            readMessage(msgId);
        }
    }

    /**
     * 设置消息已读
     *
     * @param msgId 消息Id
     */
    private void readMessage(String msgId) {
        // Success is only logged and failure is ignored, so nothing on screen depends on the
        // result.
        MineController mineController = new MineController();
        mineController.readMessage(msgId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                Log.d("tlqqq", "onSuccess: 消息已读");
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * The "oldTime" value is written only when the user taps cancel on the update dialog. Until
     * then, every launch queries the server. After that, a query runs only once at least seven
     * whole days have passed.
     */
    private void autoCheckUpdate() {
        SharedPreferences sharedPreferences = getSharedPreferences("dataTime", Context.MODE_PRIVATE);
        // 0 is the default returned when the key has never been written.
        Long oldTime = sharedPreferences.getLong("oldTime", 0);
        if (oldTime == 0) {
            Log.d("tlq", "autoCheckUpdate: lllllllll");
            getNewVersion();
        } else {
            Log.d("tlq", "autoCheckUpdate: time " + oldTime);
            // Formatting the current time and parsing it back drops the milliseconds, giving the
            // same second-precision value that cancel() stores.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowString = format.format(new Date());
            try {
                Date now = format.parse(nowString);
                // Integer division by 86,400,000 ms truncates. A gap of 6 days 23 hours gives 6,
                // so no check runs; exactly 7 days gives 7, and a check runs.
                long days = (now.getTime() - oldTime) / (1000 * 60 * 60 * 24);

                if (days >= 7l) {
                    getNewVersion();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Created on the first version check and reused afterwards.
     */
    MineController mineController;

    private void getNewVersion() {
        // The dialog is dismissed in both callbacks, so it stays up only until the server answers.
        showProgressDialog();
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getNewVersion(this, new onCallBack<NewVersionBean>() {
            @Override
            public void onSuccess(NewVersionBean newVersionBean) {

                dismissProgressDialog();
                setVersion(newVersionBean.data);

            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });

    }

    /**
     * The update dialog appears only when the server's version is strictly newer; an equal or
     * older version does nothing.
     */
    private void setVersion(NewVersionBean.DataBean data) {
        String version = getAppVersion(this);
        if (compare(data.versionNo, version) > 0) {
            showUpdataDialog(data);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    public String getAppVersion(Activity context) {
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    //version1 等于version2返回0，version1 大于version2的时候返回1，   version1 小于version2的时候返回-1
    private int compare(String version1, String version2) {
        // Every 'v' or 'V' is removed, then up to three dot-separated parts are compared as
        // integers. Example: "v1.10.2" vs "1.9" gives [1,10,2] and [1,9]; the majors tie and 10 >
        // 9, so the result is 1. A part is compared only when both strings have it, so "1.2" vs
        // "1.2.5" returns 0.
        version1 = version1.replace("v", "").replace("V", "");
        version2 = version2.replace("v", "").replace("V", "");
        String[] versionArr1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArr2 = version2.split("\\.");
        // Comparing parsed integers rather than strings makes 10 rank above 9.
        if (Integer.valueOf(versionArr1[0]) > Integer.valueOf(versionArr2[0])) {
            return 1;
        } else if (Integer.valueOf(versionArr1[0]) < Integer.valueOf(versionArr2[0])) {
            return -1;
        }
        if (versionArr1.length > 1 && versionArr2.length > 1) {
            if (Integer.valueOf(versionArr1[1]) > Integer.valueOf(versionArr2[1])) {
                return 1;
            } else if (Integer.valueOf(versionArr1[1]) < Integer.valueOf(versionArr2[1])) {
                return -1;
            }
            if (versionArr1.length > 2 && versionArr2.length > 2) {
                if (Integer.valueOf(versionArr1[2]) > Integer.valueOf(versionArr2[2])) {
                    return 1;
                } else if (Integer.valueOf(versionArr1[2]) < Integer.valueOf(versionArr2[2])) {
                    return -1;
                }
            }
        }
        return 0;
    }

    /**
     * 显示版本更新dialog
     */
    private void showUpdataDialog(NewVersionBean.DataBean bean) {
        // Storage permissions are requested first. RxPermissions emits one combined boolean for
        // the request, so the dialog appears only when all are granted; a refusal shows nothing.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        DialogUtil.showDefaultLeftDialog(getActivity(), "有新版本更新", bean.content, "取消", "更新", getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
                            @Override
                            public void cancel() {
                                // Cancelling stores the current time, which starts the seven-day
                                // quiet period checked by autoCheckUpdate.
                                SharedPreferences sharedPreferences = getSharedPreferences("dataTime", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String nowString = format.format(new Date());
                                try {
                                    Date now = format.parse(nowString);
                                    //存入数据
                                    editor.putLong("oldTime", now.getTime());
                                    editor.apply();
                                    Log.d("tlq", "initData: days " + now.getTime());
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void confirm() {
                                // Accepting leaves the stored time unchanged, so the next launch
                                // checks again if no newer version is installed.
                                launchAppDetail();
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                });
    }

    /**
     * Opens the app's store listing through a market URI, limited to one specific store package.
     * If no activity in that package handles it, startActivity throws and the toast asks the user
     * to install that store.
     */
    public void launchAppDetail() {
        try {
            String url = "market://details?id=com.ds.winner";
            // 直接跳转到应用宝
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.tencent.android.qqdownloader");
            // The flag starts the store screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, "请安装应用宝后进行更新。", Toast.LENGTH_LONG);
            toast.show();
        }

    }


    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    /**
     * Requests the whole list in one PermissionX call. Location updates start only when every item
     * is granted, including background location on API 29 and later, so a single denial leaves
     * location off.
     */
    private void getLocationPermissions() {


        List<String> permissions = new ArrayList<>();
        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(android.Manifest.permission.CHANGE_WIFI_STATE);
        permissions.add(android.Manifest.permission.READ_PHONE_STATE);
        permissions.add(android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_WIFI_STATE);
        permissions.add(android.Manifest.permission.ACCESS_NETWORK_STATE);
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LogUtil.saveLog("MainActivity getPermission SDK_INT " + Build.VERSION.SDK_INT);
        // ACCESS_BACKGROUND_LOCATION is a separate runtime permission only from Android 10 (API
        // 29), so it is added only there.
        if (Build.VERSION.SDK_INT >= 29) {
            permissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {

                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        Log.e("xing", "onExplainReason  ");
                        LogUtil.saveLog("MainActivity getPermission onExplainReason ");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        Log.e("xing", "onForwardToSettings  ");
                        LogUtil.saveLog("MainActivity getPermission onForwardToSettings " + deniedList);
                        // For permanently denied items, the library shows a dialog that points the
                        // user to the app's settings page.
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启位置权限", "我已明白");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        Log.e("xing", "onResult  " + allGranted);
                        LogUtil.saveLog("MainActivity getPermission onResult allGranted " + allGranted);
                        LogUtil.saveLog("MainActivity getPermission onResult grantedList " + grantedList);
                        LogUtil.saveLog("MainActivity getPermission onResult deniedList " + deniedList);
                        if (allGranted) {
                            startLocation();
                        }
                    }
                });
    }

    /**
     * 声明mLocationClient对象
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 means a successful fix; only then are latitude, longitude, province and
            // city copied into UserUtil and a "refresh_Latitude" event posted so listeners can
            // reload. Any other code is only logged, and the values stored earlier stay in place.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    Log.e("AMapLocation",
                            amapLocation.getAddress() + "   " + amapLocation.getLatitude() + "    " + amapLocation.getLongitude());
                    UserUtil.getInstanse().setLatitude(amapLocation.getLatitude());
                    UserUtil.getInstanse().setLongitude(amapLocation.getLongitude());
                    UserUtil.getInstanse().setProvince(amapLocation.getProvince());
                    UserUtil.getInstanse().setCity(amapLocation.getCity());
                    LogUtil.saveLog("MainActivity onLocationChanged " + amapLocation.getLatitude() + "   " + amapLocation.getLongitude());
                    PostEventBus.postMsg("refresh_Latitude");
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    LogUtil.saveLog("MainActivity onLocationChanged AmapError location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * The listener and options are set before startLocation is called, so updates arrive at
     * mLocationListener with these settings: high accuracy, a fix every 10 seconds (10 * 1000 ms),
     * address included, mock locations refused.
     */
    private void startLocation() {
        //采用异常捕获处理，定位客户端创建或启动失败时只记录日志
        LogUtil.saveLog("MainActivity startLocation");
        try {
            // Kept in a field so onDestroy can stop and release it.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            if (null != mLocationClient) {
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    //设置定位模式为高精度模式
                option.setInterval(10 * 1000);          //设置定位间隔为10秒
                option.setNeedAddress(true);      //返回逆地理地址信息
                option.setMockEnable(false);                        //不允许模拟位置
                mLocationClient.setLocationOption(option);
                mLocationClient.startLocation();
            }

        } catch (Exception e) {
            LogUtil.saveLog("MainActivity startLocation Exception " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Each item gets width 0 and weight 1, so the tabs share the bar width equally whatever their
     * count: four, three or one.
     */
    private BottomBarItem createBottomBarItem(String text, int img, int chooseImg) {

//        创建LayoutParams，设置weight为1，宽为0，高为MATCH_PARENT。
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
//        创建BottomBarItem，然后设置LayoutParams。
       BottomBarItem bottomBarItem = new BottomBarItem(getActivity())
                .create(new BottomBarItem.Builder(getActivity())
                        .title(text)
                        .normalIcon(img)
                        .selectedIcon(chooseImg)
                        .titleTextSize(14)
                        .titleNormalColor(R.color.color_837d71)
                        .titleSelectedColor(R.color.main_color)
                        .openTouchBg(false));
        bottomBarItem.setLayoutParams(params);
        return bottomBarItem;
    }

    /**
     * The bar selects pages by index, so item order must match the fragments list. Swiping is
     * turned off, which leaves the bar as the only way to change tab.
     */
    private void initListener() {
        adapter = new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments));
        viewPager.setScroll(false);
        mBottomBarLayout.setViewPager(viewPager);

        // No extra work on selection; the page switch itself comes from setViewPager above.
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Stops updates and releases the client if one was created. For normal users, or when a
     * permission was denied, the client stays null and this is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Only a normal user has four tabs, so this check limits the jump to index 1, the retail
        // area, to that layout. For promoters and shoppers the event has no effect.
        if (messageEvent.getMessage().equals("show_sell_area")) {
            if (fragments.size() == 4) {
                viewPager.setCurrentItem(1);
            }
        } else if (messageEvent.getMessage().equals("finish_MainActivity")) {
            finish();
        }

    }
}
