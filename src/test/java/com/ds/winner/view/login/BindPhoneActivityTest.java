/*
 * Checks WeChat sign-in with a stubbed WeChat identity set through system properties: openid,
 * unionid, nickname, and login=cancel. noWechatIdentity clears these after each test. wechatSignIn
 * starts signed out, opens the login screen through the rank card's gate and taps the WeChat
 * entry. The known openid and unionid sign straight in. A new openid goes to phone binding, which
 * needs a valid phone and the code sent to it.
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
import static org.junit.Assert.assertTrue;

/** WeChat sign-in: a known WeChat account signs straight in, a new one binds a phone first. */
public class BindPhoneActivityTest extends AppCase {

    @After
    public void noWechatIdentity() {
        System.clearProperty("stub.wechat.openid");
        System.clearProperty("stub.wechat.unionid");
        System.clearProperty("stub.wechat.nickname");
        System.clearProperty("stub.wechat.login");
    }

    private static AppDriver wechatSignIn() {
        AppDriver app = startWith("");
        app.tap("clRank");
        app.tap("llWechat");
        return app;
    }

    @Test
    public void aNewWechatAccountBindsItsPhoneAndSignsIn() {
        System.setProperty("stub.wechat.openid", "wx-openid-new");
        System.setProperty("stub.wechat.nickname", "微信新人");
        AppDriver app = wechatSignIn();
        assertEquals(app.screen(), BindPhoneActivity.class, app.top().getClass());
        app.type("etPhone", "13900000009");
        app.tap("tvGetCode");
        // The code is the last SMS that the stub server sent to that phone.
        app.type("etCode", AppDriver.server().lastSms("13900000009"));
        app.tap("tvLogin");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertFalse(UserUtil.getInstanse().getToken().isEmpty());
        app.tap("我的");
        // The new account is named from the last four digits of the bound phone, 0009.
        assertNotNull(app.screen(), app.find("用户0009"));
    }

    @Test
    public void aKnownWechatAccountSignsStraightIn() {
        System.setProperty("stub.wechat.openid", "wx-openid-normal");
        System.setProperty("stub.wechat.unionid", "wx-unionid-normal");
        AppDriver app = wechatSignIn();
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        app.tap("我的");
        assertNotNull(app.screen(), app.find("张小酒"));
    }

    @Test
    public void aCancelledWechatSignInLeavesTheLoginScreenFree() {
        System.setProperty("stub.wechat.login", "cancel");
        AppDriver app = wechatSignIn();
        assertEquals(LoginActivity.class, app.top().getClass());
        // A single window means no progress dialog is left over the login screen after the cancel.
        assertEquals("no progress dialog over the login screen", 1, app.windows().size());
    }

    @Test
    public void bindingNeedsAValidPhoneAndTheCodeSentToIt() {
        System.setProperty("stub.wechat.openid", "wx-openid-new");
        AppDriver app = wechatSignIn();
        // A number beginning with 12 keeps the code button disabled.
        app.type("etPhone", "12900000009");
        assertFalse(app.view("tvGetCode").isEnabled());
        app.type("etPhone", "13900000009");
        app.tap("tvGetCode");
        // Five characters keep the login button disabled.
        app.type("etCode", "00000");
        assertFalse(app.view("tvLogin").isEnabled());
        String code = AppDriver.server().lastSms("13900000009");
        // Chooses a code that always differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        app.type("etCode", code.equals("000000") ? "111111" : "000000");
        app.tap("tvLogin");
        assertEquals(BindPhoneActivity.class, app.top().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码"));
    }
}
