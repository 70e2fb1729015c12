/*
 * Drives the customer-service chat SDK through one shared KfStartHelper. init takes the SDK
 * singleton, binds it to an activity and selects the request base. The startKf variants then read
 * the user's name, id and portrait from UserUtil and open the chat with accessId. init must run
 * before any startKf, because helper is null until then. The overloads taking BaseActivity first
 * ask for storage-write permission and continue only on success; the product overload also
 * attaches an item card before the chat opens.
 */
package com.ds.winner.util;

import android.app.Activity;
import android.util.Log;

import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;
import com.moor.imkf.model.entity.CardInfo;
import com.moor.imkf.model.entity.NewCardInfo;
import com.moor.imkf.model.entity.NewCardInfoAttrs;
import com.moor.imkf.model.entity.NewCardInfoTags;
import com.moor.imkf.requesturl.RequestUrl;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IMkfUtil {
    /**
     * 客服id
     * 通过该id连接客服系统
     */
    private static final String accessId = "YOUR_IMKF_ACCESS_ID";

    /**
     * Set only by initKfHelper and shared by every start method. It is also the helper passed to
     * initSdk.
     */
    private static KfStartHelper helper;


    public static void init(BaseActivity context) {
        initKfHelper(context);
    }

    public static void init(Activity context) {
        initKfHelper(context);
    }

    private static void initKfHelper(Activity context) {
        helper = KfStartHelper.getInstance();
        helper.setHelper(context);
        // Selects the SDK's request base before any chat is started.
        RequestUrl.setRequestBasic(RequestUrl.ALIYUN_REQUEST);
    }

    /**
     * Behaves the same as the Activity version apart from the log line.
     */
    private static void initKfHelper(BaseActivity context) {
        helper = KfStartHelper.getInstance();
        helper.setHelper(context);
        RequestUrl.setRequestBasic(RequestUrl.ALIYUN_REQUEST);
        Log.d("tlqq", "initKfHelper: 3333333");
    }

    private void initLanguage() {
    }

    /**
     * 商品信息
     *
     * @param helper
     */
    private static void handleCardInfo(KfStartHelper helper, String img, String sub_title, String desc, String price) {
//        初始化商品信息
        CardInfo cardInfo = new CardInfo("http://seopic.699pic.com/photo/40023/0579.jpg_wh1200.jpg", "我是一个标题当初读书", "我是name当初读书。", "价格 1000-9999", "https://www.baidu.com");
        // Each field is URL-encoded as UTF-8, so a price of "1000 - 2000" becomes "1000+-+2000".
        // If any encode throws, for example on a null argument, the catch keeps the sample card
        // built just above.
        try {
            cardInfo = new CardInfo(
                    URLEncoder.encode(img, "utf-8"),//商品的图片url
                    URLEncoder.encode(sub_title, "utf-8"),//商品name
                    URLEncoder.encode(desc, "utf-8"),//商品描述
                    URLEncoder.encode(price, "utf-8"),//商品价格
                    ""//商品详情的url
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The card is attached before initSdkChat runs in initSdk, so it is present when the chat
        // opens.
        helper.setCard(cardInfo);
    }

    /**
     * 展示新版样式商品
     *
     * @param helper
     */
    private static void handleNewCardInfo(KfStartHelper helper) {
        // Builds a card whose content is entirely fixed here: two link buttons, two coloured
        // attributes, a price, an image and a target link.
        NewCardInfoTags tagsBean = new NewCardInfoTags();

        tagsBean.setLabel("按钮1");
        tagsBean.setUrl("https://www.baidu.com/?tn=64075107_1_dg");

        NewCardInfoTags tags3Bean = new NewCardInfoTags();
        tags3Bean.setLabel("按钮2");
        tags3Bean.setUrl("https://www.sogou.com/");

        ArrayList<NewCardInfoTags> tagLists = new ArrayList<>();
        tagLists.add(tagsBean);
        tagLists.add(tags3Bean);

        NewCardInfo cardInfo = new NewCardInfo.Builder()
                .setTitle("我是标题")
                .setAttr_one(new NewCardInfoAttrs().setColor("#487903").setContent("x9"))
                .setAttr_two(new NewCardInfoAttrs().setColor("#845433").setContent("未发货"))
                .setOther_title_one("附件信息1")
                .setOther_title_two("附件信息2")
                .setOther_title_three("附件信息3")
                .setSub_title("我是副标题")
                .setPrice("$999")
                .setImg("http://seopic.699pic.com/photo/40023/0579.jpg_wh1200.jpg")
                .setTarget("https://kf.7moor.com/login")
                .setTags(tagLists)
                .build();
        helper.setNewCardInfo(cardInfo);
    }

    /**
     * 设置其他参数，供坐席端使用
     */
    private static void setOtherParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("test05", "test05");
            //扩展字段用于自定义的信息传递
            JSONObject extras = new JSONObject();

            // Passes params with one entry and an empty extras object, with the flag set to true.
            helper.setUserOtherParams("", params, true, extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts as "游客" and is overwritten from UserUtil on each start, so it holds the last user who
     * opened the chat.
     */
    private static String userName = "游客";
    private static String userId = "";

    public static void startKf(final BaseActivity context, final String img, final String sub_title, final String desc, final String price) {
        // Work continues only in requestSuccess, and this overload starts the chat with the
        // product card attached.
        PermissionXUtil.checkPermission(context, new OnRequestCallback() {
            @Override
            public void requestSuccess() {
                initSdk(helper, img, sub_title, desc, price);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static void startKf(final BaseActivity context) {
//        请求存储和读取权限
        PermissionXUtil.checkPermission(context, new OnRequestCallback() {
            @Override
            public void requestSuccess() {
                Log.d("tlqq", "requestSuccess: 44444444444");
                // User details are read at the moment permission is granted, not when init ran.
                userName = UserUtil.userUtil.getUserName();
                userId = UserUtil.userUtil.getUserId();
                KfStartHelper.userPortrait = UserUtil.userUtil.getUserPortrait();
                helper.initSdkChat(accessId, userName, userId);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
        Log.d("tlqq", "startKf: 55555555");

    }

    /**
     * Opens the chat directly with no permission request and no product card.
     */
    public static void startKf(final Activity context) {
        userName = UserUtil.userUtil.getUserName();
        userId = UserUtil.userUtil.getUserId();
        KfStartHelper.userPortrait = UserUtil.userUtil.getUserPortrait();
        helper.initSdkChat(accessId, userName, userId);
    }

    /**
     * helper初始化
     */
    private static void initSdk(KfStartHelper helper, String img, String sub_title, String desc, String price) {
//        设置商品信息
        handleCardInfo(helper, img, sub_title, desc, price);
        // Reads the same three user values as startKf before opening the chat.
        userName = UserUtil.userUtil.getUserName();
        userId = UserUtil.userUtil.getUserId();
        KfStartHelper.userPortrait = UserUtil.userUtil.getUserPortrait();
        helper.initSdkChat(accessId, userName, userId);
    }
}
