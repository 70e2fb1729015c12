/*
 * Sells wine stock back through the buy-back centre that center() opens from the mine screen, and
 * checks the prices, the success page and the records list; in these figures each bottle is priced
 * at ￥208.00.
 */
package com.ds.winner.view.mine.buyback;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Sell wine stock back: the buy-back centre, the order, its success page and the records. */
public class BuyBackCenterActivityTest extends MineCase {

    private static AppDriver center() {
        AppDriver app = mine("token-normal");
        app.tap("回购中心");
        return app;
    }

    @Test
    public void sellingTwoBottlesBackShowsTheSale() {
        AppDriver app = center();
        app.tap("回购");
        assertEquals("3", text(app, "tvStockNum"));
        // Starting from one bottle, a single plus tap makes two, so the total is 2 × 208.00 =
        // 416.00.
        app.tap("ivJia");
        assertEquals("￥416.00", text(app, "tvTotalPrice"));
        app.tap("tvConfirm");
        assertEquals("2件", text(app, "tvNum"));
        app.tap("确定");
        assertEquals(BuyBackSuccessActivity.class, app.top().getClass());
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsTitle"));
        assertEquals("2件", text(app, "tvNum"));
        assertEquals("￥416.00", text(app, "tvTotalPrice"));
    }

    @Test
    public void theRecordsListTheSaleAndItsDetail() {
        AppDriver app = center();
        app.tap("回购");
        app.tap("tvConfirm");
        app.tap("确定");
        // Going back from the success page lands on the centre, whose 回购记录 entry lists the
        // one-bottle sale as x1 at ￥208.00.
        app.back();
        app.tap("回购记录");
        assertEquals("x1", text(app, "tvNum"));
        app.tap("tvTitle");
        assertEquals(BuyBackGoodsDetailActivity.class, app.top().getClass());
        assertEquals("￥208.00", text(app, "tvTotalPrice"));
    }

    @Test
    public void theQuantityStaysWithinTheStockAndSoldOutGoodsCannotBeSoldAgain() {
        AppDriver app = center();
        app.tap("回购");
        // Minus at one stays at one, and three plus taps from one stop at the stock of 3, giving 3
        // × 208.00 = 624.00. Once all three are sold, tapping 回购 leaves the centre on top.
        app.tap("ivJian");
        assertEquals("1", text(app, "tvNum"));
        for (int i = 0; i < 3; i++) app.tap("ivJia");
        assertEquals("3", text(app, "tvNum"));
        assertEquals("￥624.00", text(app, "tvTotalPrice"));
        app.tap("tvConfirm");
        app.tap("确定");
        app.back();
        app.tap("回购");
        assertEquals(BuyBackCenterActivity.class, app.top().getClass());
    }
}
