/*
 * Exercises the goods detail screen and its spec dialog by tapping through AppDriver. The tests
 * cover spec choice, stock limits, the purchase cap on surprise goods, a clerk's purchase flow,
 * sign-in gates, sharing and customer service. The page's tvNowBuy opens the spec dialog, and the
 * dialog's own tvNowBuy confirms the purchase, so several tests tap it twice. Other test classes
 * import the static text helper to read what a view shows. openRetail opens a goods page from the
 * retail tab for a given token.
 */
package com.ds.winner.view.index;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.http.NetWorkLink;
import com.ds.winner.view.deliversku.PurchaseOrderConfirmActivity;
import com.ds.winner.view.index.red.RedGoodsOrderConfirmActivity;
import com.ds.winner.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods detail and spec dialog, sharing, customer service. */
public class GoodsDetailActivityTest extends AppCase {

    /**
     * Casts whatever view the key finds to TextView. A key naming a non-text view fails with
     * ClassCastException, and a key naming no view fails before any text is read.
     */
    public static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    /**
     * An empty token starts signed out, so callers use this helper for both signed-in and
     * signed-out goods pages.
     */
    private static AppDriver openRetail(String token, String name) {
        AppDriver app = startWith(token);
        app.tap("零售区");
        app.tap(name);
        return app;
    }

    @Test
    public void choosingASpecShowsItsPriceAndStockAndBuysIt() {
        // The page opens with the first spec, 2016 375ml, already chosen.
        AppDriver app = openRetail("token-normal", "赤霞珠珍藏干红");
        assertEquals("2016 375ml", text(app, "tvSize"));
        // tvSize opens the spec dialog, where the price and stock follow the chosen spec: 168.00
        // with 40 in stock for 375ml.
        app.tap("tvSize");
        assertEquals("168.00", text(app, "tvSpecsSalesPrice"));
        assertEquals("库存40件", text(app, "tvStock"));
        // Choosing 750ml switches the price and stock to 328.00 and 25. The page's spec label then
        // reads year plus size.
        app.tap("750ml");
        assertEquals("328.00", text(app, "tvSpecsSalesPrice"));
        assertEquals("库存25件", text(app, "tvStock"));
        assertEquals("2016 750ml", text(app, "tvSize"));
        // A single increment raises the quantity from 1 to 2, which the confirm screen shows as
        // ×2.
        app.tap("ivJia");
        app.tap("tvNowBuy");
        assertEquals(OrderConfirmActivity.class, app.top().getClass());
        assertEquals("2016 750ml", text(app, "tvAttr"));
        assertEquals("×2", text(app, "tvNum"));
    }

    @Test
    public void aSpecOutOfStockSetsTheQuantityToZeroAndStopsTheOrder() {
        AppDriver app = openRetail("token-normal", "赤霞珠珍藏干红");
        app.tap("tvNowBuy");
        // The 2019 spec has no stock, so the quantity drops to 0. Both increment and buy then give
        // the same stock toast and leave the detail page on top.
        app.tap("2019");
        assertEquals("库存0件", text(app, "tvStock"));
        assertEquals("0", text(app, "tvNum"));
        app.tap("ivJia");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        app.tap("tvNowBuy");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
    }

    @Test
    public void surpriseGoodsAreCappedAtTheirLimitAndHaveNoCart() {
        AppDriver app = startWith("token-normal");
        app.tap("赢家干红葡萄酒 2018");
        // trim is applied because the shown text may carry surrounding whitespace.
        assertEquals("单次限2瓶", text(app, "tvPurchaseRestrictions").trim());
        assertNull(app.find("tvAddCart"));
        assertNull(app.find("clCart"));
        app.tap("tvNowBuy");
        // From a quantity of 1, three taps would reach 4 without a cap, so reading 2 shows that
        // the cap of 2 held.
        for (int i = 0; i < 3; i++) app.tap("ivJia");
        assertEquals("2", text(app, "tvNum"));
        app.tap("tvNowBuy");
        // Surprise goods confirm on their own screen, not on OrderConfirmActivity.
        assertEquals(RedGoodsOrderConfirmActivity.class, app.top().getClass());
        assertEquals("×2", text(app, "tvNum"));
    }

    @Test
    public void aClerksStockGoodsArePurchasedAtThePurchasePrice() {
        AppDriver app = startWith("token-clerk");
        // The clerk token reaches a stock tab whose goods show the purchase price of 120.00 and a
        // purchase label, and have no comment section.
        app.tap("配送库存");
        app.tap("霞多丽干白");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertEquals("120.00", text(app, "tvPrice"));
        assertEquals("立即采购", text(app, "tvNowBuy"));
        assertNull(app.find("clComment"));
        // The first tap opens the dialog, whose button keeps the purchase label. The second tap
        // goes to the purchase order confirm screen.
        app.tap("tvNowBuy");
        assertEquals("立即采购", text(app, "tvNowBuy"));
        app.tap("tvNowBuy");
        assertEquals(PurchaseOrderConfirmActivity.class, app.top().getClass());
    }

    @Test
    public void signedOutBuyingOrAskingServiceLeadsToSignIn() {
        AppDriver app = openRetail("", "霞多丽干白");
        app.tap("llServer");
        assertEquals(LoginActivity.class, app.top().getClass());
        app.back();
        app.tap("tvNowBuy");
        // The first tap opens the spec dialog, and only the confirming tap hits the sign-in gate.
        app.tap("tvNowBuy");
        assertEquals(LoginActivity.class, app.top().getClass());
    }

    /**
     * Finds the share button by position as the last child of ll_header, not by id. Any view added
     * after it in the header would receive this click instead. settle lets the click's work finish
     * before the test reads the screen.
     */
    private static void tapShare(AppDriver app) {
        ViewGroup header = (ViewGroup) app.view("ll_header");
        header.getChildAt(header.getChildCount() - 1).performClick();
        app.settle();
    }

    @Test
    public void shareCopiesTheGoodsLinkAndSendsItToWechat() {
        AppDriver app = openRetail("token-normal", "赤霞珠珍藏干红");
        // For this goods the expected link is built from NetWorkLink.baseUrl with type=1 and
        // id=g2.
        String link = NetWorkLink.baseUrl + "h5/#/pages/productdetail/productdetail?type=1&id=g2";
        tapShare(app);
        app.tap("llLink");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        app.waitSeconds(1);
        tapShare(app);
        app.tap("llWechat");
        // The WeChat share is checked through the log lines of the ShareSDK-stub tag, one of which
        // must carry the same url.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK-stub").stream().anyMatch(l -> l.msg.contains("url=" + link)));
    }

    @Test
    public void posterIsSavedToTheGallery() {
        // Storage permissions are granted first, so that saving the poster raises no permission
        // prompt.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = openRetail("token-normal", "赤霞珠珍藏干红");
        tapShare(app);
        app.tap("llPosters");
        // The two-second wait gives the poster time to be produced before the download is tapped.
        app.waitSeconds(2);
        app.tap("llDownload");
        assertEquals("保存成功，请您到 相册/图库 中查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceCallsThePhoneLineOrOpensTheChat() {
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = openRetail("token-normal", "霞多丽干白");
        app.tap("llServer");
        app.tap("telCusService");
        // The phone line first asks for confirmation, so the detail page stays on top until 确定 is
        // tapped.
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        app.tap("确定");
        // The dial intent is detected in the text that AppDriver.screen reports.
        assertTrue(app.screen().contains("act=android.intent.action.DIAL dat=tel:"));
        app.tap("llServer");
        app.tap("onlineCusService");
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
