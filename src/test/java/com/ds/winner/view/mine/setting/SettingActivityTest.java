/*
 * Covers the settings screen reached from the 我的 tab: logging out, deleting the account, the FAQ,
 * two information-list web pages, about, and feedback. Every test enters through settings, which
 * asserts that SettingActivity is on top and passes app.screen() as the failure message, so a
 * wrong screen is reported with what it shows. The account-deletion test sets the
 * stub.onekey.phone system property before the app starts.
 */
package com.ds.winner.view.mine.setting;

import android.webkit.WebView;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.login.LoginActivity;
import com.ds.winner.view.login.OneKeyLoginActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, delete the account, settings: FAQ, info lists, about, feedback. */
public class SettingActivityTest extends AppCase {

    /**
     * Runs after every test and clears the property, so a number set by one test cannot carry over
     * into the next.
     */
    @After
    public void noNumber() {
        System.clearProperty("stub.onekey.phone");
    }

    private static AppDriver settings() {
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        app.tap("系统设置");
        assertEquals(app.screen(), SettingActivity.class, app.top().getClass());
        return app;
    }

    /**
     * Returns the HTML last passed to the web view's loadDataWithBaseURL, read through
     * Robolectric's shadow, so the FAQ answer can be searched as text.
     */
    private static String page(AppDriver app) {
        return shadowOf((WebView) app.view("webView")).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void loggingOutOpensSmsSignInAndLeavesMineSignedOut() {
        AppDriver app = settings();
        app.tap("退出登录");
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        // Signing out must leave no token; null and empty both count as none.
        assertTrue(UserUtil.getInstanse().getToken() == null || UserUtil.getInstanse().getToken().isEmpty());
        // Backing out of sign-in returns to the main screen, where the 我的 tab now offers 登录/注册.
        app.back();
        assertEquals(MainActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("登录/注册"));
    }

    @Test
    public void deletingTheAccountEndsItAndOffersSignInAgain() {
        // Set before settings() starts the app, so the value is already in place for the one-key
        // sign-in that follows the deletion.
        System.setProperty("stub.onekey.phone", "13800000001");
        AppDriver app = settings();
        app.tap("注销账号");
        app.tap("确认注销");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(app.screen(), OneKeyLoginActivity.class, app.top().getClass());
        app.tap("同意协议并登录");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        // The display name of the signed-in user shows the one-key sign-in produced a new account
        // rather than bringing back the deleted one.
        assertNotNull("a new account, not the deleted one: " + app.screen(), app.find("用户0001"));
    }

    @Test
    public void aCommonQuestionOpensItsAnswer() {
        AppDriver app = settings();
        app.tap("常见问题");
        app.tap("如何提货？");
        assertEquals(app.screen(), QuestionDetailActivity.class, app.top().getClass());
        assertEquals("如何提货？", ((TextView) app.view("tvTitle")).getText().toString());
        assertTrue(page(app).contains("选择商品点击提货"));
    }

    @Test
    public void theInformationListsAndAboutOpenTheirPages() {
        AppDriver app = settings();
        app.tap("第三方信息共享清单");
        // These two pages are loaded by URL rather than as HTML data, so the shadow's last loaded
        // URL is checked by how its path ends.
        assertTrue(shadowOf((WebView) app.view("webView")).getLastLoadedUrl().endsWith("/h5/SDK_Data.html"));
        app.back();
        app.tap("个人信息收集清单");
        assertTrue(shadowOf((WebView) app.view("webView")).getLastLoadedUrl().endsWith("/h5/personal_collect.html"));
        app.back();
        app.tap("关于我们");
        assertNotNull(app.screen(), app.find("版本号：V1.0"));
    }

    @Test
    public void feedbackIsSentAndConfirmed() {
        AppDriver app = settings();
        app.tap("意见反馈");
        app.tap("tvSubmit");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        app.type("et", "希望增加更多白酒");
        // The eight characters typed give 8/200 on the counter.
        assertEquals("8/200", ((TextView) app.view("tvNum")).getText().toString());
        app.tap("tvSubmit");
        assertEquals(app.screen(), FeedBackSuccessActivity.class, app.top().getClass());
        app.tap("关闭");
        assertEquals(SettingActivity.class, app.top().getClass());
    }
}
