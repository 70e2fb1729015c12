package com.ds.winner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.eb.baselibrary.util.AppManager;
import com.eb.baselibrary.util.PreferenceManager;
import com.eb.baselibrary.util.ToastUtils;
import com.eb.baselibrary.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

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

    /** A photo (a solid PNG) saved in the device's gallery, the media store that image pickers read; its path. */
    public static String galleryPhoto(String name, int color) throws Exception {
        if (gallery == null) gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery.paths.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private static Gallery gallery;

    /** The device's media store: the saved images' paths. */
    public static class Gallery extends ContentProvider {
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void closeApp() {
        gallery = null;
        AppDriver.closeAll();
    }
}
