/*
 * Tests the courier task hall. A buyer's taste order, placed through Phone, creates a task. The
 * courier app, started by courier, shows that task on the grab tab, and the tests grab it, verify
 * pickup codes, transfer it back and view completed tasks. Some steps run on the server through
 * Phone as another user, either to stage a race or to finish a task before the app opens. courier
 * may set location system properties, and noPosition clears them after each test.
 */
package com.ds.winner.view.task;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.R;
import com.ds.winner.view.mine.myextension.TaskCommissionActivity;
import com.eb.baselibrary.widget.tablayout.XTabLayout;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Task hall (grab), received tasks (pickup check, transfer, call), completed tasks and commission. */
public class TaskIndexFragmentTest extends AppCase {

    /** A courier signed in on the task hall; with a location, the device stands in Wangjing, Beijing. */
    static AppDriver courier(String token, boolean located) {
        // Only a located courier gets coordinates and the location-related permissions. Without
        // them, a clerk is sent no tasks, as aClerkWithoutALocationIsSentNoTasks checks.
        if (located) {
            System.setProperty("stub.location.lat", "39.9960");
            System.setProperty("stub.location.lng", "116.4700");
            grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        // The properties and grants are set before startWith, so they are in place when the hall
        // first loads.
        return startWith(token);
    }

    @After
    public void noPosition() {
        // Clearing both coordinates after every test keeps one located test from giving a position
        // to the next.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    /**
     * Returns the current text of the view found by id or text key.
     */
    static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    /** The count on a tab of the hall (0 grab, 1 received, 2 completed). */
    static String count(AppDriver app, int tab) {
        // Each tab's number sits in tvNum inside the tab's custom view, so the tab at the given
        // index is looked up and that view is read, for example "1".
        XTabLayout tabs = (XTabLayout) app.view("tab_layout");
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tvNum)).getText().toString();
    }

    /** Types into the pickup-code boxes of the open dialog and confirms; the toast it gives. */
    static String enterCode(AppDriver app, String code) {
        ((EditText) ((ViewGroup) app.view("verificationCodeView")).getChildAt(1)).setText(code);
        // Gives the typed code half a second before tv_confirm is tapped.
        app.waitSeconds(0.5);
        app.tap("tv_confirm");
        // Returns the latest toast, which is the message from this confirm.
        return getTextOfLatestToast();
    }

    @Test
    public void aCourierGrabsANewTaskWhichMovesToReceived() throws Exception {
        // The order is placed before the courier starts, so the task is on the hall's first load.
        Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        assertEquals("1", count(app, 0));
        assertEquals("呼家楼7.5Km", text(app, "tvDistance"));
        assertEquals("张小酒　138****0001", text(app, "tvNamePhone"));
        assertEquals("北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元", text(app, "tvAddress"));
        assertEquals("库存:6", text(app, "tvStock"));
        assertEquals("￥8.00", text(app, "tvPrice"));
        assertEquals("品鉴", text(app, "tvGoodsType"));
        // A successful grab shows the toast, removes the grab button and moves the task to the
        // received tab, whose count becomes 1.
        app.tap("tvGrab");
        assertEquals("抢单成功", getTextOfLatestToast());
        assertNull(app.find("tvGrab"));
        assertEquals("1", count(app, 1));
    }

    @Test
    public void aClerkWithoutALocationIsSentNoTasks() throws Exception {
        Phone.tasteOrder("j1", "p1");
        // The order exists, but a clerk without a location sees only the empty placeholder and no
        // grab button.
        AppDriver app = courier("token-clerk", false);
        assertNotNull(app.find("暂无数据"));
        assertNull(app.find("tvGrab"));
    }

    @Test
    public void aTaskAnotherCourierTookIsDroppedOnGrabbing() throws Exception {
        String no = Phone.tasteOrder("j1", "p1");
        // A promoter without a location still sees the task.
        AppDriver app = courier("token-promoter", false);
        assertNotNull(app.find("tvGrab"));
        // The clerk takes the task on the server while the promoter's list is stale. The
        // promoter's tap then gets the "too late" toast, the task is dropped and the grab count
        // falls to 0.
        new Phone("token-clerk").call("api/app/task/order/task", "{\"orderNo\":\"" + no + "\"}");
        app.tap("tvGrab");
        assertEquals("来晚了，已被其他人抢走了哦", getTextOfLatestToast());
        assertNull(app.find("tvGrab"));
        assertEquals("0", count(app, 0));
    }

