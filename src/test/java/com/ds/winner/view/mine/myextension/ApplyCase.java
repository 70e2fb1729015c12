package com.ds.winner.view.mine.myextension;

import android.Manifest;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.task.Phone;

/**
 * The application forms (promotion point, delivery clerk): a user who allowed location, camera and storage, whose
 * gallery (the media store the image picker reads) holds three photos taken before.
 */
abstract class ApplyCase extends AppCase {
    private static final int[] COLORS = {0xFFC0392B, 0xFF2874A6, 0xFF58D68D};

    static AppDriver applicant(String token) throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        for (int color : COLORS) galleryPhoto(Integer.toHexString(color) + ".png", color);
        return startWith(token);
    }

    /** 所在地区 / 所在位置: the place picker, choosing 上海博物馆 near the device. */
    static void place(AppDriver app) {
        app.tap("tvArea");
        app.tap("上海博物馆");
        app.tap("确定");
    }

    /** Taps an image slot and, in the picker, the gallery's photo n (0 first), then confirms. */
    static void photo(AppDriver app, String slot, int n) {
        app.waitSeconds(0.5);
        app.tap(slot);
        app.tap(Integer.toHexString(COLORS[n]) + ".png");
        app.tap("确定(1/1)");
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
}
