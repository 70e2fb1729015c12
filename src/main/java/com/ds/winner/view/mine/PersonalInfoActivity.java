/*
 * Shows the signed-in user's profile, or a shop's profile when launched with identity 2, and lets
 * the user change the portrait or open the nickname, real-name and bank-card screens. initData
 * reads the identity and calls getData, whose response setUserData renders and keeps in data for
 * the bank-card click. A new portrait goes from the picker result to compress, then a handler
 * message 1, uploadImg, a handler message 0, and finally submit, which saves the uploaded file
 * name and posts "refresh_user_info". When that message reaches handlerEventMessage, the profile
 * is loaded again.
 */
package com.ds.winner.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.bean.UserInfoBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.MineController;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.PostEventBus;
import com.ds.winner.util.XUtil;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.SelectorImageUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.SignView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Last profile stored by setUserData. It is null until the first getUserInfo call succeeds,
     * and the llBankCard click reads the saved card fields from it.
     */
    UserInfoBean.DataBean data;

    /**
     * Starts this screen with the identity extra that initData reads. Passing 2 gives the shop
     * view; any other value gives the personal view.
     */
    public static void launch(Context context, int userIdentity){
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("userIdentity", userIdentity));
    }

    @BindView(R.id.ivPortrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.clNick)
    ConstraintLayout clNick;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.clPhone)
    ConstraintLayout clPhone;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvCardName)
    TextView tvCardName;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.clRealName)
    ConstraintLayout clRealName;
    @BindView(R.id.llAddBankCard)
    LinearLayout llAddBankCard;
    @BindView(R.id.llBankCard)
    LinearLayout llBankCard;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.realNameArrow)
    SignView realNameArrow;

    int userIdentity;//1 个人中心 2 店铺


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // A missing extra falls back to 1, the personal view.
        userIdentity=getIntent().getIntExtra("userIdentity",1);
        // Shop mode relabels the first row and shows the address row here, before any data
        // arrives. The shop title itself is set later, in setUserData.
        if (userIdentity==2) {
            setTitleText();
            tv0.setText("店铺名称");
            clAddress.setVisibility(View.VISIBLE);
        }
        getData();

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "个人资料";
    }

    @Override
    protected void refreshNet() {

    }

    MineController mineController;
    /**
     * One MineController is reused across reloads. Both outcomes close the loading layout and the
     * progress dialog, so a failed reload only shows the error toast and the views keep their old
     * values.
     */
    private void getData() {
        if (mineController==null)
            mineController=new MineController();
        mineController.getUserInfo(this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                hideLoadingLayout();
                dismissProgressDialog();
                setUserData(data.data);
            }

            @Override
            public void onFail(String msg) {
                hideLoadingLayout();
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Fills the views from one profile response and stores it in data. Shop mode uses the shop
     * photo and shop name, hides the arrow and both bank-card rows, and shows the address.
     * Personal mode uses the head icon and nickname and shows one of the two bank-card rows.
     */
    private void setUserData(UserInfoBean.DataBean dataBean) {
        data=dataBean;
        if (userIdentity==2) {
            setTitleText("店铺资料");
            Log.d("tlqq", "setUserData:推广点 " + userIdentity);
            ImageUtil.setImage(getActivity().getApplicationContext(), dataBean.shopPhoto,
                    ivPortrait, R.mipmap.img_defaulthead);
            XUtil.setText(tvNick, dataBean.shopName);
            XUtil.setText(tvPhone, dataBean.account);
            realNameArrow.setVisibility(View.GONE);
            llAddBankCard.setVisibility(View.GONE);
            llBankCard.setVisibility(View.GONE);
            // A verified account disables the real-name row so taps on it do nothing. An
            // unverified one re-enables it, because a reload can change the state in either
            // direction.
            if (dataBean.realStatus) {
                tvRealName.setText("已实名");
                tvRealName.setTextColor(getResources().getColor(R.color.color_66));
                clRealName.setEnabled(false);
            } else {
                clRealName.setEnabled(true);
                tvRealName.setText("未实名");
                tvRealName.setTextColor(getResources().getColor(R.color.main_color));
            }
            // Joins province, city, area and street address directly, with no separator between
            // the parts.
            String address=dataBean.shopProvince+dataBean.shopCity+dataBean.shopArea+dataBean.shopAddress;
            tvAddress.setText(address);

        }else {
            Log.d("tlqq", "setUserData:qita ");
            ImageUtil.setImage(getActivity().getApplicationContext(), dataBean.headIcon,
                    ivPortrait, R.mipmap.img_defaulthead);
            XUtil.setText(tvNick,dataBean.nickName);
            XUtil.setText(tvPhone,dataBean.account);
            if (dataBean.realStatus){
                tvRealName.setText("已实名");
                tvRealName.setTextColor(getResources().getColor(R.color.color_66));
                clRealName.setEnabled(false);
            }else {
                clRealName.setEnabled(true);
                tvRealName.setText("未实名");
                tvRealName.setTextColor(getResources().getColor(R.color.main_color));
            }
            // isBank chooses exactly one of the two rows: the saved-card row with the bank name
            // and masked number, or the add-card row.
            if (dataBean.isBank){
                llAddBankCard.setVisibility(View.GONE);
                llBankCard.setVisibility(View.VISIBLE);
                tvCardName.setText(dataBean.bankName);
                // Keeps only the first four and last three characters, so "6222020000000000123"
                // becomes "6222 **** **** **** 123". An empty number leaves the earlier text in
                // place.
                if (!TextUtils.isEmpty(dataBean.bankCardNum))
                    tvCardNum.setText(dataBean.bankCardNum.substring(0,4)+" **** **** **** "+
                        dataBean.bankCardNum.substring(dataBean.bankCardNum.length()-3));
            }else {
                llAddBankCard.setVisibility(View.VISIBLE);
                llBankCard.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Routes the six clickable views by id. clPhone has no action.
     */
    @OnClick({R.id.ivPortrait, R.id.clNick, R.id.clPhone, R.id.clRealName, R.id.llAddBankCard, R.id.llBankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPortrait:
                SelectorImageUtil.openGalleryPortrait(getActivity(), 1, null);
                break;
            case R.id.clNick:
                ResetNickNameActivity.launch(
                        getActivity(), tvNick.getText().toString(),1);
                break;
            case R.id.clPhone:
                break;
            case R.id.clRealName:
                // Shop mode never opens real-name verification, even when the row is enabled.
                if (userIdentity==2)
                    return;

                RealNameActivity.launch(getActivity());
                break;
            case R.id.llAddBankCard:
                // Opens the card form with every argument null, meaning no existing card values.
                AddBankCardActivity.launch(getActivity(), null, null, null, null, null);
                break;
            case R.id.llBankCard:
                // Prefills the card form from the profile stored by the last setUserData.
                AddBankCardActivity.launch(getActivity(), data.bankId, data.bankName,
                        data.bankCardNum,data.bankRealName,data.bankCertificatesNumber);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored by both branches below.
        if (data == null)
            return;
        // Request code 1 carries the new nickname in the "nick" extra. It is shown directly,
        // without reloading the profile.
        if (requestCode==1){
            Log.d("tlqqq", "onActivityResult: 88888");
            String nick=data.getStringExtra("nick");
            tvNick.setText(nick);
        }
        // result of the image picker opened from the portrait
        if (resultCode == RESULT_OK && requestCode == 188) {

            Log.d("tlqqq", "onActivityResult: 3333333"+requestCode);
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            showProgressDialog();
            // Only the first selected image is used. The progress dialog opened here stays up
            // until the upload answers or compression fails.
            compress(images.get(0));
        }

    }

    /**
     * Compressed files keyed by image index. Only index 0 is ever stored, because the message from
     * compress leaves arg1 at 0. Each new portrait therefore replaces the previous entry, and the
     * size stays 1.
     */
    Map<Integer,File>mapFile=new HashMap<>();
    private void compress(String path) {
        Log.d("tlqqq", "compress: 22222 path "+path);
        Luban.with(PersonalInfoActivity.this)
                .load(path)//原图片地址
                .ignoreBy(100)//图片大小多少的时候不需要压缩
                .setTargetDir(SelectorImageUtil.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for GIFs, so the compressor does not
                        // process those.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("xing", "压缩onStart ");
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        Log.d("tlqqq", "onSuccess: file "+compressFile);
                        // Hands the compressed file to handler as a what 1 message, with arg1 left
                        // at 0.
                        Message message=new Message();
                        message.what=1;
                        message.obj=compressFile;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the flow here, and nothing is uploaded.
                        dismissProgressDialog();
                        showErrorToast("图片处理失败");
                    }
                }).launch();

    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on the main thread. A what 1 message holds a compressed File and starts
     * the upload; a what 0 message holds an uploaded file name and starts submit.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("tlqqq", "handleMessage: msg "+msg);
            if (msg.what==0){
                String fileName = (String) msg.obj;
                int i = msg.arg1;
                map.put(i,fileName);
                // With one slot in map, the joined string is just that one name. For map
                // {0:"a.jpg"}, the loop builds ",a.jpg" and deleteCharAt(0) leaves "a.jpg".
                if (map.size()==1){
                    // imgs is shared across uploads, so it is emptied before it is rebuilt.
                    imgs.setLength(0);
                    for (int j=0;j<map.size();j++){
                        imgs.append(","+
                                map.get(j));
                    }
                    String strings = imgs.deleteCharAt(0).toString();
                    submit(strings);
                }
            }else if (msg.what==1){
                File compressFile = (File) msg.obj;
                int i = msg.arg1;
                mapFile.put(i,compressFile);
                // Uploading starts once one compressed file is stored, and the loop walks the
                // indices from 0 up to the map size.
                if (mapFile.size()==1){
                    for (int j = 0; j < mapFile.size(); j++) {
                        uploadImg(j);
                    }
                }
            }

        }
    };

    /**
     * Uploaded file names keyed by image index, filled by what 0 messages. Like mapFile, it is
     * never cleared, so a new upload overwrites key 0.
     */
    Map<Integer,String>map=new HashMap<>();
    StringBuilder imgs=new StringBuilder();
    private void submit(String img) {
        Log.d("tlqqq", "submit: img "+img);
        showProgressDialog();
        if (mineController==null)
            mineController=new MineController();
        // Sends the uploaded name with 2 as the first argument. On success, the portrait is drawn
        // straight from that name, and "refresh_user_info" is posted so the profile gets reloaded.
        mineController.updataUserInfo(2,img,this, new onCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                dismissProgressDialog();
                PostEventBus.postMsg("refresh_user_info");

                ImageUtil.setImage(getActivity().getApplicationContext(), img,
                        ivPortrait, R.mipmap.img_defaulthead);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    FileController fileController;
    /**
     * Uploads mapFile entry i and posts the server's file name back to handler as what 0 with arg1
     * set to i, so the name lands under the same index. The dialog is dismissed on either outcome,
     * and submit opens it again.
     */
    private void uploadImg(int i) {
        Log.d("tlqqq", "uploadImg: 9999999 i "+i);
        File compressFile = mapFile.get(i);
        if (fileController==null)
            fileController=new FileController();
        fileController.uploadFile(compressFile,this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean data) {
                dismissProgressDialog();

                Message message=new Message();
                message.what=0;
                message.obj=data.data.name;
                message.arg1=i;
                handler.sendMessage(message);

            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });

    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Reacts only to "refresh_user_info", which submit here and RealNameActivity post. It
        // shows the dialog and reloads, and getData's callbacks close the dialog.
        if (messageEvent.getMessage().equals("refresh_user_info")){
            showProgressDialog();
            getData();
            Log.d("tlqqq", "handlerEventMessage: 000000");
        }
    }
}
