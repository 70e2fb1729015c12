/*
 * Lets the user pick an address on a map and returns it to the calling screen. launchForResult
 * checks location, Wi-Fi and storage permissions and starts the screen only once they are granted,
 * asking through a dialog and RxPermissions if needed. A one-shot high-accuracy fix moves the
 * camera, and camera stops not caused by the code's own list or search picks trigger a reverse
 * geocode. That address becomes the first list row and seeds a 1000 m POI search around the same
 * point, whose results fill the list and the read-only address field. A bottom dialog runs
 * unbounded keyword searches, and the flags isItemClickAction, isInputKeySearch and isDialogSearch
 * decide how each camera stop and each search reply is handled.
 */
package com.ds.winner.view.mine.address;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ds.winner.R;
import com.ds.winner.widget.map.SearchResultAdapter;
import com.ds.winner.widget.map.SegmentedGroup;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.MultiItemTypeAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.SignView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the map's location source, the location client's listener and the callback target of
 * both POI and reverse-geocode searches. Every async result therefore arrives in an override here
 * and works through the shared fields below.
 */
public class AddressLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    private String[] items = {"住宅区", "学校", "楼宇", "商场"};
    private AMap aMap;
    private MapView mapView;
    /**
     * Pin held at the screen centre, created only after the map loads. While it is still null,
     * startJumpAnimation only logs.
     */
    private Marker locationMarker;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged drops any fix that arrives
     * while it is null.
     */
    private OnLocationChangedListener mListener;//位置变化监听
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private SegmentedGroup mSegmentedGroup;
    private PoiSearch poiSearch;
    /**
     * Latest POI query. onPoiSearched ignores replies whose query is not equal to it, so a reply
     * to an older search cannot overwrite newer results.
     */
    private PoiSearch.Query query;
    /**
     * Centre used by the reverse geocode and by the bounded POI search. Camera stops, location
     * fixes and searchPoi all replace it.
     */
    private LatLonPoint searchLatlonPoint;
    private List<PoiItem> poiItems;
    private ListView listView;
    private SearchResultAdapter adapterList;
    private String inputSearchKey;
    /**
     * doSearchQuery resets this to 0 before every query, so only the first page of up to 100 items
     * is requested.
     */
    private int currentPage = 0;
    /**
     * Set just before a camera move caused by picking a row, so that the next camera stop skips
     * the reverse geocode and the pin animation. That stop clears it again.
     */
    private boolean isItemClickAction;// 点击列表项引起的地图移动标识
    /**
     * Plays the same suppressing role as isItemClickAction, but is set by searchPoi and cleared by
     * the next camera stop or by a location fix.
     */
    private boolean isInputKeySearch;// 输入关键字之后选择搜索标识
    /**
     * Row placed at index 0 of the main list. It is either the reverse-geocoded address item or
     * the POI picked in the search dialog.
     */
    private PoiItem firstItem;
    /**
     * The dialog clears it on every keystroke, so dialog searches are by keyword alone.
     */
    private String searchType = "";// 搜索类型，建筑，交通，学校
    /**
     * The dialog sets it while typing, and dismissing the dialog resets it to empty. Later
     * camera-driven searches therefore use an empty keyword inside the 1000 m bound.
     */
    private String searchKey = "";
    private boolean isfirstinput = true;
    private List<Tip> autoTips;
    /**
     * Backing list of the main list view: firstItem followed by the nearby POIs, with any row
     * lacking a city name removed.
     */
    private List<PoiItem> resultData;
    /**
     * Stays null if GeocodeSearch construction throws in initView.
     */
    private GeocodeSearch geocoderSearch;
    @BindView(R.id.et)
    AutoCompleteTextView et;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Starts the picker straight away only when all eight permissions are already granted.
     * Otherwise it stops at the first missing one and shows an explanation dialog; the screen then
     * opens only if the user confirms and the runtime request grants everything. The chosen
     * address comes back to the caller's onActivityResult under requestCode.
     */
    public static void launchForResult(FragmentActivity activity, int requestCode) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        permissionList.add(Manifest.permission.CHANGE_WIFI_STATE);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isPerssionOk = true;
        // Breaks after the first denied permission, so the explanation dialog appears once rather
        // than once per missing permission.
        for (int i = 0; i < permissionList.size(); i++) {
            if (ContextCompat.checkSelfPermission(activity, permissionList.get(i)) != PackageManager.PERMISSION_GRANTED) {
                showApplyDialog(activity, permissionList, requestCode);
                isPerssionOk = false;
                break;
            }
        }
        if (isPerssionOk) {
            activity.startActivityForResult(new Intent(activity, AddressLocationActivity.class), requestCode);
        }
    }

    /**
     * Only the confirm button leads on to the runtime request. Cancel and dismiss do nothing, so
     * the picker stays closed.
     */
    private static void showApplyDialog(FragmentActivity context, List<String> permissionList, int requestCode) {
        DialogUtil.showDefaultDialog(context, "当前定位权限", "添加地址需要开启定位权限", "取消", "确定", context.getResources().getColor(R.color.color_99), context.getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                getPermission(context, permissionList, requestCode);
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
     * The eight permissions named here match the ones checked in launchForResult; if one set
     * changes without the other, the check and the request disagree. RxPermissions' request emits
     * a single boolean that is true only when every listed permission is granted, and a false
     * value is ignored, leaving the caller where it was.
     */
    private static void getPermission(FragmentActivity activity, List<String> permissionList, int requestCode) {
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                , Manifest.permission.CHANGE_WIFI_STATE
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_WIFI_STATE
                , Manifest.permission.ACCESS_NETWORK_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        activity.startActivityForResult(new Intent(activity, AddressLocationActivity.class), requestCode);
                    }
                });
    }

    /**
     * The MapView must receive the saved state before init reads its map, because init registers
     * all map listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_location);
        mapView = findViewById(R.id.map);
        // The MapView's lifecycle must be forwarded by hand. onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the remaining calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        initView();
        resultData = new ArrayList<>();
    }

    /**
     * The progress dialog shown here stays up until the first location callback dismisses it in
     * onLocationChanged, whether that fix succeeds or fails.
     */
    @Override
    protected void initData() {
        setRightText("确定");
        showProgressDialog();
        hideLoadingLayout();
        tvSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showSearchDailog();
            }
        });
    }

    /**
     * Created anew each time the dialog opens. updateListview notifies it only while
     * isDialogSearch is true.
     */
    CommonAdapter<PoiItem> adapterSearch;
    /**
     * isDialogSearch is true while the dialog is being typed in. It removes the search bound in
     * doSearchQuery and sends POI results to listSearch instead of the main list.
     */
    boolean isClickSearch, isDialogSearch;

    /**
     * Builds a fresh bottom sheet on every open, with a back sign that closes it, a keyword box
     * and a result list bound to listSearch.
     */
    private void showSearchDailog() {
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_location_search;
            }

            @Override
            public void initView(Dialog dialog, View rootView) {
                RecyclerView recyclerViewSearch = rootView.findViewById(R.id.recyclerViewSearch);
                EditText etSearch = rootView.findViewById(R.id.etSearch);
                TextView tvSearch = rootView.findViewById(R.id.tvSearch);
                SignView signBack = rootView.findViewById(R.id.signBack);
                signBack.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvSearch.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {


                    }
                });
                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each non-blank change starts a new unbounded POI search for the trimmed
                        // text. Because doSearchQuery replaces query each time, only the reply to
                        // the latest keystroke is shown. Blank text leaves the previous results in
                        // place.
                        String keyWord = charSequence.toString().trim();
                        if (keyWord.length() > 0) {
                            isDialogSearch = true;
                            searchKey = keyWord;
                            searchType = "";
                            doSearchQuery();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewSearch.setNestedScrollingEnabled(false);
                // listSearch is shared with updateListview, so clearing it here drops the results
                // of an earlier dialog before the new adapter shows them.
                listSearch.clear();
                adapterSearch = new CommonAdapter<PoiItem>(getActivity(), R.layout.view_holder_result, listSearch) {
                    @Override
                    protected void convert(ViewHolder holder, PoiItem mAMapLocation, int position) {
                        holder.setVisible(R.id.image_check, false);
                        TextView textTitleResult = holder.getView(R.id.text_title);
                        TextView tvSub = holder.getView(R.id.text_title_sub);

                        // Concatenating with "" yields a String even when the title is null; a
                        // null title then displays as "null".
                        textTitleResult.setText("" + mAMapLocation.getTitle());
                        tvSub.setText(mAMapLocation.getCityName() + mAMapLocation.getAdName() + mAMapLocation.getSnippet());
                        holder.setVisible(R.id.text_title, true);
                    }
                };
                recyclerViewSearch.setAdapter(adapterSearch);
                adapterSearch.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Picking a row moves the camera with isItemClickAction set, so that stop
                        // does not reverse-geocode. It then copies the POI's parts into the result
                        // fields, closes the dialog and hands the POI to searchPoi, which makes it
                        // the first row of a bounded search around it.
                        PoiItem mPoi = listSearch.get(position);
                        LatLng target = new LatLng(mPoi.getLatLonPoint().getLatitude(), mPoi.getLatLonPoint().getLongitude());

                        isItemClickAction = true;
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
                        setEditTxt(listSearch.get(position).getTitle()
                                , listSearch.get(position).getProvinceName()
                                , listSearch.get(position).getCityName()
                                , listSearch.get(position).getAdName()
                                , listSearch.get(position).getSnippet()
                                , listSearch.get(position).getLatLonPoint().getLongitude()
                                , listSearch.get(position).getLatLonPoint().getLatitude());
                        // Cleared before searchPoi runs, so that search uses the 1000 m bound and
                        // its results go to the main list rather than the dialog list.
                        isDialogSearch = false;
                        dialog.dismiss();
                        searchPoi(mPoi);
                    }
                });
            }

            @Override
            public void onDismiss() {
                // Runs on every close, including after a pick. It resets the dialog mode and the
                // keyword, so later camera-driven searches are bounded and keyword-free.
                isDialogSearch = false;
                searchKey = "";
                hideSoftKey(et);

            }
        });
    }

    /**
     * Returns the values last stored by setEditTxt as the extras province, city, area, detail,
     * longitude and latitude. They go back with RESULT_CANCELED as the result code, which is the
     * code the caller has to test for.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (TextUtils.isEmpty(et.getText().toString())) {
            showErrorToast("请选择地址");
        } else {
            setResult(RESULT_CANCELED, new Intent()
                    .putExtra("province", province)
                    .putExtra("city", city)
                    .putExtra("area", area)
                    .putExtra("detail", detail)
                    .putExtra("longitude", longitude)
                    .putExtra("latitude", latitude)
            );
            finish();
        }
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "所在位置";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * The main list reports taps to onItemClickListener. Geocoder setup sits in a try block, so a
     * failed construction leaves geocoderSearch null.
     */
    private void initView() {
        listView = findViewById(R.id.listview);
        adapterList = new SearchResultAdapter(this);
        listView.setAdapter(adapterList);
        listView.setOnItemClickListener(onItemClickListener);

        // The field only displays text written by setEditTxt and cannot be typed into.
        et.setEnabled(false);
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            hideSoftKey(et);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is fetched and configured only once, but the camera and load listeners are
     * registered on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The search centre always follows the camera, including suppressed moves, so the
                // reverse geocode and the next bounded POI search run around whatever is now shown.
                searchLatlonPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
                // Stops caused by a list or dialog pick skip the geocode. Both flags are then
                // cleared, so only the very next stop is suppressed. For example, tapping row 3
                // moves the camera without a new search, and a later drag by the user geocodes
                // again.
                if (!isItemClickAction && !isInputKeySearch) {
                    geoAddress();
                    startJumpAnimation();
                }
                isInputKeySearch = false;
                isItemClickAction = false;
            }

            @Override
            public void onCameraChange(CameraPosition position) {

            }
        });
        //展示当前位置点
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The pin is added only after the map loads, because placing it needs the
                // projection to turn the camera target into screen pixels.
                addMarkerInScreenCenter(null);
            }
        });
    }


    /////////////////////////////////  地图相关  /////////////////////////////////////////

    private void setUpMap() {
        //去掉默认的缩放按钮:ture(显示)还是false
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this class as the location source makes the map call activate, which starts
        // the one-shot fix.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(1);
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 设置圆形的填充颜色及边框宽度
        myLocationStyle.radiusFillColor(Color.parseColor("#002EA7D4"));
        myLocationStyle.strokeWidth(0);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops and destroys the client and clears mListener, so a fix that arrives
        // later is dropped. A new client is created only when the map calls activate again.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null here, because onPause's deactivate clears it.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // 对地图相关接口的实现
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Dismissed before any check, so the progress dialog from initData closes even when the
        // fix fails or the listener is gone.
        dismissProgressDialog();
        if (mListener == null || amapLocation == null) {
            return;
        }
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Passing the fix to the map's listener draws the built-in location dot.
            mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            final LatLng target = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // 设置当前地图显示为当前位置
            searchLatlonPoint = new LatLonPoint(target.latitude, target.longitude);
            // With both flags clear, the stop that follows this move runs geoAddress around the
            // fix, which in turn starts the nearby POI search. isInputKeySearch is cleared so that
            // a pending searchPoi flag cannot block that stop.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
            isInputKeySearch = false;


            CircleOptions circleOption = new CircleOptions();
            // Draws a 650 m circle around the fix. Each successful fix adds one more circle; none
            // are removed.
            circleOption.strokeColor(Color.RED).center(target).radius(650).fillColor(Color.parseColor("#5e2EA7D4")).strokeWidth(0);
            aMap.addCircle(circleOption);
        } else {
            // A failed fix is only logged, so the camera stays put and no geocode runs.
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Builds and starts a client only when none exists, so repeated activations while one is
        // alive only swap the listener. Once-location mode delivers a single fix and then stops.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式(在GPS不可用的环境中，混合模式高精度将自动降级为低功耗模式。我们建议您在GPS不可用时使用低功耗模式下的单次定位,或者使用设备定位(isSensorEnable参数设为true)。)
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys the client as well as stopping it, and nulls the field, so the next activate
        // builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 响应逆地理编码
     */
    public void geoAddress() {
        // Asks for the address within 200 m of searchLatlonPoint, in AMap coordinates. The reply
        // comes to onRegeocodeSearched, which closes the progress dialog shown here.
        showDialog();
        if (searchLatlonPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200,
                    GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }


    /**
     * Builds a new query on every call: first page, up to 100 items, limited to the query's city.
     * Outside the dialog, the search is bounded to a 1000 m circle around searchLatlonPoint.
     * Replacing query makes replies to earlier calls fail the equality check in onPoiSearched.
     */
    protected void doSearchQuery() {
        currentPage = 0;
        query = new PoiSearch.Query(searchKey, searchType, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setCityLimit(true);// 设置是否只返回指定城市的数据
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        if (!isDialogSearch)
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000,
                    true));// 设置搜索区域为以lp点为圆心，其周围1000米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * poi搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Non-success codes are ignored silently. A successful reply for an older query is
        // dropped, and an empty page for the current query shows the no-results toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    } else {
                        Toast.makeText(AddressLocationActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(AddressLocationActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Closes the progress dialog opened by geoAddress before the result code is checked, so it
        // also closes on errors.
        dismissDialog();

        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Builds one line from province, city, district and township; for example, parts
                // P, C, D and T give "PCDT", used as both the row's title and its snippet.
                String addressName = result.getRegeocodeAddress().getProvince() +
                        result.getRegeocodeAddress().getCity() +
                        result.getRegeocodeAddress().getDistrict() +
                        result.getRegeocodeAddress().getTownship();
                // The geocoded address becomes the first row of the next main-list update, and the
                // search that follows fills the rest around the same centre.
                firstItem = new PoiItem("regeo", searchLatlonPoint, addressName, addressName);
                doSearchQuery();
            }
        } else {
            // Shows the raw numeric result code; the list is left unchanged.
            Toast.makeText(AddressLocationActivity.this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result rows of the search dialog, filled by updateListview only while isDialogSearch is
     * true.
     */
    List<PoiItem> listSearch = new ArrayList<>();

    /**
     * Dialog results replace listSearch. Otherwise the main list is rebuilt as firstItem plus the
     * new POIs, the selection is reset to row 0, rows without a city are removed, and row 0
     * becomes the current choice in the address field.
     */
    private void updateListview(List<PoiItem> list) {
        if (isDialogSearch) {
            listSearch.clear();
            listSearch.addAll(list);
            adapterSearch.notifyDataSetChanged();
        } else {
            resultData.clear();
            adapterList.setSelectedPosition(0);
            resultData.add(firstItem);
            resultData.addAll(list);
            adapterList.setData(resultData);
            if (resultData.size() > 0) {
                // Walks backwards so that removing a row never shifts an index not yet visited.
                // For example, [A with city, B without, C with] checks C, removes B, keeps A, and
                // ends as [A, C].
                for (int i = resultData.size() - 1; i > -1; i--) {
                    if (TextUtils.isEmpty(resultData.get(i).getCityName())) {
                        resultData.remove(i);
                        continue;
                    }
                    Log.e("xing", "updateListview        toString = " + resultData.get(i).toString());
                    Log.e("xing", "updateListview getProvinceName = " + resultData.get(i).getProvinceName());
                    Log.e("xing", "updateListview     getCityName = " + resultData.get(i).getCityName());
                    Log.e("xing", "updateListview       getAdName = " + resultData.get(i).getAdName());
                    Log.e("xing", "updateListview        getTitle = " + resultData.get(i).getTitle());
                    Log.e("xing", "updateListview    getDirection = " + resultData.get(i).getDirection());
                    Log.e("xing", "updateListview      getSnippet = " + resultData.get(i).getSnippet());
                    Log.e("xing", "updateListview      getTypeDes = " + resultData.get(i).getTypeDes());
                    Log.e("xing", "updateListview      getWebsite = " + resultData.get(i).getWebsite());
                    Log.e("xing", "updateListview     getLatitude = " + resultData.get(i).getLatLonPoint().getLatitude());
                    Log.e("xing", "updateListview    getLongitude = " + resultData.get(i).getLatLonPoint().getLongitude());
                    Log.e("xing", "updateListview ================================================================= ");

                }
                // The adapter is told once the rows without a city are gone.
                adapterList.notifyDataSetChanged();

                // When row 0 has no province, or the literal text "null", the province, city and
                // area come from row 1, while the title, snippet and coordinates still come from
                // row 0.
                if (!resultData.isEmpty() && !TextUtils.isEmpty(resultData.get(0).getCityName())) {  // 右下角搜索框以及下面的EditText，第一条都设置为这组数据
                    if (TextUtils.isEmpty(resultData.get(0).getProvinceName()) || resultData.get(0).getProvinceName().equals("null")) {
                        setEditTxt(resultData.get(0).getTitle()
                                , resultData.get(1).getProvinceName()
                                , resultData.get(1).getCityName()
                                , resultData.get(1).getAdName(), resultData.get(0).getSnippet()
                                , resultData.get(0).getLatLonPoint().getLongitude()
                                , resultData.get(0).getLatLonPoint().getLatitude());
                    } else {
                        setEditTxt(resultData.get(0).getTitle()
                                , resultData.get(0).getProvinceName()
                                , resultData.get(0).getCityName()
                                , resultData.get(0).getAdName(), resultData.get(0).getSnippet()
                                , resultData.get(0).getLatLonPoint().getLongitude()
                                , resultData.get(0).getLatLonPoint().getLatitude());
                    }

                }
            } else {
                setEditTxt("", "", "", "", "", 0.0, 0.0);
            }
        }
    }

    /**
     * Address parts and coordinates sent back by onRightClick. Only setEditTxt writes them.
     */
    String province;
    String city;
    String area;
    String detail;
    double longitude;
    double latitude;

    /**
     * Shows province, city, area, snippet and title joined with no separators, and stores snippet
     * plus title as the detail. For example, P, C, A, S and T display as "PCAST" with detail "ST".
     */
    private void setEditTxt(String title, String province, String city, String area, String snippet, double longitude, double latitude) {
        Log.e("xing", "setEditTxt title = " + title);
        Log.e("xing", "setEditTxt province = " + province);
        Log.e("xing", "setEditTxt city = " + city);
        Log.e("xing", "setEditTxt area = " + area);
        Log.e("xing", "setEditTxt snippet = " + snippet);
        Log.e("xing", "setEditTxt longitude = " + longitude);
        Log.e("xing", "setEditTxt latitude = " + latitude);
        et.setText(province + city + area + snippet + title);
        this.province = province;
        this.city = city;
        this.area = area;
        this.detail = snippet + title;
        this.longitude = longitude;
        this.latitude = latitude;

        // A longitude of 0 is the cleared selection passed by updateListview, so the cursor is not
        // moved for it.
        if (longitude == 0)
            return;

        et.setSelection(et.getText().toString().length()); //将光标移至文字末尾
    }


    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    /**
     * Tapping the row that is already selected does nothing. Any other row moves the camera with
     * isItemClickAction set so that stop does not re-search, then moves the highlight and copies
     * that row's parts into the result fields.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position != adapterList.getSelectedPosition()) {
                PoiItem mAMapLocation = (PoiItem) adapterList.getItem(position);
                final LatLng target = new LatLng(mAMapLocation.getLatLonPoint().getLatitude(), mAMapLocation.getLatLonPoint().getLongitude());
                isItemClickAction = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
                adapterList.setSelectedPosition(position);
                adapterList.notifyDataSetChanged();
                setEditTxt(resultData.get(position).getTitle()
                        , resultData.get(position).getProvinceName()
                        , resultData.get(position).getCityName()
                        , resultData.get(position).getAdName()
                        , resultData.get(position).getSnippet()
                        , resultData.get(position).getLatLonPoint().getLongitude()
                        , resultData.get(position).getLatLonPoint().getLatitude());
            }
        }
    };

    public void showDialog() {
        showProgressDialog();
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    /**
     * Pins the marker to the pixel position of the current camera target, so it stays at the
     * screen centre while the map pans beneath it. It is anchored at its centre and drawn on
     * z-index 1. The argument is not read.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);
    }

    /**
     * Zoom level used for every camera move made by this class.
     */
    float zoomLevel = 14;

    /**
     * marker 跳动动画
     */
    public void startJumpAnimation() {

        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 125 dp at density
     * 3.0 gives 375.5, truncated to 375.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 　POI点击事件,按照所点击的数据进行关键字搜索
    private void searchPoi(PoiItem item) {
        isInputKeySearch = true;
        inputSearchKey = item.getTitle();
        searchLatlonPoint = item.getLatLonPoint();
        firstItem = item;
        resultData.clear();
        adapterList.setSelectedPosition(0);
        final LatLng target = new LatLng(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
        hideSoftKey(et);
        doSearchQuery();// 进行POI查询
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKey(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
