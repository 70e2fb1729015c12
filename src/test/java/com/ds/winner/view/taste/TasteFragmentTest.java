/*
 * Checks the taste tab. Its first three goods appear as the images iv0 to iv2 and not as rows of
 * recyclerView, which stays empty. An image opens a dialog that can be closed, or whose own image
 * leads on to the taste order screen.
 */
package com.ds.winner.view.taste;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;

import org.junit.Test;

import static com.ds.winner.view.index.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Taste goods list. */
public class TasteFragmentTest extends AppCase {

    @Test
    public void firstThreeTasteGoodsArePicturesThatOrderThroughTheirDialog() {
        AppDriver app = startWith("token-normal");
        app.tap("品鉴");
        assertNotNull(app.find("iv0"));
        assertNotNull(app.find("iv2"));
        // The adapter count of 0 shows the three goods are kept out of the list.
        assertEquals(0, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        app.tap("iv1");
        // Closing the dialog removes ivClose. The half-second wait lets it go before iv1 is tapped
        // again.
        app.tap("ivClose");
        assertNull(app.find("ivClose"));
        app.waitSeconds(0.5);
        app.tap("iv1");
        // The dialog of iv1 orders 霞多丽干白, starting at 1 bottle.
        app.tap("iv");
        assertEquals(TasteConfirmOrderActivity.class, app.top().getClass());
        assertEquals("霞多丽干白", text(app, "tvGoodsName"));
        assertEquals("1", text(app, "tvGoodsNum"));
    }
}
