/*
 * Checks the home tab: its surprise-goods list, rank card, winner ticker, unread badge,
 * pull-to-refresh, signed-out state, banner targets and the red-packet rules page. Each test
 * starts the app with a token, where an empty token means signed out, and reads views by key.
 * waitForBanner is public so that other tests can wait on the auto-playing banner.
 */
package com.ds.winner.view.index;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.login.LoginActivity;
import com.ds.winner.view.mine.myextension.ApplyExtensionActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, its banner, red-packet rules. */
public class IndexFragmentTest extends AppCase {

    @Test
    public void homeShowsSurpriseGoodsMyRankWinnersAndUnreadCount() {
        AppDriver app = startWith("token-normal");
        // The stub server's home returns three surprise goods, and the first shown is the one
        // named next.
        assertEquals(3, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsName"));
        assertEquals("活动时间:2024/01/01 至 2030/12/31", text(app, "tvRankTime"));
        assertEquals("3", text(app, "tvRankPosition"));
        assertEquals("12点", text(app, "tvRankNum"));
        assertEquals("赵*鉴", text(app, "tvName"));
        assertEquals("￥88", text(app, "tvPrice"));
        assertEquals("2", text(app, "tvMsgNum"));
        app.tap("赢家干红葡萄酒 2018");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        // 0 is only the fallback for a missing extra, so reading 2 shows that the home grid passed
        // a type.
        assertEquals(2, app.top().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void refreshingReplacesThePageInsteadOfAddingToIt() {
        AppDriver app = startWith("token-normal");
        ((SmartRefreshLayout) app.view("smartRefreshLayout")).autoRefresh();
        app.settle();
        app.swipe("recyclerView");
        // The count is still 3 after a refresh and a swipe, where appending a reloaded first page
        // would give 6. This shows that a refresh replaces the list.
        assertEquals(3, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void signedOutHomeHasNoRankNorBadgeAndRankAndMessagesAskToSignIn() {
        AppDriver app = startWith("");
        // Signed out, the rank card shows the no-rank placeholder and the unread badge is absent.
        assertNotNull(app.find("暂无排名"));
        assertNull(app.find("tvMsgNum"));
        // llRankContent is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, app.top().findViewById(com.ds.winner.R.id.llRankContent).getVisibility());
        app.tap("clRank");
        assertEquals(LoginActivity.class, app.top().getClass());
        app.back();
        app.tap("ivMsg");
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void bannersOpenGoodsThePromotionApplicationAndLinks() {
        AppDriver app = startWith("token-normal");
        app.tap("banner_view");
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsName"));
        // The add-to-cart button shows that the first banner opens its goods as retail goods.
        assertNotNull(app.find("tvAddCart"));
        app.back();
        // The banner is waited on until it reaches its second picture, and then its third, before
        // each later tap.
        waitForBanner(app, 1);
        app.tap("banner_view");
        assertEquals(ApplyExtensionActivity.class, app.top().getClass());
        app.back();
        waitForBanner(app, 2);
        app.tap("banner_view");
        assertTrue(app.screen().contains("act=android.intent.action.VIEW dat=https://www.example.com/"));
    }

    /** Waits while the banner plays on until it shows the given one of its three pictures. */
    public static void waitForBanner(AppDriver app, int index) {
        // The ViewPager that turns the pictures is the banner view's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) app.view("banner_view")).getChildAt(0);
        // The modulo handles pager positions that run past 3 as the banner loops. After 30
        // half-second waits, 15 seconds in all, the loop ends without failing whether or not the
        // index was reached.
        for (int i = 0; i < 30 && pager.getCurrentItem() % 3 != index; i++) app.waitSeconds(0.5);
    }

    @Test
    public void redPacketRulesOpenWithoutSigningIn() {
        AppDriver app = startWith("");
        // The rules entry opens without a token, unlike the rank card and messages.
        app.tap("llRed");
        assertEquals(QuestionDetailActivity.class, app.top().getClass());
        assertEquals("惊喜红包活动规则", text(app, "tv_title"));
        WebView page = (WebView) app.view("webView");
        // The rules body is loaded with loadDataWithBaseURL, so its text is read from the shadow's
        // last data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("城市队列"));
    }
}
