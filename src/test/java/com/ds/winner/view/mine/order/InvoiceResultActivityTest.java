/*
 * Walks one order from shipment through confirmed receipt and a comment until it is complete, then
 * applies for an invoice and follows it. The apply form must refuse submission one field at a
 * time, each refusal with its own toast: invoice type first, then title type, then title. Only
 * after that does it open the result screen. The test server then marks the invoice issued.
 * Reopening the result must keep the application time and add an issue time.
 */
package com.ds.winner.view.mine.order;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Ask for an order invoice (ApplyInvoiceActivity) and follow it (InvoiceResultActivity). */
public class InvoiceResultActivityTest extends AppCase {
    /**
     * Matches a date-time of the form yyyy-MM-dd HH:mm:ss: a four-digit year, then two digits for
     * each other part.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @Test
    public void anInvoiceAskedForACompletedOrderIsMadeThenIssued() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyShipped(app);
        app.tap("确认收货");
        app.tap("确定");
        app.tap("待评价");
        app.tap("去评价");
        app.tap("makeCommentStarView");
        app.type("et", "不错");
        app.tap("提交");
        // Once commented, the order is complete and is looked for under 全部, where its 申请开票 action
        // appears.
        app.tap("全部");
        app.tap("申请开票");
        assertEquals(ApplyInvoiceActivity.class, app.top().getClass());
        assertEquals("订单编号：" + no, text(app, "tvOrderSn"));
        app.tap("提交申请");
        assertEquals("请选择发票类型", getTextOfLatestToast());
        app.tap("tvInvoiceType");
        app.tap("增值税电子普通发票");
        app.tap("提交申请");
        assertEquals("请选择抬头类型", getTextOfLatestToast());
        app.tap("tvTitleType");
        app.tap("个人/非企业单位");
        app.tap("提交申请");
        assertEquals("请选择发票抬头", getTextOfLatestToast());
        app.tap("tvInvoiceTitle");
        app.tap("张小酒");
        assertEquals("张小酒", text(app, "tvInvoiceTitle"));
        app.tap("提交申请");
        assertEquals(InvoiceResultActivity.class, app.top().getClass());
        assertEquals("开票中", text(app, "tvStatus"));
        assertNotNull(app.find("zhang@example.com"));
        String applied = Orders.value(app, "申请时间");
        assertTrue(applied, applied.matches(TIME));
        // The invoice is issued on the test server while the result screen is already open, so the
        // test goes back and taps 申请开票 again to see the new state.
        AppDriver.server().invoice(no, true);
        app.back();
        app.tap("申请开票");
        assertEquals("开票成功", text(app, "tvStatus"));
        assertEquals("请到接收邮箱中查看发票", text(app, "tvStatusDesc"));
        // The application time must stay the same after the invoice is issued.
        assertEquals(applied, Orders.value(app, "申请时间"));
        assertTrue(Orders.value(app, "开票时间").matches(TIME));
    }
}
