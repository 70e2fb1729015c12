/*
 * Checks the message centre in two ways. Opening a message clears only its own unread dot and
 * lowers the badge on the mine tab by one. Each tab lists only its own kind of message. row
 * returns the RecyclerView's child at a screen position, not an adapter position, so it matches
 * the list order only while the first rows are in view.
 */
package com.ds.winner.view.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Message centre: tabs, detail, unread marks. */
public class MsgActivityTest extends AppCase {

    private static View row(AppDriver app, int i) {
        return ((RecyclerView) app.view("recyclerView")).getChildAt(i);
    }

    @Test
    public void readingAMessageShowsItAndClearsItsUnreadMarks() {
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        // The normal account starts with two unread messages.
        assertEquals("2", text(app, "tvMsgNum"));
        app.tap("ivMsg");
        assertEquals(MsgActivity.class, app.top().getClass());
        assertEquals(View.VISIBLE, row(app, 0).findViewById(com.ds.winner.R.id.viewPoint).getVisibility());
        app.tap("您的消费红包￥200已到账，零售区下单可抵扣");
        assertEquals(MsgDetailActivity.class, app.top().getClass());
        assertEquals("系统消息", text(app, "tvMsgTitle"));
        assertEquals("2024-03-02 09:00:00", text(app, "tvTime"));
        app.back();
        // Back from the detail, only the opened first row has lost its dot, and the second is
        // still unread.
        assertEquals(View.GONE, row(app, 0).findViewById(com.ds.winner.R.id.viewPoint).getVisibility());
        assertEquals(View.VISIBLE, row(app, 1).findViewById(com.ds.winner.R.id.viewPoint).getVisibility());
        app.back();
        // The badge falls from 2 to 1.
        assertEquals("1", text(app, "tvMsgNum"));
    }

    @Test
    public void tabsListOnlyTheirKindOfMessages() {
        // The clerk account has one system message, one delivery message and no order messages.
        AppDriver app = startWith("token-clerk");
        app.tap("我的");
        app.tap("ivMsg");
        assertEquals(1, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        assertEquals("欢迎来到赢家酒庄，新人注册即享消费红包", text(app, "tvContent"));
        app.tap("llExpressMsg");
        assertEquals("配送消息", text(app, "tvTitle"));
        assertEquals("新的品鉴配送任务已发布，快去任务大厅抢单吧", text(app, "tvContent"));
        app.tap("llOrderMsg");
        // An empty tab shows the no-data placeholder.
        assertNotNull(app.find("暂无数据"));
    }
}
