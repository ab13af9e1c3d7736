// Part of the server replacement (stubs/server): stands in for the app's back end, which can't be had.
package com.fenvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Server replacement for the invoice endpoints (InvoiceService). State is the seed "invoice": the
 * members' "orders" (payStatus "1" paid; invoiceStatus "0" not yet invoiced), invoice "records"
 * (each with its orderIds), invoice "heads" (at most five a member) and delivery "addresses" (at
 * most ten), one of each marked selected "1" as the default.
 */
public class InvoicePart implements Part {
    private StubServer s;

    @Override
    public void install(StubServer s) {
        this.s = s;
        s.on("listInvoiceOrder.json", c -> Replies.ok("orderVoList", orders(c, c.get("invoiceStatus"))));
        s.on("listInvoiceRecord.json", this::listRecords);
        s.on("getInvoiceRecordById.json", this::record);
        s.on("getSelectedInvoiceInfo.json", this::selected);
        s.on("addInvoiceRecord.json", this::addRecord);
        s.on("listInvoiceInfo.json", c -> Replies.ok("invoiceInfoList", mine(c, "heads")));
        s.on("updateInvoiceInfo.json", c -> update(c, "heads", 5, "发票抬头最多5个", "title", "taxpayerId"));
        s.on("updateSelectedInvoice.json", c -> select(c, "heads"));
        s.on("deleteInvoiceInfo.json", c -> delete(c, "heads"));
        s.on("listReceiving.json", c -> Replies.ok("receivingList", mine(c, "addresses")));
        s.on("updateReceiving.json", c -> update(c, "addresses", 10, "收货地址最多10个", "name", "phone", "address"));
        s.on("updateSelectedReceiving.json", c -> select(c, "addresses"));
        s.on("deleteReceiving.json", c -> delete(c, "addresses"));
    }

    private JsonObject seed() {
        return s.seed("invoice");
    }

    /**
     * The member's entries of one list of the seed.
     */
    private JsonArray mine(Call c, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("memberId").getAsString().equals(c.memberId())) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonObject mineById(Call c, String list, String id) {
        return StubServer.find(mine(c, list), "id", id);
    }

    /**
     * The member's paid orders of an invoice status.
     */
    private JsonArray orders(Call c, String invoiceStatus) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mine(c, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(o.get("payStatus").getAsString()) && o.get("invoiceStatus").getAsString().equals(invoiceStatus)) {
                out.add(o);
            }
        }
        return out;
    }

    private static BigDecimal total(JsonArray orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : orders) {
            sum = sum.add(new BigDecimal(e.getAsJsonObject().get("orderPrice").getAsString()));
        }
        return sum.setScale(2);
    }

    /**
     * The amount still to be invoiced and the member's records, newest first.
     */
    private Object listRecords(Call c) {
        JsonArray records = new JsonArray();
        JsonArray all = mine(c, "records");
        for (int i = all.size() - 1; i >= 0; i--) {
            records.add(all.get(i));
        }
        JsonObject reply = Replies.ok("invoiceRecordVoList", records);
        reply.addProperty("invoiceValue", total(orders(c, "0")).toPlainString());
        return reply;
    }

    private Object record(Call c) {
        JsonObject r = mineById(c, "records", c.get("id"));
        if (r == null) {
            return Replies.fail("01", "发票记录不存在");
        }
        JsonObject detail = r.deepCopy();
        JsonArray orders = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("orderIds")) {
            orders.add(StubServer.find(seed().getAsJsonArray("orders"), "orderId", id.getAsString()));
        }
        detail.add("orderList", orders);
        return Replies.ok("invoiceRecordDetail", detail);
    }

    private Object selected(Call c) {
        JsonObject reply = Replies.ok();
        JsonObject head = StubServer.find(mine(c, "heads"), "selected", "1");
        if (head != null) {
            JsonObject base = head.deepCopy();
            base.addProperty("type", base.get("taxpayerId").getAsString().isEmpty() ? "0" : "1");
            reply.add("invoiceInfoBase", base);
        }
        reply.add("receivingBase", StubServer.find(mine(c, "addresses"), "selected", "1"));
        return reply;
    }

    /**
     * Records an invoice request for the member's uninvoiced paid orders (orderIdList, joined by
     * ","), and marks those orders invoiced.
     */
    private Object addRecord(Call c) {
        JsonArray chosen = new JsonArray();
        JsonArray open = orders(c, "0");
        JsonArray ids = new JsonArray();
        for (String id : String.valueOf(c.get("orderIdList")).split(",")) {
            JsonObject o = StubServer.find(open, "orderId", id);
            if (o == null) {
                return Replies.fail("01", "订单不存在或已开票");
            }
            chosen.add(o);
            ids.add(id);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("v"));
        r.addProperty("memberId", c.memberId());
        r.addProperty("type", c.get("type"));
        for (String key : new String[]{"title", "name", "phone", "address"}) {
            r.addProperty(key, c.get(key));
        }
        r.addProperty("taxpayerId", c.get("taxpayerId") == null ? "" : c.get("taxpayerId"));
        r.addProperty("price", total(chosen).toPlainString());
        r.addProperty("status", "0");
        r.addProperty("shippingType", "");
        r.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        r.add("orderIds", ids);
        seed().getAsJsonArray("records").add(r);
        for (JsonElement o : chosen) {
            o.getAsJsonObject().addProperty("invoiceStatus", "1");
        }
        return Replies.ok();
    }

    /**
     * Without an id adds an entry (the member's first becomes the default), with one changes it.
     */
    private Object update(Call c, String list, int max, String full, String... keys) {
        JsonObject o;
        if (c.get("id") == null || c.get("id").isEmpty()) {
            JsonArray own = mine(c, list);
            if (own.size() >= max) {
                return Replies.fail("01", full);
            }
            o = new JsonObject();
            o.addProperty("id", nextId(list.substring(0, 1)));
            o.addProperty("memberId", c.memberId());
            o.addProperty("selected", own.size() == 0 ? "1" : "0");
            seed().getAsJsonArray(list).add(o);
        } else {
            o = mineById(c, list, c.get("id"));
            if (o == null) {
                return Replies.fail("02", "记录不存在");
            }
        }
        for (String key : keys) {
            o.addProperty(key, c.get(key) == null ? "" : c.get(key));
        }
        return Replies.ok();
    }

    private Object select(Call c, String list) {
        if (mineById(c, list, c.get("id")) == null) {
            return Replies.fail("02", "记录不存在");
        }
        for (JsonElement e : mine(c, list)) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("selected", o.get("id").getAsString().equals(c.get("id")) ? "1" : "0");
        }
        return Replies.ok();
    }

    private Object delete(Call c, String list) {
        JsonObject o = mineById(c, list, c.get("id"));
        if (o == null) {
            return Replies.fail("02", "记录不存在");
        }
        seed().getAsJsonArray(list).remove(o);
        return Replies.ok();
    }

    private String nextId(String prefix) {
        int next = seed().get("nextId").getAsInt();
        seed().addProperty("nextId", next + 1);
        return prefix + next;
    }
}
