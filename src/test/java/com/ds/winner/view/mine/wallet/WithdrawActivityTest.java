/*
 * Tests the withdraw screen opened from the wallet through withdraw, which takes the account
 * token. token-promoter has a 340.00 balance and a card on file; token-normal has no card. The
 * refusals checked are an empty amount, an amount that is not a whole hundred, one above the
 * balance, and no card on file. A card added from this screen must be offered straight away.
 */
package com.ds.winner.view.mine.wallet;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Withdraw the wallet balance: whole hundreds, at most the balance, to the bank card on file. */
public class WithdrawActivityTest extends MineCase {

    private static AppDriver withdraw(String token) {
        AppDriver app = mine(token);
        app.tap("我的钱包");
        app.tap("tvWithdraw");
        return app;
    }

    @Test
    public void allOfTheWholeHundredsGoToTheBankCard() {
        AppDriver app = withdraw("token-promoter");
        assertEquals("可提现金额:￥340.00", text(app, "tvCurrentBalance"));
        assertEquals("中国工商银行(6222****445)", text(app, "tvBankCardNum"));
        app.tap("tvAll");
        // 全部 fills in the largest whole hundred within the balance: 340.00 rounds down to 300.
        assertEquals("300", text(app, "et"));
        app.tap("tvSubmit");
        assertEquals("提交成功", toast());
        app.back();
        app.tap("我的钱包");
        // After withdrawing 300, the wallet shows 340.00 − 300 = 40.00 and a 提现 record of -300.00.
        assertEquals("40.00", text(app, "tvPrice"));
        assertEquals("提现", text(app, "tvTitle"));
        assertNotNull(app.find("-300.00"));
    }

    @Test
    public void theAmountMustBeWholeHundredsAndACardIsNeeded() {
        AppDriver app = withdraw("token-normal");
        app.tap("tvSubmit");
        assertEquals("请输入提现金额", toast());
        app.type("et", "5");
        // The field puts ￥ in front of the typed digits, so the later amounts are typed with the
        // sign already included.
        assertEquals("￥5", text(app, "et"));
        app.tap("tvSubmit");
        assertEquals("提现金额为整百", toast());
        app.type("et", "￥150");
        app.tap("tvSubmit");
        // 150 is refused just as 5 was, since neither is a multiple of 100.
        assertEquals("提现金额为整百", toast());
        app.type("et", "￥100");
        app.tap("tvSubmit");
        assertEquals("请添加银行卡", toast());
        app.tap("tvAll");
        // With a 128.00 balance, 全部 gives 100.
        assertEquals("100", text(app, "et"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        AppDriver app = withdraw("token-promoter");
        app.type("et", "￥400");
        app.tap("tvSubmit");
        assertEquals("最多可提现340.00", toast());
        assertEquals(WithdrawActivity.class, app.top().getClass());
    }

    @Test
    public void aCardAddedFromHereIsOfferedAtOnce() {
        AppDriver app = withdraw("token-normal");
        app.tap("llAddBankCard");
        app.type("etName", "张小酒");
        app.type("etIDNum", "110101199001011234");
        app.tap("tvCardName");
        app.tap("中国农业银行");
        app.type("etCardNum", "6228480012345678901");
        app.type("etCardPhone", "13800000001");
        app.tap("tvGetCode");
        // The verification code is read back from the test server's last SMS to the number just
        // entered.
        app.type("etCode", AppDriver.server().lastSms("13800000001"));
        app.tap("llAgree");
        app.tap("tvSubmit");
        assertEquals(WithdrawActivity.class, app.top().getClass());
        assertEquals("中国农业银行(6228****901)", text(app, "tvBankCardNum"));
        // No loading indicator may remain on screen once the new card is shown.
        assertNull(app.find("加载中..."));
    }
}
