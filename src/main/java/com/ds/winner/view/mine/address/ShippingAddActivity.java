/*
 * Lets the user create or edit a delivery address, then save or delete it through MineController.
 * launch passes an isAdd flag and an id as intent extras; initData reads them back, and in edit
 * mode getDetail loads the record so setData can fill the form. The region and coordinates live in
 * fields rather than views. They are set either from the loaded record or from the
 * AddressLocationActivity result (request code 1), and are sent along with the form text on save.
 * Each successful save or delete posts "refresh_address_list" and then closes the screen.
 */
package com.ds.winner.view.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.AddressDetailBean;
import com.ds.winner.bean.QuestionDetailBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.view.BaseActivity;

public class ShippingAddActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.ivDef)
    ImageView ivDef;
    @BindView(R.id.llDef)
    LinearLayout llDef;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Created by whichever request method runs first, then reused for later requests.
     */
    MineController mineController;

    /**
     * Read from the launch intent in initData; true selects the add path on save and hides the
     * delete button.
     */
    boolean isAdd;
    /**
     * Record id used for edit and delete; the add request sends null in its place.
     */
    String id;
    // 2: delivery address; AddressAddActivity, the same screen for logistics addresses, sets 1.
    int addrType = 2;
    /**
     * Toggled by taps on llDef and loaded from the record in edit mode; setDefView shows it on the
     * ivDef icon.
     */
    boolean isDef;

    /**
     * Empty until a region is loaded or picked, and Save refuses to submit while province is still
     * empty.
     */
    String province = "";
    String city = "";
    String area = "";
    String locations = "";
    /**
     * Zero until set by setData or the location result; sent as-is with every save.
     */
    double longitude;
    double latitude;

    /**
     * A missing isAdd extra reads back as false in initData, which means edit mode.
     */
    public static void launch(Context context,boolean isAdd,String id){
        context.startActivity(new Intent(context,ShippingAddActivity.class).putExtra("isAdd",isAdd).putExtra("id",id));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shipping_address);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitleText() {
        return "添加配送地址";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * Add mode shows the empty form at once. Edit mode keeps the loading layout until getDetail's
     * callback hides it, whether the request succeeds or fails.
     */
    @Override
    protected void initData() {
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        id = getIntent().getStringExtra("id");
        if (isAdd){//添加
            setTitleText("添加配送地址");
            tvDelete.setVisibility(View.GONE);
            hideLoadingLayout();
        }else {//编辑
            setTitleText("编辑配送地址");
            tvDelete.setVisibility(View.VISIBLE);
            getDetail();
        }

    }

    private void getDetail() {
        if (mineController==null){
            mineController = new MineController();
        }
        // On failure the form stays empty and only a toast is shown.
        mineController.getAddressDetail(id, this, new onCallBack<AddressDetailBean>() {
            @Override
            public void onSuccess(AddressDetailBean bean) {
                hideLoadingLayout();
                ShippingAddActivity.this.setData(bean.getData());
            }

            @Override
            public void onFail(String error) {
                hideLoadingLayout();
                showErrorToast(error);
            }
        });
    }

    /**
     * The coordinates are parsed with Double.valueOf, and the location line joins province, city,
     * area and locations with no separator.
     */
    private void setData(AddressDetailBean.DataBean bean) {
        etName.setText(bean.getReceiveName());
        etPhone.setText(bean.getReceivePhone());
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();
        locations = bean.getLocations();
        longitude = Double.valueOf(bean.getLongitude());
        latitude = Double.valueOf(bean.getLatitude());
        tvLocation.setText(province+city+area+locations);
        etDetail.setText(bean.getAddress());
        // The icon is updated after isDef is set so that it matches the loaded flag.
        isDef = bean.isIsDefault();
        setDefView();
    }


    @OnClick({R.id.tvLocation, R.id.llDef, R.id.tvDelete, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLocation:
                // Request code 1 is the value onActivityResult checks before it reads the picked
                // region and coordinates.
                AddressLocationActivity.launchForResult(getActivity(),1);
                break;
            case R.id.llDef:
                // Toggling only changes local state; nothing is sent until Save.
                isDef = !isDef;
                setDefView();
                break;
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            // The checks run in order and stop at the first failure: the name must not be empty,
            // the phone must pass PhoneUtil.isPhone, and a region must be chosen (province not
            // empty). The detail field is not checked.
            case R.id.tvSave:
                if (TextUtils.isEmpty(etName.getText().toString())){
                    showErrorToast("请输入收货人姓名");
                    return;
                }
                if (!PhoneUtil.isPhone(etPhone.getText().toString())){
                    showErrorToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(province)){
                    showErrorToast("请选择地区");
                    return;
                }
                if (isAdd){//添加
                    addAddress();
                }else {//编辑
                    resetAddress();
                }
                break;
        }
    }

    /**
     * Edit save sends the same request as addAddress but with the existing id, then refreshes,
     * shows a toast and finishes on success in the same way.
     */
    private void resetAddress() {
        showProgressDialog();
        if (mineController == null){
            mineController = new MineController();
        }
        mineController.addAddress(id,addrType, etName.getText().toString(), etPhone.getText().toString(),
                province, city, area, etDetail.getText().toString(),
                longitude, latitude, isDef, locations, this, new onCallBack<QuestionDetailBean>() {
                    @Override
                    public void onSuccess(QuestionDetailBean bean) {
                        // The refresh message is posted before this screen finishes.
                        PostEventBus.postMsg("refresh_address_list");
                        dismissProgressDialog();
                        showSuccessToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showErrorToast(error);
                    }
                });
    }

    /**
     * Add save sends a null id with the same fields as resetAddress. The progress dialog stays up
     * until one of the callbacks dismisses it.
     */
    private void addAddress() {
        showProgressDialog();
        if (mineController == null){
            mineController = new MineController();
        }
        mineController.addAddress(null,addrType, etName.getText().toString(), etPhone.getText().toString(),
                province, city, area, etDetail.getText().toString(),
                longitude, latitude, isDef, locations, this, new onCallBack<QuestionDetailBean>() {
                    @Override
                    public void onSuccess(QuestionDetailBean bean) {
                        PostEventBus.postMsg("refresh_address_list");
                        dismissProgressDialog();
                        showSuccessToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissProgressDialog();
                        showErrorToast(error);
                    }
                });
    }

    /**
     * Deletion happens only through the confirm button; cancel and dismiss do nothing.
     */
    private void showDeleteDialog() {
        DialogUtil.showDefaultDialog(getActivity(),"确认删除","确定删除该收货地址？",
                "取消","删除", getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color),
                new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        deleteAddress();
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
     * Uses the id from the intent. On success it posts the same refresh message as saving, then
     * closes.
     */
    private void deleteAddress() {
        showProgressDialog();
        if (mineController == null){
            mineController = new MineController();
        }
        mineController.deleteAddress(id, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                PostEventBus.postMsg("refresh_address_list");
                dismissProgressDialog();
                showSuccessToast("删除成功");
                finish();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showErrorToast(error);
            }
        });

    }

    /**
     * Call this after every change to isDef so the open or closed switch image stays in step with
     * it.
     */
    private void setDefView() {
        if (isDef){
            ivDef.setImageResource(R.mipmap.button_open);
        }else {
            ivDef.setImageResource(R.mipmap.button_close);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing changes, so the previous region and coordinates are kept.
        if (data==null)return;
        if (requestCode==1){//地址定位返回
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            locations = data.getStringExtra("detail");
            // Missing coordinate extras fall back to 0.0.
            longitude = data.getDoubleExtra("longitude",0.0f);
            latitude = data.getDoubleExtra("latitude",0.0f);
            // Only the picked "detail" text is shown here, not the joined region that setData
            // displays.
            tvLocation.setText(locations);
        }
    }
}
