/*
 * Tests the Mine tab's customer-service choices: online chat first asks for storage permission and
 * then reports the chat as unavailable, and the phone line opens the dialler after a confirmation.
 */
package com.ds.winner.view.mine;

import android.Manifest;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Customer service from 我的: phone line, or online chat once the user allows storage. */
public class CustomerServiceTest extends AppCase {

    @Test
    public void mineCustomerServiceDialsOrOpensTheChatOnlyWithStorageGranted() {
        // CALL_PHONE is granted beforehand, so the only prompt the test meets is the storage
        // request.
        grant(Manifest.permission.CALL_PHONE);
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        app.tap("cusService");
        app.tap("onlineCusService");
        // Nothing happens before the permission answer; no toast has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The screen dump lists the pending permission request, which is how the test sees it.
        assertTrue(app.screen().contains("permission request: android.permission.WRITE_EXTERNAL_STORAGE"));
        app.answer(true);
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
        app.tap("cusService");
        app.tap("telCusService");
        app.tap("确定");
        // The dial intent is only recorded, and the app stays on MainActivity.
        assertTrue(app.screen().contains("act=android.intent.action.DIAL dat=tel:"));
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
