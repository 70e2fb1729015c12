/*
 * Tests binding a wine card from the 我的 tab. bind opens the form, types a card number and
 * password, taps bind and returns the app on whatever screen follows. It is package-visible so
 * MyWineCardActivityTest can start from a bound card. Different card numbers lead to different
 * outcomes: one binds and adds stock, one appears in the bind records, and one is expired. A wrong
 * password is also refused.
 */
package com.ds.winner.view.mine.winecard;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;
import com.ds.winner.view.mine.mystock.MyStockActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Bind a wine card. */
public class BindWineCardActivityTest extends MineCase {

    static AppDriver bind(String cardNo, String password) {
        AppDriver app = mine("token-normal");
        app.tap("绑定酒卡");
        app.type("et", cardNo);
        app.type("cardCode", password);
        app.tap("tvBind");
        return app;
    }

    /**
     * After binding 88880001, 查看库存 opens my stock showing a count of 9.
     */
    @Test
    public void aBoundCardsBottlesShowInMyStock() {
        AppDriver app = bind("88880001", "123456");
        assertEquals("绑定成功", toast());
        app.tap("查看库存");
        assertEquals(MyStockActivity.class, app.top().getClass());
        assertEquals("库存:9", text(app, "tvStock"));
    }

    @Test
    public void continuingStaysToBindAnotherAndTheRecordsListTheCards() {
        AppDriver app = bind("88880002", "654321");
        app.tap("继续绑卡");
        assertEquals(BindWineCardActivity.class, app.top().getClass());
        app.tap("绑卡记录");
        assertEquals("绑定酒卡88880002", text(app, "tvOptName"));
        // The record names the bound card and the bottles it added, +2.
        assertEquals("+2", text(app, "tvNum"));
    }

    @Test
    public void theCardNumberThenThePasswordAreAskedFor() {
        // Both fields are empty, so the card number is asked for first; once it is filled in, the
        // password is asked for.
        AppDriver app = bind("", "");
        assertEquals("请输入卡号", toast());
        app.type("et", "88880001");
        app.tap("tvBind");
        assertEquals("请输入密码", toast());
    }

    @Test
    public void anExpiredCardOrAWrongPasswordIsRefused() {
        AppDriver app = bind("88880003", "111111");
        assertEquals("该酒卡已过期", toast());
        // The form stays open after a refusal, so the fields are retyped in place.
        app.type("et", "88880001");
        app.type("cardCode", "111111");
        app.tap("tvBind");
        assertEquals("卡号或密码错误", toast());
        assertEquals(BindWineCardActivity.class, app.top().getClass());
    }

    @Test
    public void myStocksBindButtonOpensTheBindScreen() {
        AppDriver app = mine("token-normal");
        app.tap("llMyStock");
        app.tap("tvConfirm");
        assertEquals(BindWineCardActivity.class, app.top().getClass());
        assertNotNull(app.find("立即绑定"));
    }
}
