/*
 * Wraps the app's order, payment, after-sale, invoice, picking-task and judge-stock endpoints as
 * calls that report back through an onCallBack instead of returning a value. Each method builds
 * its request and hands it, with the LifecycleOwner, to NetWorkModel. postJsonAddToken calls get a
 * parameter map serialized by Gson as a JSON body, getDataAddToken calls get the map as query
 * data, and postHeaderToken calls carry only an id appended to the path. Each response string is
 * first parsed as BaseBean. Only when its code equals NetWorkLink.SUCCESS_CODE is it parsed again
 * into the typed bean given to onSuccess; otherwise the server message goes to onFail. submitOrder
 * takes the goods type nested in OrderTempBean, so a getOrderConfirm result can feed it.
 */
package com.ds.winner.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ds.winner.bean.ExpressDetailBean;
import com.ds.winner.bean.JudgeGoodsDetailBean;
import com.ds.winner.bean.JudgeGoodsListBean;
import com.ds.winner.bean.OrderDetailBean;
import com.ds.winner.bean.OrderInvoiceDetailBean;
import com.ds.winner.bean.OrderListBean;
import com.ds.winner.bean.OrderPaySuccessInfoBean;
import com.ds.winner.bean.OrderTempBean;
import com.ds.winner.bean.PayInfoBean;
import com.ds.winner.bean.QueryCityBean;
import com.ds.winner.bean.SubmitOrderBean;
import com.ds.winner.bean.TaskOrderListBean;
import com.ds.winner.bean.TaskOrderNumBean;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.http.NetWorkModel;
import com.ds.winner.http.onCallBack;
import com.ds.winner.http.onNetWorkListener;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.UserUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so calls share no state and one instance can be reused. Each method creates
 * its own map and Gson, which the listener keeps until the response arrives.
 */
public class OrderController {
    /**
     * 订单确认
     *
     */

