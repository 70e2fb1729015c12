/*
 * Checks the taste order screen. The buyer's wine stock is used first, and only the rest is
 * charged, which carries through to the cash register. tasteOrder reaches the screen as a
 * signed-in buyer by way of the taste tab's first big image and then the image in its dialog.
 */
package com.ds.winner.view.taste;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.CashRegisterActivity;

import org.junit.Test;

import static com.ds.winner.view.index.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Order a taste (品鉴) delivery: paid from the wine stock first, the rest in money. */
public class TasteConfirmOrderActivityTest extends AppCase {

    /** The taste tab's first big image, then its dialog's image. */
    public static AppDriver tasteOrder() {
        // Signs in as "token-normal", whose address and wine stock the confirm screen shows.
        AppDriver app = startWith("token-normal");
        app.tap("品鉴");
        app.tap("iv0");
        app.tap("iv");
        return app;
    }

    @Test
    public void theStockPaysFirstAndMoreBottlesCostTheRest() {
        // At the start, stock 2 remains and the total is 0.00. One tap on ivJian leaves 1 bottle,
        // and three taps on ivJia raise it to 4. At 4 bottles, stock 0 remains, 594.00 is shown as
        // deducted and 198.00 is left to pay. The cash register then asks for ￥ 198.00.
        AppDriver app = tasteOrder();
        assertEquals(TasteConfirmOrderActivity.class, app.top().getClass());
        assertEquals("北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元", text(app, "tvAddressDetail"));
        assertNotNull(app.find("(剩余库存:2)"));
        assertEquals("0.00", text(app, "tvTotalPrice"));
        assertNotNull(app.find("加配送费20.00元"));
        app.tap("ivJian");
        assertEquals("1", text(app, "tvGoodsNum"));
        for (int i = 0; i < 3; i++) app.tap("ivJia");
        assertEquals("4", text(app, "tvGoodsNum"));
        assertNotNull(app.find("(剩余库存:0)"));
        assertNotNull(app.find("-¥ 594.00"));
        assertEquals("198.00", text(app, "tvTotalPrice"));
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        assertEquals("￥ 198.00", text(app, "tvPrice"));
    }
}
