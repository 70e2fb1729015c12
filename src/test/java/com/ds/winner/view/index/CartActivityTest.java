/*
 * Adds goods to the cart through the spec dialog on GoodsDetailActivity, then checks the badge,
 * quantities, the selected total, deletion and the signed-out path. retailGoods and text are
 * public static so other tests can reuse them.
 */
package com.ds.winner.view.index;

import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Add goods to the cart (GoodsDetailActivity's spec dialog), manage the cart. */
public class CartActivityTest extends AppCase {

    public static AppDriver retailGoods(String token, String name) {
        AppDriver app = startWith(token);
        app.tap("零售区");
        app.tap(name);
        return app;
    }

    /**
     * The cast throws ClassCastException if the view under key is not a TextView.
     */
    public static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    @Test
    public void addedGoodsRaiseTheBadgeAndShowInTheCart() {
        AppDriver app = retailGoods("token-normal", "赢家干红葡萄酒 2018");
        // The first tap opens the spec dialog and the second adds the goods, so the badge shows 1.
        app.tap("tvAddCart");
        app.tap("tvAddCart");
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertNull("the spec dialog closes", app.find("ivClose"));
        assertEquals("1", text(app, "tvCartNum"));
        app.tap("clCart");
        assertEquals(CartActivity.class, app.top().getClass());
        assertEquals("购物车(1)", text(app, "tv_title"));
        assertEquals("750ml 单瓶", text(app, "tvAttr"));
    }

    @Test
    public void anUnchosenSpecGroupAddsNothingAndASoldOutSpecIsOutOfStock() {
        AppDriver app = retailGoods("token-normal", "赤霞珠珍藏干红");
        app.tap("tvAddCart");
        // Choosing only 375ml leaves the vintage group unchosen, so the add shows no toast and the
        // dialog stays open.
        app.tap("375ml");
        app.tap("tvAddCart");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(app.find("ivClose"));
        // 2019 with 375ml has zero stock, so the quantity drops to 0 and adding shows 库存不足 with no
        // badge.
        app.tap("2019");
        app.tap("375ml");
        assertEquals("库存0件", text(app, "tvStock"));
        assertEquals("0", text(app, "tvNum"));
        app.tap("tvAddCart");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(app.find("tvCartNum"));
    }

    @Test
    public void theCartChangesQuantitiesTotalsTheSelectionAndDeletes() {
        AppDriver app = retailGoods("token-normal", "赢家干红葡萄酒 2018");
        app.tap("tvAddCart");
        app.tap("tvAddCart");
        app.tap("clCart");
        app.tap("ivJian");
        // The latest toast is still the one from adding, which shows the minus tap at quantity 1
        // raised none.
        assertEquals("at 1 the minus button asks nothing", "加入购物车成功", ShadowToast.getTextOfLatestToast());
        app.tap("ivAdd");
        assertEquals("2", text(app, "tvNum"));
        // The total is 0.00 while nothing is selected, even though the quantity is 2.
        assertEquals("￥0.00", text(app, "tvTotalPrice"));
        app.tap("tvSubmit");
        assertEquals("nothing selected: no order", CartActivity.class, app.top().getClass());
        app.tap("赢家干红葡萄酒 2018");
        // Tapping the row selects it; 396.00 covers 2 bottles and, as the note says, includes
        // delivery.
        assertEquals("￥396.00", text(app, "tvTotalPrice"));
        assertNotNull(app.find("共2瓶，含配送费"));
        app.tap("tvManage");
        app.tap("tvDelete");
        // The prompt counts 2, the quantity, although the cart has one row.
        assertNotNull(app.find("确定将2个商品删除？"));
        app.tap("删除");
        assertEquals("购物车(0)", text(app, "tv_title"));
        // Back on the goods page, the badge is gone once the cart is empty.
        app.back();
        assertEquals(GoodsDetailActivity.class, app.top().getClass());
        assertNull("the badge is gone", app.find("tvCartNum"));
    }

    @Test
    public void signedOutTheCartAsksForSignIn() {
        AppDriver app = startWith("");
        app.tap("零售区");
        app.tap("ivCart");
        assertEquals("one-key sign-in falls back to SMS here", LoginActivity.class, app.top().getClass());
    }
}
