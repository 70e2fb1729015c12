/*
 * Uploads one image file through NetWorkModel.uploadFile to api/file/Uploader/images as a part
 * named "file". The reply is read as a BaseBean. On NetWorkLink.SUCCESS_CODE it is parsed again
 * into an UploadFileBean for the caller; otherwise the server message, or the failure text from
 * NetWorkModel, goes to onFail.
 */
package com.ds.winner.controller;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.UploadFileBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileController {
    public void uploadFile(File file, LifecycleOwner context, onCallBack<UploadFileBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();

        // file must not be null, because its path is read here for logging before the upload
        // starts.
        Log.e("xing","http uploadFile = "+file.getAbsolutePath());

        NetWorkModel.uploadFile("api/file/Uploader/images", "file", file, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                BaseBean bean = gson.fromJson(s, BaseBean.class);
                if (bean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    UploadFileBean bean1 = gson.fromJson(s, UploadFileBean.class);
                    onCallBack.onSuccess(bean1);
                } else
                    onCallBack.onFail(bean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }
}
