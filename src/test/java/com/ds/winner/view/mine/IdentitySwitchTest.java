/*
 * Tests switching between identities on the Mine tab. A promoter switches to the normal user, and
 * Main restarts on its Mine tab with the retail tab. Switching back needs a confirming tap on the
 * guide before the type changes to 2. A user with only one identity has no switch.
 */
package com.ds.winner.view.mine;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Switching identity on the Mine tab (promotion point ↔ normal user). */
public class IdentitySwitchTest extends AppCase {

    @Test
    public void aPromotionPointSwitchesToNormalUserAndBackThroughTheGuide() {
        AppDriver app = startWith("token-promoter");
        app.tap("我的");
        // The switch is labelled with the identity it leads to, here the normal user.
        app.tap("普通用户");
        // Main restarts after the switch; the wait lets the new tabs build.
        app.waitSeconds(2);
        assertEquals(1, UserUtil.getInstanse().getUserType());
        assertEquals(app.screen(), MainActivity.class, app.top().getClass());
        assertNotNull(app.find("零售区"));
        assertNotNull("lands on the Mine tab: " + app.screen(), app.find("系统设置"));
        app.tap("推广点");
        // Tapping the promotion-point label only opens a guide, so the type is still 1 at this
        // point.
        assertEquals(1, UserUtil.getInstanse().getUserType());
        // The guide's image confirms the switch, after which the type becomes 2 and the retail tab
        // disappears.
        app.tap("iv");
        app.waitSeconds(2);
        assertEquals(2, UserUtil.getInstanse().getUserType());
        assertNotNull(app.screen(), app.find("任务大厅"));
        assertNull(app.find("零售区"));
    }

    @Test
    public void aUserWithNoOtherIdentityHasNoSwitch() {
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        // The switch row llChange is absent when the account has no other identity.
        assertNull(app.screen(), app.find("llChange"));
    }
}
