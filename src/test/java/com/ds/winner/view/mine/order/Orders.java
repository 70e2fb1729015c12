package com.ds.winner.view.mine.order;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ds.winner.AppDriver;
import com.ds.winner.R;
import com.ds.winner.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Steps the order and after-sale tests share: orders bought through the app, and photos on the device. */
public final class Orders {
    private Orders() {
    }

    /**
     * Buys one bottle of the first retail wine as the signed-in buyer (its red packet pays it in full when it is
     * the seeded buyer's first order) and ends on the order list the pay-success page opens; returns the order no.
     */
    public static String buyPaid(AppDriver app) {
        app.tap("零售区");
        app.tap("赢家干红葡萄酒 2018");
        app.tap("立即购买");
        app.tap("立即购买");
        app.tap("提交订单");
        app.tap("确认支付");
        app.tap("查看订单");
        return text(app, "tvOrderSn");
    }

    /**
     * Orders a case of the first retail wine, more than the red packet covers, leaves it unpaid at the cashier and
     * goes back to the 我的 tab; returns the order no.
     */
    public static String buyUnpaid(AppDriver app) {
        app.tap("零售区");
        app.tap("赢家干红葡萄酒 2018");
        app.tap("立即购买");
        app.tap("750ml×6 整箱");
        app.tap("立即购买");
        app.tap("提交订单");
        String no = text(app, "tvOrderSn").replace("订单号:", "");
        app.back();
        app.back();
        app.tap("我的");
        return no;
    }

    /** Back to the main screen's 我的 tab. */
    public static void toMine(AppDriver app) {
        while (!(app.top() instanceof MainActivity)) app.back();
        app.tap("我的");
    }

    /** A paid order the merchant has shipped, shown in the 待收货 tab. */
    public static String buyShipped(AppDriver app) {
        String no = buyPaid(app);
        AppDriver.server().ship(no);
        app.tap("待收货");
        return no;
    }

    public static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    /** The value shown beside a key in a key/value row. */
    public static String value(AppDriver app, String key) {
        View row = (View) app.view(key).getParent();
        return ((TextView) row.findViewById(R.id.tvValue)).getText().toString();
    }

    /** The device's picture gallery holds a photo (a small red PNG). */
    public static void photoOnDevice() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photos.paths = new String[]{f.getAbsolutePath()};
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    }

    /** In the open picker, taps the first n photos and confirms. */
    public static void pickPhotos(AppDriver app, int n) {
        GridView grid = find(app.top().getWindow().getDecorView(), GridView.class);
        for (int i = 1; i <= n; i++) grid.performItemClick(grid.getChildAt(i), i, i);
        app.tap("确定(");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The device's media store as the picker reads it: the image files' paths. */
    public static class Photos extends ContentProvider {
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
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
