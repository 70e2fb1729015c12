/*
 * Tests the after-sale detail page for a return. Once the merchant agrees, the return parcel is
 * sent with its company, waybill number and a voucher photo. The test shows the address to send it
 * to. A failed voucher upload keeps the form for a retry. The form asks for company, number and
 * voucher in that order. A request still under review can be cancelled from its detail.
 * returnAsked builds the state each test starts from.
 */
package com.ds.winner.view.mine.aftersale;

import android.Manifest;
import android.graphics.Color;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.view.mine.order.Orders;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** After-sale detail: the return parcel, its checks, cancelling. */
public class AfterSaleDetailActivityTest extends AppCase {

    /** A shipped order with a return asked for; the after-sale list open. Returns the order no. */
    private static String returnAsked(AppDriver app, boolean agreed) {
        // Orders.buyShipped returns the number of an order already shipped, which a return needs.
        String no = Orders.buyShipped(app);
        app.tap("申请售后");
        app.tap("tvAfterSaleType");
        app.tap("退货退款");
        app.type("etPrice", "198");
        app.tap("tvGoodsType");
        app.tap("已收到货");
        app.tap("tvReason");
        app.tap("质量问题");
        app.tap("提交");
        // A null reason makes the server agree to the return; without this the request stays under
        // review.
        if (agreed) AppDriver.server().review(no, null);
        Orders.toMine(app);
        // The tests continue from the after-sale list, so returnAsked ends there.
        app.tap("售后");
        return no;
    }

    @Test
    public void theReturnParcelIsSentOnceTheMerchantAgrees() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Provides photo.png, which the voucher picker selects in Orders.pickPhoto and in the
        // second test.
        Orders.photoOnDevice();
        AppDriver app = startWith("token-normal");
        returnAsked(app, true);
        assertEquals("卖家已同意退货退款，请买家退货", text(app, "tvDesc"));
        app.tap("查看详情");
        assertEquals("商家已同意退货，请尽快退货", text(app, "tvTitle"));
        // The detail shows the merchant's return address once the return is agreed.
        assertEquals("北京市朝阳区酒仙桥路10号售后仓", text(app, "tvBusinessReceiverAddress"));
        app.tap("tvExpressCompany");
        app.tap("顺丰速运");
        app.type("etExpressNum", "SF1234567890");
        app.tap("ivAdd");
        Orders.pickPhoto(app);
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        assertEquals(AfterSaleActivity.class, app.top().getClass());
        assertEquals("等待商家收货", text(app, "tvDesc"));
        app.tap("查看详情");
        assertEquals("退货退款，等待商家收货", text(app, "tvStatus"));
        assertNotNull(app.find("顺丰速运"));
        // After submitting, the detail shows the chosen company and the waybill number.
        assertNotNull(app.find("SF1234567890"));
    }

    @Test
    public void aParcelSentAgainWithOneVoucherLessAfterALostConnectionIsSubmitted() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Orders.photoOnDevice();
        // Adds a second gallery photo, so two vouchers are picked.
        galleryPhoto("photo2.png", Color.BLUE);
        AppDriver app = startWith("token-normal");
        returnAsked(app, true);
        app.tap("查看详情");
        app.tap("tvExpressCompany");
        app.tap("顺丰速运");
        app.type("etExpressNum", "SF1234567890");
        app.tap("ivAdd");
        app.tap("photo.png");
        app.tap("photo2.png");
        app.tap("确定(");
        // Nothing listens on port 1 of the loopback address, so the voucher upload fails; the
        // finally block restores the real base URL even if the tap throws, so later steps reach
        // the test server.
        RxHttp.setDomain("http://127.0.0.1:1/"); // the connection drops while the vouchers upload
        try {
            app.tap("提交");
        } finally {
            RxHttp.setDomain(NetWorkLink.baseUrl);
        }
        // A failed upload leaves the form open rather than returning to the list.
        assertEquals(AfterSaleDetailActivity.class, app.top().getClass());
        app.tap("ivDelete");
        // The retry after removing one voucher reaches the server and succeeds.
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        assertEquals(AfterSaleActivity.class, app.top().getClass());
    }

    @Test
    public void theReturnFormAsksForCompanyNumberAndVoucherInTurn() {
        AppDriver app = startWith("token-normal");
        returnAsked(app, true);
        app.tap("查看详情");
        // An empty form is checked in order: company first, then waybill number, then voucher.
        app.tap("提交");
        assertEquals("请选择物流公司", getTextOfLatestToast());
        app.tap("tvExpressCompany");
        app.tap("中通快递");
        app.tap("提交");
        assertEquals("请输入运单号", getTextOfLatestToast());
        app.type("etExpressNum", "ZTO55555");
        app.tap("提交");
        assertEquals("请上传凭证", getTextOfLatestToast());
        // Each missing item keeps the detail page open.
        assertEquals(AfterSaleDetailActivity.class, app.top().getClass());
    }

    @Test
    public void anAfterSaleUnderReviewCanBeCancelledFromItsDetail() {
        AppDriver app = startWith("token-normal");
        // Not agreed, so the request is still under review when its detail opens.
        returnAsked(app, false);
        app.tap("查看详情");
        assertEquals("审核中", text(app, "tvStatus"));
        app.tap("tvCancelAfter");
        app.tap("确定");
        assertEquals("已取消售后", getTextOfLatestToast());
        assertEquals(AfterSaleActivity.class, app.top().getClass());
        // Cancelling from the detail returns to the list, where the record shows as cancelled.
        assertEquals("售后取消", text(app, "tvStatus"));
    }
}
