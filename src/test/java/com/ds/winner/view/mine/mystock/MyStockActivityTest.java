/*
 * Walks through the wine-stock screen reached from llMyStock: the stock line and its log, picking
 * goods up with a quantity bounded by the stock, the need for a delivery address, and a promotion
 * point's transfer into delivery stock.
 */
package com.ds.winner.view.mine.mystock;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My wine stock and its log, picking goods up from it. */
public class MyStockActivityTest extends MineCase {

    private static AppDriver stock(String token) {
        AppDriver app = mine(token);
        app.tap("llMyStock");
        return app;
    }

    @Test
    public void myStockListsEachLineAndItsLog() {
        // token-normal starts with 3 bottles in one line, and its log shows the purchase that
        // added all three, leaving a balance of 3.
        AppDriver app = stock("token-normal");
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsTitle"));
        assertEquals("750ml 单瓶", text(app, "tvSpace"));
        assertEquals("库存:3", text(app, "tvStock"));
        app.tap("tvDetail");
        assertEquals("惊喜购买202403051030220001", text(app, "tvOptName"));
        assertEquals("+3", text(app, "tvNum"));
        assertEquals("余额 3", text(app, "tvBalance"));
    }

    @Test
    public void pickingUpLowersTheStock() {
        AppDriver app = stock("token-normal");
        app.tap("tvGetGoods");
        assertEquals("张小酒", text(app, "tvAddressName"));
        assertEquals("1", text(app, "tvNum"));
        // The quantity starts at 1 and one plus tap makes 2, so confirming leaves 3 − 2 = 1.
        app.tap("ivJia");
        app.tap("tvConfirm");
        assertEquals("提货成功", toast());
        assertEquals(MyStockActivity.class, app.top().getClass());
        assertEquals("库存:1", text(app, "tvStock"));
    }

    @Test
    public void theQuantityStaysWithinTheStockAndAnAddressIsNeeded() {
        AppDriver app = stock("token-buyer2");
        app.tap("tvGetGoods");
        assertEquals("库存:1", text(app, "tvStock"));
        // With a stock of 1, minus cannot go below 1 and plus cannot go above 1. This account has
        // no delivery address, so confirming toasts and stays on GetGoodsOrderActivity.
        app.tap("ivJian");
        assertEquals("1", text(app, "tvNum"));
        app.tap("ivJia");
        assertEquals("1", text(app, "tvNum"));
        app.tap("tvConfirm");
        assertEquals("请添加收货地址", toast());
        assertEquals(GetGoodsOrderActivity.class, app.top().getClass());
    }

    @Test
    public void aLineWithNoStockLeftCannotBePickedUp() {
        AppDriver app = stock("token-normal");
        app.tap("tvGetGoods");
        // Three plus taps from 1 stop at 3, the whole stock, so after confirming the line reads 0.
        // A further pick-up is then refused by toast without leaving MyStockActivity.
        for (int i = 0; i < 3; i++) app.tap("ivJia");
        assertEquals("3", text(app, "tvNum"));
        app.tap("tvConfirm");
        assertEquals("库存:0", text(app, "tvStock"));
        app.tap("tvGetGoods");
        assertEquals("库存为0,无法提货。", toast());
        assertEquals(MyStockActivity.class, app.top().getClass());
    }

    @Test
    public void aPromotionPointMovesPickedUpBottlesToItsDeliveryStock() {
        AppDriver app = mine("token-promoter");
        // After tapping llChange and waiting two seconds, the account binds a card and opens its
        // stock. The pick-up is then logged as a transfer into delivery stock that takes one
        // bottle off.
        app.tap("llChange");
        app.waitSeconds(2);
        app.tap("我的");
        app.tap("绑定酒卡");
        app.type("et", "88880001");
        app.type("cardCode", "123456");
        app.tap("tvBind");
        app.tap("查看库存");
        app.tap("tvGetGoods");
        app.tap("llAddExpress");
        app.tap("tvConfirm");
        assertEquals("提货成功", toast());
        assertEquals("库存:5", text(app, "tvStock"));
        app.tap("tvDetail");
        assertTrue(text(app, "tvOptName").startsWith("转入配送库存2"));
        assertEquals("-1", text(app, "tvNum"));
    }
}
