/*
 * Applies to become a promotion point through the home banner's second picture, using ApplyCase's
 * applicant() for permissions and gallery photos. tapShopBanner is the way in: depending on server
 * state, the tap opens the form, shows it under review, or only toasts and stays on MainActivity.
 * AppDriver.server().approve settles the application, approving it on a null reason and rejecting
 * it with a text.
 */
package com.ds.winner.view.mine.myextension;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ds.winner.AppDriver;
import com.ds.winner.view.MainActivity;
import com.ds.winner.view.task.Phone;
import com.eb.baselibrary.util.UserUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Applying to be a promotion point from the home banner: the form, its checks, review and rejection. */
public class ApplyExtensionActivityTest extends ApplyCase {

    /** Waits for the home banner to play on to its second picture, the promotion-point one, and taps it. */
    private static AppDriver tapShopBanner(AppDriver app) throws Exception {
        // The picture count comes from the same home endpoint the banner loads. Taking the pager's
        // current item modulo that count maps its position to a picture index, where 1 is the
        // second picture.
        int pictures = new Phone("token-normal").call("api/app/goods/home", null).getAsJsonObject("data").getAsJsonArray("carousels").size();
        ViewPager pager = (ViewPager) ((ViewGroup) app.view("banner_view")).getChildAt(0);
        // Polls at most 40 times at half a second each, about 20 seconds. If the second picture
        // never comes up, the tap still happens and the assertions that follow fail instead.
        for (int i = 0; i < 40 && pager.getCurrentItem() % pictures != 1; i++) app.waitSeconds(0.5);
        app.tap("banner_view");
        return app;
    }

    private static String submit(AppDriver app) {
        app.waitSeconds(0.5);
        app.tap("tvSubmit");
        return getTextOfLatestToast();
    }

    private static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    @Test
    public void anApplicationIsSubmittedReviewedAndApproved() throws Exception {
        AppDriver app = tapShopBanner(applicant("token-normal"));
        assertEquals(ApplyExtensionActivity.class, app.top().getClass());
        assertEquals("请上传清晰的店面照片和营业执照，审核通常在1-3个工作日内完成。", text(app, "tvTip"));
        app.type("etName", "张小酒酒行");
        app.type("etPhone", "13800000001");
        place(app);
        assertEquals("人民大道201号上海博物馆", text(app, "tvLocation"));
        photo(app, "ivStoreImg", 0);
        photo(app, "ivLicense", 1);
        assertEquals("提交成功，请等待审核", submit(app));
        assertEquals(MainActivity.class, app.top().getClass());

        // Tapping the banner again while under review opens the form with the submit button
        // reading 审核中. After approval, the same tap only toasts, stays on MainActivity and marks
        // the user as a shop in UserUtil.
        tapShopBanner(app);
        assertEquals("审核中", text(app, "tvSubmit"));
        app.back();
        AppDriver.server().approve("13800000001", null);
        tapShopBanner(app);
        assertEquals("申请推广点已审核通过", getTextOfLatestToast());
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(UserUtil.getInstanse().getIsShop());
    }

    @Test
    public void theFormChecksEveryFieldInOrder() throws Exception {
        AppDriver app = tapShopBanner(applicant("token-normal"));
        assertEquals("请输入店铺名称", submit(app));
        app.type("etName", "张小酒酒行");
        assertEquals("请输入联系电话", submit(app));
        app.type("etPhone", "13800000001");
        assertEquals("请选择所在地区", submit(app));
        place(app);
        assertEquals("请上传店面照片", submit(app));
        photo(app, "ivStoreImg", 0);
        assertEquals("请上传营业执照", submit(app));
        assertEquals(ApplyExtensionActivity.class, app.top().getClass());
    }

    @Test
    public void aRejectedApplicationReopensWithTheReasonAndIsSentAgain() throws Exception {
        // The application is filed and rejected before the app starts, so the first banner tap
        // opens a form already filled from it, with the reason in the toast and the button reading
        // 重新提交. Deleting the licence makes it required again.
        appliedElsewhere("token-normal", true);
        AppDriver.server().approve("13800000001", "营业执照已过期");
        AppDriver app = tapShopBanner(applicant("token-normal"));
        assertEquals("营业执照已过期，请重新申请", getTextOfLatestToast());
        assertEquals("张小酒酒行", text(app, "etName"));
        assertEquals("重新提交", text(app, "tvSubmit"));
        app.tap("ivDeleteLicense");
        assertEquals("请上传营业执照", submit(app));
        photo(app, "ivLicense", 2);
        assertEquals("提交成功，请等待审核", submit(app));
    }

    @Test
    public void aPendingClerkApplicationBlocksIt() throws Exception {
        // A clerk application under review stops the banner tap with a toast, leaving the home
        // screen and its banner in place.
        appliedElsewhere("token-normal", false);
        AppDriver app = tapShopBanner(applicant("token-normal"));
        assertEquals("申请配送员审核中，不能申请推广点", getTextOfLatestToast());
        assertNotNull(app.find("banner_view"));
        assertEquals(MainActivity.class, app.top().getClass());
    }
}
