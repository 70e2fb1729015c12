/*
 * Tests the bank-card form reached from the profile. A card added with the SMS code shows masked
 * on the profile. Each missing field is reported in a fixed order, and the code must match the
 * phone it was sent to. The agreement link opens the bank terms. A promoter's saved card opens
 * prefilled from the wallet's withdraw page.
 */
package com.ds.winner.view.mine;

import com.ds.winner.AppDriver;
import com.ds.winner.view.mine.setting.QuestionDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Add / edit a bank card with an SMS code (type 2). */
public class AddBankCardActivityTest extends MineCase {

    /**
     * Reaches the empty add-card form through the profile screen of a normal user.
     */
    private static AppDriver addCard() {
        AppDriver app = mine("token-normal");
        app.tap("clPersonalInfo");
        app.tap("llAddBankCard");
        return app;
    }

    @Test
    public void aCardAddedWithTheSmsCodeShowsMaskedOnTheProfile() {
        AppDriver app = addCard();
        app.type("etName", "张小酒");
        app.type("etIDNum", "110101199001011234");
        app.tap("tvCardName");
        app.tap("中国银行");
        app.type("etCardNum", "6216610200016587010");
        app.type("etCardPhone", "13800000001");
        app.tap("tvGetCode");
        // Requesting a code starts a countdown, and the label reads 59s right after the tap.
        assertEquals("59s", text(app, "tvGetCode"));
        // lastSms returns the code the test server sent to this phone, so the test needs no fixed
        // code.
        app.type("etCode", AppDriver.server().lastSms("13800000001"));
        app.tap("llAgree");
        app.tap("tvSubmit");
        assertEquals("提交成功", toast());
        assertEquals(PersonalInfoActivity.class, app.top().getClass());
        assertEquals("中国银行", text(app, "tvCardName"));
        // The card number shows as its first four digits, three starred groups and its last three:
        // 6216610200016587010 becomes "6216 **** **** **** 010".
        assertEquals("6216 **** **** **** 010", text(app, "tvCardNum"));
    }

    @Test
    public void eachFieldIsAskedForInOrderThenTheAgreement() {
        AppDriver app = addCard();
        // Each row holds the field key, the value that fills it and the toast expected while it is
        // still empty; submit checks the fields in this order.
        String[][] steps = {{"etName", "张小酒", "请输入真实姓名"}, {"etIDNum", "110101199001011234", "请输入身份证号码"},
                {"tvCardName", "中国银行", "请选择银行卡名称"}, {"etCardNum", "6216610200016587010", "请输入银行卡卡号"},
                {"etCardPhone", "13800000001", "请输入预留手机号"}};
        for (String[] step : steps) {
            app.tap("tvSubmit");
            assertEquals(step[2], toast());
            // Keys starting with et are text fields to type into; the bank-name row is a picker
            // that needs a tap on the row, then on the option.
            if (step[0].startsWith("et")) {
                app.type(step[0], step[1]);
            } else {
                app.tap(step[0]);
                app.tap(step[1]);
            }
        }
        app.tap("tvGetCode");
        // The code was asked for 13800000001, so submitting with another phone is refused as a
        // mismatch even though a phone is filled in.
        app.type("etCardPhone", "13800000009");
        app.tap("tvSubmit");
        assertEquals("手机号不一致", toast());
        app.type("etCardPhone", "13800000001");
        app.tap("tvSubmit");
        assertEquals("请输入验证码", toast());
        app.type("etCode", AppDriver.server().lastSms("13800000001"));
        app.tap("tvSubmit");
        // With every field and the code valid, only the unticked agreement remains, and the form
        // stays open.
        assertEquals("请查看并同意服务协议", toast());
        assertEquals(AddBankCardActivity.class, app.top().getClass());
    }

    @Test
    public void aCodeNeedsThePhoneFirst() {
        AppDriver app = addCard();
        // Without a reserved phone, no code is requested and the label keeps its initial text
        // instead of counting down.
        app.tap("tvGetCode");
        assertEquals("请输入预留手机号", toast());
        assertEquals("获取验证码", text(app, "tvGetCode"));
    }

    @Test
    public void theAgreementLinkShowsTheBankServiceTerms() {
        AppDriver app = addCard();
        app.tap("tvAgree");
        assertEquals(QuestionDetailActivity.class, app.top().getClass());
        assertNotNull(app.find("银行卡服务协议"));
    }

    @Test
    public void theSavedCardOpensFilledInForEditing() {
        // The promoter account has a saved card, which the wallet's withdraw page opens with its
        // fields prefilled.
        AppDriver app = mine("token-promoter");
        app.tap("我的钱包");
        app.tap("tvWithdraw");
        app.tap("llBankCard");
        assertEquals(AddBankCardActivity.class, app.top().getClass());
        assertEquals("李明", text(app, "etName"));
        assertEquals("中国工商银行", text(app, "tvCardName"));
        assertEquals("6222020200112233445", text(app, "etCardNum"));
    }
}
