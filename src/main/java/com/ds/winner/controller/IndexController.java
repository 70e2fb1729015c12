/*
 * Builds the requests for the home page, the sale-area goods list, its carousel, keyword search,
 * the judge goods list and the ranking list, sends each through NetWorkModel, and passes the
 * parsed result to the caller's onCallBack. Every reply string is parsed twice with Gson. First it
 * is read as BaseBean to compare its code with NetWorkLink.SUCCESS_CODE; only on a match is it
 * read again as the endpoint's own bean. A non-matching code sends the body's message to onFail,
 * and a transport failure forwards only its message. No state is kept between calls, and the
 * LifecycleOwner is handed straight to NetWorkModel.
 */
package com.ds.winner.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.IndexDataBean;
import com.ds.winner.bean.JudgeListBean;
import com.ds.winner.bean.RankListBean;
import com.ds.winner.bean.SellAreaBannerBean;
import com.ds.winner.bean.SellAreaDataBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, and every method builds its own parameter map and Gson, so one instance can be
 * shared and calls do not affect each other.
 */
public class IndexController {

    /**
     * Requests one page of home goods sorted ascending by the sort field; pageSize is always
     * NetWorkLink.page_limit, so successive pages differ only in currentPage.
     */
    public void getIndexData(int currentPage, LifecycleOwner lifecycle, onCallBack<IndexDataBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("currentPage", currentPage);
        parmas.put("pageSize", NetWorkLink.page_limit);
        parmas.put("sidx", "sort");
        parmas.put("sort", "asc");

        Gson gson = new Gson();
        String json = gson.toJson(parmas);

        // Logged-in users get the token-carrying request
        if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
            // With no stored token the plain get is used; both branches hit the same path with the
            // same map and parse the reply the same way, differing only in the NetWorkModel call.
            NetWorkModel.get("api/app/goods/home", parmas, lifecycle, new onNetWorkListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // The BaseBean read exists only for the code check; IndexDataBean is parsed
                    // from the same string just when that code equals SUCCESS_CODE.
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                        IndexDataBean indexDataBean = gson.fromJson(data, IndexDataBean.class);
                        callBack.onSuccess(indexDataBean);
                    } else {
                        // A server-side error code reaches the caller as the body's message text,
                        // not as an exception.
                        callBack.onFail(baseBean.getMessage());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // The numeric transport code is dropped, so the caller cannot tell network
                    // failures from server errors by code.
                    callBack.onFail(msg);
                }
            });
        } else {
            // A non-empty token switches the request to getDataAddToken, with everything else
            // unchanged.
            NetWorkModel.getDataAddToken("api/app/goods/home", parmas, lifecycle, new onNetWorkListener<String>() {
                @Override
                public void onSuccess(String data) {
                    BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                    if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                        IndexDataBean indexDataBean = gson.fromJson(data, IndexDataBean.class);
                        callBack.onSuccess(indexDataBean);
                    } else {
                        callBack.onFail(baseBean.getMessage());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    callBack.onFail(msg);
                }
            });
        }


    }


    /**
     * Uses the same page size as the home request, but the sort column and direction come from the
     * caller as given. The plain get is used whether or not a token is stored.
     */
    public void getSellAreaData(int currentPage, String sidx, String sort, LifecycleOwner lifecycle, onCallBack<SellAreaDataBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("currentPage", currentPage);
        parmas.put("pageSize", NetWorkLink.page_limit);
        parmas.put("sidx", sidx);
        parmas.put("sort", sort);
        Gson gson = new Gson();
        String json = gson.toJson(parmas);
        Log.e("xing", "json = " + json);

        NetWorkModel.get("api/app/goods/getGoodsList", parmas, lifecycle, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    SellAreaDataBean sellAreaDataBean = gson.fromJson(data, SellAreaDataBean.class);
                    callBack.onSuccess(sellAreaDataBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Sends no parameters, passing null as the map, and always goes through
     * getDataAddTokenNotInterceptCode602; no token check is made here, unlike getIndexData.
     */
    public void getSellAreaBanner(LifecycleOwner lifecycle, onCallBack<SellAreaBannerBean> callBack) {
        final Gson gson = new Gson();
        NetWorkModel.getDataAddTokenNotInterceptCode602("api/app/goods/getGoodsCarousel", null, lifecycle, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    SellAreaBannerBean sellAreaBannerBean = gson.fromJson(data, SellAreaBannerBean.class);
                    callBack.onSuccess(sellAreaBannerBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });

    }

    /**
     * Shares the getGoodsList path and the SellAreaDataBean result with getSellAreaData but sends
     * no sort keys. The keyword key is added only for a non-empty keyWord, so null or an empty
     * string sends just currentPage and pageSize.
     */
    public void getSearchGoodsData(int currentPage, String keyWord, LifecycleOwner lifecycle, onCallBack<SellAreaDataBean> callBack) {
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("currentPage", currentPage);
        parmas.put("pageSize", NetWorkLink.page_limit);
        if (!TextUtils.isEmpty(keyWord)) {
            parmas.put("keyword", keyWord);
        }

        Gson gson = new Gson();
        String json = gson.toJson(parmas);
        Log.e("xing", "json = " + json);

        NetWorkModel.get("api/app/goods/getGoodsList", parmas, lifecycle, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    SellAreaDataBean sellAreaDataBean = gson.fromJson(data, SellAreaDataBean.class);
                    callBack.onSuccess(sellAreaDataBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Pages the judge goods list with the same fixed ascending sort as the home request, and
     * parses a successful reply as JudgeListBean.
     */
    public void getTateGoodsListData(int currentPage,
                                     LifecycleOwner lifecycle,
                                     onCallBack<JudgeListBean> callBack) {

        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("currentPage", currentPage);
        parmas.put("pageSize", NetWorkLink.page_limit);
        parmas.put("sidx", "sort");
        parmas.put("sort", "asc");
        Gson gson = new Gson();
        String json = gson.toJson(parmas);
        Log.e("xing", "json = " + json);

        NetWorkModel.get("api/app/judge/goods/getJudgeGoodsList", parmas, lifecycle, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    JudgeListBean judgeListBean = gson.fromJson(data, JudgeListBean.class);
                    callBack.onSuccess(judgeListBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Always uses getDataAddToken with no token check, and sends no query keys of its own.
     */
    public void getRankData(LifecycleOwner lifecycle, onCallBack<RankListBean> callBack) {

        // An empty map is passed here, whereas getSellAreaBanner passes null.
        Map<String, Object> parmas = new HashMap<String, Object>();
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/goods/getRankingList", parmas, lifecycle, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = gson.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    RankListBean rankListBean = gson.fromJson(data, RankListBean.class);
                    callBack.onSuccess(rankListBean);
                } else {
                    callBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.onFail(msg);
            }
        });


    }
}
