/*
 * Checks the comment form that commentForm reaches by buying, shipping and confirming receipt of
 * an order, then opening it from 待评价. One test fills in stars, text and a gallery photo, then
 * checks that the order shows as complete with that text and one image in its detail. The other
 * shows that text is required while the stars may be left untouched.
 */
package com.ds.winner.view.mine.order;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.mine.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Comment on an order. */
public class MakeCommentActivityTest extends AppCase {

    /** A received order, its comment form open. */
    private static AppDriver commentForm() {
        AppDriver app = startWith("token-normal");
        Orders.buyShipped(app);
        app.tap("确认收货");
        app.tap("确定");
        app.tap("待评价");
        app.tap("去评价");
        return app;
    }

    @Test
    public void aCommentWithStarsTextAndAPhotoCompletesTheOrder() throws Exception {
        // Storage and camera permissions are granted and a photo is placed in the gallery before
        // the form opens, so the picker opened by ivAdd has a photo to offer.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Orders.photoOnDevice();
        AppDriver app = commentForm();
        app.tap("makeCommentStarView");
        app.type("et", "很好喝，下次还买");
        // The counter shows the typed length out of 200; the eight characters typed give 8/200.
        assertEquals("8/200", text(app, "tvNum"));
        app.tap("ivAdd");
        Orders.pickPhoto(app);
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        // After submitting, the order leaves the 待评价 list, which is left without any order row.
        assertNull(app.find("tvOrderSn"));
        app.tap("全部");
        assertEquals("已完成", text(app, "tvStatus"));
        app.tap("tvOrderSn");
        assertEquals("很好喝，下次还买", text(app, "tvContent"));
        assertEquals(1, ((RecyclerView) app.view("recyclerViewCommentImg")).getAdapter().getItemCount());
    }

    @Test
    public void aCommentNeedsTextButMayLeaveTheStarsGray() {
        AppDriver app = commentForm();
        // No star is tapped here, so the only refusal comes from the empty text.
        app.tap("提交");
        assertEquals("请填写您的评价内容", getTextOfLatestToast());
        assertEquals(MakeCommentActivity.class, app.top().getClass());
        app.type("et", "还行");
        app.tap("提交");
        assertEquals("提交成功", getTextOfLatestToast());
        assertEquals(MyOrderActivity.class, app.top().getClass());
    }
}
