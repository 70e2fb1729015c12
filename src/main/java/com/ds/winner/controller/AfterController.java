/*
 * Wraps the after-sales order endpoints: a paged list, one record by id, the express list, and
 * submitting express details for an order. Each method builds its request, calls the token-adding
 * NetWorkModel helper and hands the outcome to the caller's onCallBack. Each reply is parsed first
 * as a BaseBean to read its code. Only on NetWorkLink.SUCCESS_CODE does the caller get a result;
 * any other code sends the server message to onFail.
 */
package com.ds.winner.controller;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.AfterDetailBean;
import com.ds.winner.bean.AfterListBean;
import com.ds.winner.bean.ExpressListBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AfterController {
    public void getAfterList(int index, LifecycleOwner lifecycleOwner, onCallBack<AfterListBean> onCallBack) {
        Map<String, Object> hashMap = new HashMap<>();
        // Any user type other than USER_TYPE_SHOPPER, not just one specific type, falls back to
        // platform 1.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            hashMap.put("platform", 2);
        } else {
            hashMap.put("platform", 1);
        }
        // index is sent as currentPage, and pageSize is fixed at NetWorkLink.page_limit, so the
        // caller moves between pages through index alone.
        hashMap.put("currentPage", index);
        hashMap.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        NetWorkModel.getDataAddToken("api/app/order/after/getList", hashMap, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The first parse reads the common code and message fields before the reply is
                // parsed into the full AfterListBean. A non-success code reports baseBean's
                // message instead.
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    AfterListBean bean = gson.fromJson(s, AfterListBean.class);
                    onCallBack.onSuccess(bean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                // A failure reported by NetWorkModel passes only its text to the caller. The
                // numeric code e is dropped, so callers cannot tell it apart from a server-side
                // failure message.
                onCallBack.onFail(s);
            }
        });
    }

    public void getAfterDetail(String id, LifecycleOwner lifecycleOwner, onCallBack<AfterDetailBean> onCallBack) {
        Map<String, Object> hashMap = new HashMap<>();
        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        // The id goes into the path and no parameters are sent, so id "15" requests
        // api/app/order/after/getById/15.
        NetWorkModel.getDataAddToken("api/app/order/after/getById/" + id, null, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    AfterDetailBean bean = gson.fromJson(s, AfterDetailBean.class);
                    onCallBack.onSuccess(bean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getExpress(LifecycleOwner lifecycleOwner, onCallBack<ExpressListBean> onCallBack) {
        Map<String, Object> hashMap = new HashMap<>();
        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        // No parameters are needed, and the same two-step parse yields an ExpressListBean.
        NetWorkModel.getDataAddToken("api/app/order/after/getExpress", null, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    ExpressListBean bean = gson.fromJson(s, ExpressListBean.class);
                    onCallBack.onSuccess(bean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void editExpress(String orderNo, String expressId, String expressNum, String expressReason, String expressVoucher, LifecycleOwner lifecycleOwner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderNo", orderNo);
        hashMap.put("expressId", expressId);
        hashMap.put("expressNum", expressNum);
        hashMap.put("expressReason", expressReason);
        hashMap.put("expressVoucher", expressVoucher);
        Gson gson = new Gson();
        String s = gson.toJson(hashMap);
        // Unlike the reads above, this sends the five fields as a JSON body. On success the caller
        // receives the BaseBean itself, since there is no further payload to parse.
        NetWorkModel.postJsonAddToken("api/app/order/after/editExpress", s, lifecycleOwner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }
}
