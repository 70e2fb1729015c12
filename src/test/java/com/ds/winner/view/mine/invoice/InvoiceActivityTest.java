/*
 * Exercises the invoice-title screens reached through 我的 and 发票信息: adding a personal or enterprise
 * title, editing and deleting one, and the order in which the add form rejects missing fields.
 * Every save goes through save(), which taps tvAdd and returns the newest toast, so each assertion
 * names the first field still missing. A successful save returns to InvoiceActivity, whose list is
 * then searched for the new title.
 */
package com.ds.winner.view.mine.invoice;

import android.widget.TextView;

import com.ds.winner.AppCase;
import com.ds.winner.AppDriver;
import com.ds.winner.view.task.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Invoice titles: the list, adding (personal / enterprise), editing and deleting, and the form checks. */
public class InvoiceActivityTest extends AppCase {

    private static AppDriver openInvoices() {
        AppDriver app = startWith("token-normal");
        app.tap("我的");
        app.tap("发票信息");
        return app;
    }

    private static String text(AppDriver app, String key) {
        return ((TextView) app.view(key)).getText().toString();
    }

    /** Taps the save button and returns the toast it gives. */
    private static String save(AppDriver app) {
        // Waits half a second before tapping. The toast read afterwards is simply the newest one,
        // so a tap that shows no toast would return the previous message.
        app.waitSeconds(0.5);
        app.tap("tvAdd");
        return getTextOfLatestToast();
    }

    @Test
    public void anAddedPersonalTitleIsListed() {
        AppDriver app = openInvoices();
        app.tap("添加发票抬头");
        app.type("etTitle", "张三");
        app.type("etPhone", "13900000009");
        app.type("etEmail", "zs@example.com");
        assertEquals("保存成功", save(app));
        assertEquals(InvoiceActivity.class, app.top().getClass());
        assertNotNull(app.find("张小酒"));
        assertNotNull(app.find("张三"));
    }

    @Test
    public void personalTitleNeedsTitleValidPhoneAndEmail() {
        AppDriver app = openInvoices();
        app.tap("添加发票抬头");
        assertEquals("请输入发票抬头", save(app));
        app.type("etTitle", "张三");
        // An eleven-digit number that begins with 12 is refused as an invalid phone, while
        // 13900000009 passes on to the e-mail check.
        app.type("etPhone", "12345678901");
        assertEquals("请输入正确联系电话", save(app));
        app.type("etPhone", "13900000009");
        assertEquals("请输入电子邮箱", save(app));
        assertEquals(InvoiceAddTitleActivity.class, app.top().getClass());
    }

    @Test
    public void enterpriseTitleChecksFollowTheInvoiceTypeAndASpecialOneNeedsAMailingAddress() {
        AppDriver app = openInvoices();
        app.tap("添加发票抬头");
        // The enterprise option starts on the electronic ordinary invoice, which asks for title,
        // tax number, contact phone and e-mail in that order.
        app.tap("rbEnterprise");
        assertNotNull(app.find("增值税电子普通发票"));
        assertEquals("请输入发票抬头", save(app));
        app.type("etTitle", "赢家酒业有限公司");
        assertEquals("请输入单位税号", save(app));
        app.type("etCode", "91310000MA1FL0001X");
        assertEquals("请输入联系人电话", save(app));
        app.type("etContactphone", "02188886666");
        assertEquals("请输入邮箱", save(app));

        // Switching to the special VAT invoice removes the contact-phone field and instead
        // requires registered address, bank, account, registered phone and a mailing address. The
        // mailing address is picked from the 同城配送 list of saved addresses.
        app.tap("tvType");
        app.tap("增值税专用发票");
        assertNull(app.find("etContactphone"));
        assertEquals("请输入注册地址", save(app));
        app.type("etRegisterAddress", "上海市黄浦区人民大道1号");
        assertEquals("请输入开户银行", save(app));
        app.type("etBankName", "中国工商银行上海分行");
        assertEquals("请输入银行账号", save(app));
        app.type("etBankNum", "1001200300400500");
        assertEquals("请输入注册电话", save(app));
        app.type("etPhone", "02166668888");
        assertEquals("请选择收件地址", save(app));
        app.tap("tvAddress");
        app.tap("同城配送");
        app.tap("北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元");
        assertEquals("北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元", text(app, "tvAddress"));
        assertEquals("保存成功", save(app));

        // The list row then shows the invoice type and the header type joined by a dash, with the
        // tax number beneath.
        assertEquals("增值税专用发票-企业单位", text(app, "tvMajorEnterprise"));
        assertNotNull(app.find("赢家酒业有限公司"));
        assertEquals("91310000MA1FL0001X", text(app, "tvCode"));
    }

    @Test
    public void aTitleOpensWithItsDetailsAndCanBeChangedOrDeleted() {
        AppDriver app = openInvoices();
        app.tap("张小酒");
        assertEquals(InvoiceEditTitleActivity.class, app.top().getClass());
        assertEquals("13800000001", text(app, "etPhone"));
        assertEquals("zhang@example.com", text(app, "etEmail"));
        app.type("etTitle", "张小酒工作室");
        assertEquals("保存成功", save(app));
        assertNotNull(app.find("张小酒工作室"));

        // Deleting goes through ivEdit, tvDelete and a confirm dialog; with the only title gone,
        // the list has no tvName row left.
        app.tap("ivEdit");
        app.tap("tvDelete");
        app.tap("删除");
        assertEquals("删除成功", getTextOfLatestToast());
        assertEquals(InvoiceActivity.class, app.top().getClass());
        assertNull(app.find("tvName"));
    }

    @Test
    public void editingASpecialTitleTakesTheNewlyPickedMailingAddress() throws Exception {
        // Seeds a special-invoice enterprise title straight through the server API so the test
        // starts at editing. A new address picked from the 物流配送 list must replace the stored one
        // after saving and reopening.
        new Phone("token-normal").call("api/app/invoice/add", "{\"headerType\":2,\"invoiceType\":2,\"isDefault\":false,"
                + "\"invoiceHeader\":\"赢家酒业有限公司\",\"unitTaxNo\":\"91310000MA1FL0001X\",\"companyAddress\":\"上海市黄浦区人民大道1号\","
                + "\"bankDeposit\":\"中国工商银行\",\"bankAccount\":\"1001200300400500\",\"companyTelePhone\":\"02166668888\","
                + "\"receiveAddress\":\"北京市北京市朝阳区呼家楼呼家楼西里5号楼1单元\"}");
        AppDriver app = openInvoices();
        app.tap("赢家酒业有限公司");
        assertNotNull(app.find("增值税专用发票"));
        app.tap("tvAddress");
        app.tap("物流配送");
        app.tap("北京市北京市朝阳区团结湖公园团结湖北里3号楼201");
        assertEquals("北京市北京市朝阳区团结湖公园团结湖北里3号楼201", text(app, "tvAddress"));
        assertEquals("保存成功", save(app));
        app.tap("赢家酒业有限公司");
        assertEquals("北京市北京市朝阳区团结湖公园团结湖北里3号楼201", text(app, "tvAddress"));
    }
}
