package com.ds.winner.view.mine.myextension;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.task.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application forms (promotion point, delivery clerk): a user who allowed location, camera and storage, whose
 * gallery (the media store the image picker reads) holds three photos taken before.
 */
abstract class ApplyCase extends AppCase {
    static AppDriver applicant(String token) throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        for (int color : new int[]{0xFFC0392B, 0xFF2874A6, 0xFF58D68D}) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), Integer.toHexString(color) + ".png");
            Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            gallery.paths.add(file.getAbsolutePath());
        }
        return startWith(token);
    }

    /** 所在地区 / 所在位置: the place picker, choosing 上海博物馆 near the device. */
    static void place(AppDriver app) {
        app.tap("tvArea");
        app.tap("上海博物馆");
        app.tap("确定");
    }

    /** Taps an image slot and, in the picker, the n-th photo (after the camera tile), then confirms. */
    static void photo(AppDriver app, String slot, int n) {
        app.waitSeconds(0.5);
        app.tap(slot);
        GridView grid = grid(app.top().getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(n + 1), n + 1, n + 1);
        app.tap("确定(1/1)");
    }

    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** The same user applies from another phone (seeded pictures), leaving an application under review. */
    static void appliedElsewhere(String token, boolean shop) throws Exception {
        String place = "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"黄浦区\",\"address\":\"人民大道201号上海博物馆\","
                + "\"latitude\":31.2286,\"longitude\":121.4752,";
        if (shop) new Phone(token).call("api/app/user/shop/apply", "{\"name\":\"张小酒酒行\",\"telePhone\":\"13800000001\"," + place
                + "\"shopPhoto\":\"shop_photo.png\",\"businessLicense\":\"shop_license.png\"}");
        else new Phone(token).call("api/app/user/delivery/clerk/apply", "{\"realName\":\"张三\",\"telePhone\":\"13800000001\","
                + "\"certificatesNumber\":\"110105199001011234\"," + place + "\"gender\":1,"
                + "\"certificatesFront\":\"id_front.png\",\"certificatesReverse\":\"id_back.png\",\"photo\":\"clerk_photo.png\"}");
    }

    /** The device's media store: the paths of the photos in its gallery. */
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
}
