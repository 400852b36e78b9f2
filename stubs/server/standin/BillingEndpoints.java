/*
 * The stand-in server's billing endpoints (see StandInServer). Prices come from a small table keyed by
 * the product id; orders are kept in memory and are never paid: transaction checks answer "not paid" and
 * Play receipts, which this stand-in cannot verify, grant nothing.
 */
package standin;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BillingEndpoints {
    /** orderid -> product id of every order placed. */
    private static final Map<String, String> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(1);

    /** Adds (or puts back) the billing endpoints. */
    public static void register(StandInServer server) {
        BillingEndpoints billing = new BillingEndpoints();
        server.on("retrival_product", (req, s) -> billing.product(StandInServer.str(req, "productid")));
        server.on("prebuy_app_wx", (req, s) -> billing.prebuy(req));
        server.on("prebuy_app_wx_scan", (req, s) -> billing.prebuyScan(req));
        server.on("gzh_scan_check_transaction", (req, s) -> billing.check(req));
        server.on("app_check_transaction", (req, s) -> billing.check(req));
        server.on("purchase_gp_renew", (req, s) -> nothingGranted());
        server.on("purchase_gp_deepbuy", (req, s) -> nothingGranted());
    }

    /** The product id of a placed order, or null. */
    public static String productOf(String orderId) {
        return orders.get(orderId);
    }

    /** Price in cents (current, original) by the plan the product id names. */
    private static int[] priceOf(String productId) {
        if (productId == null) return null;
        if (productId.endsWith("lifetime")) return new int[]{39800, 79600};
        if (productId.endsWith("month_12") || productId.endsWith("12_month")) return new int[]{19800, 39600};
        if (productId.endsWith("month_6") || productId.endsWith("6_month")) return new int[]{11800, 13600};
        if (productId.endsWith("month_3") || productId.endsWith("3_month")) return new int[]{6800, 6800};
        return null;
    }

    private JsonObject product(String productId) {
        int[] price = priceOf(productId);
        if (price == null) return StandInServer.fail("fail@unknown product");
        JsonObject reply = StandInServer.ok();
        reply.addProperty("curPrice", price[0]);
        reply.addProperty("oriPrice", price[1]);
        reply.addProperty("price", "¥" + price[0] / 100);
        reply.addProperty("currency", "CNY");
        return reply;
    }

    private String newOrder(String productId) {
        String orderId = "SO" + System.currentTimeMillis() + "-" + nextOrder.getAndIncrement();
        orders.put(orderId, productId);
        return orderId;
    }

    /** A WeChat app-pay order, signed with deer_sign as the app checks it. */
    private JsonObject prebuy(JsonObject req) throws Exception {
        String productId = StandInServer.str(req, "product_id");
        if (priceOf(productId) == null) return StandInServer.fail("fail@unknown product");
        String orderId = newOrder(productId);
        String serverTime = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject wxdata = new JsonObject();
        wxdata.addProperty("appid", "standin-app");
        wxdata.addProperty("partnerid", "standin-partner");
        wxdata.addProperty("prepayid", "prepay-" + orderId);
        wxdata.addProperty("noncestr", nonce);
        wxdata.addProperty("timestamp", serverTime);
        wxdata.addProperty("package", "Sign=WXPay");
        wxdata.addProperty("sign", md5(orderId + nonce).toUpperCase());
        JsonObject reply = StandInServer.ok();
        reply.addProperty("result_code", "SUCCESS");
        reply.addProperty("orderid", orderId);
        reply.addProperty("servertime", serverTime);
        reply.addProperty("error", "");
        reply.addProperty("noncestr", nonce);
        reply.addProperty("wxdata", wxdata.toString());
        reply.addProperty("deer_sign", deerSign(reply, StandInServer.str(req, "uid")));
        return reply;
    }

    /** deer_sign = UPPER(MD5 of the reply's fields and the user id, in the order the app joins them). */
    static String deerSign(JsonObject reply, String uid) throws Exception {
        String text = "result_code=" + StandInServer.str(reply, "result_code")
                + "&orderid=" + StandInServer.str(reply, "orderid")
                + "&servertime=" + StandInServer.str(reply, "servertime")
                + "&status=" + StandInServer.str(reply, "status")
                + "&error=" + StandInServer.str(reply, "error")
                + "&noncestr=" + StandInServer.str(reply, "noncestr")
                + "&uid=" + uid;
        return md5(text).toUpperCase();
    }

    /** A scan-to-pay order: the pay link to show as a QR code. */
    private JsonObject prebuyScan(JsonObject req) {
        String productId = StandInServer.str(req, "product_id");
        if (priceOf(productId) == null) return StandInServer.fail("fail@unknown product");
        String orderId = newOrder(productId);
        JsonObject reply = StandInServer.ok();
        reply.addProperty("orderid", orderId);
        reply.addProperty("code_url", "weixin://wxpay/bizpayurl?pr=" + orderId);
        return reply;
    }

    /** Orders are never paid here. */
    private JsonObject check(JsonObject req) {
        String orderId = StandInServer.str(req, "orderid");
        if (orderId == null || !orders.containsKey(orderId)) return StandInServer.fail("fail@unknown order");
        JsonObject reply = StandInServer.fail("NOTPAY");
        reply.addProperty("orderid", orderId);
        reply.addProperty("trade_state", "NOTPAY");
        return reply;
    }

    private static JsonObject nothingGranted() {
        JsonObject reply = StandInServer.ok();
        reply.add("user_purchase_status", new JsonObject());
        return reply;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
