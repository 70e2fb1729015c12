/*
 * Drives the after-sale form end to end through AppDriver: an order is bought and shipped, the
 * apply screen is opened from it, and each test checks either the toast a 提交 tap gives or what the
 * detail screen shows afterwards. The form checks its fields in a fixed order, so a test fills one
 * field at a time and expects the message for the next missing one.
 */
package com.ds.winner.view.mine.aftersale;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.order.Orders;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Apply for after-sale: the form, its checks and the reissue-only case of taste orders. */
public class ApplyAfterSaleActivityTest extends AppCase {

    @Test
    public void aReturnWithAReasonAndAPhotoGoesToReview() throws Exception {
        // The photo slot opens a picker that needs storage and camera access, so the permissions
        // are granted before Orders.photoOnDevice places a picture for Orders.pickPhoto to choose.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Orders.photoOnDevice();
        AppDriver app = startWith("token-normal");
        Orders.buyShipped(app);
        app.tap("申请售后");
        app.tap("tvAfterSaleType");
        app.tap("退货退款");
        // The hint names the order's cap of ￥198.00; the 150 typed next sits below it and comes
        // back on the detail screen formatted as ￥150.00.
        assertEquals("可修改，最多￥198.00，含发货邮费￥0.00", text(app, "tvInputSecTitle"));
        app.type("etPrice", "150");
        app.tap("tvGoodsType");
        app.tap("已收到货");
        app.tap("tvReason");
        app.tap("发错货");
        app.type("etMark", "要的是单瓶装");
        app.tap("ivAdd");
        Orders.pickPhoto(app);
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        app.tap("全部");
        assertEquals("售后", text(app, "tvStatus"));
        app.tap("tvOrderSn");
        // Tapping the order number on a row in after-sale status opens the after-sale detail,
        // which shows the request under review with each value entered above and the one picked
        // photo.
        assertEquals(AfterSaleDetailActivity.class, app.top().getClass());
        assertEquals("审核中", text(app, "tvStatus"));
        assertEquals("退款退货", text(app, "tvAfterSaleType"));
        assertEquals("已收到货", text(app, "tvGoodsType"));
        assertEquals("发错货", text(app, "tvReason"));
        assertEquals("￥150.00", text(app, "etPrice"));
        assertEquals("要的是单瓶装", text(app, "etMark"));
        assertEquals(1, ((RecyclerView) app.view("recyclerViewImg")).getAdapter().getItemCount());
    }

    @Test
    public void theFormAsksForTypeAmountGoodsStateAndReasonInTurn() {
        AppDriver app = startWith("token-normal");
        Orders.buyShipped(app);
        app.tap("申请售后");
        app.tap("提交");
        assertEquals("请选择售后类型", getTextOfLatestToast());
        app.tap("tvAfterSaleType");
        app.tap("退款");
        app.tap("提交");
        assertEquals("请输入退款金额", getTextOfLatestToast());
        // A zero amount gets the same message as an empty one, and 198.5 is refused against the
        // ￥198.0 cap while 198 itself passes, so the bound is inclusive.
        app.type("etPrice", "0");
        app.tap("提交");
        assertEquals("请输入退款金额", getTextOfLatestToast());
        app.type("etPrice", "198.5");
        app.tap("提交");
        assertEquals("退款金额最多￥198.0", getTextOfLatestToast());
        app.type("etPrice", "198");
        app.tap("提交");
        assertEquals("请选择货物状态", getTextOfLatestToast());
        app.tap("tvGoodsType");
        app.tap("未收到货");
        app.tap("提交");
        assertEquals("请选择原因", getTextOfLatestToast());
        assertEquals(ApplyAfterSaleActivity.class, app.top().getClass());
    }

    @Test
    public void aTasteOrderPaidFromStockOffersOnlyAReissueOfAtMostItsBottles() {
        AppDriver app = startWith("token-normal");
        // A taste order paid this way is 待接单, and its type list has no return-and-refund entry.
        // The reissue limit is one bottle: an empty field, 0 and 2 each give their own toast
        // before 1 passes on to the goods-state check.
        app.tap("品鉴");
        app.tap("iv0");
        app.tap("iv");
        app.tap("提交订单");
        app.tap("确认支付");
        app.tap("查看订单");
        assertEquals("待接单", text(app, "tvStatus"));
        app.tap("申请售后");
        app.tap("tvAfterSaleType");
        assertNull(app.find("退货退款"));
        app.tap("库存补发");
        assertEquals("可修改，最多1件", text(app, "tvInputSecTitle"));
        app.tap("提交");
        assertEquals("请输入补发库存", getTextOfLatestToast());
        app.type("etPrice", "0");
        app.tap("提交");
        assertEquals("请输入补发数量", getTextOfLatestToast());
        app.type("etPrice", "2");
        app.tap("提交");
        assertEquals("补发数量最多1件", getTextOfLatestToast());
        app.type("etPrice", "1");
        app.tap("提交");
        assertEquals("请选择货物状态", getTextOfLatestToast());
    }
}
