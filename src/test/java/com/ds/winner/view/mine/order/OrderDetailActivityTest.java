/*
 * Opens the order detail screen from the list in several states and checks its status text,
 * countdowns, money rows and action buttons tv0, tv1 and tv2. Most orders come from the shared
 * Orders steps. The exceptions are a retail sample and a taste order, which are bought by tapping
 * through here. The last two tests change data from the detail. A new delivery address must still
 * be there when the detail is reopened. Deleting a closed order must return to the list and leave
 * it empty.
 */
package com.ds.winner.view.mine.order;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The order detail: view (retail, unpaid, its money rows, taste), change the address, delete. */
public class OrderDetailActivityTest extends AppCase {

    @Test
    public void aListRowOpensItsDetail() {
        AppDriver app = startWith("token-normal");
        String no = Orders.buyPaid(app);
        app.tap("tvOrderSn");
        assertEquals(OrderDetailActivity.class, app.top().getClass());
        assertEquals("等待卖家发货", text(app, "tvOrderStatus"));
        // The phone number is shown masked in its middle digits and separated from the name by an
        // ideographic space.
        assertEquals("张小酒　138****0001", text(app, "tvNamePhone"));
        assertEquals("北京市北京市朝阳区团结湖公园团结湖北里3号楼201", text(app, "tvAddress"));
        assertNotNull(app.find(no));
        // The red packet row shows the whole 198.00 deducted.
        assertNotNull(app.find("-¥ 198.00"));
        assertEquals("修改地址", text(app, "tv0"));
        assertEquals("申请退款", text(app, "tv1"));
    }

    @Test
    public void anUnpaidOrderCountsDownToItsPayDeadline() {
        AppDriver app = startWith("token-normal");
        Orders.buyUnpaid(app);
        app.tap("待付款");
        app.tap("tvOrderSn");
        assertEquals("等待买家付款", text(app, "tvOrderStatus"));
        // Only the shape of the countdown is checked: minutes between 20 and 29, followed by
        // two-digit seconds.
        assertTrue(text(app, "tvOrderStatusTime"), text(app, "tvOrderStatusTime").matches("2\\d分\\d\\d秒后自动结束"));
        assertEquals("去付款", text(app, "tv0"));
        assertEquals("取消订单", text(app, "tv1"));
        assertEquals("修改地址", text(app, "tv2"));
    }

    @Test
    public void theMoneyRowsOfAnOrderWithFreightAddUp() {
        AppDriver app = startWith("token-normal");
        app.tap("零售区");
        app.tap("桃红起泡酒小样");
        app.tap("立即购买");
        app.tap("立即购买");
        app.tap("提交订单");
        // Two backs leave the cashier without paying, as buyUnpaid does.
        app.back();
        app.back();
        app.tap("我的");
        app.tap("待付款");
        app.tap("tvOrderSn");
        // The sample's 20.00 is fully covered by a 20.00 red packet, but the 10.00 delivery fee is
        // still owed: 20.00 − 20.00 + 10.00 = 10.00 to pay.
        assertEquals("¥ 20.00", Orders.value(app, "商品总额"));
        assertEquals("-¥ 20.00", Orders.value(app, "消费红包"));
        assertEquals("¥ 10.00", Orders.value(app, "配运费"));
        assertEquals("¥ 10.00", Orders.value(app, "实付金额"));
    }

    @Test
    public void aTasteOrderWaitingForACourierCountsDownToTheGrabDeadline() {
        AppDriver app = startWith("token-normal");
        app.tap("品鉴");
        app.tap("iv0");
        app.tap("iv");
        app.tap("提交订单");
        app.tap("确认支付");
        app.tap("查看订单");
        app.tap("tvOrderSn");
        // This taste order is paid from stock, which shows as a 198.00 deduction in the 我的库存 row.
        // While it waits for a courier, its detail offers 申请售后.
        assertEquals("当前订单5KM范围内等待接单", text(app, "tvOrderStatus"));
        // The grab countdown is shown as minutes:seconds, with minutes between 20 and 29.
        assertTrue(text(app, "tvOrderStatusTime"), text(app, "tvOrderStatusTime").matches("2\\d:\\d\\d"));
        assertEquals("-¥ 198.00", Orders.value(app, "我的库存"));
        assertEquals("申请售后", text(app, "tv0"));
    }

    @Test
    public void changingTheAddressOfAnOrderSavesIt() {
        AppDriver app = startWith("token-normal");
        Orders.buyUnpaid(app);
        app.tap("待付款");
        app.tap("tvOrderSn");
        app.tap("修改地址");
        assertNotNull(app.find("北京市北京市朝阳区团结湖公园团结湖北里3号楼201"));
        // Picks a different saved address under 同城配送, after which the form shows the receiver
        // section before the change is confirmed.
        app.tap("同城配送");
        app.tap("呼家楼西里5号楼1单元");
        assertNotNull(app.find("收货人信息"));
        app.tap("确认修改");
        assertEquals("修改成功", getTextOfLatestToast());
        String address = "北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元";
        assertEquals(address, text(app, "tvAddress"));
        // Going back and reopening the detail shows that the new address was saved, not just drawn
        // on the open screen.
        app.back();
        app.tap("tvOrderSn");
        assertEquals(address, text(app, "tvAddress"));
    }

    @Test
    public void deletingAClosedOrderClosesItsDetailAndEmptiesTheList() {
        AppDriver app = startWith("token-normal");
        Orders.buyUnpaid(app);
        app.tap("tvAllOrder");
        app.tap("tvOrderSn");
        app.tap("取消订单");
        app.tap("确定");
        // Cancelling from the detail keeps it open with the closed status, where 删除订单 becomes
        // available.
        assertEquals("交易关闭", text(app, "tvOrderStatus"));
        app.tap("删除订单");
        assertNotNull(app.find("确认删除该订单？"));
        app.tap("确定");
        assertEquals("删除成功", getTextOfLatestToast());
        assertEquals(MyOrderActivity.class, app.top().getClass());
        assertNull(app.find("tvOrderSn"));
    }
}
