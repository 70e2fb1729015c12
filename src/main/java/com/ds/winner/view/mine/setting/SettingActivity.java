/*
 * Serves as the settings menu. Most rows open another screen: feedback, common questions, about,
 * account deletion, or QuestionDetailActivity pages for two lists loaded from fixed URLs. Logout
 * ends the session through LoginController and returns to the login screen. The log upload row,
 * hidden in initData, joins LogUtil's lines into a file in a video directory once storage
 * permissions are granted, then uploads it with FileController and shows the returned name in a
 * dialog. The activity also closes itself when the message finish_settingActivity arrives, which
 * UnRegisterActivity posts after deleting the account.
 */
package com.ds.winner.view.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.winner.R;
import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.controller.FileController;
import com.ds.winner.controller.LoginController;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.onCallBack;
import com.ds.winner.util.LogUtil;
import com.ds.winner.view.login.LoginActivity;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivity extends BaseActivity {

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return "系统设置";
    }

    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }


    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        // The upload row starts hidden, so the log upload path below is reachable only if the row
        // is made visible again.
        rlUpload.setVisibility(View.GONE);

    }


    @OnClick({R.id.rlFeedBack, R.id.rlQuestion, R.id.rlAbout, R.id.tvLogout,
            R.id.rlUpload, R.id.rlPermission, R.id.rlPersonal, R.id.rlSdk, R.id.rlUnRegister})
    public void onViewClicked(View view) {
        // All rows share this handler, and the view id chooses the action. A registered id with no
        // matching case does nothing.
        switch (view.getId()) {
            case R.id.rlFeedBack:
                FeedBackActivity.launch(getActivity());
                break;
            case R.id.rlQuestion:
                QuestionListActivity.launch(getActivity());
                break;
            case R.id.rlSdk:
                QuestionDetailActivity.launchUrl(getActivity(), "第三方信息共享清单", NetWorkLink.SDK_LIST_URL);
                break;
            case R.id.rlPersonal:
                QuestionDetailActivity.launchUrl(getActivity(), "个人信息收集清单", NetWorkLink.PERSONAL_COLLECT_URL);
                break;
            case R.id.rlAbout:
                AboutUsActivity.launch(getActivity());
                break;
            case R.id.rlUnRegister:
                UnRegisterActivity.launch(getActivity());
                break;
            case R.id.tvLogout:
                logout();
                break;
            case R.id.rlUpload:
                // Nothing is written or uploaded when no log lines have been collected.
                if (LogUtil.list.size() == 0) {
                    showToast("无日志");
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                // Both storage permissions are requested together. save runs only when all of them
                // are granted; a denial ends with no message.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                save();
                            }
                        });

                break;
        }
    }

    LoginController loginController;

    private void logout() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog();
        if (loginController == null) loginController = new LoginController();

        loginController.logout(this, new onCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissProgressDialog();
                LoginActivity.launch(getActivity());
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    FileController fileController;

    private void save() {
        showProgressDialog();
        // Each LogUtil line is appended followed by a newline. For example, lines a and b become
        // a, newline, b, newline.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < LogUtil.list.size(); i++) {
            stringBuilder.append(LogUtil.list.get(i) + "\n");
        }

        // Passing null asks getSavedDir for the base directory itself, with no subfolder.
        String dir = getSavedDir(null).getPath();

        // The name is the current time in the given pattern plus the 日志 suffix. Two saves within
        // the same second get the same name, and the second write replaces the first file.
        String fileName = TimeUtil.getCurrentTime("yyyy-MM-dd_HH:mm:ss") + "日志";
        File file = new File(dir, fileName);

        try {
            FileOutputStream saveFile = new FileOutputStream(file);
            saveFile.write(stringBuilder.toString().getBytes());
            // The stream is closed before the upload starts, so every byte is written out before
            // FileController reads the file.
            saveFile.close();

            // The progress dialog from the start of save stays open here, and uploadData's
            // callbacks dismiss it. On a write error, the catch blocks below dismiss it instead.
            uploadData(file, fileName);
            Log.e("xing", " 完成 fileName = " + fileName);
        } catch (FileNotFoundException e) {
            Log.e("xing", " FileNotFoundException e = " + e.getMessage());
            e.printStackTrace();
            dismissProgressDialog();
            showToast("日志保存失败");
        } catch (IOException e1) {
            Log.e("xing", " IOException e = " + e1.getMessage());
            e1.printStackTrace();
            dismissProgressDialog();
            showToast("日志保存失败");
        }
    }

    private void uploadData(File file, String fileName) {
        if (fileController == null) fileController = new FileController();
        fileController.uploadFile(file, this, new onCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                dismissProgressDialog();
                showSuccessDialog(bean.data.name);
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    /**
     * All three dialog callbacks are empty, so closing the dialog in any way has no further
     * effect.
     */
    private void showSuccessDialog(String message) {
        DialogUtil.showOKDialog(getActivity(), "上传成功", message, "确定", new DialogUtil.DialogClickLisenter() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        });
    }

    /**
     * Picks the base directory by platform level. From Android 10 (Q) on, it is a video folder
     * inside the app's external files directory; below that, a video folder at the root of
     * external storage. The folder is created when missing. A non-null dirName adds and creates
     * one more level, for example dirName logs gives video/logs.
     */
    public File getSavedDir(String dirName) {
        File dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(getActivity().getApplication().getExternalFilesDir(null), "video");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "video");
        }

        if (!dir.exists()) dir.mkdirs();
        Log.e("xing", "dir = " + dir.getAbsolutePath() + "         exists = " + dir.exists());
        if (dirName == null) {
            return dir;
        }
        dir = new File(dir, dirName);
        if (!dir.exists()) dir.mkdirs();
        Log.e("xing", "dir2 = " + dir.getAbsolutePath() + "         exists = " + dir.exists());

        return dir;
    }

    @BindView(R.id.rlFeedBack)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rlQuestion)
    RelativeLayout rlQuestion;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.rlUpload)
    RelativeLayout rlUpload;
    @BindView(R.id.tvLogout)
    TextView tvLogout;


    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        String message = event.getMessage();
        if (message.equals("finish_settingActivity")) {
            finish();
        }
    }
}
