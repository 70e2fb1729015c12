/*
 * Applies to become a delivery clerk through the ivShopper entry on the taste tab, using
 * ApplyCase's applicant(), place() and photo() helpers for permissions, location and gallery
 * pictures. Submitting returns to MainActivity, and reopening the entry then shows the
 * application's state. AppDriver.server().approve decides the application, approving on a null
 * reason and rejecting with a text.
 */
package com.ds.winner.view.mine.myextension;

import android.widget.TextView;

import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Applying to be a delivery clerk from the taste tab: the form, its checks, review and rejection. */
public class ApplyShopperActivityTest extends ApplyCase {

    private static AppDriver openForm(AppDriver app) {
        app.tap("品鉴");
        app.tap("ivShopper");
        return app;
    }

    /**
     * The half-second wait comes before the tap, and the toast returned is the newest one,
     * whichever tap raised it.
     */
    private static String submit(AppDriver app) {
        app.waitSeconds(0.5);
        app.tap("tvSubmit");
        return getTextOfLatestToast();
    }

    @Test
    public void anApplicationIsSubmittedReviewedAndApproved() throws Exception {
        AppDriver app = openForm(applicant("token-normal"));
        assertEquals(ApplyShopperActivity.class, app.top().getClass());
        assertNotNull(app.find("请上传本人身份证正反面及近期自拍照，审核通常在1-3个工作日内完成。"));
        app.type("etName", "张三");
        app.tap("rbNan");
        app.type("etPhone", "13800000001");
        app.type("etIDNum", "110105199001011234");
        place(app);
        // The chosen place fills tvArea with province, city and district joined without
        // separators.
        assertEquals("上海市上海市黄浦区", ((TextView) app.view("tvArea")).getText().toString());
        photo(app, "ivIDfrontImg", 0);
        photo(app, "ivIDbackImg", 1);
        photo(app, "ivStoreImg", 2);
        assertEquals("提交成功，请等待审核", submit(app));
        assertEquals(MainActivity.class, app.top().getClass());

        app.tap("ivShopper");
        assertEquals("审核中", ((TextView) app.view("tvSubmit")).getText().toString());
        // While under review the form opens read-only; once approved, going back shows the taste
        // tab without the ivShopper entry.
        assertFalse(app.view("etName").isEnabled());
        AppDriver.server().approve("13800000001", null);
        app.back();
        assertNull(app.find("ivShopper"));
    }

    @Test
    public void theFormChecksEveryFieldInOrder() throws Exception {
        AppDriver app = openForm(applicant("token-normal"));
        assertEquals("请输入真实姓名", submit(app));
        app.type("etName", "张三");
        // Gender is checked right after the name, and choosing rbNv satisfies it just as rbNan
        // does.
        assertEquals("请选择性别", submit(app));
        app.tap("rbNv");
        assertEquals("请输入联系电话", submit(app));
        app.type("etPhone", "13800000001");
        assertEquals("请输入身份证号", submit(app));
        app.type("etIDNum", "110105199001011234");
        assertEquals("请选择所在地区", submit(app));
        place(app);
        // Opening a photo picker and leaving it with 返回 fills no slot, so the front ID photo is
        // still reported missing.
        app.tap("ivIDfrontImg");
        app.tap("返回");
        assertEquals("请上传身份证正面照片", submit(app));
        photo(app, "ivIDfrontImg", 0);
        assertEquals("请上传身份证背面照片", submit(app));
        photo(app, "ivIDbackImg", 1);
        assertEquals("请上传近期自拍照", submit(app));
        assertEquals(ApplyShopperActivity.class, app.top().getClass());
    }

    @Test
    public void aRejectedApplicationReopensWithTheReasonAndIsSentAgain() throws Exception {
        // The application rejected on another phone reopens with its name, location and uploaded
        // photos, so it can be resent without changes.
        appliedElsewhere("token-normal", false);
        AppDriver.server().approve("13800000001", "身份证照片不清晰");
        AppDriver app = openForm(applicant("token-normal"));
        assertEquals("审核不通过：身份证照片不清晰，请重新申请", getTextOfLatestToast());
        assertEquals("张三", ((TextView) app.view("etName")).getText().toString());
        assertEquals("人民大道201号上海博物馆", ((TextView) app.view("tvLocation")).getText().toString());
        assertNotNull(app.find("ivDeleteIDfrontImg"));
        assertEquals("提交成功，请等待审核", submit(app));
        app.tap("ivShopper");
        assertEquals("审核中", ((TextView) app.view("tvSubmit")).getText().toString());
    }

    @Test
    public void aPendingPromotionPointApplicationBlocksIt() throws Exception {
        // A promotion-point application under review blocks this one with a toast before any form
        // opens.
        appliedElsewhere("token-normal", true);
        AppDriver app = openForm(applicant("token-normal"));
        assertEquals("申请推广点审核中，不能申请配送员", getTextOfLatestToast());
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
