/*
 * Tests that a wake-up deep link carrying a channel and URL-encoded data sends the app past the
 * splash to wine-card binding.
 */
package com.ds.winner.view.login;

import android.content.Intent;
import android.net.Uri;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.winecard.BindWineCardActivity;
import com.eb.baselibrary.util.UserUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A deep link (OpenInstall wake-up) starting the app opens wine-card binding. */
public class SplashWakeUpTest extends AppCase {

    @Test
    public void aWakeUpLinkOpensWineCardBinding() {
        // Consent, a not-first-open flag and a token are preset, so the splash skips the privacy
        // dialog and the guide and routes at once.
        UserUtil.getInstanse().setIsAgreeYS(true);
        UserUtil.getInstanse().setFirstOpenApp(false);
        UserUtil.getInstanse().setToken("token-normal");
        AppDriver app = AppDriver.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("winner://wakeup?channel=c01&data=%7B%22code%22%3A%22123%22%7D")));
        // The wait lets the splash's delayed routing and the wake-up handling run before the top
        // activity is checked.
        app.waitSeconds(1);
        assertEquals(app.screen(), BindWineCardActivity.class, app.top().getClass());
    }
}
