/*
 * Tests the profile screen. A gallery photo becomes the avatar, and the test checks the drawn
 * pixel colour. A new nickname shows here and on the Mine tab. Real-name verification disables its
 * row and asks for the name and then the ID number. A promoter sees shop data instead of bank
 * rows.
 */
package com.ds.winner.view.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.ds.winner.AppDriver;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Avatar, nickname, real-name verification, from the profile screen. */
public class PersonalInfoActivityTest extends MineCase {

    /**
     * Opens the profile screen from the Mine tab of the given account.
     */
    private static AppDriver profile(String token) {
        AppDriver app = mine(token);
        app.tap("clPersonalInfo");
        return app;
    }

    /** The colour at the centre of what an image view shows. */
    private static int centre(ImageView view) {
        // The view must be laid out: Bitmap.createBitmap throws on a zero width or height.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view itself checks what it actually shows, not just what drawable it was
        // given.
        view.draw(new Canvas(shown));
        return shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void aPhotoPickedFromTheGalleryBecomesTheAvatar() throws Exception {
        // Storage and camera are granted so the picker opens without a prompt.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Seeds the gallery photo me.png with the colour that the centre pixel is later compared
        // against.
        galleryPhoto("me.png", 0xFF1565C0);
        AppDriver app = profile("token-normal");
        app.tap("ivPortrait");
        app.tap("me.png");
        app.tap("确定(1/1)");
        app.waitSeconds(2);
        int shown = centre((ImageView) app.view("ivPortrait"));
        // In an ARGB int, the low byte is blue and bits 16 to 23 are red; each must lie within 16
        // of 0xC0 and 0x15, which allows for scaling and compression.
        assertTrue(Integer.toHexString(shown), Math.abs((shown & 0xFF) - 0xC0) < 16 && Math.abs((shown >> 16 & 0xFF) - 0x15) < 16);
        // The loading dialog must be gone, so the upload has finished.
        assertNull(app.find("加载中..."));
    }

    @Test
    public void aNewNicknameShowsOnTheProfileAndTheMineTab() {
        AppDriver app = profile("token-normal");
        app.tap("clNick");
        // The nickname editor opens prefilled with the current name.
        assertEquals("张小酒", text(app, "et"));
        app.type("et", "酒仙");
        app.tap("完成");
        assertEquals("酒仙", text(app, "tvNick"));
        assertNull(app.find("加载中..."));
        app.back();
        // Going back to the Mine tab shows the new name there too.
        assertEquals("酒仙", text(app, "tvName"));
    }

    @Test
    public void realNameVerificationMarksTheProfileVerified() {
        AppDriver app = profile("token-normal");
        assertEquals("未实名", text(app, "tvRealName"));
        app.tap("clRealName");
        app.type("etName", "张三");
        app.type("etNum", "110101199001011234");
        app.tap("tvSubmit");
        assertEquals("已实名", text(app, "tvRealName"));
        // Once verified, the real-name row is disabled, so it cannot be opened again.
        assertFalse(app.view("clRealName").isEnabled());
    }

    @Test
    public void realNameAsksForTheNameThenTheIdNumber() {
        AppDriver app = profile("token-normal");
        app.tap("clRealName");
        app.tap("tvSubmit");
        assertEquals("请输入真实姓名", toast());
        app.type("etName", "张三");
        app.tap("tvSubmit");
        assertEquals("请输入身份证号码", toast());
        // A missing field keeps the form open.
        assertEquals(RealNameActivity.class, app.top().getClass());
    }

    @Test
    public void aPromotionPointSeesItsShopInsteadOfBankRows() {
        AppDriver app = profile("token-promoter");
        // For a promoter, the same screen is titled as shop data, and its rows show the shop's
        // name and full address.
        assertEquals("店铺资料", text(app, "tv_title"));
        assertEquals("李掌柜酒行（朝阳店）", text(app, "tvNick"));
        assertEquals("北京市北京市朝阳区朝阳路88号", text(app, "tvAddress"));
        assertNull(app.find("llAddBankCard"));
        assertNull(app.find("llBankCard"));
        app.tap("clRealName");
        // The real-name row does nothing for a promoter.
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
    }
}
