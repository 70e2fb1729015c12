/*
 * Stand-in for the shop's API server: the endpoints of IndexController and GoodsController (home page,
 * retail catalogue, taste goods, rank, goods detail and spec prices, comments, cart, red-packet goods and
 * their purchase records in the city queues).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.*;
import static stubserver.StubServer.Ok;
import static stubserver.StubServer.fail;

final class ShopApi {
    private ShopApi() {
    }

    static void routes(StubServer s, Store db) {
        s.on("GET api/app/goods/home", r -> {
            List<JsonObject> red = new ArrayList<>();
            for (JsonObject x : sorted(db.t("redGoods"))) red.add(redView(db, x));
            JsonArray redUsers = new JsonArray();
            for (JsonObject w : newest(db.all("wallet", "type", "1")))
                if (redUsers.size() < 10) redUsers.add(obj("userId", s(w, "userId"), "nickName", s(db.user(s(w, "userId")), "nickName"), "redPrice", d(w, "price")));
            JsonObject info = null;
            if (r.user != null) {
                info = pick(r.user, "headIcon", "nickName", "realName", "spotNum");
                info.addProperty("ranking", rank(db).indexOf(r.user) + 1);
                info.add("startTime", db.rules.get("activityStart"));
                info.add("endTime", db.rules.get("activityEnd"));
            }
            return obj("carousels", db.seed.get("carousels"), "appGoodsListVos", page(red, r), "userInfo", info, "redUsers", redUsers);
        });
        s.on("GET api/app/goods/getGoodsList", r -> {
            List<JsonObject> l = new ArrayList<>();
            String kw = r.s("keyword");
            for (JsonObject g : sorted(db.t("goods")))
                if (!b(g, "hidden") && (kw == null || s(g, "name").contains(kw))) l.add(goodsView(db, g));
            String by = r.s("sidx");
            if (by != null && !by.isEmpty() && !"sort".equals(by)) {
                l.sort(Comparator.comparingDouble(v -> d(v, by)));
                if ("desc".equals(r.s("sort"))) Collections.reverse(l);
            }
            return page(l, r);
        });
        s.on("GET api/app/goods/getGoodsCarousel", r -> db.seed.get("sellCarousels"));
        s.on("GET api/app/judge/goods/getJudgeGoodsList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : sorted(db.t("judgeGoods"))) l.add(judgeView(db, j));
            return page(l, r);
        });
        s.on("GET api/app/goods/getRankingList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : rank(db)) a.add(pick(u, "headIcon", "nickName", "spotNum"));
            return a;
        });
        s.on("GET api/app/goods/getInfo", r -> detail(db, r));
        s.on("GET api/app/goods/getGoodsSpecsPrice", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.tail.split(",")));
            for (JsonObject p : db.t("prices")) {
                Set<String> vals = new HashSet<>();
                p.getAsJsonArray("vals").forEach(e -> vals.add(e.getAsString()));
                if (vals.equals(ids)) {
                    JsonObject v = pick(p, "id", "salesPrice", "scribingPrice", "stock");
                    v.addProperty("specsValName", db.specName(p));
                    put(v, "image", s(p, "image") != null ? s(p, "image") : s(db.goods(s(p, "goodsId")), "coverImage"));
                    return v;
                }
            }
            throw fail("该规格暂不销售");
        });
        s.on("GET api/app/goods/evaluate/getList", r -> page(comments(db, r.s("goodsId")), r));

        // ---- cart ----
        s.on("POST api/app/cart/add", r -> {
            String uid = r.uid();
            JsonObject p = db.price(r.s("goodsSpecsPriceId"));
            int n = r.i("goodsNum");
            if (p == null) throw fail("请选择规格");
            if (n <= 0) throw fail("请选择数量");
            JsonObject c = null;
            for (JsonObject x : db.all("carts", "userId", uid)) if (s(p, "id").equals(s(x, "goodsSpecsPriceId"))) c = x;
            int total = n + i(c, "goodsNum");
            if (total > i(p, "stock")) throw fail("库存不足");
            if (c == null) db.t("carts").add(c = obj("id", db.id(), "userId", uid, "goodsSpecsPriceId", s(p, "id")));
            c.addProperty("goodsNum", total);
            return new Ok("加入购物车成功", null);
        });
        s.on("GET api/app/cart/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newest(db.all("carts", "userId", r.uid()))) {
                JsonObject p = db.price(s(c, "goodsSpecsPriceId"));
                l.add(db.line(p, i(c, "goodsNum"), s(c, "id"), d(p, "salesPrice")));
            }
            return page(l, r);
        });
        s.on("POST api/app/cart/editNum", r -> {
            JsonObject c = db.mine("carts", "id", r.s("cartId"), r.uid(), "购物车商品不存在");
            int n = i(c, "goodsNum") + (r.i("type") == 1 ? 1 : -1);
            if (n < 1) throw fail("数量不能少于1");
            if (n > i(db.price(s(c, "goodsSpecsPriceId")), "stock")) throw fail("库存不足");
            c.addProperty("goodsNum", n);
            return new Ok("修改成功", null);
        });
        s.on("POST api/app/cart/del", r -> {
            String uid = r.uid();
            List<String> ids = Arrays.asList(r.tail.split(","));
            if (!db.t("carts").removeIf(c -> uid.equals(s(c, "userId")) && ids.contains(s(c, "id")))) throw fail("购物车商品不存在");
            return new Ok("删除成功", null);
        });

        // ---- red-packet goods ----
        s.on("GET api/app/red/goods/getRedGoodsList", r -> {
            r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : sorted(db.t("redGoods"))) l.add(redView(db, x));
            return page(l, r);
        });
        s.on("GET api/app/red/goods/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(db.all("redRecords", "userId", r.uid()))) l.add(redRecord(db, x));
            return page(l, r);
        });
        s.on("GET api/app/red/goods/getRedById", r -> redRecord(db, db.mine("redRecords", "id", r.tail, r.uid(), "记录不存在")));
    }

    static List<JsonObject> sorted(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparingInt(o -> i(o, "sort")));
        return r;
    }

    /** Users with points, most first (the 大赢家 list). */
    static List<JsonObject> rank(Store db) {
        List<JsonObject> l = db.all("users", u -> i(u, "spotNum") > 0 && !b(u, "deleted"));
        l.sort(Comparator.comparingInt(u -> -i(u, "spotNum")));
        return l;
    }

    static JsonObject goodsView(Store db, JsonObject g) {
        List<JsonObject> ps = db.all("prices", "goodsId", s(g, "id"));
        JsonObject min = ps.stream().min(Comparator.comparingDouble(p -> d(p, "salesPrice"))).orElse(new JsonObject());
        JsonObject v = pick(g, "coverImage", "name", "recommend");
        put(v, "id", s(g, "id"));
        put(v, "goodsId", s(g, "id"));
        put(v, "goodsSpecsPriceId", s(min, "id"));
        v.addProperty("salesPrice", d(min, "salesPrice"));
        v.addProperty("scribingPrice", d(min, "scribingPrice"));
        v.addProperty("stock", ps.stream().mapToInt(p -> i(p, "stock")).sum());
        for (String k : new String[]{"purchaseRestrictions", "salesVolume", "realSalesVolume", "sort"}) v.addProperty(k, i(g, k));
        return v;
    }

    static JsonObject redView(Store db, JsonObject x) {
        JsonObject p = db.price(s(x, "goodsSpecsPriceId")), v = goodsView(db, db.goods(s(p, "goodsId")));
        put(v, "id", s(x, "id"));
        put(v, "goodsSpecsPriceId", s(p, "id"));
        v.addProperty("salesPrice", d(p, "salesPrice"));
        v.addProperty("scribingPrice", d(p, "scribingPrice"));
        v.addProperty("stock", i(p, "stock"));
        v.addProperty("purchaseRestrictions", i(x, "purchaseRestrictions"));
        v.addProperty("sort", i(x, "sort"));
        return v;
    }

    static JsonObject judgeView(Store db, JsonObject j) {
        JsonObject p = db.price(s(j, "goodsSpecsPriceId")), v = db.line(p, 1, s(j, "id"), d(p, "salesPrice"));
        for (String k : new String[]{"image", "judgeImage", "recommend", "purchasePrice", "judgeTaskPrice"}) v.add(k, j.get(k));
        return v;
    }

    static List<JsonObject> comments(Store db, String goodsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : newest(db.all("evaluates", "goodsId", goodsId))) {
            JsonObject v = pick(e, "id", "content", "images", "star", "createTime"), u = db.user(s(e, "userId"));
            put(v, "nickName", s(u, "nickName"));
            put(v, "headIcon", s(u, "headIcon"));
            l.add(v);
        }
        return l;
    }

    /** Goods detail by type: 1 retail goods id, 2 red goods id, 3 taste goods id, 4 distribution (taste) goods id. */
    static JsonObject detail(Store db, StubServer.Req r) {
        String[] t = r.tail.split("/");
        int type = Integer.parseInt(t[0]);
        String id = t.length > 1 ? t[1] : "";
        JsonObject x = type == 2 ? db.find("redGoods", "id", id) : type >= 3 ? db.find("judgeGoods", "id", id) : null;
        JsonObject p = db.price(s(x, "goodsSpecsPriceId")), g = db.goods(type == 1 ? id : s(p, "goodsId"));
        if (g == null) throw fail("商品不存在");
        JsonObject v = pick(g, "name", "details", "images", "realSalesVolume", "salesVolume");
        put(v, "goodsId", s(g, "id"));
        put(v, "id", id);
        put(v, "shareImage", s(g, "coverImage"));
        JsonObject shown = p != null ? p : goodsView(db, g);
        v.addProperty("salesPrice", d(shown, "salesPrice"));
        v.addProperty("scribingPrice", d(shown, "scribingPrice"));
        List<JsonObject> comments = comments(db, s(g, "id"));
        v.addProperty("evaluateNum", comments.size());
        v.add("goodsEvaluateLists", arr(comments.subList(0, Math.min(2, comments.size()))));
        v.addProperty("cartNum", r.user == null ? 0 : db.all("carts", "userId", r.uid()).size());
        if (type == 4) {
            v.add("purchasePrice", x.get("purchasePrice"));
            v.addProperty("specsValName", db.specName(p));
            v.addProperty("goodsSpecsPriceId", s(p, "id"));
            v.add("goodsSpecsLists", new JsonArray()); // a fixed spec: no groups to choose from
            return v;
        }
        JsonArray groups = new JsonArray();
        for (JsonObject grp : list(g.get("specs"))) {
            JsonArray vals = new JsonArray();
            for (JsonObject val : list(grp.get("vals")))
                if (p == null || p.getAsJsonArray("vals").contains(val.get("id"))) vals.add(pick(val, "id", "name"));
            groups.add(obj("id", s(grp, "id"), "name", s(grp, "name"), "goodsSpecsValLists", vals));
        }
        v.add("goodsSpecsLists", groups);
        return v;
    }

    static JsonObject redRecord(Store db, JsonObject x) {
        JsonObject o = db.find("orders", "orderNo", s(x, "orderNo")), line = list(o.get("lines")).get(0);
        JsonObject q = db.find("queues", "id", s(x, "queueId"));
        List<JsonObject> waiting = db.all("redRecords", y -> s(y, "queueId").equals(s(x, "queueId")) && i(y, "redStatus") != 2);
        JsonObject vo = pick(line, "coverImage", "name", "specsValName", "goodsNum", "salesPrice");
        vo.add("totalPrice", o.get("totalPrice"));
        JsonObject v = pick(x, "id", "orderNo", "createTime", "redStatus", "redToPrice", "redToTime");
        v.addProperty("queueName", s(q, "name"));
        v.addProperty("ranking", waiting.indexOf(x) + 1);
        v.add("appOrderListGoodsVO", vo);
        return v;
    }
}
