package com.ds.winner.view.task;

import com.ds.winner.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Another phone, signed in as a seeded user, talking to stubs/server as the app does. */
public class Phone {
    private final String token;

    public Phone(String token) {
        this.token = token;
    }

    /** The buyer token-normal orders a taste bottle paid from its wine stock (j1 of p1, j3 of p8): a new task. */
    public static String tasteOrder(String judgeId, String priceId) throws Exception {
        Phone buyer = new Phone("token-normal");
        String no = buyer.call("api/app/order/submit", "{\"buyType\":4,\"addressId\":\"a2\",\"remarks\":\"\",\"expressType\":1,"
                + "\"appOrderSubmitGoodsForm\":[{\"id\":\"" + judgeId + "\",\"goodsSpecsPriceId\":\"" + priceId + "\",\"goodsNum\":1}]}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        buyer.call("api/app/order/payZero", "{\"orderNo\":\"" + no + "\",\"orderType\":3,\"payMode\":1}");
        return no;
    }

    /** The pickup code the buyer's order shows, which the buyer tells the courier. */
    public static String code(String orderNo) throws Exception {
        return new Phone("token-normal").call("api/app/order/getById?orderNo=" + orderNo, null)
                .getAsJsonObject("data").get("writeCode").getAsString();
    }

    /** A request (POST with a JSON body, GET without); fails unless the server answers code 200. */
    public JsonObject call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + path).openConnection();
        c.setRequestProperty("Authorization", token);
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + reply);
            return reply;
        }
    }
}