    public void getOrderConfirm(String addressId,
                                int buyType,
                                String cartIds,
                                int expressType,
                                String goodsId,
                                String id,
                                int goodsNum,
                                String goodsSpecsPriceId,
                                String judgeGoodsId,
                                String redGoodsId,
                                String distDistGoodsId,
                                LifecycleOwner owner,
                                onCallBack<OrderTempBean> onCallBack) {
        // buyType is always sent. Each string id is added only when TextUtils.isEmpty is false,
        // which is true for both null and "", so neither a null nor an empty id produces a key in
        // the body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyType", buyType);
        if (!TextUtils.isEmpty(addressId)) {
            paramsMap.put("addressId", addressId);
        }
        if (!TextUtils.isEmpty(cartIds)) {
            paramsMap.put("cartIds", cartIds);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            paramsMap.put("goodsId", goodsId);
        }
        if (!TextUtils.isEmpty(distDistGoodsId)) {
            paramsMap.put("distDistGoodsId", distDistGoodsId);
        }
        if (!TextUtils.isEmpty(id)) {
            paramsMap.put("id", id);
        }
        if (!TextUtils.isEmpty(judgeGoodsId)) {
            paramsMap.put("judgeGoodsId", judgeGoodsId);
        }
        if (!TextUtils.isEmpty(redGoodsId)) {
            paramsMap.put("redGoodsId", redGoodsId);
        }
        // When buyType is 2, goodsNum is left out; for any other buyType it is sent. Example:
        // buyType 1 with goodsNum 3 adds goodsNum 3, while buyType 2 with goodsNum 3 sends no
        // goodsNum at all.
        if (buyType != 2) {
            paramsMap.put("goodsNum", goodsNum);
        }
        // Uses the same buyType test as the line above, so goodsNum and goodsSpecsPriceId are
        // always added or omitted together. goodsSpecsPriceId is not checked for emptiness the way
        // the other ids are.
        if (buyType != 2) {
            paramsMap.put("goodsSpecsPriceId", goodsSpecsPriceId);
        }
        // An expressType of 0 is treated as unset and the key is omitted. Any other value,
        // including a negative one, is sent as given.
        if (expressType != 0) {
            paramsMap.put("expressType", expressType);
        }
        // The same Gson writes the request body and is captured by the anonymous listener, which
        // uses it later to parse the response.
        Gson gson = new Gson();
        // The confirm result is delivered only through the listener below. Nothing is returned to
        // the caller of getOrderConfirm.
        NetWorkModel.postJsonAddToken("api/app/order/confirm", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                // The first parse reads only the shared envelope, so the code can be checked
                // before the string is mapped onto the larger OrderTempBean.
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                // Logs the envelope code at error level on every response that reaches onSuccess,
                // whether or not it matches SUCCESS_CODE.
                Log.e("xing--> post", " baseBean.getCode() = " + baseBean.getCode());
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Parses the same response string a second time, now into OrderTempBean. A
                    // response whose code is not SUCCESS_CODE never reaches this parse.
                    OrderTempBean orderTempBean = gson.fromJson(response, OrderTempBean.class);
                    onCallBack.onSuccess(orderTempBean);
                } else {
                    // Server-side failures use the same onFail as transport failures and pass only
                    // the message text. The caller cannot tell the two kinds apart from the
                    // callback alone.
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                // The numeric code is logged but not forwarded; the caller's onFail receives only
                // the error text.
                Log.e("xing--> post", " onFail = " + code + "   " + error);
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 提交
     *
     */
    public void submitOrder(String cartIds,
                            String addressId,
                            int buyType,
                            String remarks,
                            int expressType,
                            List<OrderTempBean.DataBean.AppOrderConfirmGoodsVoBean> appOrderSubmitGoodsForm,
                            String shopId,
                            String queueId,
                            LifecycleOwner owner,
                            onCallBack<SubmitOrderBean> onCallBack) {
        // buyType, remarks and appOrderSubmitGoodsForm are always put. addressId, cartIds, shopId
        // and queueId follow the same non-empty rule as in getOrderConfirm, so null and "" are
        // both left out.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyType", buyType);
        if (!TextUtils.isEmpty(addressId)) {
            paramsMap.put("addressId", addressId);
        }
        if (!TextUtils.isEmpty(cartIds)) {
            paramsMap.put("cartIds", cartIds);
        }
        if (!TextUtils.isEmpty(shopId)) {
            paramsMap.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(queueId)) {
            paramsMap.put("queueId", queueId);
        }
        // remarks is added without an emptiness check, unlike the id fields above.
        paramsMap.put("remarks", remarks);
        // As in getOrderConfirm, an expressType of 0 omits the key.
        if (expressType != 0) {
            paramsMap.put("expressType", expressType);
        }
        // Elements have the type nested in OrderTempBean, so the goods list from a getOrderConfirm
        // result can be passed straight back. Gson writes the list as a nested JSON array of those
        // beans' fields.
        paramsMap.put("appOrderSubmitGoodsForm", appOrderSubmitGoodsForm);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/submit", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // On success the response is read a second time as SubmitOrderBean, which is
                    // what the caller receives.
                    SubmitOrderBean submitOrderBean = gson.fromJson(response, SubmitOrderBean.class);
                    onCallBack.onSuccess(submitOrderBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                // The transport code argument is dropped; only the error text goes on.
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 零元支付
     *
     */
    public void payZero(String orderNo, int orderType, int payMode, LifecycleOwner owner,
                        onCallBack<BaseBean> onCallBack) {
        // All three fields are sent unconditionally, so an orderType or payMode of 0 is posted as
        // 0. This differs from getPayInfo, which omits a zero judgePriceType.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("orderType", orderType);
        paramsMap.put("payMode", payMode);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/payZero", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // This call has no payload bean; the parsed envelope itself is the success
                    // value.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {

                // Forwards only the error text, as in every other method here.
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 第三方支付参数
     *
     */
    public void getPayInfo(String orderNo, int orderType, int payMode, int judgePriceType, LifecycleOwner owner,
                           onCallBack<PayInfoBean> onCallBack) {
        // A judgePriceType of 0 omits that key. Example: judgePriceType 2 with orderNo "A1" yields
        // a body with judgePriceType, orderNo, orderType and payMode, while 0 yields only the last
        // three.
        Map<String, Object> paramsMap = new HashMap<>();
        if (judgePriceType != 0) {
            paramsMap.put("judgePriceType", judgePriceType);
        }
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("orderType", orderType);
        paramsMap.put("payMode", payMode);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/pay", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The whole response is mapped onto PayInfoBean for the caller; this method
                    // does not branch on payMode itself.
                    PayInfoBean payInfoBean = gson.fromJson(response, PayInfoBean.class);
                    onCallBack.onSuccess(payInfoBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {

                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 获取订单列表
     *
     */
    public void getOrderList(int platform,
                             int orderStatus,
                             int currentPage,
                             LifecycleOwner owner,
                             onCallBack<OrderListBean> onCallBack) {
        // The map is passed to getDataAddToken directly as query data rather than serialized to a
        // JSON body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("platform", platform);
        // An orderStatus of 0 leaves the key out; any other value is sent as given.
        if (orderStatus != 0) {
            paramsMap.put("orderStatus", orderStatus);
        }
        // currentPage is passed through unchanged, and the page size is fixed by
        // NetWorkLink.page_limit.
        paramsMap.put("currentPage", currentPage);
        paramsMap.put("pageSize", NetWorkLink.page_limit);
        // The sort is fixed to createTime descending, and callers have no parameter to change it.
        paramsMap.put("sidx", "createTime");
        paramsMap.put("sort", "desc");
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/order/getList", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {

                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Reached only when the envelope code is SUCCESS_CODE; the response is then
                    // mapped onto OrderListBean.
                    OrderListBean orderListBean = gson.fromJson(response, OrderListBean.class);
                    onCallBack.onSuccess(orderListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Failure reports only the error text.
                onCallBack.onFail(error);


            }

        });
    }

    /**
     * 获取详情
     *
     */
    public void getOrderDetail(String orderNo, double latitude, double longitude, LifecycleOwner owner, onCallBack<OrderDetailBean> onCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        // Coordinates are attached only when UserUtil reports USER_TYPE_SHOPPER. For any other
        // user type they are ignored, even when non-zero.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            // Each coordinate is compared with exact 0 on its own. For example, latitude 0 with
            // longitude 116.4 sends only longitude.
            if(latitude!=0) {
                paramsMap.put("latitude", latitude);
            }
            if(longitude!=0){
                paramsMap.put("longitude", longitude);
            }
        }
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/order/getById", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The second parse maps the same response onto OrderDetailBean.
                    OrderDetailBean orderDetailBean = gson.fromJson(response, OrderDetailBean.class);
                    onCallBack.onSuccess(orderDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 取消订单
     *
     */
    public void cancelOrder(String orderNo, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // There is no parameter map: the order number is appended to the path. For example,
        // orderNo "A100" posts to api/app/order/cancel/A100.
        Gson gson = new Gson();
        // postHeaderToken is given only the path, the owner and the listener, with no body
        // argument.
        NetWorkModel.postHeaderToken("api/app/order/cancel/" + orderNo, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // No payload bean exists for cancel, so the envelope is the success value.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 删除订单
     *
     */
    public void deleteOrder(String orderNo, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Same path-only pattern as cancelOrder, with the order number as the last segment of the
        // delete path.
        Gson gson = new Gson();
        NetWorkModel.postHeaderToken("api/app/order/delete/" + orderNo, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Success hands back the parsed envelope itself.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 删除售后订单
     *
     */
    public void deleteAfter(String orderNo, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Targets the after-sale delete path. Apart from the path, it behaves exactly like
        // deleteOrder.
        Gson gson = new Gson();
        NetWorkModel.postHeaderToken("api/app/order/after/del/" + orderNo, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 取消售后订单
     *
     */
    public void cancelAfter(String orderNo, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Posts to the after-sale cancel path with the order number appended, the same way as
        // cancelOrder.
        Gson gson = new Gson();
        NetWorkModel.postHeaderToken("api/app/order/after/cancel/" + orderNo, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 确认收货
     *
     */
    public void confirmReceive(String orderNo, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Confirms receipt by posting to a path that ends in the order number, with no body
        // argument.
        Gson gson = new Gson();
        NetWorkModel.postHeaderToken("api/app/order/confirmReceive/" + orderNo, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The envelope is returned on success; there is no typed payload.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 售后订单提交
     *
     */
    public void applyRefund(int afterType, int logisticStatus, String orderNo, String refundReason, String returnReason, String returnVoucher,
                            String refundPrice, String patchNum, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // orderNo, afterType, refundPrice, patchNum and logisticStatus are always sent.
        // refundPrice and patchNum stay strings as given, with no numeric parsing or validation on
        // this side.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("afterType", afterType);
        paramsMap.put("refundPrice", refundPrice);
        paramsMap.put("patchNum", patchNum);

        paramsMap.put("logisticStatus", logisticStatus);
        // The three text fields are sent only when non-empty, so a null reason and an empty reason
        // both omit the key.
        if (!TextUtils.isEmpty(refundReason)) {
            paramsMap.put("refundReason", refundReason);
        }
        if (!TextUtils.isEmpty(returnReason)) {
            paramsMap.put("returnReason", returnReason);
        }
        if (!TextUtils.isEmpty(returnVoucher)) {
            // returnVoucher is a single string sent as-is when present.
            paramsMap.put("returnVoucher", returnVoucher);
        }
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/after/apply", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // After-sale apply has no payload bean; success yields the envelope.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 支付成功返回页
     *
     */
    public void getOrderPaySuccessInfo(String orderNo, int orderType, LifecycleOwner owner, onCallBack<OrderPaySuccessInfoBean> onCallBack) {
        Gson gson = new Gson();
        // Both identifiers go into the path, orderType first. For example, orderType 1 with
        // orderNo "A100" requests api/app/order/pay/success/1/A100. The query map is null.
        NetWorkModel.getDataAddToken("api/app/order/pay/success/" + orderType + "/" + orderNo, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The second parse of the response produces the OrderPaySuccessInfoBean handed
                    // to the caller.
                    OrderPaySuccessInfoBean orderPaySuccessInfoBeanm = gson.fromJson(response, OrderPaySuccessInfoBean.class);
                    onCallBack.onSuccess(orderPaySuccessInfoBeanm);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * task 任务列表
     *
     */
    public void getTaskOrderList(int taskStatus, int currentPage, double latitude, double longitude, LifecycleOwner owner, onCallBack<TaskOrderListBean> onCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        // taskStatus is always sent, 0 included, unlike orderStatus in getOrderList.
        paramsMap.put("taskStatus", taskStatus);
        paramsMap.put("currentPage", currentPage);
        // The page size is fixed at 1000 instead of NetWorkLink.page_limit.
        paramsMap.put("pageSize", 1000);
        // Coordinates are sent only when non-zero, each checked separately. There is no user-type
        // check here, unlike getOrderDetail.
        if(latitude!=0){
            paramsMap.put("latitude", latitude);
        }
        if(longitude!=0){
            paramsMap.put("longitude", longitude);
        }
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/task/order/list", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Reached only on SUCCESS_CODE; the response is mapped onto TaskOrderListBean.
                    TaskOrderListBean taskOrderListBean = gson.fromJson(response, TaskOrderListBean.class);
                    onCallBack.onSuccess(taskOrderListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 查询城市队列
     *
     */
    public void queryCity(String province, String city, double latitude, double longitude, LifecycleOwner owner, onCallBack<QueryCityBean> onCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        // province and city are always posted, without emptiness checks.
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        // Coordinates follow the same non-zero-per-axis rule as getTaskOrderList.
        if(latitude!=0){
            paramsMap.put("latitude", latitude);
        }
        if(longitude!=0){
            paramsMap.put("longitude", longitude);
        }
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/queue/city", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The result is QueryCityBean, built from the same response string on its
                    // second parse.
                    QueryCityBean queryCityBean = gson.fromJson(response, QueryCityBean.class);
                    onCallBack.onSuccess(queryCityBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 获取物流
     *
     */
    public void getExpress(String orderNo, LifecycleOwner owner, onCallBack<ExpressDetailBean> onCallBack) {
        Gson gson = new Gson();
        // orderNo is appended to the path and the query map is null, so the order number is the
        // only input.
        NetWorkModel.getDataAddToken("api/app/order/getExpress/" + orderNo, null, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // A successful response is mapped onto ExpressDetailBean.
                    ExpressDetailBean expressDetailBean = gson.fromJson(response, ExpressDetailBean.class);
                    onCallBack.onSuccess(expressDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * A per-goods review entry. Gson serializes its four fields by their names, so each element of
     * appOrderEvaluateListForms carries goodsId, star, content and images.
     */
    public static class OrderEvaluate {
        String goodsId;
        /**
         * No range check is applied to star here; the value is serialized as given.
         */
        int star;
        String content;
        /**
         * images is a single string, and it is sent exactly as the caller built it.
         */
        String images;

        /**
         * Copies the four arguments into the fields with no validation.
         */
        public OrderEvaluate(String goodsId, int star, String content, String images) {
            this.goodsId = goodsId;
            this.star = star;
            this.content = content;
            this.images = images;
        }
    }

    /**
     * 评论订单
     *
     */
    public void addComment(String orderNo, List<OrderEvaluate> appOrderEvaluateListForms, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // The review list is embedded under appOrderEvaluateListForms. An empty list is written by
        // Gson as [] and the request is still posted.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("appOrderEvaluateListForms", appOrderEvaluateListForms);
        Gson gson = new Gson();
        // Posts to the goods evaluate endpoint rather than under api/app/order, but uses the same
        // envelope check.
        NetWorkModel.postJsonAddToken("api/app/goods/evaluate/add", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {


                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 开票
     *
     */
    public void applyInvoice(String invoiceId, String orderNo, boolean isDefault, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // isDefault is serialized as a JSON boolean; invoiceId and orderNo are put without checks.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("invoiceId", invoiceId);
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("isDefault", isDefault);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/invoice/apply", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Success yields only the envelope.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {

                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 拣货任务数量
     */
    public void getTaskOrderNum(double latitude, double longitude, LifecycleOwner owner, onCallBack<TaskOrderNumBean> onCallBack) {
        // Coordinates are always sent here, 0 included, with no user-type or non-zero check.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/task/order/num", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // The count result is mapped onto TaskOrderNumBean.
                    TaskOrderNumBean taskOrderNumBean = gson.fromJson(response, TaskOrderNumBean.class);
                    onCallBack.onSuccess(taskOrderNumBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 拣货任务
     */
    public void getTaskOrder(String orderNo, double latitude, double longitude, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Sends the same unconditional coordinates as getTaskOrderNum, plus the order number, as a
        // JSON body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("latitude", latitude);
        paramsMap.put("longitude", longitude);
        paramsMap.put("orderNo", orderNo);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/task/order/task", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                // A code of 402 is also routed to onSuccess. Callers of this method must read
                // getCode() on the returned BaseBean to tell that case from SUCCESS_CODE; every
                // other code goes to onFail.
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE || baseBean.getCode() == 402) {
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 拣货任务 切单
     */

    public void changeOrder(String orderNo, double latitude, double longitude, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // For USER_TYPE_SHOPPER users both coordinates are sent, even when they are 0. Other users
        // send only orderNo.
        Map<String, Object> paramsMap = new HashMap<>();
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            paramsMap.put("latitude", latitude);
            paramsMap.put("longitude", longitude);
        }

        paramsMap.put("orderNo", orderNo);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/task/order/turn", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Only SUCCESS_CODE counts as success here; unlike getTaskOrder, no other code
                    // is let through.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {

                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 修改订单地址
     */
    public void resetAddress(String orderNo, String addressId, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        // Both ids are posted without emptiness checks.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);
        paramsMap.put("addressId", addressId);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/order/updateAddress", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // There is no payload bean; success hands back the envelope.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 核销，验证包裹提货码
     */
    public void checkCode(String orderNo, String writeCode, double latitude, double longitude, LifecycleOwner owner, onCallBack<BaseBean> onCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Uses the same shopper-only coordinate rule as changeOrder, with zero values included.
        if (UserUtil.getInstanse().getUserType() == UserUtil.USER_TYPE_SHOPPER) {
            paramsMap.put("latitude", latitude);
            paramsMap.put("longitude", longitude);
        }

        paramsMap.put("orderNo", orderNo);
        // writeCode is sent as given, with no trimming or format check on this side.
        paramsMap.put("writeCode", writeCode);
        Gson gson = new Gson();
        NetWorkModel.postJsonAddToken("api/app/task/order/pick", gson.toJson(paramsMap), owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Verification success is reported with the envelope alone.
                    onCallBack.onSuccess(baseBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * judge 商品库存列表
     */
    public void getJudgeList(int currentPage, LifecycleOwner owner, onCallBack<JudgeGoodsListBean> onCallBack) {
        // Paged with NetWorkLink.page_limit like getOrderList, but without sort keys.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", currentPage);
        paramsMap.put("pageSize", NetWorkLink.page_limit);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/judge/goods/dist/stock/getList", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // A successful response is mapped onto JudgeGoodsListBean.
                    JudgeGoodsListBean judgeGoodsListBean = gson.fromJson(response, JudgeGoodsListBean.class);
                    onCallBack.onSuccess(judgeGoodsListBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * Queries with a single goodId parameter and maps a successful response onto
     * JudgeGoodsDetailBean rather than the list bean.
     */
    public void getJudge(String goodId, LifecycleOwner owner, onCallBack<JudgeGoodsDetailBean> onCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goodId", goodId);
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/judge/goods/dist/stock/getList", paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // Reached only on SUCCESS_CODE, the same as the other typed results.
                    JudgeGoodsDetailBean judgeGoodsDetailBean = gson.fromJson(response, JudgeGoodsDetailBean.class);
                    onCallBack.onSuccess(judgeGoodsDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

    /**
     * 获取订单发票详情
     *
     */
    public void getOrderInvoiceDetail(String invoiceId, LifecycleOwner owner, onCallBack<OrderInvoiceDetailBean> onCallBack) {
        // An empty map is passed instead of null, so no query parameters are added; the invoice id
        // is appended to the path.
        HashMap<String, Object> paramsMap = new HashMap<>();
        Gson gson = new Gson();
        NetWorkModel.getDataAddToken("api/app/order/invoice/getById/" + invoiceId, paramsMap, owner, new onNetWorkListener<String>() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == NetWorkLink.SUCCESS_CODE) {
                    // On success the response is mapped onto OrderInvoiceDetailBean for the
                    // caller.
                    OrderInvoiceDetailBean orderInvoiceDetailBean = gson.fromJson(response, OrderInvoiceDetailBean.class);
                    onCallBack.onSuccess(orderInvoiceDetailBean);
                } else {
                    onCallBack.onFail(baseBean.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                onCallBack.onFail(error);
            }

        });
    }

}
