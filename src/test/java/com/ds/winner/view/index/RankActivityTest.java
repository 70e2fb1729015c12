/*
 * Opens the ranking from the home rank card. The test checks four rows with the top row's rank,
 * name and points, a background image that loads after a wait, and the rules page.
 */
package com.ds.winner.view.index;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Ranking list. */
public class RankActivityTest extends AppCase {

    @Test
    public void rankListsTheWinnersByPointsWithItsBackgroundAndRules() {
        AppDriver app = startWith("token-normal");
        app.tap("clRank");
        assertEquals(RankActivity.class, app.top().getClass());
        assertEquals(4, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        assertEquals("1", text(app, "tvRank"));
        assertEquals("李掌柜", text(app, "tvName"));
        assertEquals("30点", text(app, "tvValue"));
        // The one-second wait lets the background image load before its drawable is checked.
        app.waitSeconds(1);
        assertNotNull(((ImageView) app.view("bg")).getDrawable());
        app.tap("规则");
        assertEquals(QuestionDetailActivity.class, app.top().getClass());
        assertEquals("大赢家排行规则", text(app, "tv_title"));
    }
}
