/*
 * Covers delivery stock for two roles. A clerk ("token-clerk") opens it from the 配送库存 tab, and a
 * promoter ("token-promoter") opens it from Mine's llDistStock row, which leads to
 * DistStockActivity. Both reach InventoryDetailActivity through 库存明细, where the logs list order
 * numbers. Only the clerk's rows offer tvBuy for purchasing.
 */
package com.ds.winner.view.deliversku;

import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Delivery stock: the list, a goods' stock detail and its logs, purchase only for a clerk. */
public class DeliverSkuFragmentTest extends AppCase {

    /**
     * The cast throws ClassCastException if the view under key is not a TextView.
     */
    private static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    @Test
    public void aClerkSeesStockAndItsLogs() {
        AppDriver app = startWith("token-clerk");
        app.tap("配送库存");
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvTitle"));
        assertEquals("150.00", text(app, "tvPrice"));
        // The first row shows stock 6; another row further down shows 10.
        assertEquals("库存: 6", text(app, "tvSku"));
        assertEquals("待入库: 0", text(app, "tvUnSku"));
        assertNotNull(app.find("库存: 10"));
        app.tap("库存明细");
        assertEquals(InventoryDetailActivity.class, app.top().getClass());
        assertEquals("库存: 6", text(app, "tvSku"));
        assertNotNull(app.find("采购入库"));
        assertEquals("202402211000000013", text(app, "tvOrderSn"));
        assertNotNull(app.find("+6"));
        // The pending-entry tab is empty: it shows 暂无数据, and no tvOrderSn view is left from the
        // previous tab.
        app.tap("待入库记录");
        assertNotNull(app.find("暂无数据"));
        assertNull(app.find("tvOrderSn"));
    }

    @Test
    public void aClerkPurchasesFromTheStockRow() {
        AppDriver app = startWith("token-clerk");
        app.tap("配送库存");
        app.tap("tvBuy");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("立即采购"));
    }

    @Test
    public void aPromotersStockFromMineHasNoPurchase() {
        AppDriver app = startWith("token-promoter");
        app.tap("我的");
        app.tap("llDistStock");
        assertEquals(DistStockActivity.class, app.top().getClass());
        assertEquals("库存: 10", text(app, "tvSku"));
        // The promoter's stock row has no purchase button, and its detail page below has none
        // either.
        assertNull(app.find("tvBuy"));
        app.tap("库存明细");
        assertEquals("202402201000000011", text(app, "tvOrderSn"));
        assertNull(app.find("tvBuy"));
    }
}
