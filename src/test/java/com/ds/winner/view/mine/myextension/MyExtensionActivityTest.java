/*
 * Checks the promoter's team screen, opened from 我的 with token-promoter: the member count and
 * commission totals, the commission detail list and its settlement tabs, the rule dialog, and the
 * invitation poster. The poster test reads the QR image back out of ivCode with ZXing and compares
 * the decoded text. It then counts the files the save and share actions write under the app's
 * external img folder.
 */
package com.ds.winner.view.mine.myextension;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Promotion team and its commission, the invitation poster. */
public class MyExtensionActivityTest extends AppCase {

    private static AppDriver openTeam() {
        AppDriver app = startWith("token-promoter");
        app.tap("我的");
        app.tap("llMyExtension");
        return app;
    }

    private static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    @Test
    public void theTeamShowsItsMembersAndTheirCommission() {
        AppDriver app = openTeam();
        assertEquals(MyExtensionActivity.class, app.top().getClass());
        // The total 34.85 is the sum of the two members' rows, 24.95 + 9.90.
        assertEquals("2", text(app, "tvMembernUM"));
        assertEquals("34.85", text(app, "tvExtensionPrice"));
        assertNotNull(app.find("赵品鉴"));
        assertNotNull(app.find("138****0004"));
        assertNotNull(app.find("￥:24.95"));
        assertNotNull(app.find("张小酒"));
        assertNotNull(app.find("￥:9.90"));
    }

    @Test
    public void commissionDetailsFilterBySettlementAndPendingOpensOnItsTab() {
        AppDriver app = openTeam();
        app.tap("tvExtensionPrice");
        assertEquals(ExtensionDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("202403051030220001"));
        assertNotNull(app.find("202403071500120003"));
        // Each order number belongs to one tab: 已结算 keeps the second number listed above and 待结算
        // keeps the first.
        app.tap("已结算");
        assertNotNull(app.find("202403071500120003"));
        assertNull(app.find("202403051030220001"));
        app.tap("待结算");
        assertNotNull(app.find("202403051030220001"));
        assertNull(app.find("202403071500120003"));
        app.back();
        // tvUnAct opens the same detail screen already on the pending tab, showing the ￥9.90 order
        // without the settled one.
        app.tap("tvUnAct");
        assertNotNull(app.find("￥9.90"));
        assertNull(app.find("202403071500120003"));
    }

    @Test
    public void theRuleDialogShowsTheProfitRule() {
        AppDriver app = openTeam();
        app.tap("ivShuoming");
        assertNotNull(app.find("推广用户每笔订单完成后，您可获得实付金额5%的推广费。"));
    }

    @Test
    public void thePosterCarriesTheInvitationLinkAndIsSavedOrShared() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = openTeam();
        app.tap("tvInvitation");
        assertEquals("李掌柜邀请你加入大赢家！一起来赚佣金！", text(app, "tvDesc"));
        // Copies the bitmap's ARGB pixels row by row into an array, with the stride equal to the
        // width. RGBLuminanceSource builds the luminance image from it, which HybridBinarizer and
        // QRCodeReader then decode.
        Bitmap code = ((BitmapDrawable) ((ImageView) app.view("ivCode")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://h5.store.example/invite?code=W0002", link);

        // The poster folder is resolved before any tap. Saving writes one file and each of the two
        // share targets adds one more, giving three.
        File posters = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "img");
        app.tap("保存图片");
        assertEquals("保存成功，请您到 相册/图库 中查看", getTextOfLatestToast());
        assertEquals(1, posters.list().length);
        app.tap("微信好友");
        app.tap("朋友圈");
        assertEquals(3, posters.list().length);
    }
}
