/*
 * Drives a task's detail screen, opened from the hall by tapping the task's address. It covers
 * grabbing, pickup verification, transfer back to the hall and the navigation choices. courier,
 * enterCode and text come from TaskIndexFragmentTest, and noPosition clears the location
 * properties that courier sets.
 */
package com.ds.winner.view.task;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.myextension.TaskCommissionActivity;

import org.junit.After;
import org.junit.Test;

import static com.ds.winner.view.task.TaskIndexFragmentTest.courier;
import static com.ds.winner.view.task.TaskIndexFragmentTest.enterCode;
import static com.ds.winner.view.task.TaskIndexFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Task order detail: grab, pickup check, transfer, navigation, commission. */
public class TaskOrderDetailActivityTest extends AppCase {

    @After
    public void noPosition() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void aTaskIsGrabbedAndCompletedFromItsDetail() throws Exception {
        String no = Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        app.tap("tvAddress");
        assertEquals(TaskOrderDetailActivity.class, app.top().getClass());
        assertEquals("待抢单", text(app, "tvOrderStatus"));
        // The timer on an ungrabbed task reads mm:ss starting at 29 or 30, leaving room for the
        // seconds that pass after the order.
        assertTrue(text(app, "tvOrderStatusTime").matches("(29|30):\\d\\d"));
        assertNotNull(app.find(no));
        app.tap("抢单");
        assertEquals("抢单成功", getTextOfLatestToast());
        assertEquals("已接单", text(app, "tvOrderStatus"));
        assertEquals("呼家楼7.5Km", text(app, "tvTopAddress"));
        assertNotNull(app.find("接单时间"));
        // The pickup check can also start from the detail screen's "提货核销" button. A right code
        // turns the status to "交易成功" and shows the delivery time.
        app.tap("提货核销");
        assertEquals("核销成功", enterCode(app, Phone.code(no)));
        assertEquals("交易成功", text(app, "tvOrderStatus"));
        assertTrue(text(app, "tvGetGoodsCode").endsWith("送达"));
        app.tap("查看佣金");
        assertEquals(TaskCommissionActivity.class, app.top().getClass());
        assertEquals("￥8.00", text(app, "tvPrice"));
    }

    @Test
    public void aPromoterTransfersAGrabbedTaskBackToTheHall() throws Exception {
        Phone.tasteOrder("j1", "p1");
        // Even without a location, a promoter can grab from the detail screen. After a confirmed
        // transfer, the app returns to MainActivity and the task is grabbable again.
        AppDriver app = courier("token-promoter", false);
        app.tap("tvAddress");
        app.tap("抢单");
        assertNotNull(app.find("抢单时间"));
        app.tap("转单");
        app.tap("确定");
        assertEquals("转单成功", getTextOfLatestToast());
        assertEquals(com.ds.winner.view.MainActivity.class, app.top().getClass());
        assertNotNull(app.find("tvGrab"));
    }

    @Test
    public void aGrabbedTaskNavigatesOnlyWithAMapAppAndStaysOpenPastItsGrabDeadline() throws Exception {
        Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        app.tap("tvAddress");
        app.tap("抢单");
        // Neither map app is installed, so each choice only shows an install toast. The
        // half-second wait lets the chooser go before llGuideAddress is tapped again.
        app.tap("llGuideAddress");
        app.tap("百度地图");
        assertEquals("请安装百度地图", getTextOfLatestToast());
        app.waitSeconds(0.5);
        app.tap("llGuideAddress");
        app.tap("高德地图");
        assertEquals("请安装高德地图", getTextOfLatestToast());
        // Time moves 31 minutes forward, past the 29–30 minutes the ungrabbed timer showed. A
        // grabbed task still stays open with status "已接单".
        app.waitSeconds(31 * 60);
        assertEquals(TaskOrderDetailActivity.class, app.top().getClass());
        assertEquals("已接单", text(app, "tvOrderStatus"));
    }
}
