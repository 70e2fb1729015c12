/*
 * Checks the retail section against the seeded server: its goods grid, the sort tabs, the banner,
 * the cart button and the search screen. Each test opens the section through openSell, with
 * "token-normal" for a signed-in buyer or an empty token for a signed-out one. It then taps views
 * by id or by their visible text and reads results back through text and count. Several tests rely
 * on the same five seeded goods.
 */
package com.ds.winner.view.sell;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.CartActivity;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.ds.winner.view.login.LoginActivity;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static com.ds.winner.view.index.IndexFragmentTest.waitForBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Retail area (grid, sort tabs, banner, cart), search. */
public class SellFragmentTest extends AppCase {

    /**
     * Starts the app with the given token, then taps the "零售区" tab by its label, so each test
     * begins on the retail grid.
     */
    private static AppDriver openSell(String token) {
        AppDriver app = startWith(token);
        app.tap("零售区");
        return app;
    }

    private static int count(AppDriver app) {
        // Reads the adapter's item count rather than the rows on screen, so it counts goods that
        // are not laid out yet.
        return ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount();
    }

    @Test
    public void retailGridShowsEachGoodsWithTotalSalesAndLimitAndOpensIt() {
        AppDriver app = openSell("token-normal");
        // The seeded retail list holds 5 goods; the sort and empty-keyword tests expect the same
        // 5.
        assertEquals(5, count(app));
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsName"));
        assertEquals("销量872", text(app, "tvNum"));
        assertEquals("单次限5瓶", text(app, "tvPurchaseRestrictions"));
        // Opens the goods by tapping its visible name; the detail screen must show that name and
        // an add-to-cart button.
        app.tap("霞多丽干白");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertEquals("霞多丽干白", text(app, "tvGoodsName"));
        assertNotNull(app.find("tvAddCart"));
    }

    @Test
    public void sortTabsOrderByPriceBothWaysAndBySales() {
        AppDriver app = openSell("");
        // The checked name changes with each sort, so it follows the list order. Tapping llPrice
        // once gives one price order, tapping it again reverses it, and llComprehensive brings
        // back the first goods of the default list.
        app.tap("llPrice");
        assertEquals("酱香型白酒 53度", text(app, "tvGoodsName"));
        app.tap("llPrice");
        assertEquals("桃红起泡酒小样", text(app, "tvGoodsName"));
        app.tap("llComprehensive");
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvGoodsName"));
        // Sorting by sales also puts 桃红起泡酒小样 first, and the count stays 5, so resorting adds or
        // drops no goods.
        app.tap("llSell");
        assertEquals("桃红起泡酒小样", text(app, "tvGoodsName"));
        assertEquals(5, count(app));
    }

    @Test
    public void bannerOpensGoodsOrTheAppMarketAndTheCartNeedsSignIn() {
        AppDriver app = openSell("");
        // The first banner slide opens goods detail. After going back, the test waits on the
        // banner before tapping again, and this time the tap yields an app-market intent, which
        // the screen text shows.
        app.tap("banner_view");
        assertEquals("赤霞珠珍藏干红", text(app, "tvGoodsName"));
        app.back();
        waitForBanner(app, 2);
        app.tap("banner_view");
        assertTrue(app.screen().contains("dat=market://details/... flg=0x10000000 pkg=com.tencent.android.qqdownloader"));
        // While signed out, the cart leads to the sign-in screen; signedInCartOpens checks the
        // signed-in case.
        app.tap("ivCart");
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    @Test
    public void signedInCartOpens() {
        AppDriver app = openSell("token-normal");
        app.tap("ivCart");
        assertEquals(CartActivity.class, app.top().getClass());
    }

    @Test
    public void searchListsTheGoodsWhoseNameHasTheKeyword() {
        AppDriver app = openSell("");
        app.tap("ivSearch");
        assertEquals(SearchActivity.class, app.top().getClass());
        // Of the 5 goods, only "赢家干红葡萄酒 2018" and "赤霞珠珍藏干红" contain 干红, hence 2 results.
        app.type("et", "干红");
        app.tap("tvSearch");
        assertEquals(2, count(app));
        app.tap("赤霞珠珍藏干红");
        assertEquals("赤霞珠珍藏干红", text(app, "tvGoodsName"));
    }

    @Test
    public void searchKeyOfTheKeyboardSearchesAndAnEmptyKeywordListsAll() {
        AppDriver app = openSell("");
        app.tap("ivSearch");
        app.type("et", "啤酒");
        ((EditText) app.view("et")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        // No goods match 啤酒, so the list shows its empty placeholder.
        assertNotNull(app.find("暂无数据"));
        // A keyword of one space lists all 5 goods, the same as having no keyword.
        app.type("et", " ");
        app.tap("tvSearch");
        assertEquals(5, count(app));
    }
}
