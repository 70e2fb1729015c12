/*
 * Wraps the goods, cart, comment and red goods endpoints behind callback methods. Each method
 * builds its parameters and sends them through the NetWorkModel helper that fits: getDataAddToken
 * with a map or a path id, postJsonAddToken with a JSON body, or postHeaderToken with ids in the
 * path. Every reply is first parsed as a BaseBean. On NetWorkLink.SUCCESS_CODE the caller gets
 * either a second parse into the method's bean or, for the cart changes, the BaseBean itself. A
 * different code sends the server message to onFail, and a NetWorkModel failure sends its text
 * there too. A new Gson is made per call and shared with that call's listener.
 */
package com.ds.winner.controller;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.AllCommentListBean;
import com.ds.winner.bean.CartListBean;
import com.ds.winner.bean.GoodsDetailBean;
import com.ds.winner.bean.GoodsSpecsPriceBean;
import com.ds.winner.bean.RedGoodsBuyDetailBean;
import com.ds.winner.bean.RedGoodsBuyLogListBean;
import com.ds.winner.bean.RedGoodsListBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GoodsController {
    public void getGoodsDetail(int type, String id, LifecycleOwner activity, onCallBack<GoodsDetailBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        content.put("tyep", type);
        content.put("id", id);
        Gson gson = new Gson();
        String json = gson.toJson(content);
        // The request carries type and id only in the path, with no parameters: type 1 and id "42"
        // request api/app/goods/getInfo/1/42.
        NetWorkModel.getDataAddToken("api/app/goods/getInfo/" + type + "/" + id, null, activity, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The raw reply is logged under the tag poster before any parsing.
                Log.d("poster", "onSuccess: s " + s);
                // The first parse reads only the common code and message fields, so it works for
                // any reply shape. The second parse into GoodsDetailBean happens only after the
                // code matches.
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    GoodsDetailBean bean = gson.fromJson(s, GoodsDetailBean.class);
                    onCallBack.onSuccess(bean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                // The numeric failure code e is dropped, as in every onFail of this class, and the
                // caller sees only the message.
                onCallBack.onFail(s);
            }
        });
    }

    public void getGoodsSpecsPrice(String id, LifecycleOwner context, onCallBack<GoodsSpecsPriceBean> onCallBack) {
        Gson gson = new Gson();
        // Specs prices are fetched by goods id in the path, with no parameters.
        NetWorkModel.getDataAddToken("api/app/goods/getGoodsSpecsPrice/" + id, null, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    GoodsSpecsPriceBean bean = gson.fromJson(s, GoodsSpecsPriceBean.class);
                    onCallBack.onSuccess(bean);
                } else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void addToCart(String goodsId, int goodsNum, String goodsSpecsPriceIds, LifecycleOwner context, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        content.put("goodsId", goodsId);
        content.put("goodsNum", goodsNum);
        // The ids string is sent under the singular key goodsSpecsPriceId. The reply is returned
        // as a BaseBean, with no further payload parsed.
        content.put("goodsSpecsPriceId", goodsSpecsPriceIds);
        Gson gson = new Gson();
        String json = gson.toJson(content);
        NetWorkModel.postJsonAddToken("api/app/cart/add", json, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                // A non-success code goes through onFail with the server's message, so the caller
                // never receives a BaseBean that carries an error code.
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(baseBean);
                else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getCartList(int index, LifecycleOwner context, onCallBack<CartListBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        // Paged endpoints send currentPage from index and pageSize fixed at
        // NetWorkLink.page_limit, so the caller moves between pages through index only.
        // getCommentList, getRedGoodsList and getRedGoodsBuyLog use the same pair.
        content.put("currentPage", index);
        content.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        // The map goes to getDataAddToken as parameters rather than being turned into JSON, unlike
        // the POST methods.
        NetWorkModel.getDataAddToken("api/app/cart/getList", content, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(gson.fromJson(s, CartListBean.class));
                else
                    onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void editCartNum(String id, int goodsNum, LifecycleOwner context, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        content.put("cartId", id);
        // goodsNum is sent under the key type, alongside cartId, and the editNum endpoint reads it
        // by that name.
        content.put("type", goodsNum);
        Gson gson = new Gson();
        // The JSON body is built inline from the map, and the same Gson instance then parses the
        // reply in the listener.
        NetWorkModel.postJsonAddToken("api/app/cart/editNum", gson.toJson(content), context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(baseBean);
                else
                    onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void deleteCart(String ids, LifecycleOwner context, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        Gson gson = new Gson();
        // The ids string is appended to the path unchanged and no body is sent, so ids "7"
        // requests api/app/cart/del/7.
        NetWorkModel.postHeaderToken("api/app/cart/del/" + ids, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(baseBean);
                else
                    onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getCommentList(String id, int index, LifecycleOwner context, onCallBack<AllCommentListBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        // goodsId limits the list to one goods, and the paging pair selects the page.
        content.put("goodsId", id);
        content.put("currentPage", index);
        content.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/goods/evaluate/getList", content, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(gson.fromJson(s, AllCommentListBean.class));
                else
                    onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getRedGoodsList(int index, LifecycleOwner context, onCallBack<RedGoodsListBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        content.put("currentPage", index);
        content.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        // The red goods list and the red goods buy log below take the same paging parameters and
        // differ only in endpoint and result bean.
        NetWorkModel.getDataAddToken("api/app/red/goods/getRedGoodsList", content, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(gson.fromJson(s, RedGoodsListBean.class));
                else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getRedGoodsBuyLog(int index, LifecycleOwner context, onCallBack<RedGoodsBuyLogListBean> onCallBack) {
        Map<String, Object> content = new HashMap<>();
        content.put("currentPage", index);
        content.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        // This log endpoint pages the same way, and each page is parsed into
        // RedGoodsBuyLogListBean.
        NetWorkModel.getDataAddToken("api/app/red/goods/getList", content, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(gson.fromJson(s, RedGoodsBuyLogListBean.class));
                else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }

    public void getRedGoodsBuyDetail(String id, LifecycleOwner context, onCallBack<RedGoodsBuyDetailBean> onCallBack) {
        Gson gson = new Gson();
        // A single buy record is fetched by id in the path, with no parameters.
        NetWorkModel.getDataAddToken("api/app/red/goods/getRedById/" + id, null, context, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = gson.fromJson(s, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE)
                    onCallBack.onSuccess(gson.fromJson(s, RedGoodsBuyDetailBean.class));
                else onCallBack.onFail(baseBean.getMessage());
            }

            @Override
            public void onFail(int e, String s) {
                onCallBack.onFail(s);
            }
        });
    }
}
