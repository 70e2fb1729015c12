/*
 * Tests one-key sign-in, which takes the device's number from the system property
 * "stub.onekey.phone". A set number shows masked on the page and signs in to that account's
 * identity and tabs. With no number, the page falls back to SMS sign-in. The switch link and the
 * back key also lead to SMS sign-in. Every test reaches the page through oneKey(), from the
 * signed-out Mine tab.
 */
package com.ds.winner.view.login;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** One-key sign-in with the device's number, and its ways back to SMS sign-in. */
public class OneKeyLoginActivityTest extends AppCase {

    /**
     * Runs after every test, so a number set in one test cannot reach the next;
     * withoutANumberItFallsBackToSmsSignIn depends on the property being absent.
     */
    @After
    public void noNumber() {
        System.clearProperty("stub.onekey.phone");
    }

    /** Signed out on the Mine tab, its login prompt opens one-key sign-in. */
    private static AppDriver oneKey() {
        // An empty token leaves the app signed out, so the Mine tab shows its login prompt,
        // tvLogin.
        AppDriver app = startWith("");
        app.tap("我的");
        app.tap("tvLogin");
        return app;
    }

    @Test
    public void oneKeySignInWithTheDevicesNumberSignsIn() {
        System.setProperty("stub.onekey.phone", "13800000001");
        AppDriver app = oneKey();
        // The number shows masked, keeping the first three and last four digits: 13800000001
        // becomes 138****0001.
        assertNotNull(app.screen(), app.find("138****0001"));
        app.tap("同意协议并登录");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        // A non-empty stored token shows that the sign-in call succeeded and was saved.
        assertFalse(UserUtil.getInstanse().getToken().isEmpty());
        assertNotNull(app.screen(), app.find("张小酒"));
    }

    @Test
    public void anotherUsersIdentityRestartsMainWithItsTabs() {
        // This number's account has identity 3, so after sign-in Main rebuilds with the 任务大厅 tab.
        System.setProperty("stub.onekey.phone", "13800000003");
        AppDriver app = oneKey();
        app.tap("同意协议并登录");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertEquals(3, UserUtil.getInstanse().getUserType());
        assertNotNull(app.screen(), app.find("任务大厅"));
    }

    @Test
    public void withoutANumberItFallsBackToSmsSignIn() {
        // No property is set here, so the one-key step fails at once and the app lands on
        // LoginActivity with the fallback toast.
        AppDriver app = oneKey();
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwitchLinkOpensSmsSignIn() {
        System.setProperty("stub.onekey.phone", "13800000001");
        AppDriver app = oneKey();
        app.tap("切换到其他方式");
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        // The agree-and-sign-in button is gone, so the one-key page is no longer on screen.
        assertNull(app.find("同意协议并登录"));
    }

    @Test
    public void backOnTheSignInPageOpensSmsSignIn() {
        System.setProperty("stub.onekey.phone", "13800000001");
        AppDriver app = oneKey();
        // The back key also leads to SMS sign-in rather than back to the Mine tab.
        app.back();
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        assertNull(app.find("同意协议并登录"));
    }
}
