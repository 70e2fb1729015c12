/*
 * Tests what SplashActivity does on start. A fresh install shows the privacy dialog after a delay,
 * and agreeing stores consent and opens the guide pager. Declining asks again, and the policy can
 * be reopened. Leaving the guide lands on the home tab, filled from the test server. When a token
 * is already stored, the guide is skipped and the stored identity decides Main's tabs.
 */
package com.ds.winner.view.login;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Privacy consent on first start, start-up routing. */
public class SplashActivityTest extends AppCase {

    @Test
    public void agreeingToPrivacyLeadsToTheGuide() {
        // launch() with no seeded state behaves like a first start: no consent and no token.
        AppDriver app = AppDriver.launch();
        // The consent dialog is not shown straight away; it appears only after the wait below.
        assertNull(app.find("同意"));
        app.waitSeconds(1.5);
        app.tap("同意");
        // Tapping agree persists consent in UserUtil, and the dialog closes.
        assertTrue(UserUtil.getInstanse().getIsAgreeYS());
        assertNull(app.find("用户协议与隐私政策"));
        assertNotNull(app.find("viewPager"));
        assertEquals(SplashActivity.class, app.top().getClass());
    }

    @Test
    public void decliningPrivacyAsksAgainAndShowsThePolicyOnceMore() {
        AppDriver app = AppDriver.launch();
        app.waitSeconds(1.5);
        // Declining brings up a second dialog offering to quit the app or to view the policy
        // again.
        app.tap("不同意");
        assertNotNull(app.find("退出应用"));
        app.tap("再次查看");
        assertNotNull(app.find("用户协议与隐私政策"));
        // Viewing the policy again does not count as consent.
        assertFalse(UserUtil.getInstanse().getIsAgreeYS());
    }

    @Test
    public void firstStartGuideEndsOnTheHomeTabWithTheServersGoods() {
        AppDriver app = AppDriver.launch();
        app.waitSeconds(1.5);
        app.tap("同意");
        // One swipe and tap still leaves the guide on SplashActivity; only the second round
        // reaches MainActivity.
        app.swipe("viewPager");
        app.tap("viewPager");
        assertEquals(SplashActivity.class, app.top().getClass());
        app.swipe("viewPager");
        app.tap("viewPager");
        assertEquals(MainActivity.class, app.top().getClass());
        RecyclerView goods = (RecyclerView) app.view("recyclerView");
        assertTrue(goods.getAdapter().getItemCount() > 0);
        // The first goods row's name comes from the test server's seeded goods, not from local
        // data.
        assertEquals("赢家干红葡萄酒 2018", ((TextView) app.view("tvGoodsName")).getText().toString());
        assertNotNull(app.find("首页"));
        // A first start has no identity with a task hall, so only the normal tabs are present.
        assertNull(app.find("任务大厅"));
    }

    @Test
    public void laterStartsGoStraightToMainAndAStoredTokensIdentityPicksTheTabs() {
        // A stored token skips the guide, and the clerk's userType 3 yields the task-hall and
        // delivery-stock tabs but no retail tab.
        AppDriver app = startWith("token-clerk");
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals(3, UserUtil.getInstanse().getUserType());
        assertNotNull(app.find("任务大厅"));
        assertNotNull(app.find("配送库存"));
        assertNull(app.find("零售区"));
    }
}
