/*
 * Runs the order actions (cancel, delete, confirm receipt, refund) as a two-step flow: a public
 * show method opens a confirm dialog through DialogUtil, and only its confirm callback starts the
 * matching request on a fresh OrderController. Each request shows the activity's progress dialog
 * first and dismisses it in both the success and failure callbacks, toasting the server message or
 * the error text. Every success posts "refresh_order_list" on the EventBus, and delete also posts
 * "order_delete". cancelOrder is public, so callers can skip the dialog.
 */
package com.ds.winner.util;

import com.ds.winner.controller.OrderController;
import com.ds.winner.http.onCallBack;
import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.view.BaseActivity;

/**
 * 订单具体操作(取消删除申请退款等)
 */

public class OrderUtil {

    public static void showCancelDialog(final BaseActivity activity, final String orderNo) {
        // Cancel and dismiss do nothing, so closing the dialog any way but confirm leaves the
        // order untouched.
        DialogUtil.showDefaultDialog(activity, "提示", "确认取消该订单？", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                cancelOrder(activity, orderNo);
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
     * Callable directly without confirmation; the activity goes to the controller and is also
     * captured by the callbacks, which use it to hide the progress dialog and toast.
     */
    public static void cancelOrder(final BaseActivity activity, String orderNo) {
        // Shown before the request starts; both callback branches must dismiss it, or it stays on
        // screen.
        activity.showProgressDialog();
        OrderController orderController = new OrderController();
        orderController.cancelOrder(orderNo, activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_order_list");
            }

            @Override
            public void onFail(String errorMsg) {
                activity.dismissProgressDialog();
                activity.showErrorToast(errorMsg);
            }
        });
    }

    public static void showDeleteDialog(final BaseActivity activity, final String orderNo) {
        DialogUtil.showDefaultDialog(activity, "提示", "确认删除该订单？", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                deleteOrder(activity, orderNo);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private static void deleteOrder(final BaseActivity activity, String orderNo) {
        activity.showProgressDialog();
        OrderController orderController = new OrderController();
        orderController.deleteOrder(orderNo, activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                // Two events are posted, the list refresh first and then "order_delete", so
                // subscribers to either key are notified.
                PostEventBus.postMsg("refresh_order_list");
                PostEventBus.postMsg("order_delete");
            }

            @Override
            public void onFail(String errorMsg) {
                activity.dismissProgressDialog();
                activity.showErrorToast(errorMsg);
            }
        });
    }

    public static void showConfirmReceiveialog(final BaseActivity activity, final String orderNo, final int status) {
        // Status 4 selects a different warning text and any other value shows the default one;
        // status does not reach the request itself.
        DialogUtil.showDefaultDialog(activity, "提示", status == 4 ? "请注意快递是否存在破损问题" : "确认收货后将不能退货退款", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                confirmReceive(activity, orderNo);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private static void confirmReceive(final BaseActivity activity, String orderNo) {
        activity.showProgressDialog();
        OrderController orderController = new OrderController();
        // Same shape as cancel: progress, request, then dismiss and toast in whichever callback
        // runs; only the controller method differs.
        orderController.confirmReceive(orderNo, activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_order_list");

            }

            @Override
            public void onFail(String errorMsg) {
                activity.dismissProgressDialog();
                activity.showErrorToast(errorMsg);
            }
        });
    }

    public static void showApplyRefundDialog(final BaseActivity activity, final String orderNo, final String price) {
        DialogUtil.showDefaultDialog(activity, "申请退款", "确认要对该笔订单订单申请退款吗？申请后退款将在1-3个工作日原路返回", new DialogUtil.DialogClickLisenter() {
            @Override
            public void confirm() {
                applyRefundMoney(activity, orderNo, price);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private static void applyRefundMoney(final BaseActivity activity, String orderNo, String price) {
        activity.showProgressDialog();
        OrderController orderController = new OrderController();
        // Only orderNo and price come from the caller; the two leading ints, the two text
        // arguments, the null and the trailing "0" are fixed in this path.
        orderController.applyRefund(1, 1, orderNo, "无", "无", null, price, "0", activity, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                activity.dismissProgressDialog();
                activity.showSuccessToast(bean.getMessage());
                PostEventBus.postMsg("refresh_order_list");
            }

            @Override
            public void onFail(String errorMsg) {
                activity.dismissProgressDialog();
                activity.showErrorToast(errorMsg);
            }
        });
    }
}
