/*
 * Stand-in for the shop's API server: the endpoints of OrderController and AfterController (order quote
 * and submit, payment parameters and zero payment, order states, express tracking, comments, order
 * invoices, after-sale, city queues, delivery tasks and distribution stock), plus the merchant's
 * out-of-band steps (shipping, after-sale review, invoicing).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.Store.*;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Ok;
import static stubserver.StubServer.fail;

final class OrderApi {
    private OrderApi() {
    }

    static void routes(StubServer s, Store db) {
        s.on("POST api/app/order/confirm", r -> {
            JsonObject q = quote(db, r, false), v = new JsonObject();
            for (String k : q.keySet()) if (!k.startsWith("_")) v.add(k, q.get(k));
            return v;
        });
        s.on("POST api/app/order/submit", r -> submit(db, r));
        s.on("POST api/app/order/payZero", r -> {
            JsonObject o = order(db, r.s("orderNo"), r.uid());
            if (i(o, "orderStatus") != 1) throw fail("订单状态已变更");
            if (d(o, "actualPrice") > 0) throw fail("订单需支付￥" + d(o, "actualPrice") + "，请选择支付方式");
            paid(db, o, r.i("payMode"));
            return new Ok("支付成功", null);
        });
        s.on("POST api/app/pay", r -> payInfo(db, r));
        s.on("GET api/app/order/pay/success", r -> {
            JsonObject o = order(db, r.tail.substring(r.tail.indexOf('/') + 1), r.uid());
            JsonObject v = pick(o, "payMode", "orderNo", "createTime", "expressType");
            put(v, "shopName", s(db.find("shops", "id", s(o, "shopId")), "name"));
            return v;
        });
        s.on("GET api/app/order/getList", r -> {
            String uid = r.uid();
            int platform = r.i("platform") == 2 ? 2 : 1;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : newest(db.all("orders", "userId", uid)))
                if (!b(o, "deleted") && i(o, "buyType") != 3 && (i(o, "listPlatform") == 2 ? 2 : 1) == platform
                        && (r.s("orderStatus") == null || i(o, "orderStatus") == r.i("orderStatus"))) l.add(view(db, o, uid));
            return page(l, r);
        });
        s.on("GET api/app/order/getById", r -> {
            String uid = r.uid();
            JsonObject o = db.find("orders", "orderNo", r.s("orderNo"));
            boolean courier = i(r.me(), "userIdentity") >= 2 && (uid.equals(s(o, "courierId")) || i(o, "taskStatus") == 2 || i(o, "taskStatus") == 5);
            if (o == null || b(o, "deleted") || !uid.equals(s(o, "userId")) && !courier) throw fail("订单不存在");
            return view(db, o, uid);
        });
        s.on("POST api/app/order/cancel", r -> {
            JsonObject o = order(db, r.tail, r.uid());
            int ts = i(o, "taskStatus");
            if (i(o, "orderStatus") != 1 && !(i(o, "orderType") == 3 && i(o, "orderStatus") == 2 && (ts == 2 || ts == 5)))
                throw fail("订单当前状态不可取消");
            release(db, o);
            return new Ok("订单已取消", null);
        });
        s.on("POST api/app/order/delete", r -> {
            JsonObject o = order(db, r.tail, r.uid());
            if (i(o, "orderStatus") != 6 && i(o, "orderStatus") != 7) throw fail("订单当前状态不可删除");
            o.addProperty("deleted", true);
            return new Ok("删除成功", null);
        });
        s.on("POST api/app/order/confirmReceive", r -> {
            JsonObject o = order(db, r.tail, r.uid()), a = o.getAsJsonObject("after");
            if (i(o, "orderStatus") != 3 && !(a != null && i(a, "orderAfterStatus") == 2)) throw fail("订单当前状态不可确认收货");
            if (a != null && i(a, "orderAfterStatus") <= 2) {
                a.addProperty("orderAfterStatus", 6);
                a.addProperty("deleted", true);
            }
            o.addProperty("orderStatus", i(o, "listPlatform") == 2 ? 7 : 4);
            o.addProperty("receivingTime", now());
            if (i(o, "listPlatform") == 2) o.addProperty("completeTime", now());
            if (i(o, "orderType") == 4)
                for (JsonObject l : list(o.get("lines"))) db.dist(r.uid(), s(l, "judgeId"), i(l, "goodsNum"), -i(l, "goodsNum"), "采购入库", s(o, "orderNo"));
            settle(db, o);
            return new Ok("确认收货成功", null);
        });
        s.on("GET api/app/order/getExpress", r -> express(db, order(db, r.tail, r.uid())));
        s.on("POST api/app/order/updateAddress", r -> {
            String uid = r.uid();
            JsonObject o = order(db, r.s("orderNo"), uid);
            if (i(o, "orderStatus") != 1 && i(o, "orderStatus") != 2 || i(o, "taskStatus") >= 3) throw fail("订单当前状态不可修改地址");
            o.add("address", snapshot(db.mine("addresses", "id", r.s("addressId"), uid, "地址不存在")));
            return new Ok("修改成功", null);
        });
        s.on("POST api/app/goods/evaluate/add", r -> {
            String uid = r.uid();
            JsonObject o = order(db, r.s("orderNo"), uid);
            if (i(o, "orderStatus") != 4) throw fail("订单当前状态不可评价");
            for (JsonElement e : r.arr("appOrderEvaluateListForms")) {
                JsonObject f = e.getAsJsonObject(), line = null;
                for (JsonObject l : list(o.get("lines"))) if (s(l, "goodsId").equals(s(f, "goodsId"))) line = l;
                if (line == null) throw fail("商品不在该订单中");
                int star = Math.max(1, Math.min(5, i(f, "star")));
                db.t("evaluates").add(obj("id", db.id(), "goodsId", s(f, "goodsId"), "userId", uid, "orderNo", s(o, "orderNo"),
                        "star", star, "content", s(f, "content"), "images", s(f, "images"), "createTime", now()));
                line.add("appOrderEvaluateVo", obj("content", s(f, "content"), "star", star, "images", s(f, "images") == null ? "" : s(f, "images")));
            }
            o.addProperty("orderStatus", 7);
            o.addProperty("completeTime", now());
            return new Ok("评价成功", null);
        });
        s.on("POST api/app/order/invoice/apply", r -> {
            String uid = r.uid();
            JsonObject o = order(db, r.s("orderNo"), uid), title = db.mine("invoices", "id", r.s("invoiceId"), uid, "请选择发票抬头");
            JsonObject inv = o.getAsJsonObject("invoice");
            if (inv != null && i(inv, "invoiceStatus") != 4) throw fail("该订单已申请开票");
            if (i(o, "orderStatus") < 4 || i(o, "orderStatus") == 6) throw fail("订单完成后才可开票");
            if (r.b("isDefault")) for (JsonObject x : db.all("invoices", "userId", uid)) x.addProperty("isDefault", x == title);
            // the app shows invoiceTime as 申请时间 and invoiceApplyTime as 开票时间 / 审核时间
            o.add("invoice", obj("invoiceStatus", 2, "invoicePrice", d(o, "totalPrice"), "receiveEmail", s(title, "receiveEmail"),
                    "invoiceTime", now(), "invoiceId", s(title, "id"), "invoiceHeader", s(title, "invoiceHeader")));
            return new Ok("申请成功", null);
        });
        s.on("GET api/app/order/invoice/getById", r -> order(db, r.tail, r.uid()).get("invoice"));
        s.on("POST api/app/order/queue/city", r -> {
            r.me();
            String city = strip(r.s("city")), province = strip(r.s("province"));
            for (JsonObject q : db.t("queues"))
                if (strip(s(q, "city")).equals(city) || city.isEmpty() && strip(s(q, "province")).equals(province)) return q;
            return null;
        });

        // ---- after-sale ----
        s.on("GET api/app/order/after/getList", r -> {
            String uid = r.uid();
            int platform = r.i("platform") == 2 ? 2 : 1;
            List<JsonObject> l = db.all("orders", o -> uid.equals(s(o, "userId")) && o.has("after") && !b(o.getAsJsonObject("after"), "deleted")
                    && (i(o, "listPlatform") == 2 ? 2 : 1) == platform);
            l.sort(Comparator.comparing(o -> s(o.getAsJsonObject("after"), "createTime")));
            List<JsonObject> v = new ArrayList<>();
            for (JsonObject o : newest(l)) v.add(view(db, o, uid));
            return page(v, r);
        });
        s.on("GET api/app/order/after/getById", r -> {
            JsonObject o = order(db, r.tail, r.uid());
            if (!o.has("after")) throw fail("售后记录不存在");
            JsonObject v = view(db, o, r.uid()), rec = db.rules.getAsJsonObject("afterReceiver");
            v.add("businessReceiverName", rec.get("name"));
            v.add("businessReceiverPhone", rec.get("phone"));
            v.add("businessReceiverAddress", rec.get("address"));
            return v;
        });
        s.on("GET api/app/order/after/getExpress", r -> arr(db.t("express")));
        s.on("POST api/app/order/after/editExpress", r -> {
            JsonObject a = after(db, r.s("orderNo"), r.uid()), ex = db.find("express", "id", r.s("expressId"));
            if (i(a, "orderAfterStatus") != 2) throw fail("当前售后状态无需退货");
            if (ex == null || UserApi.blank(r.s("expressNum"))) throw fail("请填写物流信息");
            for (String k : new String[]{"expressId", "expressNum", "expressReason", "expressVoucher"}) put(a, k, r.s(k));
            a.addProperty("expressName", s(ex, "title"));
            a.addProperty("orderAfterStatus", 5);
            return new Ok("提交成功", null);
        });
        s.on("POST api/app/order/after/apply", r -> apply(db, r));
        s.on("POST api/app/order/after/cancel", r -> {
            JsonObject o = order(db, r.tail, r.uid()), a = after(db, r.tail, r.uid());
            if (i(a, "orderAfterStatus") != 1 && i(a, "orderAfterStatus") != 2) throw fail("当前售后状态不可取消");
            a.addProperty("orderAfterStatus", 6);
            o.add("orderStatus", a.get("prevStatus"));
            return new Ok("已取消售后", null);
        });
        s.on("POST api/app/order/after/del", r -> {
            JsonObject o = order(db, r.tail, r.uid()), a = after(db, r.tail, r.uid());
            int st = i(a, "orderAfterStatus");
            if (st != 3 && st != 4 && st != 6) throw fail("售后处理中，不可删除");
            if (st == 4 && i(o, "orderStatus") == 5) o.add("orderStatus", a.get("prevStatus"));
            a.addProperty("deleted", true);
            return new Ok("删除成功", null);
        });

        // ---- delivery tasks ----
        s.on("GET api/app/task/order/list", r -> {
            String uid = r.uid();
            int ts = r.i("taskStatus");
            List<JsonObject> l = new ArrayList<>();
            if (i(r.me(), "userIdentity") >= 2)
                for (JsonObject o : newest(db.t("orders"))) {
                    int st = i(o, "taskStatus");
                    if (i(o, "orderStatus") != 6 && (ts == 2 ? st == 2 || st == 5 : st == ts && uid.equals(s(o, "courierId")))) l.add(view(db, o, uid));
                }
            return page(l, r);
        });
        s.on("GET api/app/task/order/num", r -> {
            String uid = r.uid();
            return obj("thenOrderNum", db.all("orders", o -> uid.equals(s(o, "courierId")) && i(o, "taskStatus") == 3).size(),
                    "completeOrderNum", db.all("orders", o -> uid.equals(s(o, "courierId")) && i(o, "taskStatus") == 4).size());
        });
        s.on("POST api/app/task/order/task", r -> {
            String uid = r.uid();
            JsonObject o = db.find("orders", "orderNo", r.s("orderNo"));
            if (o == null || i(o, "orderStatus") == 6 || i(o, "taskStatus") < 2) throw fail("订单不存在");
            if (i(r.me(), "userIdentity") < 2) throw fail("仅推广点和配送员可接单");
            if (i(o, "taskStatus") != 2 && i(o, "taskStatus") != 5) throw new Fail(402, "来晚了，已被其他人抢走了哦");
            if (uid.equals(s(o, "userId"))) throw fail("不能接自己的订单");
            JsonObject l = list(o.get("lines")).get(0);
            if (i(o, "orderType") == 3 && distNum(db, uid, s(l, "judgeId")) < i(l, "goodsNum")) throw fail("配送库存不足，请先采购");
            o.addProperty("taskStatus", 3);
            o.addProperty("courierId", uid);
            o.addProperty("taskTime", now());
            o.addProperty("taskPlanTime", later(i(o, "expressTime")));
            db.msg(s(o, "userId"), "3", "配送员已接单，订单" + s(o, "orderNo") + "正在配送中");
            return new Ok("抢单成功", null);
        });
        s.on("POST api/app/task/order/turn", r -> {
            JsonObject o = task(db, r.s("orderNo"), r.uid());
            if (at(s(o, "taskTime")).plusSeconds((long) (db.rule("turnMinutes") * 60)).isBefore(LocalDateTime.now()))
                throw fail("接单已超过" + (int) db.rule("turnMinutes") + "分钟，不可转单");
            o.addProperty("taskStatus", 5);
            o.remove("courierId");
            o.addProperty("cancelTime", now());
            o.addProperty("stayTaskTime", later(db.rule("grabMinutes")));
            return new Ok("转单成功", null);
        });
        s.on("POST api/app/task/order/pick", r -> {
            String uid = r.uid();
            JsonObject o = task(db, r.s("orderNo"), uid);
            if (!s(o, "writeCode").equals(r.s("writeCode"))) throw fail("核销码错误");
            String no = s(o, "orderNo"), buyer = s(o, "userId");
            long late = Math.max(0, Duration.between(at(s(o, "taskPlanTime")), LocalDateTime.now()).toMinutes());
            o.addProperty("taskStatus", 4);
            o.addProperty("orderStatus", 4);
            o.addProperty("completeTime", now());
            o.addProperty("receivingTime", now());
            o.addProperty("isTimeout", late > 0);
            o.addProperty("timeoutTime", late);
            if (i(o, "orderType") == 3)
                for (JsonObject l : list(o.get("lines"))) {
                    db.dist(uid, s(l, "judgeId"), -i(l, "goodsNum"), 0, "品鉴配送", no);
                    db.money(uid, 4, i(l, "goodsNum") * d(db.find("judgeGoods", "id", s(l, "judgeId")), "purchasePrice"), no);
                }
            if (d(o, "judgeTaskPrice") > 0) db.money(uid, 5, d(o, "judgeTaskPrice"), no);
            if (late > 0) {
                db.money(uid, 7, db.rule("timeoutFine"), no);
                db.money(buyer, 15, db.rule("timeoutRed"), no);
            }
            settle(db, o);
            db.msg(buyer, "3", "订单" + no + "已送达，感谢您的支持");
            return new Ok("核销成功", null);
        });
        s.on("GET api/app/judge/goods/dist/stock/getList", r -> {
            String uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : ShopApi.sorted(db.t("judgeGoods"))) {
                JsonObject v = ShopApi.judgeView(db, j), d = distLine(db, uid, s(j, "id"));
                v.addProperty("goodsNum", i(d, "goodsNum"));
                v.addProperty("stayStock", i(d, "stayStock"));
                if (r.s("goodId") == null || r.s("goodId").equals(s(v, "goodsId"))) l.add(v);
            }
            return r.s("goodId") != null ? obj("list", arr(l)) : page(l, r);
        });
    }

    // ---- orders ---------------------------------------------------------------------------------------

    static String orderNo(Store db) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + db.digits(4);
    }

    static JsonObject order(Store db, String no, String uid) {
        JsonObject o = db.find("orders", "orderNo", no);
        if (o == null || b(o, "deleted") || !uid.equals(s(o, "userId"))) throw fail("订单不存在");
        return o;
    }

    static JsonObject after(Store db, String no, String uid) {
        JsonObject a = order(db, no, uid).getAsJsonObject("after");
        if (a == null || b(a, "deleted")) throw fail("售后记录不存在");
        return a;
    }

    static JsonObject task(Store db, String no, String uid) {
        JsonObject o = db.find("orders", "orderNo", no);
        if (o == null || !uid.equals(s(o, "courierId")) || i(o, "taskStatus") != 3) throw fail("任务不存在或已处理");
        return o;
    }

    static JsonObject snapshot(JsonObject a) {
        return pick(a, "id", "receiveName", "receivePhone", "province", "city", "area", "locations", "address", "latitude", "longitude");
    }

    static JsonObject orderLine(Store db, JsonObject l) {
        JsonObject c = l.deepCopy();
        c.add("sourceId", l.get("id"));
        c.addProperty("id", db.id());
        return c;
    }

    static JsonObject distLine(Store db, String uid, String judgeId) {
        for (JsonObject l : db.all("distStock", "userId", uid)) if (s(l, "judgeId").equals(judgeId)) return l;
        return new JsonObject();
    }

    static int distNum(Store db, String uid, String judgeId) {
        return i(distLine(db, uid, judgeId), "goodsNum");
    }

    static String strip(String v) {
        return v == null ? "" : v.trim().replaceAll("[市省]$", "");
    }

    /**
     * Prices an order as the shop charges it. buyType 1 buy now, 2 from the cart, 3 red-packet goods, 4 taste
     * (paid from the caller's wine stock first), 5 purchase of distribution stock. Keys starting with "_" stay
     * on the server.
     */
    static JsonObject quote(Store db, StubServer.Req r, boolean submit) {
        String uid = r.uid();
        int bt = r.i("buyType"), et = r.i("expressType");
        if (bt < 1 || bt > 5) throw fail("参数错误");
        List<JsonObject> lines = new ArrayList<>();
        if (bt == 2) {
            if (UserApi.blank(r.s("cartIds"))) throw fail("请选择商品");
            for (String id : r.s("cartIds").split(",")) {
                JsonObject c = db.mine("carts", "id", id, uid, "购物车商品已失效，请刷新");
                lines.add(line(db, bt, id, s(c, "goodsSpecsPriceId"), i(c, "goodsNum")));
            }
        } else if (submit) {
            for (JsonElement e : r.arr("appOrderSubmitGoodsForm")) {
                JsonObject f = e.getAsJsonObject();
                lines.add(line(db, bt, s(f, "id"), s(f, "goodsSpecsPriceId"), i(f, "goodsNum")));
            }
            if (lines.isEmpty()) throw fail("请选择商品");
        } else {
            lines.add(line(db, bt, bt == 3 ? r.s("redGoodsId") : bt >= 4 ? r.s("judgeGoodsId") : r.s("id"), r.s("goodsSpecsPriceId"), r.i("goodsNum")));
        }
        JsonObject addr = null;
        if (bt != 3) addr = db.mine("addresses", "id", r.s("addressId"), uid, "请选择收货地址");
        double goods = 0, red = 0, stockPrice = 0, freight;
        int num = 0, stock = 0, goodsStock = 0, used = 0;
        for (JsonObject l : lines) {
            goods += i(l, "goodsNum") * d(l, "salesPrice");
            num += i(l, "goodsNum");
        }
        goods = r2(goods);
        JsonObject first = lines.get(0), shop = null;
        if (bt <= 2) {
            red = Math.min(db.balance(uid, true), r2(goods * db.rule("redDeductRate")));
            freight = et == 2 ? db.rule("cityFreight") : goods >= db.rule("freeFreightOver") ? 0 : db.rule("freight");
            if (et == 2) {
                double best = Double.MAX_VALUE;
                for (JsonObject sh : db.all("shops", "status", "2")) {
                    double km = km(s(addr, "latitude"), s(addr, "longitude"), s(sh, "latitude"), s(sh, "longitude"));
                    if (km < best) {
                        best = km;
                        shop = sh;
                    }
                }
            }
        } else if (bt == 4) {
            int have = db.stockOf(uid, s(first, "goodsSpecsPriceId"));
            used = Math.min(have, i(first, "goodsNum"));
            stockPrice = r2(used * d(first, "salesPrice"));
            stock = have - used;
            goodsStock = i(first, "stock");
            freight = db.rule("tasteFreight");
        } else {
            if (bt == 5) stock = distNum(db, uid, s(first, "judgeId"));
            freight = bt == 5 ? db.rule("purchaseFreight") : 0;
        }
        JsonObject q = obj("appOrderConfirmGoodsVo", arr(lines), "goodsNum", num, "goodsPrice", goods, "redPrice", red, "freight", freight,
                "totalPrice", r2(goods - red - stockPrice + freight), "stockPrice", stockPrice, "stock", stock, "goodsStock", goodsStock,
                "_used", used, "_addr", addr, "_shop", shop);
        if (shop != null) q.add("shopInfoVo", pick(shop, "id", "name", "shopPhoto", "latitude", "longitude"));
        if (addr != null) q.add("appAddressInfoVo", snapshot(addr));
        return q;
    }

    /** One priced line; id is the line's source (goods id, cart id, red goods id or taste goods id). */
    static JsonObject line(Store db, int bt, String id, String priceId, int num) {
        if (num <= 0) throw fail("请选择购买数量");
        JsonObject x = bt == 3 ? db.find("redGoods", "id", id) : bt >= 4 ? db.find("judgeGoods", "id", id) : null;
        if (bt >= 3 && x == null) throw fail("商品不存在");
        JsonObject p = db.price(x != null ? s(x, "goodsSpecsPriceId") : priceId);
        if (p == null) throw fail("商品规格不存在");
        if (bt == 3 && i(x, "purchaseRestrictions") > 0 && num > i(x, "purchaseRestrictions"))
            throw fail("单次限购" + i(x, "purchaseRestrictions") + "瓶");
        if (num > i(p, "stock")) throw fail("库存不足");
        JsonObject l = db.line(p, num, id, bt == 5 ? d(x, "purchasePrice") : d(p, "salesPrice"));
        if (bt >= 4) l.addProperty("judgeId", id);
        return l;
    }

    static JsonObject submit(Store db, StubServer.Req r) {
        String uid = r.uid();
        JsonObject q = quote(db, r, true);
        int bt = r.i("buyType"), et = r.i("expressType"), used = i(q, "_used");
        JsonObject shop = q.get("_shop").isJsonNull() ? null : q.getAsJsonObject("_shop");
        if (bt == 3 && db.find("queues", "id", r.s("queueId")) == null) throw fail("您所在地区暂未开放");
        if (bt <= 2 && et == 2) {
            if (r.s("shopId") != null) shop = db.find("shops", "id", r.s("shopId"));
            if (shop == null || i(shop, "status") != 2) throw fail("附近无推广点，不可下单");
        } else shop = null;
        String no = orderNo(db);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject l : list(q.get("appOrderConfirmGoodsVo"))) lines.add(orderLine(db, l));
        JsonObject first = lines.get(0), addr = q.get("_addr").isJsonNull() ? null : q.getAsJsonObject("_addr");
        double taskPrice = bt == 4 ? d(db.find("judgeGoods", "id", s(first, "judgeId")), "judgeTaskPrice") : shop != null ? db.rule("cityTaskPrice") : 0;
        JsonObject o = obj("orderNo", no, "userId", uid, "buyType", bt, "orderType", bt <= 2 ? 1 : bt == 3 ? 2 : bt == 4 ? 3 : 4,
                "listPlatform", bt == 5 ? 2 : 1, "orderStatus", 1, "expressType", bt <= 2 && et == 2 ? 2 : 1, "lines", arr(lines),
                "goodsNum", q.get("goodsNum"), "goodsPrice", q.get("goodsPrice"), "totalPrice", q.get("goodsPrice"),
                "redPrice", q.get("redPrice"), "freight", q.get("freight"), "stockPrice", q.get("stockPrice"), "stockNum", used,
                "actualPrice", q.get("totalPrice"), "createTime", now(), "stayPayTime", later(db.rule("payMinutes")), "remarks", r.s("remarks"),
                "address", addr == null ? null : snapshot(addr), "shopId", s(shop, "id"), "queueId", bt == 3 ? r.s("queueId") : null,
                "taskStatus", 0, "judgeTaskPrice", taskPrice);
        db.t("orders").add(o);
        if (bt != 4) for (JsonObject l : lines) {
            JsonObject p = db.price(s(l, "goodsSpecsPriceId"));
            p.addProperty("stock", i(p, "stock") - i(l, "goodsNum"));
        }
        if (d(o, "redPrice") > 0) db.money(uid, 9, d(o, "redPrice"), no);
        if (used > 0) db.stock(uid, s(first, "goodsSpecsPriceId"), -used, "品鉴下单", no, null);
        if (bt == 2) db.t("carts").removeIf(c -> lines.stream().anyMatch(l -> s(l, "sourceId").equals(s(c, "id"))));
        return obj("orderNo", no, "payPrice", d(o, "actualPrice"), "stayPayTime", s(o, "stayPayTime"));
    }

    /** Pay parameters for the WeChat / Alipay SDKs. The order stays unpaid: only the SDK would pay it. */
    static JsonObject payInfo(Store db, StubServer.Req r) {
        JsonObject o = order(db, r.s("orderNo"), r.uid());
        int jpt = r.i("judgePriceType");
        double amount;
        if (jpt > 0) {
            if (i(o, "taskStatus") != 2 && i(o, "taskStatus") != 5) throw fail("订单当前状态无需加价");
            amount = surcharge(db, jpt);
        } else {
            if (i(o, "orderStatus") != 1) throw fail("订单状态已变更");
            amount = d(o, "actualPrice");
        }
        if (amount <= 0) throw fail("订单无需支付");
        String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = db.hex(32), key = s(db.rules, "payKey");
        if (r.i("payMode") == 2) {
            String biz = obj("out_trade_no", s(o, "orderNo") + (jpt > 0 ? "J" + jpt : ""), "total_amount", String.format("%.2f", amount), "subject", "订单" + s(o, "orderNo")).toString();
            String body = "app_id=" + s(db.rules, "aliAppId") + "&biz_content=" + URLEncoder.encode(biz, UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ts;
            // The sign is an MD5 hex of the body followed by payKey, with no sign_type field.
            // Alipay app payments are signed with an RSA key pair, so the Alipay SDK would not
            // accept this string.
            return obj("body", body + "&sign=" + md5(body + key));
        }
        // The prepay id is made up here from the time and random hex. WeChat Pay issues a real
        // prepay id only from its own order API, so the WeChat SDK has no order to pay with this
        // one.
        String prepay = "wx" + ts + db.hex(12), appId = s(db.rules, "wxAppId"), mch = s(db.rules, "mchId");
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mch + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + key);
        return obj("appId", appId, "sign", sign.toUpperCase(), "mchId", mch, "prepayId", prepay, "nonceStr", nonce, "timestamp", ts);
    }

    /** The delivery surcharge of a distance tier: 1 is 5–10 km, 2 is 10–15 km, else none. */
    static double surcharge(Store db, int tier) {
        if (tier != 1 && tier != 2) return 0;
        return Double.parseDouble(s(db.seed.getAsJsonObject("config").getAsJsonObject(tier == 1 ? "AppExpress5_10AddService" : "AppExpress10_15AddService"), "content"));
    }

    static String md5(String v) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(v.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a payment brings about: stock, queues, delivery tasks, sales, points and the inviter's commission. */
    static void paid(Store db, JsonObject o, int payMode) {
        String uid = s(o, "userId"), no = s(o, "orderNo");
        int type = i(o, "orderType");
        o.addProperty("orderStatus", 2);
        o.addProperty("payTime", now());
        o.addProperty("payMode", payMode == 2 ? 2 : 1);
        List<JsonObject> lines = list(o.get("lines"));
        if (type == 2) {
            for (JsonObject l : lines) db.stock(uid, s(l, "goodsSpecsPriceId"), i(l, "goodsNum"), "惊喜购买", no, null);
            o.addProperty("orderStatus", 7);
            o.addProperty("completeTime", now());
            db.t("redRecords").add(obj("id", db.id(), "userId", uid, "orderNo", no, "queueId", s(o, "queueId"), "price", d(o, "goodsPrice"),
                    "redStatus", 1, "createTime", now()));
            queue(db, s(o, "queueId"));
        } else if (type == 4) {
            for (JsonObject l : lines) db.dist(uid, s(l, "judgeId"), 0, i(l, "goodsNum"), "采购待入库", no);
        } else if (type == 3 || i(o, "expressType") == 2) {
            o.addProperty("taskStatus", 2);
            o.addProperty("stayTaskTime", later(db.rule("grabMinutes")));
            o.addProperty("writeCode", db.digits(6));
            o.addProperty("feePriceSize", 0);
            o.addProperty("expressTime", String.valueOf((int) db.rule("expressMinutes")));
        }
        JsonObject u = db.user(uid);
        if (type <= 2) {
            for (JsonObject l : lines) {
                JsonObject g = db.goods(s(l, "goodsId"));
                g.addProperty("realSalesVolume", i(g, "realSalesVolume") + i(l, "goodsNum"));
            }
            u.addProperty("spotNum", i(u, "spotNum") + (int) (i(o, "goodsNum") * db.rule("spotPerBottle")));
        }
        double buy = r2(d(o, "actualPrice") + d(o, "redPrice"));
        if (s(u, "inviterId") != null && type != 4 && buy > 0)
            db.t("profits").add(obj("id", db.id(), "inviterId", s(u, "inviterId"), "userId", uid, "orderNo", no, "buyPrice", buy,
                    "profitPrice", r2(buy * db.rule("commissionRate")), "status", 1, "createTime", now()));
        if (type == 2) settle(db, o);
        db.msg(uid, "2", "订单" + no + "支付成功");
    }

    /** Each paid red order joins its city queue; once queueStep orders wait behind the first, it gets its red packet. */
    static void queue(Store db, String queueId) {
        List<JsonObject> waiting = db.all("redRecords", y -> queueId.equals(s(y, "queueId")) && i(y, "redStatus") != 2);
        if (waiting.size() <= db.rule("queueStep")) return;
        JsonObject x = waiting.get(0);
        double award = r2(d(x, "price") * db.rule("redRewardRate")), fee = r2(award * db.rule("redFeeRate"));
        x.addProperty("redStatus", 2);
        x.addProperty("redToPrice", award);
        x.addProperty("redToTime", now());
        db.money(s(x, "userId"), 1, award, s(x, "orderNo"));
        if (fee > 0) db.money(s(x, "userId"), 20, fee, s(x, "orderNo"));
        db.msg(s(x, "userId"), "1", "惊喜红包￥" + award + "已到账");
    }

    /** The inviter's commission of an order is credited once the order is done. */
    static void settle(Store db, JsonObject o) {
        for (JsonObject p : db.all("profits", "orderNo", s(o, "orderNo")))
            if (i(p, "status") == 1) {
                p.addProperty("status", 2);
                p.addProperty("completeTime", now());
                db.money(s(p, "inviterId"), 2, d(p, "profitPrice"), s(o, "orderNo"));
            }
    }

    /** Cancels an order: goods stock, red packet and wine stock it held go back. */
    static void release(Store db, JsonObject o) {
        String uid = s(o, "userId"), no = s(o, "orderNo");
        List<JsonObject> lines = list(o.get("lines"));
        if (i(o, "buyType") != 4 && i(o, "orderStatus") == 1) for (JsonObject l : lines) {
            JsonObject p = db.price(s(l, "goodsSpecsPriceId"));
            p.addProperty("stock", i(p, "stock") + i(l, "goodsNum"));
        }
        if (d(o, "redPrice") > 0) db.money(uid, 19, d(o, "redPrice"), no);
        if (i(o, "stockNum") > 0) db.stock(uid, s(lines.get(0), "goodsSpecsPriceId"), i(o, "stockNum"), "品鉴取消", no, null);
        o.addProperty("orderStatus", 6);
        o.addProperty("cancelTime", now());
        if (i(o, "taskStatus") == 2 || i(o, "taskStatus") == 5) o.addProperty("taskStatus", 0);
    }

    static Ok apply(Store db, StubServer.Req r) {
        JsonObject o = order(db, r.s("orderNo"), r.uid()), old = o.getAsJsonObject("after");
        int st = i(o, "orderStatus"), type = r.i("afterType");
        boolean again = st == 5 && old != null && (i(old, "orderAfterStatus") == 4 || i(old, "orderAfterStatus") == 6);
        if (!again && st != 2 && st != 3 && st != 4 && st != 7) throw fail("订单当前状态不可申请售后");
        if (old != null && !again && i(old, "orderAfterStatus") != 6 && !b(old, "deleted")) throw fail("该订单已申请售后");
        if (type < 1 || type > 3) throw fail("请选择售后类型");
        double price = r.d("refundPrice");
        int patch = r.i("patchNum");
        if (type == 3) {
            if (patch <= 0 || patch > i(list(o.get("lines")).get(0), "goodsNum")) throw fail("补发数量不正确");
            price = 0;
        } else if (price < 0 || price > d(o, "totalPrice")) throw fail("退款金额最多￥" + d(o, "totalPrice"));
        else patch = 0;
        JsonObject a = obj("afterType", type, "orderAfterStatus", 1, "refundPrice", price, "patchNum", patch, "logisticStatus", r.i("logisticStatus"),
                "refundReason", r.s("refundReason"), "returnReason", r.s("returnReason"), "returnVoucher", r.s("returnVoucher"),
                "createTime", now(), "prevStatus", again ? old.get("prevStatus") : o.get("orderStatus"));
        o.add("after", a);
        o.addProperty("orderStatus", 5);
        return new Ok("提交成功", null);
    }

    /** The order as every order, after-sale and task screen reads it (OrderDetailBean keys, a superset of the list beans). */
    static JsonObject view(Store db, JsonObject o, String viewer) {
        JsonObject v = pick(o, "orderNo", "orderType", "expressType", "orderStatus", "taskStatus", "payMode", "feePriceSize", "stockNum",
                "totalPrice", "redPrice", "freight", "actualPrice", "stockPrice", "judgeTaskPrice", "createTime", "stayPayTime", "payTime",
                "deliveryTime", "completeTime", "receivingTime", "remarks", "stayTaskTime", "taskTime", "taskPlanTime", "cancelTime",
                "expressTime", "timeoutTime", "isTimeout");
        v.addProperty("deliveryFeePrice", surcharge(db, i(o, "feePriceSize")));
        v.add("goodsBrokerage", o.get("judgeTaskPrice"));
        v.addProperty("platform", i(o, "orderType") == 3 ? 1 : 2);
        String owner = s(o, "userId");
        if (owner.equals(viewer)) v.add("writeCode", o.get("writeCode"));
        JsonObject a = o.getAsJsonObject("after"), inv = o.getAsJsonObject("invoice"), shop = db.find("shops", "id", s(o, "shopId"));
        if (a != null) for (String k : a.keySet()) if (!k.equals("prevStatus") && !k.equals("deleted") && !k.equals("createTime")) v.add(k, a.get(k));
        int st = i(o, "orderStatus");
        v.addProperty("isAfter", (st >= 2 && st <= 4 || st == 7) && (a == null || b(a, "deleted") || i(a, "orderAfterStatus") == 6));
        v.addProperty("invoiceStatus", inv == null ? 1 : i(inv, "invoiceStatus"));
        JsonObject addr = o.getAsJsonObject("address");
        if (addr != null) {
            JsonObject av = addr.deepCopy();
            put(av, "headIcon", s(db.user(owner), "headIcon"));
            v.add("appAddressInfoVo", av);
        }
        List<JsonObject> lines = list(o.get("lines"));
        v.add("appOrderListGoodsVos", o.get("lines"));
        if (shop != null) {
            v.add("shopDistanceVo", pick(shop, "shopPhoto", "name", "telePhone", "latitude", "longitude"));
            v.add("shopTelePhone", shop.get("telePhone"));
        }
        String cid = s(o, "courierId");
        if (cid != null) {
            JsonObject c = db.find("clerks", "userId", cid), sh = db.find("shops", "userId", cid), u = db.user(cid);
            JsonObject cv = c != null && i(c, "status") == 2 ? pick(c, "photo", "realName", "telePhone", "latitude", "longitude")
                    : sh != null ? obj("photo", s(sh, "shopPhoto"), "realName", s(sh, "name"), "telePhone", s(sh, "telePhone"), "latitude", s(sh, "latitude"), "longitude", s(sh, "longitude"))
                    : obj("photo", s(u, "headIcon"), "realName", s(u, "nickName"), "telePhone", s(u, "account"));
            if (!cv.has("latitude") && addr != null) {
                cv.add("latitude", addr.get("latitude"));
                cv.add("longitude", addr.get("longitude"));
            }
            v.add("appDeliveryClerkDistanceVo", cv);
            v.add("clerkTelePhone", cv.get("telePhone"));
        }
        JsonObject first = lines.isEmpty() ? new JsonObject() : lines.get(0);
        v.addProperty("stock", i(o, "orderType") == 3 ? distNum(db, viewer, s(first, "judgeId")) : i(db.price(s(first, "goodsSpecsPriceId")), "stock"));
        if (at(s(o, "stayTaskTime")) != null)
            v.addProperty("staySurplusTime", String.valueOf(Math.max(0, Duration.between(LocalDateTime.now(), at(s(o, "stayTaskTime"))).toMinutes())));
        return v;
    }

    /** The courier's track of a shipped order, as far as the time since shipping has got. */
    static JsonObject express(Store db, JsonObject o) {
        JsonObject ex = o.getAsJsonObject("express");
        if (ex == null) throw fail("暂无物流信息");
        String city = o.has("address") ? s(o.getAsJsonObject("address"), "city") : "";
        String[] text = {"【%s】已揽收", "快件已到达【%s转运中心】", "【%s】快件派送中，请保持电话畅通", "已签收，签收人：本人，感谢使用%s"};
        String[] where = {s(db.rules, "shipFrom"), city, city, s(ex, "expName")};
        int[] minutes = {0, 60, 180, 300};
        boolean received = i(o, "orderStatus") == 4 || i(o, "orderStatus") == 7;
        JsonArray l = new JsonArray();
        int k = 0;
        LocalDateTime t0 = at(s(o, "deliveryTime")), end = received ? at(s(o, "receivingTime")) : LocalDateTime.now();
        for (; k < 4 && (received || !t0.plusMinutes(minutes[k]).isAfter(end)); k++) {
            LocalDateTime t = received && (k == 3 || t0.plusMinutes(minutes[k]).isAfter(end)) ? end : t0.plusMinutes(minutes[k]);
            l.add(obj("time", t.format(TF), "status", String.format(text[k], where[k])));
        }
        JsonArray rev = new JsonArray();
        for (int j = l.size() - 1; j >= 0; j--) rev.add(l.get(j));
        return obj("deliverystatus", String.valueOf(Math.max(0, k - 1)), "expName", s(ex, "expName"), "number", s(ex, "number"),
                "issign", received ? "1" : "0", "list", rev);
    }

    // ---- the merchant's side ------------------------------------------------------------------------

    static void ship(Store db, String no) {
        JsonObject o = db.find("orders", "orderNo", no);
        if (o == null || i(o, "orderStatus") != 2 || i(o, "taskStatus") > 0) throw fail("order " + no + " is not waiting for shipping");
        List<JsonObject> ex = db.t("express");
        o.add("express", obj("expName", s(ex.get(db.rnd.nextInt(ex.size())), "title"), "number", db.digits(12)));
        o.addProperty("orderStatus", 3);
        o.addProperty("deliveryTime", now());
        db.msg(s(o, "userId"), "2", "您的订单" + no + "已发货");
    }

    static void review(Store db, String no, String refuseReason) {
        JsonObject o = db.find("orders", "orderNo", no), a = o == null ? null : o.getAsJsonObject("after");
        int st = i(a, "orderAfterStatus");
        if (st != 1 && st != 5) throw fail("order " + no + " has no after-sale to review");
        String uid = s(o, "userId");
        if (refuseReason != null) {
            a.addProperty("orderAfterStatus", 4);
            a.addProperty("refuseReason", refuseReason);
        } else if (st == 1 && i(a, "afterType") == 2) {
            a.addProperty("orderAfterStatus", 2);
        } else {
            a.addProperty("orderAfterStatus", 3);
            if (i(a, "afterType") == 3) o.add("orderStatus", a.get("prevStatus"));
            else {
                o.addProperty("orderStatus", 6);
                if (d(o, "redPrice") > 0) db.money(uid, 19, d(o, "redPrice"), no);
            }
        }
        db.msg(uid, "2", "订单" + no + "的售后申请" + (refuseReason != null ? "未通过：" + refuseReason : i(a, "orderAfterStatus") == 2 ? "已同意，请寄回商品" : "已处理完成"));
    }

    static void invoice(Store db, String no, boolean issued) {
        JsonObject o = db.find("orders", "orderNo", no), inv = o == null ? null : o.getAsJsonObject("invoice");
        if (inv == null || i(inv, "invoiceStatus") != 2) throw fail("order " + no + " has no invoice being made");
        inv.addProperty("invoiceStatus", issued ? 3 : 4);
        inv.addProperty("invoiceApplyTime", now());
        db.msg(s(o, "userId"), "2", "订单" + no + "的发票" + (issued ? "已开具，已发送至" + s(inv, "receiveEmail") : "开具失败，请重新申请"));
    }
}
