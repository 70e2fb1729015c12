/*
 * Follows a delivery clerk buying stock: the 配送库存 tab's tvBuy opens GoodsDetailActivity at the
 * purchase price of 150.00, and 立即采购 then tvNowBuy open PurchaseOrderConfirmActivity. purchase()
 * performs these shared steps and checks the screen it lands on. The first test adds an address
 * from the device location and reaches the cashier. The second shows that an order without an
 * address is refused with a toast.
 */
package com.ds.winner.view.deliversku;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.index.CashRegisterActivity;
import com.ds.winner.view.index.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.ds.winner.view.index.CartActivityTest.text;
import static com.ds.winner.view.index.red.RedGoodsOrderConfirmActivityTest.LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A delivery clerk purchases distribution stock: 配送库存 → 采购 → the goods at purchase price → order. */
public class PurchaseOrderConfirmActivityTest extends AppCase {

    private static AppDriver purchase() {
        AppDriver app = startWith("token-clerk");
        app.tap("配送库存");
        app.tap("tvBuy");
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertEquals("150.00", text(app, "tvPrice"));
        app.tap("立即采购");
        app.tap("tvNowBuy");
        assertEquals(PurchaseOrderConfirmActivity.class, app.top().getClass());
        return app;
    }

    @Test
    public void theClerkAddsAnAddressAndOrdersAtThePurchasePrice() {
        // Location is granted before launch because tvLocation below fills the address from the
        // device location.
        grant(LOCATION);
        AppDriver app = purchase();
        app.tap("llNoAddress");
        app.tap("tvAdd");
        app.type("etName", "王强");
        app.type("etPhone", "13800000003");
        app.tap("tvLocation");
        // After 确定, the address is the location's region and road followed by the typed detail
        // 2号楼.
        app.tap("确定");
        app.type("etDetail", "2号楼");
        app.tap("tvSave");
        // The new address is picked by tapping its name in the list.
        app.tap("王强");
        assertEquals("上海市上海市黄浦区人民大道人民广场2号楼", text(app, "tvAddressDetail"));
        assertNotNull(app.find("¥ 150.00"));
        assertNotNull(app.find("配送库存"));
        app.tap("tvSubmit");
        assertEquals(CashRegisterActivity.class, app.top().getClass());
        // The cashier shows the same 150.00, with the full-width ￥ and a space; the confirm screen
        // uses ¥.
        assertEquals("￥ 150.00", text(app, "tvPrice"));
    }

    @Test
    public void withoutAnAddressThePurchaseIsNotSubmitted() {
        AppDriver app = purchase();
        app.tap("tvSubmit");
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseOrderConfirmActivity.class, app.top().getClass());
    }
}
