/*
 * Checks the surprise-goods confirm screen, which joins an order to the queue of the located city.
 * order goes from the home grid to this screen. Stubbed coordinates come from system properties,
 * which backHome clears after each test so that one test's city cannot leak into the next. The
 * tests cover a default Shanghai location, a city without a queue, and a refused location consent.
 */
package com.ds.winner.view.index.red;

import android.Manifest;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.CashRegisterActivity;

import org.junit.After;
import org.junit.Test;

import static com.ds.winner.view.index.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Buy red-packet (惊喜) goods: located, the order joins the city's queue. */
public class RedGoodsOrderConfirmActivityTest extends AppCase {
    /**
     * Storage, wifi, network and location permissions are granted together. The retail
     * order-confirm test also uses them for picking an address.
     */
    public static final String[] LOCATION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** From the home grid: the red goods' detail, the spec dialog, up to 3 bottles asked, then 立即购买. */
    private static AppDriver order() {
        AppDriver app = startWith("token-normal");
        app.tap("赢家干红葡萄酒 2018");
        app.tap("tvNowBuy");
        // Two increments from 1 ask for 3, but the cap of 2 keeps the order at ×2.
        for (int i = 0; i < 2; i++) app.tap("ivJia");
        app.tap("tvNowBuy");
        return app;
    }

    @After
    public void backHome() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void locatedInShanghaiTheOrderJoinsItsQueueAndGoesToTheCashRegister() {
        grant(LOCATION);
        AppDriver app = order();
        assertEquals(RedGoodsOrderConfirmActivity.class, app.top().getClass());
        // With no coordinates set, the test expects the located city to be Shanghai.
        assertEquals("上海市上海市", text(app, "tvCity"));
        assertNotNull(app.find("下单成功后将加入当前定位城市的惊喜红包活动商品队列"));
        assertNotNull("the limit of 2 bottles held", app.find("×2"));
        // 2 × 198.00 = 396.00 with no red-packet deduction, and the same amount reaches the cash
        // register.
        assertEquals("396.00", text(app, "tvOrderTotalPrice"));
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        assertEquals("￥ 396.00", text(app, "tvPrice"));
    }

    @Test
    public void inACityWithoutAQueueTheOrderCannotBeSubmitted() {
        grant(LOCATION);
        // These coordinates place the stub in a city that has no queue.
        System.setProperty("stub.location.lat", "30.2741");
        System.setProperty("stub.location.lng", "120.1551");
        AppDriver app = order();
        assertEquals("您所在定位杭州市地区暂未开放", text(app, "tvCity"));
        // Submitting is disabled, so the tap leaves this screen on top.
        assertFalse(app.view("tvSubmit").isEnabled());
        app.tap("tvSubmit");
        assertEquals(RedGoodsOrderConfirmActivity.class, app.top().getClass());
    }

    @Test
    public void refusingLocationLeavesTheOrderClosed() {
        // Without granted permissions, the consent dialog appears first.
        AppDriver app = order();
        assertNotNull(app.find("当前定位授权"));
        app.tap("拒绝");
        // The four-second wait lets the refusal settle before the city text is read.
        app.waitSeconds(4);
        assertEquals("请先同意定位授权查看", text(app, "tvCity"));
        assertFalse(app.view("tvSubmit").isEnabled());
        assertNull(app.find("llTip"));
    }
}
