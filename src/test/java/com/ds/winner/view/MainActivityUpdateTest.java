/*
 * Checks the version prompt that MainActivity shows at launch, with server().publishVersion
 * setting the published version and its notes. In the shown tests the prompt appears only when
 * storage permissions are granted and a newer version is published. After the user declines, a
 * restart shows no prompt.
 */
package com.ds.winner.view;

import android.Manifest;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The update check on MainActivity's start. */
public class MainActivityUpdateTest extends AppCase {

    @Test
    public void aNewerVersionIsOfferedAndUpdatingNeedsTheAppStore() {
        // The leading V in V1.1.0 is still treated as a newer version.
        AppDriver.server().publishVersion("V1.1.0", "修复了若干问题");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities(true), Robolectric fails a startActivity that has no matching
        // activity, so tapping 更新 falls back to the toast asking for the app store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppDriver app = startWith("");
        assertNotNull(app.screen(), app.find("有新版本更新"));
        assertNotNull(app.find("修复了若干问题"));
        app.tap("更新");
        assertEquals("请安装应用宝后进行更新。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeclinedUpdateIsNotOfferedAgainWithinAWeek() {
        AppDriver.server().publishVersion("1.1.0", "修复了若干问题");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = startWith("token-normal");
        // 取消 declines the offer; the restart below then shows MainActivity with no prompt.
        app.tap("取消");
        AppDriver.closeAll();
        app = startWith("token-normal");
        assertEquals(MainActivity.class, app.top().getClass());
        assertNull(app.screen(), app.find("有新版本更新"));
    }

    @Test
    public void noOfferForTheInstalledVersionOrWithoutStoragePermission() {
        // Neither start grants storage permission; the second also publishes 1.1, and still no
        // prompt appears.
        AppDriver app = startWith("");
        assertNull(app.find("有新版本更新"));
        AppDriver.closeAll();
        AppDriver.server().publishVersion("1.1", "修复了若干问题");
        app = startWith("");
        assertNull(app.screen(), app.find("有新版本更新"));
    }
}
