// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The pay part of the server replacement (modulepay's PayService): creates the member's unpaid
 * order for a class product (seed "class" products) and keeps it in the seed "pay". For Alipay
 * (paymentType "0") the reply's result is the order string that the app hands to PayTask.
 */
public class PayPart implements Part {

    @Override
    public void install(final StubServer s) {
        s.on("createOrderForApp.json", c -> {
            JsonObject product = StubServer.find(s.seed("class").getAsJsonArray("products"), "productId", c.get("productId"));
            if (product == null) {
                return Replies.fail("01", "商品不存在");
            }
            JsonArray orders = s.seed("pay").getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "o" + (orders.size() + 1));
            order.addProperty("memberId", c.memberId());
            order.add("productId", product.get("productId"));
            order.add("price", product.get("price"));
            order.addProperty("source", c.get("source"));
            order.addProperty("paymentType", c.get("paymentType"));
            order.addProperty("status", "0");
            orders.add(order);
            return Replies.ok("result", "out_trade_no=" + order.get("orderId").getAsString()
                    + "&subject=" + product.get("name").getAsString() + "&total_amount=" + product.get("price").getAsString());
        });
    }
}
