/*
 * Opens a goods' comment page from its tvAllComment link and checks the count in the title and the
 * comments listed. Signed out, the goods is reached through 零售区; signed in, it is tapped from the
 * first screen.
 */
package com.ds.winner.view.index;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

/** All comments of a goods. */
public class AllCommentActivityTest extends AppCase {

    @Test
    public void allCommentsOfRetailGoodsWithTheirTotal() {
        AppDriver app = startWith("");
        app.tap("零售区");
        app.tap("赤霞珠珍藏干红");
        app.tap("tvAllComment");
        assertEquals(AllCommentActivity.class, app.top().getClass());
        assertEquals("商品评价(1)", text(app, "tv_title"));
        assertEquals("2016年份的更好喝", text(app, "tvContent"));
    }

    @Test
    public void surpriseGoodsShowTheCommentsOfTheirGoods() {
        AppDriver app = startWith("token-normal");
        app.tap("赢家干红葡萄酒 2018");
        app.tap("tvAllComment");
        assertEquals("商品评价(2)", text(app, "tv_title"));
        // The adapter holds exactly two rows, matching the 2 in the title.
        assertEquals(2, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        assertEquals("张小酒", text(app, "tvName"));
    }
}
