/*
 * Checks the wine card list, which 绑定酒卡 opens once the account has a card, and a pick-up taken
 * from a card. The first test binds a card through BindWineCardActivityTest.bind. It then
 * refreshes the 我的 tab so the entry leads to the list, and checks that a pick-up takes one bottle
 * from the card's balance of 6. The second test uses token-buyer2, whose cards fill more than one
 * page of ten.
 */
package com.ds.winner.view.mine.winecard;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.MineCase;
import com.ds.winner.view.mine.mystock.GetGoodsOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My wine cards: once a card is bound, 绑定酒卡 lists the cards, and a pick-up takes from one. */
public class MyWineCardActivityTest extends MineCase {

    @Test
    public void aBoundCardIsListedAndAPickUpTakesItsBottles() {
        AppDriver app = BindWineCardActivityTest.bind("88880001", "123456");
        app.tap("继续绑卡");
        app.back();
        // Refreshing 我的 after binding is what makes 绑定酒卡 open the card list instead of the bind
        // form.
        app.pull("smartRefreshLayout");
        app.tap("绑定酒卡");
        assertEquals(app.screen(), MyWineCardActivity.class, app.top().getClass());
        assertEquals("卡号码:88880001", text(app, "cardNum"));
        assertEquals("6", text(app, "tvBalance"));
        app.tap("去提货");
        assertEquals(GetGoodsOrderActivity.class, app.top().getClass());
        assertEquals("库存:6", text(app, "tvStock"));
        // The pick-up takes one bottle, so after a refresh the balance reads 6 − 1 = 5.
        app.tap("确认提货");
        assertEquals("提货成功", toast());
        app.pull("smartRefreshLayout");
        assertEquals(app.screen(), "5", text(app, "tvBalance"));
        app.tap("查看明细");
        assertNotNull(app.screen(), app.find("余额 5"));
    }

    @Test
    public void cardsPastTheFirstPageLoadAtTheEndOfTheList() {
        AppDriver app = mine("token-buyer2");
        app.tap("绑定酒卡");
        RecyclerView cards = (RecyclerView) app.view("recyclerView");
        // The first page holds ten cards; swiping to the end loads the eleventh, and after another
        // swipe that card's number is still on screen.
        assertEquals(10, cards.getAdapter().getItemCount());
        app.swipe("recyclerView");
        assertEquals(11, cards.getAdapter().getItemCount());
        app.swipe("recyclerView");
        assertNotNull(app.screen(), app.find("卡号码:88880011"));
    }
}
