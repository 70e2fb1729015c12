/*
 * Checks the payment success page. An order fully paid by the red packet leaves nothing to pay, so
 * confirming at the cash register opens the success page. That page shows the payment method, the
 * order number and the delivery mode. Its view-order link lists the same order as awaiting
 * shipment.
 */
package com.ds.winner.view.index;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.order.MyOrderActivity;

import org.junit.Test;

import static com.ds.winner.view.index.CartActivityTest.text;
import static com.ds.winner.view.index.OrderConfirmActivityTest.buyNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The payment success page (reached by an order the red packet pays in full, a zero payment). */
public class PaySuccessActivityTest extends AppCase {

    @Test
    public void aPaidOrderShowsHowItWasPaidAndLeadsToTheOrdersToShip() {
        AppDriver app = buyNow("token-normal", "赢家干红葡萄酒 2018");
        app.tap("tvSubmit");
        String orderNo = text(app, "tvOrderSn").replace("订单号:", "");
        // With 0.00 to pay, confirming succeeds here, where the cash register tests see a failure.
        app.tap("tvConfirm");
        assertEquals(PaySuccessActivity.class, app.top().getClass());
        assertNotNull(app.find("微信支付"));
        assertNotNull(app.find(orderNo));
        assertNotNull(app.find("物流配送"));
        app.tap("查看订单");
        assertEquals(MyOrderActivity.class, app.top().getClass());
        assertEquals(orderNo, text(app, "tvOrderSn"));
        assertEquals("待发货", text(app, "tvStatus"));
    }
}
