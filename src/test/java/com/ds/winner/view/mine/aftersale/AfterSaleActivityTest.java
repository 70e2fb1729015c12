/*
 * Tests the after-sale list. It cancels a refund under review, asks again for a refund the server
 * refused and deletes a refused refund's record. Each test starts from a paid order with a refund
 * asked for, built through the shared Orders helpers. Refusals are set directly on the test
 * server.
 */
package com.ds.winner.view.mine.aftersale;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.order.Orders;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The after-sale list: cancel, apply again, delete. */
public class AfterSaleActivityTest extends AppCase {

    /** A paid order with a quick refund asked for; returns its no. */
    private static String refundAsked(AppDriver app) {
        // Orders.buyPaid leaves a paid order open and returns its number, which the tests match
        // against the list.
        String no = Orders.buyPaid(app);
        app.tap("申请退款");
        // The refund needs a confirmation before it is sent.
        app.tap("确定");
        return no;
    }

    @Test
    public void aRefundUnderReviewIsListedAndCanBeCancelled() {
        AppDriver app = startWith("token-normal");
        String no = refundAsked(app);
        Orders.toMine(app);
        app.tap("售后");
        assertEquals(AfterSaleActivity.class, app.top().getClass());
        assertEquals(no, text(app, "tvOrderSn"));
        assertEquals("退款中", text(app, "tvStatus"));
        // The refund amount is the order's paid 198.00.
        assertEquals("退款:￥198.00", text(app, "tvPrice"));
        app.tap("取消售后");
        app.tap("确定");
        assertEquals("已取消售后", getTextOfLatestToast());
        assertEquals("售后取消", text(app, "tvStatus"));
        assertEquals("买家已取消售后", text(app, "tvDesc"));
        // After cancelling, the record's action button tv1 is gone.
        assertNull(app.find("tv1"));
    }

    @Test
    public void aRefusedRefundCanBeAskedForAgain() {
        AppDriver app = startWith("token-normal");
        String no = refundAsked(app);
        // A non-null reason makes the server refuse the refund, and that reason shows as the
        // record's description.
        AppDriver.server().review(no, "已超过退款时效");
        Orders.toMine(app);
        app.tap("售后");
        assertEquals("售后失败", text(app, "tvStatus"));
        assertEquals("已超过退款时效", text(app, "tvDesc"));
        app.tap("重新申请");
        assertEquals(ApplyAfterSaleActivity.class, app.top().getClass());
        app.tap("tvAfterSaleType");
        app.tap("退款");
        // The new application asks for the same 198 refund, with a goods state and reason chosen
        // from pickers.
        app.type("etPrice", "198");
        app.tap("tvGoodsType");
        app.tap("未收到货");
        app.tap("tvReason");
        app.tap("其他");
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        assertEquals(AfterSaleActivity.class, app.top().getClass());
        // The resubmitted application returns to the list, under review as a refund again.
        assertEquals("退款中", text(app, "tvStatus"));
    }

    @Test
    public void aRefusedRefundsRecordCanBeDeletedAndTheOrderIsShippedAsBefore() {
        AppDriver app = startWith("token-normal");
        String no = refundAsked(app);
        AppDriver.server().review(no, "已超过退款时效");
        Orders.toMine(app);
        app.tap("售后");
        app.tap("删除记录");
        // Deleting asks for confirmation first.
        assertNotNull(app.find("确认删除该记录？"));
        app.tap("确定");
        assertEquals("删除成功", getTextOfLatestToast());
        // With its only record deleted, the list has no order number left.
        assertNull(app.find("tvOrderSn"));
        Orders.toMine(app);
        app.tap("待发货");
        // The refused refund leaves the order in its awaiting-shipping tab.
        assertEquals(no, text(app, "tvOrderSn"));
    }
}
