/*
 * Lets the user bind a wine card by entering a card number and a numeric password, styled with
 * colors and images fetched from the server. Every onStart runs initData, which requests the
 * styling through a lazily created MineController and attaches text watchers to both inputs. When
 * the styling arrives, setWineCardBg stores three "#"-prefixed color strings in fields that the
 * watchers later read to recolor the bind button's GradientDrawable. The bind button checks that
 * both inputs are filled, then calls bindWineCard; on success a dialog offers a jump to
 * MyStockActivity. The title bar's right text fetches the bind history and shows it in a bottom
 * sheet list.
 */
package com.ds.winner.view.mine.winecard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.WineCardBgBean;
import com.ds.winner.bean.WineCardLogBean;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.view.mine.mystock.MyStockActivity;
import com.eb.baselibrary.adapter.CommonAdapter;
import com.eb.baselibrary.adapter.ViewHolder;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BindWineCardActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivDelete1)
    ImageView ivDelete1;
    @BindView(R.id.cardCode)
    EditText cardCode;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.ivCovert)
    RoundImageView ivCovert;
    @BindView(R.id.footImg)
    ImageView footImg;
    @BindView(R.id.ll)
    ConstraintLayout ll;
    CommonAdapter<WineCardLogBean.DataBean> adapter;
    List<WineCardLogBean.DataBean> detailList;
    MineController mineController;

    /**
     * Starts this screen from any Context with a plain explicit Intent and no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, BindWineCardActivity.class));
    }

    /**
     * Color strings such as "#FF5500" are built in setWineCardBg from the server values. They stay
     * null until getWineCardBg succeeds, so readers must check for null before parsing.
     */
    String buttonDisColor;
    String buttonEnColor;
    String bgColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wine_card);
        Log.d("winecard", "onCreate: 11111");
        hideLoadingLayout();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("winecard", "onStart: 22222");

        // Loading runs in onStart rather than onCreate, so it repeats each time the screen becomes
        // visible again, including on return from another screen.
        initData();
    }

    @Override
    protected void initData() {
        Log.d("winecard", "initData: 555555");

        // Only the password field is limited to a numeric keyboard; the card number field keeps
        // its layout-defined input type.
        cardCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        setRightText("绑卡记录");

        // Runs asynchronously, so the watchers below can fire before the colors exist.
        getWineCardBg();

        // This is the same drawable instance that setWineCardBg later fetches and recolors. The
        // cast requires tvBind's background to be a GradientDrawable.
        final GradientDrawable myGrad = (GradientDrawable) tvBind.getBackground();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty card number shows the disabled button color and hides its clear icon;
                // any text shows the enabled color. The null checks skip recoloring while the
                // styling has not yet loaded.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ivDelete.setVisibility(View.INVISIBLE);
                    if (buttonDisColor != null) {
                        myGrad.setColor(Color.parseColor(buttonDisColor));
                    }
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    if (buttonEnColor != null) {
                        myGrad.setColor(Color.parseColor(buttonEnColor));
                    }
                }

            }
        });

        cardCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the clear icon depends on emptiness here; any non-empty password switches
                // the button to the enabled color.
                if (TextUtils.isEmpty(cardCode.getText().toString())) {
                    ivDelete1.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete1.setVisibility(View.VISIBLE);
                    myGrad.setColor(Color.parseColor(buttonEnColor));
                }

            }
        });


    }


    @Override
    protected String setTitleText() {
        return "绑定酒卡";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * Tapping the right title text ("绑卡记录", set in initData) fetches the bind history and opens it
     * in a dialog.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        getWineCardLog();
    }

    @OnClick({R.id.ivDelete, R.id.ivDelete1, R.id.tvBind})
    public void onViewClicked(View view) {
        // The ids match the three views wired to this method in the binding class.
        switch (view.getId()) {
            case R.id.ivDelete:
                et.setText("");
                break;
            case R.id.ivDelete1:
                cardCode.setText("");
                break;
            case R.id.tvBind:
                // The card number is checked before the password, so when both are empty only the
                // card-number prompt appears.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cardCode.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    bindWineCard();
                }

                break;
        }
    }

    @Override
    protected void refreshNet() {

    }

    /**
     * The controller is created on first use by whichever request runs first and is then shared by
     * all three requests. The binding sends the raw text of both fields with no trimming.
     */
    private void bindWineCard() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.bindWineCard(et.getText().toString(), cardCode.getText().toString(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                showDialog();
            }

            // On failure the progress dialog is dismissed and the server message is shown; the
            // input fields are left unchanged so the user can retry.
            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    private void getWineCardLog() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getWineCardLog(this, new onCallBack<WineCardLogBean>() {
            @Override
            public void onSuccess(WineCardLogBean data) {
                Log.d("winecard", "onSuccess: 666666");
                wineCardLog(data);
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * A fresh list is built from the response on every call, so each opening of the dialog shows
     * only the latest fetch.
     */
    private void wineCardLog(WineCardLogBean data) {
        detailList = new ArrayList<>();
        detailList.addAll(data.getList());
        DialogUtil.showBottomToTopDialog(getActivity(), true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_wine_card_log;
            }

            @Override
            public void initView(final Dialog dialog, View layout) {
                layout.findViewById(R.id.tvKnow).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });

                layout.findViewById(R.id.ivDelete).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                    }
                });

                RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setNestedScrollingEnabled(false);
                // Each row shows "绑定酒卡" followed by the order number, the creation time, and the
                // goods count with a plus sign (goodsNum 3 shows "+3") in the main color. The
                // balance view is hidden for every row.
                adapter = new CommonAdapter<WineCardLogBean.DataBean>(getActivity().getApplicationContext(), R.layout.item_winecard_detail, detailList) {
                    @Override
                    protected void convert(ViewHolder holder, WineCardLogBean.DataBean bean, int position) {
                        holder.setText(R.id.tvOptName, "绑定酒卡" + bean.getOrderNo());
                        holder.setText(R.id.tvCreateTime, bean.getCreateTime());
                        holder.setText(R.id.tvNum, "+"+String.valueOf(bean.getGoodsNum()));
                        holder.setTextColor(R.id.tvNum, getResources().getColor(R.color.main_color));
                        holder.setVisible(R.id.tvBalance, false);
                    }
                };
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void getWineCardBg() {
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.getWineCardBg(this, new onCallBack<WineCardBgBean>() {
            @Override
            public void onSuccess(WineCardBgBean bgBean) {
                Log.d("winecard", "onSuccess: 777777");
                setWineCardBg(bgBean.data);
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * Both images load into the header and footer views. Then the page background and the disabled
     * button color are applied at once, because the inputs may still be empty when this runs.
     */
    private void setWineCardBg(WineCardBgBean.DataBean bgBean) {

        ImageUtil.setImage(getActivity(), bgBean.bgImages, ivCovert);
        ImageUtil.setImage(getActivity(), bgBean.footImages, footImg);
        Log.d("winecard", "setWineCardBg:data.bgImages " + bgBean.bgImages
                + " data.footImages " + bgBean.footImages);

        // Server colors come without a leading "#", so "FF5500" becomes "#FF5500".
        // Color.parseColor throws IllegalArgumentException if the result is not a valid hex color.
        buttonDisColor = "#" + bgBean.buttonDisColor;
        buttonEnColor = "#" + bgBean.buttonEnColor;
        bgColor = "#" + bgBean.bgColor;
        ll.setBackgroundColor(Color.parseColor(bgColor));
        GradientDrawable myGrad = (GradientDrawable) tvBind.getBackground();
        myGrad.setColor(Color.parseColor(buttonDisColor));
    }

    /**
     * This is the body text of the success dialog, shown with the "继续绑卡" and "查看库存" options.
     */
    String data="您的酒卡已绑定成功，您可以进入我的库存中常看继续绑卡";
    private void showDialog() {
        // The confirm callback opens the stock screen and closes this one. The cancel callback
        // does nothing, which leaves the form as it was for another bind.
        DialogUtil.showDefaultDialog(getActivity(), "绑卡成功",data , "继续绑卡", "查看库存", getResources().getColor(R.color.color_99), getResources().getColor(R.color.main_color), new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                MyStockActivity.launch(getActivity());
                finish();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }
}
