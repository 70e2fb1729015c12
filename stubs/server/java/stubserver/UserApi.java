/*
 * Stand-in for the shop's API server: the endpoints of LoginController, FileController and MineController
 * (sign-in, profile, identity, wallet and withdrawal, addresses, invoice titles, config, wine cards, wine
 * stock and buy-back, shop / clerk applications, promotion team, messages).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.Store.*;
import static stubserver.StubServer.Ok;
import static stubserver.StubServer.fail;

final class UserApi {
    private UserApi() {
    }

    static void routes(StubServer s, Store db) {
        // ---- sign-in ----
        s.on("POST api/app/sms/send", r -> {
            if (!phone(r.s("account"))) throw fail("请输入正确的手机号");
            db.sendSms(r.s("account"), r.i("type"));
            return new Ok("验证码已发送", null);
        });
        s.on("POST api/oauth/Login", r -> {
            JsonObject u;
            int platform = r.i("platform");
            if (platform == 5) {
                u = register(db, oneKeyPhone(r.s("mobileToken")));
            } else if (platform == 3) {
                String openId = r.s("openId"), unionId = r.s("unionId"), account = r.s("account");
                if (openId == null && unionId == null) throw fail("微信授权失败");
                if (account != null) {
                    if (!phone(account)) throw fail("请输入正确的手机号");
                    db.checkSms(account, 3, r.s("code"));
                    u = register(db, account);
                    for (JsonObject o : db.t("users")) if (o != u && same(o, openId, unionId)) o.remove("openId");
                    put(u, "openId", openId);
                    put(u, "unionId", unionId);
                    if (u.get("headIcon") == null && r.s("headIcon") != null) put(u, "headIcon", r.s("headIcon"));
                } else {
                    u = null;
                    for (JsonObject o : db.t("users")) if (!b(o, "deleted") && same(o, openId, unionId)) u = o;
                    if (u == null) return obj("isPhone", false);
                }
            } else {
                String account = r.s("account");
                if (!phone(account)) throw fail("请输入正确的手机号");
                db.checkSms(account, 1, r.s("code"));
                u = register(db, account);
            }
            String token = db.hex(32);
            db.tokens.put(token, s(u, "id"));
            return obj("token", token, "isPhone", true);
        });
        s.on("GET api/oauth/Logout", r -> {
            r.me();
            db.tokens.remove(r.token);
            return new Ok("退出成功", null);
        });
        s.on("POST api/app/user/logout", r -> {
            JsonObject u = r.me();
            u.addProperty("deleted", true);
            db.tokens.values().removeIf(r.uid()::equals);
            return new Ok("注销成功", null);
        });
        s.on("POST api/app/user/bind/phone", r -> {
            JsonObject u = r.me();
            String p = r.s("phone");
            if (!phone(p)) throw fail("请输入正确的手机号");
            db.checkSms(p, 3, r.s("code"));
            JsonObject other = account(db, p);
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            u.addProperty("account", p);
            return obj("token", r.token, "isPhone", true);
        });
        s.on("POST api/file/Uploader/images", r -> {
            r.me();
            if (r.file == null || r.file.length == 0) throw fail("请选择文件");
            String n = r.fileName == null ? "" : r.fileName, ext = n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')) : ".png";
            String name = "up" + db.id() + ext.toLowerCase();
            db.files.put(name, r.file);
            return obj("name", name, "url", db.base + StubServer.IMG + name);
        });

        // ---- system ----
        s.on("GET api/app/system/problem/getList", r -> arr(db.t("problems")));
        s.on("GET api/app/system/problem/getById", r -> {
            JsonObject p = db.find("problems", "id", r.tail);
            if (p == null) throw fail("问题不存在");
            return p;
        });
        s.on("GET api/app/system/config/getById", r -> {
            JsonObject c = db.seed.getAsJsonObject("config").getAsJsonObject(r.tail);
            if (c == null) throw fail("配置不存在");
            return obj("id", r.tail, "keyword", r.tail, "title", s(c, "title"), "content", s(c, "content"), "createTime", s(c, "createTime"));
        });
        s.on("GET api/app/system/version/getById", r -> db.seed.get("version"));
        s.on("POST api/app/system/feedback/add", r -> {
            if (r.s("content") == null || r.s("content").isBlank()) throw fail("请输入反馈内容");
            db.t("feedback").add(obj("id", db.id(), "userId", r.uid(), "content", r.s("content"), "images", r.s("images"), "createTime", now()));
            return new Ok("提交成功", null);
        });

        // ---- profile ----
        s.on("GET api/app/user/getUserInfo", r -> userInfo(db, r.me()));
        s.on("GET api/app/user/getUserWallet", r -> db.wallet(r.uid()));
        s.on("POST api/app/user/updateUserById", r -> {
            JsonObject u = r.me();
            String v = r.s("value");
            switch (r.i("type")) {
                case 1 -> u.addProperty("nickName", v == null ? "" : v);
                case 2 -> u.addProperty("headIcon", v);
                case 3 -> {
                    int id = "2".equals(v) ? 2 : "3".equals(v) ? 3 : "1".equals(v) ? 1 : 0;
                    if (id == 0 || id == 2 && !b(u, "isShop") || id == 3 && !b(u, "isClerk")) throw fail("暂无该身份，无法切换");
                    u.addProperty("userIdentity", id);
                }
                default -> throw fail("参数错误");
            }
            return new Ok("修改成功", null);
        });
        s.on("POST api/app/user/realAuth", r -> {
            JsonObject u = r.me();
            if (blank(r.s("realName")) || blank(r.s("certificatesNumber"))) throw fail("请填写姓名和身份证号码");
            u.addProperty("realName", r.s("realName"));
            u.addProperty("certificatesNumber", r.s("certificatesNumber"));
            u.addProperty("realStatus", true);
            return new Ok("认证成功", null);
        });
        s.on("POST api/app/user/bank/add", r -> {
            JsonObject u = r.me();
            if (blank(r.s("bankCardNum")) || blank(r.s("bankName")) || blank(r.s("realName"))) throw fail("请完善银行卡信息");
            db.checkSms(r.s("phone"), 2, r.s("code"));
            u.add("bank", obj("bankId", u.has("bank") ? s(u.getAsJsonObject("bank"), "bankId") : db.id(), "bankName", r.s("bankName"),
                    "bankNo", r.s("bankNo"), "bankCardNum", r.s("bankCardNum"), "bankRealName", r.s("realName"),
                    "bankCertificatesNumber", r.s("certificatesNumber"), "phone", r.s("phone")));
            return new Ok("保存成功", null);
        });

        // ---- wallet ----
        s.on("GET api/app/user/balance/getRecord", r -> walletPage(db, r));
        s.on("GET api/app/user/balance/getList", r -> walletPage(db, r));
        s.on("GET api/app/user/balance/getUserRecordByrId", r -> {
            JsonObject x = db.mine("wallet", "id", r.s("urlId"), r.uid(), "记录不存在");
            JsonObject v = x.deepCopy();
            v.add("withdrawalType", x.get("type"));
            return v;
        });
        s.on("POST api/app/user/balance/withdrawal", r -> {
            JsonObject u = r.me();
            double p = r.d("price"), bal = db.balance(r.uid(), false);
            if (p < 100 || p % 100 != 0) throw fail("提现金额为整百");
            if (!u.has("bank")) throw fail("请添加银行卡");
            if (p > bal) throw fail("最多可提现" + bal);
            String no = "TX" + db.digits(14);
            db.money(r.uid(), 6, p, no).addProperty("withdrawalMsg", "提现到" + s(u.getAsJsonObject("bank"), "bankName"));
            db.msg(r.uid(), "1", "您申请的提现￥" + p + "已提交，将转入尾号" + tail4(s(u.getAsJsonObject("bank"), "bankCardNum")) + "的银行卡");
            return new Ok("提交成功", null);
        });

        // ---- addresses ----
        s.on("POST api/app/receive/address/add", r -> {
            String uid = r.uid();
            if (blank(r.s("receiveName")) || !phone(r.s("receivePhone")) || blank(r.s("province"))) throw fail("请完善收货信息");
            JsonObject a = r.s("id") == null ? null : db.mine("addresses", "id", r.s("id"), uid, "地址不存在");
            if (a == null) db.t("addresses").add(a = obj("id", db.id(), "userId", uid, "createTime", now()));
            for (String k : new String[]{"addrType", "receiveName", "receivePhone", "province", "city", "area", "address", "locations", "longitude", "latitude"})
                put(a, k, r.s(k));
            a.addProperty("addrType", r.i("addrType"));
            if (r.b("isDefault")) setDefault(db, a);
            else a.addProperty("isDefault", false);
            return new Ok("保存成功", null);
        });
        s.on("POST api/app/receive/address/default", r -> {
            setDefault(db, db.mine("addresses", "id", r.s("id"), r.uid(), "地址不存在"));
            return new Ok("设置成功", null);
        });
        s.on("POST api/app/receive/address/del", r -> {
            db.t("addresses").remove(db.mine("addresses", "id", r.tail, r.uid(), "地址不存在"));
            return new Ok("删除成功", null);
        });
        s.on("GET api/app/receive/address/getById", r -> address(db.mine("addresses", "id", r.tail, r.uid(), "地址不存在")));
        s.on("GET api/app/receive/address/list", r -> {
            int type = r.i("addrType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newest(db.all("addresses", "userId", r.uid())))
                if (type != 1 && type != 2 || i(a, "addrType") == type) l.add(b(a, "isDefault") ? 0 : l.size(), address(a));
            return page(l, r);
        });

        // ---- invoice titles ----
        s.on("POST api/app/invoice/add", r -> {
            String uid = r.uid();
            if (blank(r.s("invoiceHeader"))) throw fail("请输入发票抬头");
            JsonObject x = r.s("id") == null ? null : db.mine("invoices", "id", r.s("id"), uid, "发票抬头不存在");
            if (x == null) db.t("invoices").add(x = obj("id", db.id(), "userId", uid));
            for (String k : new String[]{"bankDeposit", "bankAccount", "companyAddress", "companyTelePhone", "contactTelePhone",
                    "invoiceHeader", "receiveAddress", "receiveEmail", "unitTaxNo"}) put(x, k, r.s(k));
            x.addProperty("headerType", r.i("headerType"));
            x.addProperty("invoiceType", r.i("invoiceType"));
            x.addProperty("isDefault", r.b("isDefault"));
            return new Ok("保存成功", null);
        });
        s.on("GET api/app/invoice/getList", r -> arr(db.all("invoices", x -> r.uid().equals(s(x, "userId"))
                && i(x, "headerType") == r.i("headerType") && i(x, "invoiceType") == r.i("invoiceType"))));
        s.on("GET api/app/invoice/getById", r -> db.mine("invoices", "id", r.tail, r.uid(), "发票抬头不存在"));
        s.on("POST api/app/invoice/del", r -> {
            db.t("invoices").remove(db.mine("invoices", "id", r.tail, r.uid(), "发票抬头不存在"));
            return new Ok("删除成功", null);
        });

        // ---- wine cards ----
        s.on("GET api/app/card/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(db.all("cards", "userId", r.uid()))) {
                JsonObject g = db.goods(s(db.price(s(c, "goodsSpecsPriceId")), "goodsId"));
                l.add(obj("id", s(c, "id"), "goodsPic", s(g, "coverImage"), "goodsName", s(g, "name"), "remainNum", i(c, "remainNum"),
                        "cardNo", s(c, "cardNo"), "cardExpdate", s(c, "cardExpdate")));
            }
            return page(l, r);
        });
        s.on("GET api/app/card/getDetail", r -> page(newest(list(db.mine("cards", "id", r.s("cardId"), r.uid(), "酒卡不存在").get("usage"))), r));
        s.on("POST api/app/card/bind", r -> {
            String uid = r.uid();
            JsonObject c = db.find("cards", "cardNo", r.s("cardNo"));
            if (c == null || !s(c, "cardCode").equals(r.s("cardCode"))) throw fail("卡号或密码错误");
            if (s(c, "userId") != null) throw fail("该酒卡已被绑定");
            if (past(s(c, "cardExpdate"))) throw fail("该酒卡已过期");
            int n = i(c, "remainNum");
            db.stock(uid, s(c, "goodsSpecsPriceId"), n, null, null, s(c, "cardNo"));
            c.addProperty("userId", uid);
            c.addProperty("bindTime", now());
            if (!c.has("usage")) c.add("usage", new JsonArray());
            c.getAsJsonArray("usage").add(obj("optName", "转入酒库", "num", n, "reNum", n, "createTime", now()));
            return new Ok("绑定成功", null);
        });
        s.on("GET api/app/card/getSetInfo", r -> db.seed.get("cardSet"));
        s.on("GET api/app/card/getBindRecordByUserId", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : newest(db.all("cards", "userId", r.uid())))
                a.add(obj("orderNo", s(c, "cardNo"), "createTime", s(c, "bindTime"), "goodsNum", i(c, "num")));
            return a;
        });

        // ---- wine stock, pickup, buy-back ----
        s.on("GET api/app/red/goods/stock/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.all("stock", "userId", r.uid())) l.add(stockView(db, x));
            return page(l, r);
        });
        s.on("GET api/app/user/getMyStockDetail", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : newest(db.all("stockLogs", o -> r.uid().equals(s(o, "userId")) && s(o, "goodsId").equals(r.s("goodId"))))) a.add(x);
            return a;
        });
        s.on("GET api/app/user/getUserStockDetail", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : newest(db.all("distLogs", o -> r.uid().equals(s(o, "userId")) && s(o, "goodsId").equals(r.s("goodId"))
                    && s(o, "status").equals(r.s("status"))))) a.add(x);
            return a;
        });
        s.on("GET api/app/red/goods/stock/take", r -> {
            JsonObject v = stockView(db, taken(db, r.tail, r.uid()));
            return obj("goodsNum", Math.min(1, i(v, "goodsNum")), "appUserStockListVo", v);
        });
        s.on("POST api/app/red/goods/stock/take/order", r -> {
            String uid = r.uid();
            JsonObject line = taken(db, r.s("stockId"), uid), card = db.find("cards", "id", s(line, "id"));
            int n = r.i("goodsNum");
            String priceId = s(line, "goodsSpecsPriceId");
            if (n <= 0) throw fail("请选择提货数量");
            if (n > i(line, "goodsNum")) throw fail("库存不足");
            if (card != null) {
                // bottles taken from a bound card leave the card and the stock it counts in
                card.addProperty("remainNum", i(card, "remainNum") - n);
                card.getAsJsonArray("usage").add(obj("optName", r.b("distStock") ? "转入配送库存" : "提货", "num", -n, "reNum", i(card, "remainNum"), "createTime", now()));
            }
            if (r.b("distStock")) {
                if (!b(r.me(), "isShop")) throw fail("仅推广点可加入配送库存");
                JsonObject j = db.find("judgeGoods", "goodsSpecsPriceId", priceId);
                if (j == null) throw fail("该商品不支持加入配送库存");
                String no = OrderApi.orderNo(db);
                db.stock(uid, priceId, -n, "转入配送库存", no, null);
                db.dist(uid, s(j, "id"), n, 0, "酒库转入", no);
                return new Ok("已加入配送库存", null);
            }
            JsonObject a = db.mine("addresses", "id", r.s("addressId"), uid, "请添加收货地址");
            String no = OrderApi.orderNo(db);
            db.stock(uid, priceId, -n, "提货", no, null);
            JsonObject p = db.price(priceId);
            db.t("orders").add(obj("orderNo", no, "userId", uid, "buyType", 0, "orderType", 2, "listPlatform", i(r.me(), "userIdentity") == 1 ? 1 : 2,
                    "orderStatus", 2, "expressType", 1, "lines", arr(List.of(OrderApi.orderLine(db, db.line(p, n, db.id(), d(p, "salesPrice"))))),
                    "goodsNum", n, "totalPrice", 0, "actualPrice", 0, "createTime", now(), "payTime", now(), "address", OrderApi.snapshot(a)));
            db.msg(uid, "2", "提货订单" + no + "已提交，等待发货");
            return new Ok("提货成功", null);
        });
        s.on("GET api/app/red/goods/buy/back/goods/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.t("buyBack")) l.add(buyBackView(db, x, r.uid()));
            return page(l, r);
        });
        s.on("GET api/app/red/goods/buy/back/byId", r -> {
            JsonObject x = db.find("buyBack", "id", r.tail);
            if (x == null) throw fail("回购商品不存在");
            return buyBackView(db, x, r.uid());
        });
        s.on("POST api/app/red/goods/buy/back/order", r -> {
            String uid = r.uid();
            JsonObject x = db.find("buyBack", "id", r.s("id"));
            if (x == null) throw fail("回购商品不存在");
            int n = r.i("goodsNum");
            if (n <= 0) throw fail("请选择回购数量");
            String no = OrderApi.orderNo(db), priceId = s(x, "goodsSpecsPriceId");
            db.stock(uid, priceId, -n, "回购", no, null);
            double total = r2(n * d(x, "buyBackPrice")), fee = r2(total * db.rule("buyBackFeeRate"));
            db.money(uid, 3, total, no);
            if (fee > 0) db.money(uid, 22, fee, no);
            db.t("buyBacks").add(obj("id", db.id(), "userId", uid, "orderNo", no, "goodsSpecsPriceId", priceId, "backPrice", d(x, "buyBackPrice"),
                    "backNum", n, "backTotalPrice", total, "createTime", now()));
            return new Ok("回购成功", null);
        });
        s.on("GET api/app/red/goods/buy/back/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(db.all("buyBacks", "userId", r.uid()))) l.add(buyBackLog(db, x));
            return page(l, r);
        });
        s.on("GET api/app/red/goods/buy/back/getById", r -> buyBackLog(db, db.mine("buyBacks", "id", r.tail, r.uid(), "回购记录不存在")));

        // ---- shop (推广点) and delivery clerk (配送员) applications ----
        s.on("POST api/app/user/shop/apply", r -> {
            String uid = r.uid();
            checkApply(db, uid);
            JsonObject a = obj("id", db.id(), "userId", uid, "status", 1, "createTime", now());
            for (String k : new String[]{"name", "telePhone", "province", "city", "area", "address", "latitude", "longitude", "shopPhoto", "businessLicense"})
                put(a, k, r.s(k));
            if (blank(s(a, "name")) || blank(s(a, "shopPhoto")) || blank(s(a, "businessLicense"))) throw fail("请完善推广点资料");
            db.t("shops").removeIf(o -> uid.equals(s(o, "userId")));
            db.t("shops").add(a);
            return new Ok("提交成功，请等待审核", null);
        });
        s.on("POST api/app/user/delivery/clerk/apply", r -> {
            String uid = r.uid();
            checkApply(db, uid);
            JsonObject a = obj("id", db.id(), "userId", uid, "status", 1, "createTime", now(), "gender", r.i("gender"));
            for (String k : new String[]{"realName", "telePhone", "certificatesNumber", "certificatesFront", "certificatesReverse",
                    "province", "city", "area", "address", "photo"}) put(a, k, r.s(k));
            if (blank(s(a, "realName")) || blank(s(a, "certificatesNumber")) || blank(s(a, "photo"))) throw fail("请完善配送员资料");
            db.t("clerks").removeIf(o -> uid.equals(s(o, "userId")));
            db.t("clerks").add(a);
            return new Ok("提交成功，请等待审核", null);
        });
        s.on("GET api/app/user/delivery/clerk/getById", r -> db.find("clerks", "userId", r.uid()));
        s.on("GET api/app/user/shop/getById", r -> db.find("shops", "userId", r.uid()));

        // ---- promotion team ----
        s.on("GET api/app/user/balance/profit/user/team", r -> {
            String uid = r.uid();
            return obj("teamNum", db.all("users", "inviterId", uid).size(), "totalPrice", r2(db.all("profits", "inviterId", uid).stream().mapToDouble(p -> d(p, "profitPrice")).sum()));
        });
        s.on("GET api/app/user/balance/profit/user/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newest(db.all("users", "inviterId", r.uid()))) {
                List<JsonObject> ps = db.all("profits", p -> s(m, "id").equals(s(p, "userId")) && r.uid().equals(s(p, "inviterId")));
                l.add(obj("headIcon", s(m, "headIcon"), "nickName", s(m, "nickName"), "account", s(m, "account"), "bindTime", s(m, "bindTime"),
                        "latelyTime", ps.isEmpty() ? "" : s(ps.get(ps.size() - 1), "createTime"),
                        "totalPrice", r2(ps.stream().mapToDouble(p -> d(p, "buyPrice")).sum()),
                        "profitPrice", r2(ps.stream().mapToDouble(p -> d(p, "profitPrice")).sum())));
            }
            return page(l, r);
        });
        s.on("GET api/app/user/balance/profit/user/detail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newest(db.all("profits", "inviterId", r.uid()))) {
                if (r.s("status") != null && i(p, "status") != r.i("status")) continue;
                JsonObject m = db.user(s(p, "userId")), v = pick(p, "id", "orderNo", "createTime", "status", "buyPrice", "profitPrice", "completeTime");
                v.add("userId", p.get("userId"));
                put(v, "headIcon", s(m, "headIcon"));
                put(v, "nickName", s(m, "nickName"));
                put(v, "realName", s(m, "realName"));
                put(v, "account", s(m, "account"));
                v.addProperty("toBeActivatedPrice", i(p, "status") == 1 ? d(p, "profitPrice") : 0);
                v.addProperty("activatedPrice", i(p, "status") == 2 ? d(p, "profitPrice") : 0);
                l.add(v);
            }
            return page(l, r);
        });

        // ---- messages ----
        s.on("GET api/app/user/getMessageList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newest(messages(db, r.uid())))
                if (r.s("type") == null || r.s("type").equals(s(m, "type"))) l.add(msgView(m, r.uid()));
            return page(l, r);
        });
        s.on("GET api/app/user/getMessageInfo", r -> {
            JsonObject m = message(db, r.tail, r.uid());
            read(m, r.uid());
            return msgView(m, r.uid());
        });
        s.on("GET api/app/user/readMessage", r -> {
            read(message(db, r.s("msgId"), r.uid()), r.uid());
            return null;
        });
    }

    // ---- helpers ------------------------------------------------------------------------------------------

    static boolean blank(String v) {
        return v == null || v.isBlank();
    }

    static String tail4(String v) {
        return v == null || v.length() < 4 ? "" : v.substring(v.length() - 4);
    }

    static boolean same(JsonObject u, String openId, String unionId) {
        return openId != null && openId.equals(s(u, "openId")) || unionId != null && unionId.equals(s(u, "unionId"));
    }

    static JsonObject account(Store db, String phone) {
        for (JsonObject u : db.t("users")) if (!b(u, "deleted") && phone.equals(s(u, "account"))) return u;
        return null;
    }

    /** The user of a phone; a new normal user on first sign-in ("未注册将自动注册"). */
    static JsonObject register(Store db, String phone) {
        JsonObject u = account(db, phone);
        if (u == null) {
            String id = db.id();
            db.t("users").add(u = obj("id", id, "account", phone, "nickName", "用户" + phone.substring(7), "userIdentity", 1,
                    "invitationCode", "W" + id, "createTime", now(), "spotNum", 0));
            db.msg(id, "1", "欢迎加入，新用户注册成功");
        }
        return u;
    }

    /** The phone of a one-key sign-in token: "onekey:PHONE", or that text in base64. */
    static String oneKeyPhone(String token) {
        String t = token == null ? "" : token.trim();
        if (!t.startsWith("onekey:")) try {
            t = new String(Base64.getDecoder().decode(t), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            t = "";
        }
        String p = t.startsWith("onekey:") ? t.substring(7) : null;
        if (!phone(p)) throw fail("一键登录失败，请使用其他方式登录");
        return p;
    }

    static JsonObject userInfo(Store db, JsonObject u) {
        String uid = s(u, "id");
        JsonObject v = pick(u, "account", "headIcon", "nickName", "realName", "userIdentity", "invitationCode", "spotNum");
        v.addProperty("userId", uid);
        v.addProperty("isShop", b(u, "isShop"));
        v.addProperty("isClerk", b(u, "isClerk"));
        v.addProperty("realStatus", b(u, "realStatus"));
        v.addProperty("messageNum", (int) messages(db, uid).stream().filter(m -> !isRead(m, uid)).count());
        JsonObject shop = db.find("shops", "userId", uid), clerk = db.find("clerks", "userId", uid), bank = u.getAsJsonObject("bank");
        if (shop != null) for (String k : new String[]{"Id:id", "Name:name", "No:shopNo", "Photo:shopPhoto", "Province:province", "City:city",
                "Area:area", "Address:address", "TelePhone:telePhone", "Status:status", "Latitude:latitude", "Longitude:longitude", "BusinessLicense:businessLicense"})
            put(v, "shop" + k.split(":")[0], s(shop, k.split(":")[1]));
        if (clerk != null) for (String k : new String[]{"Id:id", "RealName:realName", "Gender:gender", "Province:province", "City:city", "Area:area",
                "Address:address", "CertificatesNumber:certificatesNumber", "Photo:photo", "TelePhone:telePhone", "Status:status"})
            put(v, "clerk" + k.split(":")[0], s(clerk, k.split(":")[1]));
        v.addProperty("isBank", bank != null);
        if (bank != null) for (String k : new String[]{"bankId", "bankName", "bankCardNum", "bankRealName", "bankCertificatesNumber"}) v.add(k, bank.get(k));
        v.addProperty("bindCardNum", db.all("cards", "userId", uid).size());
        v.addProperty("stock", db.all("stock", "userId", uid).stream().mapToInt(x -> i(x, "goodsNum")).sum());
        v.addProperty("distStockNum", db.all("distStock", "userId", uid).stream().mapToInt(x -> i(x, "goodsNum")).sum());
        v.addProperty("promotionUserNum", db.all("users", "inviterId", uid).size());
        v.addProperty("totalPromotionPrice", r2(db.all("profits", "inviterId", uid).stream().mapToDouble(p -> d(p, "profitPrice")).sum()));
        v.addProperty("cumulativeDeliveryNum", db.all("orders", o -> uid.equals(s(o, "courierId")) && i(o, "taskStatus") == 4).size());
        v.addProperty("accumulatedCommissionPrice", String.valueOf(db.sum(uid, t -> t == 5)));
        String[] names = {"stayPayOrderNum", "stayDeliveryOrderNum", "stayReceivingOrderNum", "stayAfterOrderNum", "",
                "", "distStockStayDeliveryOrderNum", "distStockStayReceivingOrderNum", "distStayAfterOrderNum", "distStockCompleteOrderNum"};
        int[] count = new int[10];
        for (JsonObject o : db.all("orders", o -> uid.equals(s(o, "userId")) && !b(o, "deleted") && i(o, "buyType") != 3)) {
            int st = i(o, "orderStatus"), k = st == 7 ? 4 : st == 5 ? 3 : st == 4 ? -1 : st - 1;
            if (k >= 0 && k < 5) count[(i(o, "listPlatform") == 2 ? 5 : 0) + k]++;
        }
        for (int k = 0; k < 10; k++) if (!names[k].isEmpty()) v.addProperty(names[k], count[k]);
        JsonObject w = db.wallet(uid);
        for (String k : w.keySet()) v.add(k, w.get(k));
        v.addProperty("balance", db.balance(uid, false));
        v.addProperty("redBalance", db.balance(uid, true));
        v.addProperty("invitationLink", s(db.rules, "inviteBase") + s(u, "invitationCode"));
        return v;
    }

    static JsonObject walletPage(Store db, StubServer.Req r) {
        boolean red = r.i("type") == 2;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : newest(db.all("wallet", "userId", r.uid())))
            if (RED.contains(i(x, "type")) == red)
                l.add(pick(x, "id", "type", "price", "surplusPrice", "createTime", "orderNo", "withdrawalMsg", "withdrawalStatus"));
        return page(l, r);
    }

    static void setDefault(Store db, JsonObject a) {
        for (JsonObject o : db.all("addresses", "userId", s(a, "userId")))
            if (i(o, "addrType") == i(a, "addrType")) o.addProperty("isDefault", false);
        a.addProperty("isDefault", true);
    }

    static JsonObject address(JsonObject a) {
        JsonObject v = pick(a, "id", "addrType", "receiveName", "receivePhone", "province", "city", "area", "locations", "address", "longitude", "latitude");
        v.addProperty("isDefault", b(a, "isDefault"));
        return v;
    }

    /** What a pick-up takes from: a stock line, or a bound card of the caller's with its remaining bottles. */
    static JsonObject taken(Store db, String id, String uid) {
        JsonObject c = db.find("cards", "id", id);
        if (c == null || !uid.equals(s(c, "userId"))) return db.mine("stock", "id", id, uid, "库存不存在");
        return obj("id", id, "goodsSpecsPriceId", s(c, "goodsSpecsPriceId"), "goodsNum", Math.min(i(c, "remainNum"), db.stockOf(uid, s(c, "goodsSpecsPriceId"))));
    }

    static JsonObject stockView(Store db, JsonObject x) {
        JsonObject p = db.price(s(x, "goodsSpecsPriceId")), v = db.line(p, i(x, "goodsNum"), s(x, "id"), d(p, "salesPrice"));
        return pick(v, "id", "goodsId", "goodsSpecsPriceId", "coverImage", "name", "specsValName", "goodsNum");
    }

    static JsonObject buyBackView(Store db, JsonObject x, String uid) {
        JsonObject p = db.price(s(x, "goodsSpecsPriceId")), v = db.line(p, db.stockOf(uid, s(p, "id")), s(x, "id"), d(p, "salesPrice"));
        JsonObject r = pick(v, "id", "coverImage", "name", "specsValName", "goodsNum");
        r.add("buyBackPrice", x.get("buyBackPrice"));
        r.add("range", x.get("range"));
        r.add("rangeType", x.get("rangeType"));
        return r;
    }

    static JsonObject buyBackLog(Store db, JsonObject x) {
        JsonObject v = pick(db.line(db.price(s(x, "goodsSpecsPriceId")), 0, "", 0), "coverImage", "name", "specsValName");
        for (String k : new String[]{"id", "orderNo", "backPrice", "backNum", "backTotalPrice", "createTime"}) v.add(k, x.get(k));
        return v;
    }

    /** One shop or clerk application per user at a time; a user is either a promotion point or a clerk. */
    static void checkApply(Store db, String uid) {
        JsonObject shop = db.find("shops", "userId", uid), clerk = db.find("clerks", "userId", uid);
        if (shop != null && i(shop, "status") <= 2 || clerk != null && i(clerk, "status") <= 2) throw fail("您已提交过申请，请勿重复提交");
    }

    static void approve(Store db, String phone, String refuseReason) {
        JsonObject u = account(db, phone);
        if (u == null) throw fail("no user " + phone);
        String uid = s(u, "id");
        for (String table : new String[]{"shops", "clerks"}) {
            JsonObject a = db.find(table, "userId", uid);
            if (a == null || i(a, "status") != 1) continue;
            boolean shop = table.equals("shops");
            a.addProperty("status", refuseReason == null ? 2 : 3);
            put(a, "refuseReason", refuseReason);
            if (refuseReason == null) {
                u.addProperty(shop ? "isShop" : "isClerk", true);
                if (shop) a.addProperty("shopNo", "TG" + db.digits(6));
            }
            db.msg(uid, "1", (shop ? "推广点" : "配送员") + "申请" + (refuseReason == null ? "已通过审核" : "未通过审核：" + refuseReason));
            return;
        }
        throw fail("no pending application of " + phone);
    }

    static List<JsonObject> messages(Store db, String uid) {
        return db.all("messages", m -> s(m, "userId") == null || uid.equals(s(m, "userId")));
    }

    static JsonObject message(Store db, String id, String uid) {
        JsonObject m = db.find("messages", "id", id);
        if (m == null || s(m, "userId") != null && !uid.equals(s(m, "userId"))) throw fail("消息不存在");
        return m;
    }

    static JsonArray readBy(JsonObject m) {
        if (!m.has("readBy")) m.add("readBy", new JsonArray());
        return m.getAsJsonArray("readBy");
    }

    static boolean isRead(JsonObject m, String uid) {
        for (JsonElement e : readBy(m)) if (e.getAsString().equals(uid)) return true;
        return false;
    }

    static void read(JsonObject m, String uid) {
        if (!isRead(m, uid)) readBy(m).add(uid);
    }

    static JsonObject msgView(JsonObject m, String uid) {
        JsonObject v = pick(m, "id", "type", "content", "createTime");
        v.addProperty("isRead", isRead(m, uid));
        return v;
    }
}
