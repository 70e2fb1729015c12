/*
 * Stand-in for the shop's API server: its in-memory state, seeded from stubserver/seed.json on the class
 * path, and what the endpoint classes share (JSON helpers, times, money and wallet records, wine stock,
 * distribution stock, messages, SMS codes, goods lines).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubServer.fail;

final class Store {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Wallet record types that take money out, and those of the consumption red packet (the rest are cash). */
    static final Set<Integer> MINUS = Set.of(6, 7, 9, 20, 21, 22, 23), RED = Set.of(9, 14, 15, 16, 19);

    JsonObject seed, rules;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new SecureRandom();
    long seq = 1000;
    String base = "";

    Store() {
        load();
    }

    /** The seeded state, dropping all that came since. */
    void load() {
        tables.clear();
        tokens.clear();
        files.clear();
        seq = 1000;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        rules = seed.getAsJsonObject("rules");
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonElement x : e.getValue().getAsJsonArray()) t(e.getKey()).add(x.getAsJsonObject().deepCopy());
        for (JsonObject u : t("users")) if (s(u, "token") != null) tokens.put(s(u, "token"), s(u, "id"));
        List<JsonObject> w = new ArrayList<>(t("wallet"));
        t("wallet").clear();
        for (JsonObject x : w) {
            JsonObject m = money(s(x, "userId"), i(x, "type"), d(x, "price"), s(x, "orderNo"));
            if (x.has("createTime")) m.add("createTime", x.get("createTime"));
        }
    }

    // ---- JSON helpers -------------------------------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) put(o, (String) kv[k], kv[k + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        o.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v));
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o != null && o.has(k)) r.add(k, o.get(k));
        return r;
    }

    static JsonArray arr(Collection<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A page of a list as the app reads it: data.list and data.pagination. */
    static JsonObject page(List<JsonObject> all, StubServer.Req r) {
        int cp = Math.max(1, r.i("currentPage")), ps = r.i("pageSize") > 0 ? r.i("pageSize") : 10;
        int from = Math.min(all.size(), (cp - 1) * ps);
        return obj("list", arr(all.subList(from, Math.min(all.size(), from + ps))),
                "pagination", obj("total", all.size(), "pageSize", ps, "currentPage", cp));
    }

    // ---- tables ------------------------------------------------------------------------------------

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String val) {
        if (val == null) return null;
        for (JsonObject o : t(table)) if (val.equals(s(o, key))) return o;
        return null;
    }

    List<JsonObject> all(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    List<JsonObject> all(String table, String key, String val) {
        return all(table, o -> val != null && val.equals(s(o, key)));
    }

    /** Newest first (tables grow in time order). */
    static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    /** A caller's own record of a table, or a refusal. */
    JsonObject mine(String table, String key, String val, String uid, String missing) {
        JsonObject o = find(table, key, val);
        if (o == null || !uid.equals(s(o, "userId"))) throw fail(missing);
        return o;
    }

    String id() {
        return String.valueOf(++seq);
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(rnd.nextInt(10));
        return b.toString();
    }

    double rule(String k) {
        return d(rules, k);
    }

    // ---- time --------------------------------------------------------------------------------------

    static String now() {
        return LocalDateTime.now().format(TF);
    }

    static String later(double minutes) {
        return LocalDateTime.now().plusSeconds((long) (minutes * 60)).format(TF);
    }

    static LocalDateTime at(String time) {
        try {
            return LocalDateTime.parse(time, TF);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean past(String time) {
        LocalDateTime t = at(time);
        return t != null && t.isBefore(LocalDateTime.now());
    }

    /** Closes unpaid orders whose pay deadline has gone by. */
    void sweep() {
        for (JsonObject o : t("orders"))
            if (i(o, "orderStatus") == 1 && past(s(o, "stayPayTime"))) OrderApi.release(this, o);
    }

    // ---- users, SMS, files -------------------------------------------------------------------------

    JsonObject user(String id) {
        return find("users", "id", id);
    }

    JsonObject userByToken(String token) {
        JsonObject u = token == null || token.isEmpty() ? null : user(tokens.get(token));
        return u == null || b(u, "deleted") ? null : u;
    }

    static boolean phone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    String sendSms(String phone, int type) {
        String code = digits(6);
        t("sms").add(obj("phone", phone, "type", type, "code", code, "createTime", now()));
        System.out.println("[stub server] SMS to " + phone + " (type " + type + "): code " + code);
        return code;
    }

    String lastSms(String phone) {
        List<JsonObject> l = all("sms", "phone", phone);
        return l.isEmpty() ? null : s(l.get(l.size() - 1), "code");
    }

    /** Accepts the last unused code of that type sent to the phone in the last 10 minutes. */
    void checkSms(String phone, int type, String code) {
        List<JsonObject> l = all("sms", o -> s(o, "phone").equals(phone) && i(o, "type") == type);
        JsonObject x = l.isEmpty() ? null : l.get(l.size() - 1);
        if (x == null || b(x, "used") || code == null || !code.equals(s(x, "code"))
                || at(s(x, "createTime")).plusMinutes(10).isBefore(LocalDateTime.now())) throw fail("验证码错误或已过期");
        x.addProperty("used", true);
    }

    byte[] image(String name) {
        if (files.containsKey(name)) return files.get(name);
        String c = s(seed.getAsJsonObject("images"), name);
        return c == null ? null : StubServer.png(c);
    }

    // ---- money ---------------------------------------------------------------------------------------

    /** Adds a wallet record (price always positive; its type tells the sign and the purse). */
    JsonObject money(String uid, int type, double price, String orderNo) {
        double bal = r2(balance(uid, RED.contains(type)) + (MINUS.contains(type) ? -price : price));
        JsonObject x = obj("id", id(), "userId", uid, "type", type, "price", r2(price), "surplusPrice", bal,
                "createTime", now(), "orderNo", orderNo);
        t("wallet").add(x);
        return x;
    }

    double balance(String uid, boolean red) {
        double b = 0;
        for (JsonObject x : all("wallet", "userId", uid))
            if (RED.contains(i(x, "type")) == red) b += MINUS.contains(i(x, "type")) ? -d(x, "price") : d(x, "price");
        return r2(b);
    }

    double sum(String uid, Predicate<Integer> types) {
        double b = 0;
        for (JsonObject x : all("wallet", "userId", uid)) if (types.test(i(x, "type"))) b += d(x, "price");
        return r2(b);
    }

    /** The six wallet totals of UserInfoBean (cash and consumption red packet). */
    JsonObject wallet(String uid) {
        return obj("totalReCashRedPrice", balance(uid, false),
                "totalCashRedPrice", sum(uid, t -> !RED.contains(t) && !MINUS.contains(t) && t != 18),
                "totalOutCashRedPrice", r2(sum(uid, t -> t == 6) - sum(uid, t -> t == 18)),
                "totalReConsumeRedPrice", balance(uid, true),
                "totalConsumeRedPrice", sum(uid, t -> RED.contains(t) && !MINUS.contains(t) && t != 19),
                "totalOutConsumeRedPrice", r2(sum(uid, t -> t == 9) - sum(uid, t -> t == 19)));
    }

    // ---- goods ---------------------------------------------------------------------------------------

    JsonObject price(String id) {
        return find("prices", "id", id);
    }

    JsonObject goods(String id) {
        return find("goods", "id", id);
    }

    String specName(JsonObject p) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : list(goods(s(p, "goodsId")).get("specs")))
            for (JsonObject v : list(g.get("vals")))
                for (JsonElement id : p.getAsJsonArray("vals")) if (id.getAsString().equals(s(v, "id"))) names.add(s(v, "name"));
        return String.join(" ", names);
    }

    /** An order line of a spec price (AppOrderConfirmGoodsVoBean keys); id is the line's source id. */
    JsonObject line(JsonObject p, int num, String id, double price) {
        JsonObject g = goods(s(p, "goodsId"));
        return obj("id", id, "goodsId", s(g, "id"), "goodsSpecsPriceId", s(p, "id"), "goodsNum", num,
                "coverImage", s(g, "coverImage"), "name", s(g, "name"), "salesPrice", price,
                "scribingPrice", d(p, "scribingPrice"), "specsValName", specName(p), "stock", i(p, "stock"));
    }

    // ---- wine stock (酒库) and distribution stock (配送库存) ------------------------------------------

    JsonObject stockLine(String uid, String priceId, boolean make) {
        for (JsonObject l : all("stock", "userId", uid)) if (priceId.equals(s(l, "goodsSpecsPriceId"))) return l;
        if (!make) return null;
        JsonObject l = obj("id", id(), "userId", uid, "goodsSpecsPriceId", priceId, "goodsId", s(price(priceId), "goodsId"), "goodsNum", 0);
        t("stock").add(l);
        return l;
    }

    int stockOf(String uid, String priceId) {
        return i(stockLine(uid, priceId, false), "goodsNum");
    }

    /** Moves bottles in or out of a user's wine stock, with a log line (label null: a card, shown by cardNo). */
    void stock(String uid, String priceId, int delta, String label, String orderNo, String cardNo) {
        JsonObject l = stockLine(uid, priceId, true);
        int n = i(l, "goodsNum") + delta;
        if (n < 0) throw fail("库存不足");
        l.addProperty("goodsNum", n);
        t("stockLogs").add(obj("userId", uid, "goodsId", s(l, "goodsId"), "type", label, "orderNo", orderNo,
                "cardNo", cardNo, "goodsNum", String.valueOf(delta), "remainNum", n, "createTime", now()));
    }

    JsonObject dist(String uid, String judgeId) {
        for (JsonObject l : all("distStock", "userId", uid)) if (judgeId.equals(s(l, "judgeId"))) return l;
        JsonObject l = obj("userId", uid, "judgeId", judgeId, "goodsNum", 0, "stayStock", 0);
        t("distStock").add(l);
        return l;
    }

    /** Changes a distribution stock line: num (库存) and stay (待入库), each logged under its tab (status 1/2). */
    void dist(String uid, String judgeId, int num, int stay, String label, String orderNo) {
        JsonObject l = dist(uid, judgeId);
        if (i(l, "goodsNum") + num < 0 || i(l, "stayStock") + stay < 0) throw fail("配送库存不足");
        l.addProperty("goodsNum", i(l, "goodsNum") + num);
        l.addProperty("stayStock", i(l, "stayStock") + stay);
        String goodsId = s(price(s(find("judgeGoods", "id", judgeId), "goodsSpecsPriceId")), "goodsId");
        int[][] moves = {{1, num}, {2, stay}};
        for (int[] m : moves)
            if (m[1] != 0) t("distLogs").add(obj("userId", uid, "goodsId", goodsId, "judgeId", judgeId, "status", m[0],
                    "type", label, "orderNo", orderNo, "goodsNum", String.valueOf(m[1]), "createTime", now()));
    }

    // ---- messages --------------------------------------------------------------------------------------

    /** A message to one user (type "1" system, "2" order, "3" delivery). */
    void msg(String uid, String type, String content) {
        t("messages").add(obj("id", id(), "userId", uid, "type", type, "content", content, "createTime", now(), "readBy", new JsonArray()));
    }

    /** Haversine distance in km between two points given as numeric strings. */
    static double km(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return 12742 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
