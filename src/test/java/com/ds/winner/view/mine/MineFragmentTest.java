/*
 * Tests the Mine tab's content for each identity and when signed out. It checks the profile texts,
 * the counts in the order and option lists, and where taps lead. It also checks the profit
 * explanation dialog and the title tap that copies the token. Every test starts through
 * MineCase.mine with a seeded token, or an empty one for signed out.
 */
package com.ds.winner.view.mine;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The Mine tab by identity (1 normal, 2 promotion point, 3 delivery clerk) and signed out. */
public class MineFragmentTest extends MineCase {

    /**
     * Counts the adapter items of the named RecyclerView, so the tests check how many tiles each
     * identity gets.
     */
    private static int rows(AppDriver app, String list) {
        return ((RecyclerView) app.view(list)).getAdapter().getItemCount();
    }

    @Test
    public void normalUserSeesProfileWalletStockAndAllOptions() {
        AppDriver app = mine("token-normal");
        assertEquals("张小酒", text(app, "tvName"));
        // The phone number shows masked, as 138****0001.
        assertEquals("138****0001", text(app, "tvPhone"));
        assertEquals("200.00", text(app, "tvConsumePrice"));
        assertEquals("128.00", text(app, "tvCashPrice"));
        assertEquals("5", text(app, "tvStockNum"));
        assertEquals(5, rows(app, "recyclerViewOrder"));
        // A normal user gets 5 order tiles and 7 options.
        assertEquals(7, rows(app, "recyclerViewMine"));
        assertNotNull(app.find("回购中心"));
    }

    @Test
    public void promotionPointSeesItsShopAndNoOrderCard() {
        AppDriver app = mine("token-promoter");
        assertEquals("李掌柜酒行（朝阳店）", text(app, "tvName"));
        // For a promoter, the phone field shows the shop's code, and the switch offers the normal
        // user.
        assertEquals("TG000001", text(app, "tvPhone"));
        assertEquals("普通用户", text(app, "tvChange"));
        // A promoter has neither the order card nor the consume balance.
        assertNull(app.find("clOrder"));
        assertNull(app.find("llConsume"));
        assertEquals(3, rows(app, "recyclerViewMine"));
    }

    @Test
    public void deliveryClerkSeesFourOrderTilesAndThreeOptions() {
        AppDriver app = mine("token-clerk");
        assertEquals("王快递", text(app, "tvName"));
        assertEquals("配送库存订单", text(app, "tvOrderType"));
        assertEquals(4, rows(app, "recyclerViewOrder"));
        assertEquals(3, rows(app, "recyclerViewMine"));
        assertNull(app.find("绑定酒卡"));
        // For a clerk, tapping the profile header opens nothing, so Main stays on top.
        app.tap("clPersonalInfo");
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void signedOutShowsZerosAndAnyTapAsksToSignIn() {
        AppDriver app = mine("");
        assertNotNull(app.find("tvLogin"));
        assertEquals("0.00", text(app, "tvCashPrice"));
        // Signed out still lists the same 7 options as a normal user, with balances shown as 0.00.
        assertEquals(7, rows(app, "recyclerViewMine"));
        app.tap("我的钱包");
        // Any option tapped while signed out opens LoginActivity instead of the option's screen.
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void explainShowsTheProfitRuleOfTheIdentity() {
        AppDriver app = mine("token-normal");
        app.tap("ivExplain");
        assertNotNull(app.find("收益说明"));
        // A normal user's rule is a 5% promotion fee on the amount paid.
        assertNotNull(app.find("您可获得实付金额5%的推广费"));
        app.tap("我知道了");
        assertNull(app.find("收益说明"));
    }

    @Test
    public void theTitleCopiesTheSignInToken() {
        AppDriver app = mine("token-normal");
        app.tap("tv_title2");
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the seeded token, so the title tap copies the stored token.
        assertEquals("token-normal", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
