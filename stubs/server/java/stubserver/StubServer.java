/*
 * Stand-in for the shop's API server (NetWorkLink's api.store.example), which can't be had here.
 * A small in-memory HTTP service on 127.0.0.1 that answers the app's controllers, its state seeded from
 * stubserver/seed.json. This file: start/stop, routing, request parsing, the reply envelope, uploaded and
 * generated images, the merchant's out-of-band actions and the console main.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final String IMG = "api/file/Image/images/";
    static boolean verbose = Boolean.getBoolean("stubserver.verbose");

    /** An endpoint: returns the reply's data (or an {@link Ok}), throws {@link Fail} to refuse. */
    interface H {
        Object h(Req r);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** Data with its own success message (several screens toast it). */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: query, JSON body, uploaded file and the caller (null when the token is unknown). */
    static class Req {
        String path, tail = "", token, fileName;
        byte[] file;
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject(), user;

        String s(String k) {
            String v = Store.s(body, k);
            return v != null ? v : q.get(k);
        }

        int i(String k) {
            return (int) d(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return "true".equals(s(k));
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** The signed-in caller; code 601 sends the app to its login screen. */
        JsonObject me() {
            if (user == null) throw new Fail(601, "登录已失效，请重新登录");
            return user;
        }

        String uid() {
            return Store.s(me(), "id");
        }
    }

    final Store db = new Store();
    final Map<String, H> routes = new HashMap<>();
    private HttpServer http;
    public String url;

    void on(String route, H h) {
        routes.put(route, h);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        UserApi.routes(s, s.db);
        ShopApi.routes(s, s.db);
        OrderApi.routes(s, s.db);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", ex -> {
            try {
                s.handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                s.send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        s.http.start();
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.db.base = s.url;
        return s;
    }

    /** Base URL, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded state (tests start from it). */
    public void reset() {
        synchronized (db) {
            db.load();
        }
    }

    /** The last SMS code sent to a phone (any type), or null. */
    public String lastSms(String phone) {
        synchronized (db) {
            return db.lastSms(phone);
        }
    }

    /** Sets one of the shop's rules (seed "rules", e.g. payMinutes, grabMinutes) until the next reset. */
    public void rule(String name, double value) {
        synchronized (db) {
            db.rules.addProperty(name, value);
        }
    }

    /** Merchant: ships a paid logistics order (status 2 → 3) with a courier and tracking number. */
    public void ship(String orderNo) {
        synchronized (db) {
            OrderApi.ship(db, orderNo);
        }
    }

    /** Merchant: approves (refuseReason null) or rejects the pending shop / clerk application of a phone. */
    public void approve(String phone, String refuseReason) {
        synchronized (db) {
            UserApi.approve(db, phone, refuseReason);
        }
    }

    /** Merchant: agrees to (refuseReason null) or refuses the open after-sale of an order. */
    public void review(String orderNo, String refuseReason) {
        synchronized (db) {
            OrderApi.review(db, orderNo, refuseReason);
        }
    }

    /** Merchant: publishes a new app version with its release notes (the version check's answer). */
    public void publishVersion(String versionNo, String content) {
        synchronized (db) {
            JsonObject v = db.seed.getAsJsonObject("version");
            v.addProperty("versionNo", versionNo);
            v.addProperty("content", content);
        }
    }

    /** Merchant: issues (or fails) the invoice asked for an order. */
    public void invoice(String orderNo, boolean issued) {
        synchronized (db) {
            OrderApi.invoice(db, orderNo, issued);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] in = ex.getRequestBody().readAllBytes();
        if (path.startsWith(IMG) && "GET".equals(ex.getRequestMethod())) {
            byte[] img;
            synchronized (db) {
                // the name after the last image prefix: the app's ImageUtil puts its own prefix in front of http URLs
                img = db.image(decode(path.substring(path.lastIndexOf(IMG) + IMG.length())));
            }
            if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(UTF_8));
            else send(ex, 200, path.matches("(?i).*\\.jpe?g") ? "image/jpeg" : path.matches("(?i).*\\.(gif|webp)") ? "image/" + path.replaceAll(".*\\.", "").toLowerCase() : "image/png", img);
            return;
        }
        Req r = new Req();
        r.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int k = kv.indexOf('=');
            if (k > 0) r.q.put(decode(kv.substring(0, k)), decode(kv.substring(k + 1)));
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(r, in, ct);
        else if (in.length > 0 && (ct == null || ct.contains("json"))) try {
            r.body = JsonParser.parseString(new String(in, UTF_8)).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not a JSON object: the endpoint sees an empty body
        }
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject reply = new JsonObject();
        synchronized (db) {
            db.sweep();
            r.user = db.userByToken(r.token);
            String key = ex.getRequestMethod() + " " + path, tail = "";
            H h;
            while ((h = routes.get(key)) == null && key.lastIndexOf('/') > 0) {
                int k = key.lastIndexOf('/');
                tail = key.substring(k + 1) + (tail.isEmpty() ? "" : "/" + tail);
                key = key.substring(0, k);
            }
            r.tail = decode(tail);
            int code = 200;
            String msg = "操作成功";
            Object data = null;
            if (h == null) {
                code = 404;
                msg = "接口不存在";
            } else try {
                data = h.h(r);
                if (data instanceof Ok) {
                    msg = ((Ok) data).msg;
                    data = ((Ok) data).data;
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                msg = "系统繁忙，请稍后重试";
            }
            reply.addProperty("code", code);
            reply.addProperty("message", msg);
            reply.addProperty("msg", msg);
            if (data != null) reply.add("data", data instanceof JsonElement ? (JsonElement) data : Store.G.toJsonTree(data));
            if (verbose) System.out.println("[stub server] " + ex.getRequestMethod() + " " + path + " -> " + code + " " + msg);
        }
        send(ex, 200, "application/json;charset=utf-8", Store.G.toJson(reply).getBytes(UTF_8));
    }

    void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** The app's GET queries are not URL-encoded; a bare '%' or '+' is kept as it came. */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Keeps the first file part of a multipart/form-data body. */
    static void multipart(Req r, byte[] in, String ct) {
        byte[] b = ("\r\n--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(ISO_8859_1);
        int p = find(in, Arrays.copyOfRange(b, 2, b.length), 0);
        while (p >= 0 && r.file == null) {
            int hs = p + b.length, he = find(in, "\r\n\r\n".getBytes(ISO_8859_1), hs);
            if (he < 0) return;
            int next = find(in, b, he + 4);
            if (next < 0) return;
            String head = new String(in, hs, he - hs, UTF_8);
            if (head.contains("filename=")) {
                r.file = Arrays.copyOfRange(in, he + 4, next);
                r.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            }
            p = next;
        }
    }

    static int find(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG (colour "RRGGBB"), enough for Glide to show. */
    static byte[] png(String rgb) {
        int c = Integer.parseInt(rgb, 16), w = 120, h = 120;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 3);
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * One merchant (operator) command; returns what it answers. The console main and the start command's
     * "server" command read these.
     */
    public String command(String line) {
        String[] w = (line.trim() + " ").split("\\s+", 3);
        String reason = w.length > 2 && !w[2].isBlank() ? w[2].trim() : null;
        try {
            switch (w[0]) {
                case "sms" -> {
                    return lastSms(w[1]);
                }
                case "ship" -> ship(w[1]);
                case "approve" -> approve(w[1], reason);
                case "review" -> review(w[1], reason);
                case "invoice" -> invoice(w[1], !"fail".equals(reason));
                case "version" -> publishVersion(w[1], reason == null ? "" : reason);
                default -> {
                    return "commands: sms PHONE | ship ORDERNO | approve PHONE [REASON] | review ORDERNO [REASON] | invoice ORDERNO [fail] | version VERSIONNO [NOTES]";
                }
            }
            return "ok";
        } catch (RuntimeException e) {
            return "failed: " + e.getMessage();
        }
    }

    /** Starts the server (port from the first argument, else a free one), prints its URL and reads commands (above, and quit). */
    public static void main(String[] args) throws IOException {
        verbose = true;
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop API stand-in listening at " + s.url);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit")) {
                s.stop();
                return;
            }
            if (!line.isBlank()) System.out.println(s.command(line));
        }
    }
}
