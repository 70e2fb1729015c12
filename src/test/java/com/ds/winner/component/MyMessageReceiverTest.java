/*
 * Sends notification payloads through AppDriver.push as space-separated key=value pairs, then
 * checks which activity ends on top and what it shows. Each test starts with
 * startWith("token-normal"). The first test also restarts the app after closeAll to read the
 * unread count in tvMsgNum again, which goes from 2 before opening message m2 to 1 after.
 */
package com.ds.winner.component;

import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.order.OrderDetailActivity;
import com.ds.winner.view.mine.wallet.MyRedEnevlopeLogActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opening a push notification: its msgType picks the screen, which marks the message read. */
public class MyMessageReceiverTest extends AppCase {

    @Test
    public void aMessageNotificationOpensMineAndMarksTheMessageRead() {
        AppDriver app = startWith("token-normal");
        assertEquals("2", ((TextView) app.view("tvMsgNum")).getText().toString());
        // msgType 1 does not open its own activity: it stays on MainActivity, and the test
        // identifies the Mine tab by its 系统设置 entry.
        app.push("msgType=1 msgId=m2");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertNotNull("on the Mine tab: " + app.screen(), app.find("系统设置"));
        // The badge is checked after a full close and a new start, so the lower count comes from a
        // fresh launch and not from the screen that was already open.
        AppDriver.closeAll();
        app = startWith("token-normal");
        assertEquals(app.screen(), "1", ((TextView) app.view("tvMsgNum")).getText().toString());
    }

    @Test
    public void anOrderNotificationOpensThatOrder() {
        AppDriver app = startWith("token-normal");
        // The orderNo in the payload picks the order, and the detail screen must show that exact
        // number.
        app.push("msgType=5 orderNo=202403051030220001 msgId=m2");
        assertEquals(app.screen(), OrderDetailActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("202403051030220001"));
    }

    @Test
    public void walletNotificationsOfTypesTwoAndSixOpenTheWalletWithItsBalance() {
        AppDriver app = startWith("token-normal");
        // Types 2 and 6 lead to the same wallet screen; back() after each check lets the second
        // push start from the screen below it.
        for (String type : new String[]{"2", "6"}) {
            app.push("msgType=" + type + " msgId=m2");
            assertEquals(app.screen(), MyRedEnevlopeLogActivity.class, app.top().getClass());
            assertEquals(app.screen(), "我的钱包", ((TextView) app.view("tv_title")).getText().toString());
            assertEquals(app.screen(), "128.00", ((TextView) app.view("tvPrice")).getText().toString());
            app.back();
        }
    }

    @Test
    public void aNotificationWithoutATypeOpensNothingAndOneWithACommaInAValueStillOpens() {
        AppDriver app = startWith("token-normal");
        app.push("msgId=m2");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        // The title value contains a comma, and the order still opens, so a comma inside a value
        // must not break how the payload is read.
        app.push("msgType=5 orderNo=202403051030220001 msgId=m2 title=发货了,请留意");
        assertEquals(app.screen(), OrderDetailActivity.class, app.top().getClass());
    }
}
