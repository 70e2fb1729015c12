/*
 * Checks retail checkout: buying now or from the cart, the default address, the red-packet
 * deduction, same-city delivery with its shop and freight, and the guards against a missing or
 * distant address. buyNow is shared with other tests. It opens goods from the retail tab and taps
 * tvNowBuy twice, once for the spec dialog and once to confirm. Submitting leads to the cash
 * register. Going back from there skips the confirm screen because it has closed.
 */
package com.ds.winner.view.index;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.ds.winner.view.index.CartActivityTest.retailGoods;
import static com.ds.winner.view.index.CartActivityTest.text;
import static com.ds.winner.view.index.red.RedGoodsOrderConfirmActivityTest.LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Check out a retail order: buy now or from the cart, address, logistics or same-city delivery, totals, submit. */
public class OrderConfirmActivityTest extends AppCase {

    public static AppDriver buyNow(String token, String name) {
        AppDriver app = retailGoods(token, name);
        app.tap("tvNowBuy");
        app.tap("tvNowBuy");
        return app;
    }

    @Test
    public void buyingNowPricesTheOrderAndSubmitsItToTheCashRegister() {
        AppDriver app = buyNow("token-normal", "赢家干红葡萄酒 2018");
        assertEquals(OrderConfirmActivity.class, app.top().getClass());
        assertEquals("北京市北京市朝阳区团结湖公园团结湖北里3号楼201", text(app, "tvAddressDetail"));
        // One bottle at 198.00 is fully covered by the red packet's -198.00, leaving 0.00 to pay.
        assertNotNull(app.find("¥ 198.00"));
        assertNotNull("the red packet pays it all", app.find("-¥ 198.00"));
        assertEquals("0.00", text(app, "tvTotalPrice"));
        app.type("etMark", "请周末送达");
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        assertEquals("￥ 0.00", text(app, "tvPrice"));
        app.back();
        assertEquals("the confirm screen closed", GoodsDetailActivity.class, app.top().getClass());
    }

    @Test
    public void fromTheCartTheSelectedRowsAreOrderedAndLeaveTheCart() {
        AppDriver app = retailGoods("token-normal", "霞多丽干白");
        // One tap opens the spec dialog and the second adds a single bottle, matching the
        // one-bottle summary below.
        app.tap("tvAddCart");
        app.tap("tvAddCart");
        app.tap("clCart");
        // Every cart row is selected before submitting.
        app.tap("llAllCheck");
        app.tap("tvSubmit");
        assertEquals(OrderConfirmActivity.class, app.top().getClass());
        assertNotNull(app.find("共1瓶，含配送费"));
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        app.back();
        assertEquals("the cart closed", GoodsDetailActivity.class, app.top().getClass());
        app.tap("clCart");
        // The ordered rows leave the cart, so the title count reads 0.
        assertEquals("购物车(0)", text(app, "tv_title"));
    }

    @Test
    public void sameCityDeliveryTakesTheSameCityAddressTheNearestShopAndItsFreight() {
        AppDriver app = buyNow("token-normal", "赢家干红葡萄酒 2018");
        app.tap("llSameCity");
        assertEquals("北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元", text(app, "tvAddressDetail"));
        assertEquals("李掌柜酒行（朝阳店）", text(app, "tvStoreAddress"));
        assertNotNull(app.find("当前订单不满1000，满足同城20KM内，支付5.00元配送费配送"));
        // The goods cost 0.00 after the red packet, and the 5.00 same-city freight makes the 5.00
        // total.
        assertEquals("5.00", text(app, "tvTotalPrice"));
        app.tap("tvSubmit");
        assertEquals("￥ 5.00", text(app, "tvPrice"));
        app.back();
        app.tap("tvNowBuy");
        app.tap("tvNowBuy");
        app.tap("llExpress");
        // The first, still unpaid order holds 198 of the 200 red packet, so only 2.00 remains, and
        // 198.00 - 2.00 = 196.00.
        assertNotNull("the first order holds 198 of the 200 red packet", app.find("-¥ 2.00"));
        assertEquals("196.00", text(app, "tvTotalPrice"));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSubmitted() {
        // token-buyer2 has no saved address, so the no-address row shows and submitting only
        // raises a toast.
        AppDriver app = buyNow("token-buyer2", "霞多丽干白");
        assertNotNull(app.find("llNoAddress"));
        app.tap("tvSubmit");
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderConfirmActivity.class, app.top().getClass());
    }

    @Test
    public void aSameCityAddressOver20KmFromTheShopCannotBeServed() {
        // The LOCATION permissions let the address editor pick a location without a prompt.
        grant(LOCATION);
        AppDriver app = buyNow("token-buyer2", "霞多丽干白");
        app.tap("llSameCity");
        app.tap("clAddress");
        app.tap("tvAddShip");
        app.type("etName", "赵品鉴");
        app.type("etPhone", "13800000004");
        // tvLocation picks a location and 确定 accepts it. tvSave stores the address, and tapping
        // its text selects it.
        app.tap("tvLocation");
        app.tap("确定");
        app.tap("tvSave");
        app.tap("人民广场");
        assertEquals("上海市上海市黄浦区人民大道人民广场", text(app, "tvAddressDetail"));
        app.tap("tvSubmit");
        // The Shanghai address is more than 20 km from the shop, so submitting gives the distance
        // toast and the screen stays.
        assertEquals("当前订单超过20KM不支持同城配送", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderConfirmActivity.class, app.top().getClass());
    }
}
