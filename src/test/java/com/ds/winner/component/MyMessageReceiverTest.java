package com.ds.winner.component;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.mine.order.OrderDetailActivity;
import com.ds.winner.view.mine.wallet.MyRedEnevlopeLogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J71 opening a push notification: its msgType picks the screen, which marks the message read. */
public class MyMessageReceiverTest extends AppCase {

    /** The push channel's "notification opened" with the shop's Extras (a JSON text inside the extras). */
    private static void open(AppDriver app, String extras) {
        Application context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED")
                .setPackage(context.getPackageName())
                .putExtra("title", "赢家酒庄")
                .putExtra("summary", "您有一条新消息")
                .putExtra("extraMap", "{\"Extras\":\"" + extras.replace("\"", "\\\"") + "\"}"));
        app.settle();
    }

    @Test
    public void aMessageNotificationOpensMineAndMarksTheMessageRead() {
        AppDriver app = startWith("token-normal");
        assertEquals("2", ((TextView) app.view("tvMsgNum")).getText().toString());
        open(app, "{\"msgType\":\"1\",\"msgId\":\"m2\"}");
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertNotNull("on the Mine tab: " + app.screen(), app.find("系统设置"));
        AppDriver.closeAll();
        app = startWith("token-normal");
        assertEquals(app.screen(), "1", ((TextView) app.view("tvMsgNum")).getText().toString());
    }

    @Test
    public void anOrderNotificationOpensThatOrder() {
        AppDriver app = startWith("token-normal");
        open(app, "{\"msgType\":\"5\",\"orderNo\":\"202403051030220001\",\"msgId\":\"m2\"}");
        assertEquals(app.screen(), OrderDetailActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("202403051030220001"));
    }

    @Test
    public void aRedPacketNotificationOpensTheWallet() {
        AppDriver app = startWith("token-normal");
        open(app, "{\"msgType\":\"2\",\"msgId\":\"m2\"}");
        assertEquals(app.screen(), MyRedEnevlopeLogActivity.class, app.top().getClass());
        assertNotNull(app.screen(), app.find("惊喜红包奖励"));
    }
}