    @Test
    public void grabbingNeedsDeliveryStockOfTheGoods() throws Exception {
        // Order j3/p8 leaves the courier with 0 delivery stock of the goods, so the grab button is
        // disabled.
        Phone.tasteOrder("j3", "p8");
        AppDriver app = courier("token-promoter", false);
        assertEquals("库存:0", text(app, "tvStock"));
        assertFalse(app.view("tvGrab").isEnabled());
    }

    @Test
    public void aReceivedTaskIsCompletedWithTheBuyersPickupCode() throws Exception {
        String no = Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        app.tap("tvGrab");
        app.tap("已接单");
        // The remaining time may read 59 or 60 minutes, because a minute can turn over between
        // grabbing and reading.
        assertTrue(text(app, "tvDesc").matches("当日\\d\\d:\\d\\d前送达还剩(59|60)分钟"));
        app.tap("tvGetGoods");
        // Phone.code fetches the buyer's writeCode from the server, which is the code the courier
        // types into the dialog.
        assertEquals("核销成功", enterCode(app, Phone.code(no)));
        assertNull(app.find("tvGetGoods"));
        app.tap("已完成");
        assertNotNull(app.find("查看佣金"));
    }

    @Test
    public void thePickupCodeMustBeCompleteAndRight() throws Exception {
        Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        app.tap("tvGrab");
        app.tap("已接单");
        app.tap("tvGetGoods");
        // An empty code, a short code and a wrong one each get their own toast, and none of them
        // completes the task. The pickup button stays and the completed count remains 0.
        assertEquals("请输入核销码", enterCode(app, ""));
        assertEquals("请输入完整的核销码", enterCode(app, "123"));
        assertEquals("核销码错误", enterCode(app, "000000"));
        assertNotNull(app.find("tvGetGoods"));
        assertEquals("0", count(app, 2));
    }

    @Test
    public void aReceivedTaskCanBeTransferredBackOrTheCustomerCalled() throws Exception {
        // CALL_PHONE is granted first, so tvConnect yields a DIAL intent with a tel: number.
        grant(Manifest.permission.CALL_PHONE);
        Phone.tasteOrder("j1", "p1");
        AppDriver app = courier("token-clerk", true);
        app.tap("tvGrab");
        app.tap("已接单");
        app.tap("tvConnect");
        assertTrue(app.screen().contains("act=android.intent.action.DIAL dat=tel:"));
        // A confirmed transfer removes the task from the received tab and puts it back on the grab
        // tab.
        app.tap("tvChange");
        app.tap("确定");
        assertEquals("转单成功", getTextOfLatestToast());
        assertNull(app.find("tvGetGoods"));
        app.tap("抢单");
        assertNotNull(app.find("tvGrab"));
    }

    @Test
    public void completedTasksShowTheirDeliveryAndLeadToTheCommission() throws Exception {
        // The grab and the pickup both happen on the server before the app starts, so the app
        // opens with 1 completed task.
        String no = Phone.tasteOrder("j1", "p1");
        Phone clerk = new Phone("token-clerk");
        clerk.call("api/app/task/order/task", "{\"orderNo\":\"" + no + "\"}");
        clerk.call("api/app/task/order/pick", "{\"orderNo\":\"" + no + "\",\"writeCode\":\"" + Phone.code(no) + "\"}");
        AppDriver app = courier("token-clerk", true);
        assertEquals("1", count(app, 2));
        app.tap("已完成");
        assertTrue(text(app, "tvDesc").matches("当日\\d\\d:\\d\\d送达，准时送达"));
        app.tap("查看佣金");
        assertEquals(TaskCommissionActivity.class, app.top().getClass());
        // The commission screen shows ￥8.00, the same price the task card showed in the hall.
        assertEquals("￥8.00", text(app, "tvPrice"));
        assertEquals("赢家干红葡萄酒 2018", text(app, "tvTitle"));
    }
}
