/*
 * records signs in with the normal token and opens the surprise-goods purchase records from the
 * mine tab. The tests check two details. A credited purchase shows its status icon and credited
 * amounts, with no queue place. A queued purchase shows its place in the city queue and none of
 * the credit fields.
 */
package com.ds.winner.view.index.red;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.index.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Red goods purchase records: the list, a credited record and a queued one. */
public class RedGoodsBuyLogActivityTest extends AppCase {

    private static AppDriver records() {
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        app.tap("惊喜活动专区购买记录");
        return app;
    }

    @Test
    public void aCreditedPurchaseShowsItsRedPacket() {
        AppDriver app = records();
        assertEquals(RedGoodsBuyLogActivity.class, app.top().getClass());
        assertNotNull(app.find("北京:第1"));
        assertNotNull(app.find("惊喜红包"));
        app.tap("赢家干红葡萄酒 2018");
        assertEquals(RedGoodsDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("ivRedStatus"));
        // A credited record shows an empty queue text, since only queued records have a place in
        // the queue.
        assertEquals("", text(app, "tvCity"));
        assertNotNull(app.find("￥594.00"));
        assertNotNull(app.find("到账惊喜商品总额"));
        assertNotNull(app.find("￥128.00"));
        assertNotNull(app.find("2024-03-08 12:00:00"));
    }

    @Test
    public void aQueuedPurchaseShowsItsPlaceInTheCityQueue() {
        AppDriver app = records();
        app.tap("桃红起泡酒小样");
        assertEquals(RedGoodsDetailActivity.class, app.top().getClass());
        // A queued record shows its city and its position in place of the credit icon and the
        // credit time.
        assertEquals("北京:第1", text(app, "tvCity"));
        assertNull(app.find("ivRedStatus"));
        assertNull(app.find("已到账"));
        assertNull(app.find("红包到账时间"));
        assertNotNull(app.find("202403061120450002"));
    }
}
