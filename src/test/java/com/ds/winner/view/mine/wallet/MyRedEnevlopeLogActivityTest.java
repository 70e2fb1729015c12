/*
 * Checks the wallet and consumption red packet screens, both reached from the 我的 tab through
 * MineCase.mine, and the transaction detail opened from a wallet record. The expected figures are
 * those of the token-normal account. Its wallet holds 128.00 from one reward record with nothing
 * used. Its consumption red packet holds 200.00.
 */
package com.ds.winner.view.mine.wallet;

import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.MineCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Wallet and consumption red packet, transaction detail. */
public class MyRedEnevlopeLogActivityTest extends MineCase {

    @Test
    public void theWalletShowsItsBalanceTotalsAndRecords() {
        AppDriver app = mine("token-normal");
        app.tap("llCash");
        assertEquals("我的钱包", text(app, "tv_title"));
        // Balance and total received are both 128.00 with 0.00 used, matching the single +128.00
        // record.
        assertEquals("128.00", text(app, "tvPrice"));
        assertEquals("128.00", text(app, "totalRed"));
        assertEquals("0.00", text(app, "totalUse"));
        assertEquals("惊喜红包奖励", text(app, "tvTitle"));
        assertNotNull(app.find("+128.00"));
        assertEquals("提现", text(app, "tvWithdraw"));
    }

    @Test
    public void theConsumptionRedPacketShowsItsOwnTotalsAndLeadsToTheRetailArea() {
        AppDriver app = mine("token-normal");
        app.tap("llConsume");
        assertEquals("消费红包", text(app, "tv_title"));
        assertEquals("红包余额", text(app, "tvPriceDesc"));
        assertEquals("200.00", text(app, "totalRed"));
        assertEquals("扫码开盖/幸运红包", text(app, "tvTitle"));
        // 去使用 returns to MainActivity showing the retail area, recognised by its llComprehensive
        // view.
        app.tap("去使用");
        assertEquals(MainActivity.class, app.top().getClass());
        assertNotNull(app.find("llComprehensive"));
    }

    @Test
    public void aRecordOpensItsTransactionDetail() {
        AppDriver app = mine("token-normal");
        // Here the wallet is opened by its label text rather than by the llCash view id.
        app.tap("我的钱包");
        app.tap("惊喜红包奖励");
        assertEquals(TradingDetailActivity.class, app.top().getClass());
        assertEquals("惊喜红包奖励", text(app, "tvType"));
        assertEquals("128.00", text(app, "tvPrice1"));
        assertEquals("202403051030220001", text(app, "tvOrderSn"));
        assertEquals("成功", text(app, "tvState"));
    }
}
