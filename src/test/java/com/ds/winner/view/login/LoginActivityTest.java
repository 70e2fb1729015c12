/*
 * Checks SMS sign-in, the enabling rules for the buttons, the 60-second resend countdown, a
 * rejected code, the agreement links and an expired session. loginScreen reaches the login screen
 * through the signed-out rank card and fails at once with a screen dump if it is not there.
 * tapLink touches a clickable span inside a text view, because the agreement links live inside one
 * TextView and have no views of their own.
 */
package com.ds.winner.view.login;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS sign-in, agreements from the login screen, session end. */
public class LoginActivityTest extends AppCase {

    /** Signed out on the home tab, the rank card's login gate opens the SMS login screen. */
    private static AppDriver loginScreen() {
        AppDriver app = startWith("");
        app.tap("clRank");
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        return app;
    }

    @Test
    public void signingInWithAnSmsCodeReturnsSignedIn() {
        AppDriver app = loginScreen();
        app.type("etPhone", "13800000001");
        app.tap("tvGetCode");
        // The code comes from the stub server's last SMS to that phone.
        app.type("etCode", AppDriver.server().lastSms("13800000001"));
        app.tap("tvLogin");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertFalse(UserUtil.getInstanse().getToken().isEmpty());
        app.tap("我的");
        assertNotNull(app.screen(), app.find("张小酒"));
    }

    @Test
    public void buttonsWaitForAValidPhoneAndASixCharacterCode() {
        AppDriver app = loginScreen();
        TextView getCode = (TextView) app.view("tvGetCode"), login = (TextView) app.view("tvLogin");
        // A number beginning with 12 and a 10-digit number both keep the code button disabled,
        // while 13800000001 enables it.
        app.type("etPhone", "12800000001");
        assertFalse(getCode.isEnabled());
        app.type("etPhone", "1380000000");
        assertFalse(getCode.isEnabled());
        app.type("etPhone", "13800000001");
        assertTrue(getCode.isEnabled());
        // Five characters keep login disabled, and six enable it.
        app.type("etCode", "12345");
        assertFalse(login.isEnabled());
        app.type("etCode", "123456");
        assertTrue(login.isEnabled());
    }

    @Test
    public void anAcceptedCodeRequestCountsDownSixtySeconds() {
        AppDriver app = loginScreen();
        app.type("etPhone", "13800000001");
        app.tap("tvGetCode");
        TextView getCode = (TextView) app.view("tvGetCode");
        assertFalse(getCode.isEnabled());
        // During the countdown the button is disabled and its text ends in s.
        assertTrue(getCode.getText().toString().endsWith("s"));
        // After 61 seconds the 60-second count has run out, and the button reads 重新获取 again.
        app.waitSeconds(61);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void aWrongCodeKeepsTheScreenWithTheServersMessage() {
        AppDriver app = loginScreen();
        app.type("etPhone", "13800000001");
        app.tap("tvGetCode");
        String code = AppDriver.server().lastSms("13800000001");
        // Chooses a code that always differs from the one sent, as in the binding test.
        app.type("etCode", code.equals("000000") ? "111111" : "000000");
        app.tap("tvLogin");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码"));
        // The rejected login leaves the token null or empty.
        assertTrue(UserUtil.getInstanse().getToken() == null || UserUtil.getInstanse().getToken().isEmpty());
    }

    @Test
    public void agreementLinksOpenTheServiceTermsPrivacyGuideAndCollectionList() {
        AppDriver app = loginScreen();
        tapLink(app, "tvAgree", "服务协议");
        assertEquals(QuestionDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("用户服务协议"));
        WebView page = (WebView) app.view("webView");
        // The service terms arrive as data loaded with a base URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意本协议"));
        app.back();
        tapLink(app, "tvAgree", "隐私保护指引");
        assertNotNull(app.find("隐私政策"));
        app.back();
        tapLink(app, "tvAgree", "个人信息收集处理规则");
        assertNotNull(app.find("个人信息收集清单"));
        // The collection list, unlike the service terms, loads a URL, which is checked by its path
        // suffix.
        assertTrue(shadowOf((WebView) app.view("webView")).getLastLoadedUrl().endsWith("/h5/personal_collect.html"));
    }

    @Test
    public void anExpiredSessionOpensTheLoginScreenWithoutTheServersMessage() {
        // With an expired token, the app starts on the login screen and clears the token.
        AppDriver app = startWith("token-expired");
        assertEquals(app.screen(), LoginActivity.class, app.top().getClass());
        assertTrue(UserUtil.getInstanse().getToken() == null || UserUtil.getInstanse().getToken().isEmpty());
        String toast = ShadowToast.getTextOfLatestToast();
        // A null toast passes, since no toast at all also means no expired-session message.
        assertFalse(toast != null && toast.contains("登录已失效"));
    }

    /** A touch on the words of a link inside a text view. */
    static void tapLink(AppDriver app, String id, String words) {
        TextView tv = (TextView) app.view(id);
        // The offset points at the middle character of the words. For 服务协议 that is its start plus
        // 2.
        int at = tv.getText().toString().indexOf(words) + words.length() / 2;
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(at);
        // Layout positions exclude the view's padding, so the total left and top padding are added
        // to turn them into touch coordinates.
        float x = layout.getPrimaryHorizontal(at) + tv.getTotalPaddingLeft();
        // y is the vertical middle of the line that holds the offset.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // The link's span is clicked on the up event, so a down and an up at the same point, 50 ms
        // apart, are both sent.
        tv.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tv.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // settle lets the activity the link opens come up before the caller checks the top screen.
        app.settle();
    }
}
