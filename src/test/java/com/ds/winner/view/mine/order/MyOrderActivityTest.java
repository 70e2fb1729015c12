/*
 * Exercises the order list across its tabs, each test starting a fresh session and creating its
 * order with the shared Orders steps. Each order is followed as it moves between tabs. Cancelling
 * moves an unpaid order to closed. Confirming receipt moves a shipped order to 待评价. A quick refund
 * puts a paid order into after-sale, and cancelling that after-sale returns it. The row's action
 * button tv0 is checked to change with the status. One test signs in with token-clerk to show that
 * account gets a different set of tabs.
 */
package com.ds.winner.view.mine.order;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The order list: tabs, cancel, confirm receipt (also of an agreed return), quick refund. */
public class MyOrderActivityTest extends AppCase {

    @Test
    public void aPaidOrderIsListedUnderAllAndToBeShippedButNotToBePaid() {
        AppDriver app = startWith("token-normal");
        // buyPaid ends on the list the pay-success page opens, which shows this order under its
        // 待发货 tab with 申请退款 as the row action.
        String no = Orders.buyPaid(app);
        assertEquals(MyOrderActivity.class, app.top().getClass());
        assertEquals("待发货", text(app, "tvStatus"));
        assertEquals("申请退款", text(app, "tv0"));
        app.tap("全部");
        assertEquals(no, text(app, "tvOrderSn"));
        // The total is 198.00 but 0.00 is paid, because the red packet covers the whole of this
        // first order.
        assertEquals("198.00", text(app, "tvOrderTotalPrice"));
        assertEquals("0.00", text(app, "tvRealPayPrice"));
        app.tap("待付款");
        // A paid order is absent from 待付款, whose list then shows only the empty-state text.
        assertNull(app.find("tvOrderSn"));
        assertNotNull(app.find("暂无数据"));
    }

    @Test
    public void aShopperHasAllToShipToReceiveAndDoneTabs() {
        // This account's list has 已完成 and 待收货 but no 待付款 or 待评价 tab, and no orders at all.
        AppDriver app = startWith("token-clerk");
        app.tap("我的");
        app.tap("tvAllOrder");
        assertNotNull(app.find("已完成"));
        assertNotNull(app.find("待收货"));
        assertNull(app.find("待付款"));
        assertNull(app.find("待评价"));
        assertNotNull(app.find("暂无数据"));
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyUnpaid(app);
        app.tap("待付款");
        assertEquals(no, text(app, "tvOrderSn"));
        // The case of six is left unpaid at the cashier, so its full 899.00 is still due.
        assertEquals("899.00", text(app, "tvRealPayPrice"));
        app.tap("取消订单");
        app.tap("确定");
        assertEquals("订单已取消", getTextOfLatestToast());
        // A cancelled order drops off 待付款 and reappears under 全部 as closed, with delete offered in
        // place of cancel.
        assertNull(app.find("tvOrderSn"));
        app.tap("全部");
        assertEquals("已关闭", text(app, "tvStatus"));
        assertEquals("删除订单", text(app, "tv0"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToBeCommented() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyShipped(app);
        assertEquals("待收货", text(app, "tvStatus"));
        app.tap("确认收货");
        // Confirming receipt asks first, warning that returns and refunds are no longer possible
        // afterwards.
        assertNotNull(app.find("确认收货后将不能退货退款"));
        app.tap("确定");
        assertEquals("确认收货成功", getTextOfLatestToast());
        assertNull(app.find("tvOrderSn"));
        app.tap("待评价");
        assertEquals(no, text(app, "tvOrderSn"));
        assertEquals("去评价", text(app, "tv0"));
    }

    @Test
    public void anOrderWhoseReturnWasAgreedCanStillBeConfirmedAsReceived() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyShipped(app);
        // Applies for a return-and-refund of the full 198 with the goods marked as received. The
        // test server then handles the request through review, with null as its second argument.
        app.tap("申请售后");
        app.tap("tvAfterSaleType");
        app.tap("退货退款");
        app.type("etPrice", "198");
        app.tap("tvGoodsType");
        app.tap("已收到货");
        app.tap("tvReason");
        app.tap("其他");
        app.tap("提交");
        AppDriver.server().review(no, null);
        // toMine backs out to the main screen, so the list is opened afresh and shows the server's
        // new state.
        Orders.toMine(app);
        app.tap("tvAllOrder");
        // While the agreed return is open, the row shows 售后 with 待收货 beneath it. Receipt can still
        // be confirmed, which moves the order to 待评价.
        assertEquals("售后", text(app, "tvStatus"));
        assertEquals("待收货", text(app, "tvOrderDesc"));
        app.tap("确认收货");
        app.tap("确定");
        assertEquals("确认收货成功", getTextOfLatestToast());
        assertEquals("待评价", text(app, "tvStatus"));
    }

    @Test
    public void quickRefundPutsThePaidOrderIntoAfterSale() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyPaid(app);
        // A paid, unshipped order offers 申请退款 directly in the list. Confirming it takes the order
        // out of the 待发货 tab and into after-sale awaiting review.
        app.tap("申请退款");
        app.tap("确定");
        assertEquals("提交成功", getTextOfLatestToast());
        assertNull(app.find("tvOrderSn"));
        app.tap("全部");
        assertEquals(no, text(app, "tvOrderSn"));
        assertEquals("售后", text(app, "tvStatus"));
        assertEquals("待审核", text(app, "tvOrderDesc"));
        assertEquals("取消售后", text(app, "tv0"));
    }

    @Test
    public void cancellingTheAfterSaleInTheListGivesTheOrderBack() {
        AppDriver app = startWith("token-normal");
        Orders.buyPaid(app);
        app.tap("申请退款");
        app.tap("确定");
        app.tap("全部");
        app.tap("取消售后");
        // A confirmation dialog warns that a cancelled after-sale cannot be submitted again.
        assertNotNull(app.find("取消售后将不能再次提交"));
        app.tap("确定");
        assertEquals("已取消售后", getTextOfLatestToast());
        // With the after-sale cancelled, the order is back to 待发货 in the 全部 list.
        assertEquals("待发货", text(app, "tvStatus"));
    }
}
