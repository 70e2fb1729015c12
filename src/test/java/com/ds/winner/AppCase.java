package com.ds.winner;

import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.PreferenceManager;
import com.eb.baselibrary.util.ToastUtils;
import com.eb.baselibrary.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against stubs/server. The server starts before the app's Application is created,
 * so that NetWorkLink reads its address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppCase {
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Each test is a fresh start of the app, as a new process is: the singletons that the last test's app left
     * in this JVM are dropped and the preferences come from this test's app.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{PreferenceManager.class, AppManager.class, ToastUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        AppDriver.server().reset();
    }

    /** A later start of the app: privacy agreed, guide seen, and the token of a seeded user ("" signed out). */
    protected static AppDriver startWith(String token) {
        UserUtil.getInstanse().setIsAgreeYS(true);
        UserUtil.getInstanse().setFirstOpenApp(false);
        UserUtil.getInstanse().setToken(token);
        AppDriver app = AppDriver.launch();
        app.waitSeconds(1);
        return app;
    }

    /** Permissions the user granted before. */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @After
    public void closeApp() {
        AppDriver.closeAll();
    }
}
