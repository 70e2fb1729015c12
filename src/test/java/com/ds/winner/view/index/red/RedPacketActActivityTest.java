/*
 * Checks the surprise-goods activity page, reached from the home's centre advertisement by page.
 * Its goods open as surprise goods with their cap and no cart. Its title bar leads to the purchase
 * records and to the rules.
 */
package com.ds.winner.view.index.red;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.GoodsDetailActivity;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;

import org.junit.Test;

import static com.ds.winner.view.index.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The red-packet goods activity page, opened from the home's centre advertisement. */
public class RedPacketActActivityTest extends AppCase {

    private static AppDriver page() {
        AppDriver app = startWith("token-normal");
        app.tap("ivCenterAdv");
        // The screen dump is the failure message, so a wrong screen shows what was there.
        assertEquals(app.screen(), RedPacketActActivity.class, app.top().getClass());
        return app;
    }

    @Test
    public void itsGoodsOpenAsRedGoodsWithTheirLimit() {
        AppDriver app = page();
        assertNotNull(app.find("单次限2瓶"));
        // The page lists more than the one goods that is tapped next.
        assertNotNull(app.find("酱香型白酒 53度"));
        app.tap("赢家干红葡萄酒 2018");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertEquals("单次限2瓶", text(app, "tvPurchaseRestrictions").trim());
        // The missing add-to-cart button marks the goods as surprise goods, as on the home grid.
        assertNull("red goods have no cart", app.find("tvAddCart"));
    }

    @Test
    public void itsTitleBarLeadsToThePurchaseRecordsAndTheRules() {
        AppDriver app = page();
        app.tap("购买记录");
        assertEquals(RedGoodsBuyLogActivity.class, app.top().getClass());
        app.back();
        app.tap("tvRule");
        assertEquals(QuestionDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("惊喜红包活动规则"));
    }
}
