/*
 * Drives the app through a shipped order to its logistics screen and checks what that screen
 * shows. One test looks at the order while it is in transit and the other after receipt has been
 * confirmed. Both start a fresh token-normal session and use Orders.buyShipped, so the order sits
 * in the 待收货 tab before 查看物流 is tapped.
 */
package com.ds.winner.view.mine.order;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Track logistics. */
public class ExpressDetailActivityTest extends AppCase {

    @Test
    public void aShippedOrderShowsItsCourierAndTrack() {
        AppDriver app = startWith("token-normal");
        Orders.buyShipped(app);
        app.tap("查看物流");
        assertEquals(ExpressDetailActivity.class, app.top().getClass());
        assertEquals("物流状态：快递收件", text(app, "tvStatus"));
        // The courier name and number are matched by pattern rather than fixed values, so any of
        // the four listed couriers and any twelve-digit number pass.
        assertTrue(text(app, "tvCompany"), text(app, "tvCompany").matches("承运公司：(顺丰速运|中通快递|圆通速递|京东物流)"));
        assertTrue(text(app, "tvSn"), text(app, "tvSn").matches("快递编号：\\d{12}"));
        assertEquals("【北京市】已揽收", text(app, "tvTitle"));
        assertTrue(text(app, "tvTime"), text(app, "tvTime").matches("发货时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aReceivedOrderShowsItSigned() {
        AppDriver app = startWith("token-normal");
        Orders.buyShipped(app);
        app.tap("确认收货");
        app.tap("确定");
        // Confirming receipt moves the order out of 待收货, so it is found again under 待评价.
        app.tap("待评价");
        app.tap("查看物流");
        assertEquals("物流状态：已签收", text(app, "tvStatus"));
        assertNotNull(app.find("已签收，签收人：本人"));
    }
}
