package com.ds.winner.view.mine;

import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.robolectric.shadows.ShadowToast;

/** The "Mine" screens' tests: the app started by a seeded user, on its 我的 tab. */
public abstract class MineCase extends AppCase {
    protected static AppDriver mine(String token) {
        AppDriver app = startWith(token);
        app.tap("我的");
        return app;
    }

    protected static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
