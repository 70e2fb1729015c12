/*
 * Drives the cash register screen through the shared AppDriver. Each test first builds an order
 * with the helpers from the cart and order-confirm tests, then checks what paying or waiting does.
 * The first test tries both payment choices and expects a failure toast for each. It then finds
 * the same order number listed under the mine tab as awaiting payment. The second test shortens
 * the server's pay window and waits for the order to close.
 */
package com.ds.winner.view.index;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.order.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.ds.winner.view.index.CartActivityTest.retailGoods;
import static com.ds.winner.view.index.CartActivityTest.text;
import static com.ds.winner.view.index.OrderConfirmActivityTest.buyNow;
import static org.junit.Assert.assertEquals;

/** Pay an order: the payment apps are not here, so they report failure and the order stays unpaid. */
public class CashRegisterActivityTest extends AppCase {

    @Test
    public void weChatAndAlipayFailAndTheOrderStaysUnpaid() {
        AppDriver app = retailGoods("token-normal", "赢家干红葡萄酒 2018");
        app.tap("tvNowBuy");
        app.tap("ivJia");
        app.tap("tvNowBuy");
        app.tap("tvSubmit");
        // Two bottles at 198.00 come to 396.00. The 200 red packet seen in the order-confirm tests
        // takes that down to the 196.00 expected here.
        assertEquals("￥ 196.00", text(app, "tvPrice"));
        // The order number is kept without its label so that it can be matched in the order list
        // at the end.
        String orderNo = text(app, "tvOrderSn").replace("订单号:", "");
        app.tap("tvConfirm");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the next check can only pass on a toast raised by the Alipay
        // attempt, not by the WeChat one.
        ShadowToast.reset();
        app.tap("rlAli");
        app.tap("tvConfirm");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        // Two back presses return to the main screen, where the mine tab and its unpaid filter are
        // tapped.
        app.back();
        app.back();
        app.tap("我的");
        app.tap("待付款");
        assertEquals(MyOrderActivity.class, app.top().getClass());
        assertEquals(orderNo, text(app, "tvOrderSn"));
        assertEquals("待付款", text(app, "tvStatus"));
    }

    @Test
    public void whenThePayTimeRunsOutTheOrderCloses() {
        // 0.1 of a minute is 6 seconds, which is why the test waits exactly 6 seconds before
        // expecting the close toast.
        AppDriver.server().rule("payMinutes", 0.1);
        AppDriver app = buyNow("token-normal", "赢家干红葡萄酒 2018");
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        app.waitSeconds(6);
        assertEquals("订单关闭", ShadowToast.getTextOfLatestToast());
        // Once the order closes, the app lands on MainActivity and not on the goods page beneath
        // the cash register.
        assertEquals("the goods page closes on the refreshed orders too", MainActivity.class, app.top().getClass());
    }
}
