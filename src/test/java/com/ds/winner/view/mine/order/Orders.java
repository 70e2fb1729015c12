package com.ds.winner.view.mine.order;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.R;
import com.ds.winner.view.MainActivity;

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

    /** The device's picture gallery holds a photo (a red PNG). */
    public static void photoOnDevice() throws Exception {
        AppCase.galleryPhoto("photo.png", Color.rgb(200, 40, 40));
    }

    /** In the open picker, taps the device's photo and confirms. */
    public static void pickPhoto(AppDriver app) {
        app.tap("photo.png");
        app.tap("确定(");
    }
}
