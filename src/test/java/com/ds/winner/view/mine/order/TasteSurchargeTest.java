package com.ds.winner.view.mine.order;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.CashRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.ds.winner.view.index.CartActivityTest.text;
import static com.ds.winner.view.taste.TasteConfirmOrderActivityTest.tasteOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The taste delivery surcharge: no courier took the order by its grab deadline, so its detail offers to
 * widen the range for a surcharge. The shop's grab time is set to nought so the deadline has passed.
 */
public class TasteSurchargeTest extends AppCase {

    /** A taste order of one bottle, paid from the stock (nothing to pay), opened from the pay success page. */
    private static AppDriver unclaimedTasteOrder() {
        AppDriver.server().rule("grabMinutes", 0);
        AppDriver app = tasteOrder();
        app.tap("tvSubmit");
        app.tap("tvConfirm");
        app.tap("查看订单");
        app.tap("赢家干红葡萄酒 2018");
        assertEquals(OrderDetailActivity.class, app.top().getClass());
        return app;
    }

    @Test
    public void theSurchargeGoesToTheCashRegisterWhereThePaymentFails() {
        AppDriver app = unclaimedTasteOrder();
        assertNotNull(app.find("加价配送"));
        assertEquals("10.00", text(app, "tvPrice"));
        app.tap("tvPay");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        assertEquals("￥ 10.00", text(app, "tvPrice"));
        app.tap("tvConfirm");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decliningTheSurchargeCancelsTheOrder() {
        AppDriver app = unclaimedTasteOrder();
        app.tap("tvBack");
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("已关闭", text(app, "tvOrderStatus"));
    }
}
