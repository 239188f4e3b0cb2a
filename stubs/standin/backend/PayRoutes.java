// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, paying: the pay methods offered; what an order paid through one of them is
 * answered with, as the method's checkout in the app reads it (a WeChat prepay, a lanlatia payment intent, or the
 * address of the checkout page this server shows on its web host); that page, which shows the order and its state and
 * pays nothing; the wallet balance, which pays nothing either (the order stays unpaid and the answer says so); coupons
 * taken off an order's price. Also the auto-renew centre's cloud-phone list and switch, and invoices for the wallet's
 * transactions.
 */
final class PayRoutes {
    /** Pay ids: WeChat's app pay (the app drives it itself), Alipay, the card checkout; 3 marks the wallet balance. */
    static final int WECHAT = 23, ALIPAY = 4, CARD = 5, BALANCE = 3;
    /** The code of a balance payment that was not taken. */
    static final int NOT_PAID = 1040;

    private PayRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("recharge/getPaymentMethod", c -> List.of(
                method(1, "0", "Wallet", "BALANCE", 1), method(2, "2", "Google Pay", "GOOGLE_PAY", 0),
                method(WECHAT, String.valueOf(WECHAT), "WeChat Pay", "WECHAT", 0), method(ALIPAY, String.valueOf(ALIPAY), "Alipay", "ALIPAY", 0),
                method(CARD, "lanlatia", "Card", "CARD", 0)));
        s.onPath("checkout", c -> {
            Account.Order order = null;
            for (Account account : s.accounts.values()) {
                for (Account.Order o : account.orders) if (o.orderId.equals(c.s("orderId"))) order = o;
            }
            String body = order == null ? "<p>No such order</p>" : "<p id=\"order\">Order " + order.orderId + "</p><p>" + order.goodName
                    + " x " + order.goodNum + "</p><p id=\"amount\">US$ " + BigDecimal.valueOf(order.payPrice, 2).toPlainString()
                    + "</p><p id=\"status\">" + (order.orderStatus == 1 ? "Paid" : order.orderStatus == 4 ? "Closed" : "Unpaid") + "</p>";
            return new StandInBackend.Raw(("<!DOCTYPE html><html><head><title>Checkout</title></head><body><h1>Checkout</h1>" + body
                    + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // ---- auto-renew centre: the account's cloud phones; a renewing one names its 30-day plan ----
        s.on("userEquipment/selectAutoRenewList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Pad pad : c.account.pads) {
                Account.Group group = c.account.group(pad.groupId);
                list.add(map("equipmentId", pad.equipmentId, "padCode", pad.padCode, "padName", pad.padName, "configName", pad.configName,
                        "goodName", pad.goodMonthName, "groupName", group == null ? "" : group.groupName, "cvmStatus", pad.cvmStatus,
                        "signExpirationTime", pad.signExpirationTimeTamp, "autoRenewGoodId", pad.autoRenewGoodId));
            }
            return StandInBackend.page(list, c.i("current", 1), c.i("size", 20));
        });
        s.on("userEquipment/autoRenewOpen", c -> {
            Account.Pad pad = pad(c);
            pad.autoRenewGoodId = pad.configId == 12 ? 1003 : 1001;
            return null;
        });
        s.on("userEquipment/autoRenewClose", c -> {
            pad(c).autoRenewGoodId = null;
            return null;
        });
        // Static proxies: each renews itself with the proxy plan chosen for it (autoRenewGoodId, absent when off).
        s.on("vcProxy/selectAutoRenewList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Account.Proxy proxy : ResourceRoutes.proxies(c.account, "static", null)) {
                JsonObject item = s.gson.toJsonTree(proxy).getAsJsonObject();
                item.remove("autoRenewGoodId");
                if (proxy.autoRenewGoodId > 0) item.addProperty("autoRenewGoodId", String.valueOf(proxy.autoRenewGoodId));
                list.add(item);
            }
            return StandInBackend.page(list, c.i("current", 1), c.i("size", 20));
        });
        s.on("vcProxy/autoRenewOpen", c -> {
            int goodId = c.i("autoRenewGoodId", -1);
            if (ResourceRoutes.proxyGoods().stream().noneMatch(good -> good.get("proxyGoodId").equals(goodId))) {
                throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a plan");
            }
            staticProxy(c).autoRenewGoodId = goodId;
            return null;
        });
        s.on("vcProxy/autoRenewClose", c -> {
            staticProxy(c).autoRenewGoodId = 0;
            return null;
        });
        // Rotating-proxy traffic: the paid traffic orders, renewed together when the account's switch is on.
        s.on("vcDynamicGood/getDynamicProxyAutomaticRenewal", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"dynamic".equals(order.proxyKind) || order.orderStatus != 1) continue;
                list.add(map("auto_renew_order", autoRenew(c.account).contains("dynamic") ? 1 : 0, "good_name", order.goodName,
                        "good_number", order.goodNum, "good_size", ResourceRoutes.trafficSize(s, c, order), "order_price", order.orderPrice));
            }
            return list;
        });
        s.on("vcDynamicGood/setAutoRenewSwitch", c -> switchAutoRenew(c, "dynamic", c.i("autoRenewOrder", -1)));
        // Cloud storage: the account's storage, renewed for ResourceRoutes.RENEWAL_DAYS when its switch is on.
        s.on("vcStorageGoods/selectAutoRenewList", c -> {
            long size = c.account.user.storageCapacityLimit;
            if (size <= 0) return List.of();
            return List.of(map("renewStorageStatus", autoRenew(c.account).contains("storage") ? 1 : 0, "storageSize", size,
                    "storageAmount", ResourceRoutes.storagePrice(size, ResourceRoutes.RENEWAL_DAYS),
                    "signExpirationTime", Account.date(System.currentTimeMillis() + ResourceRoutes.RENEWAL_DAYS * 86_400_000L)));
        });
        s.on("vcStorageGoods/updateRenewStorageStatus", c -> switchAutoRenew(c, "storage",
                c.has("renewStorageStatus") ? (c.b("renewStorageStatus") ? 1 : 0) : -1));

        // ---- invoices for the wallet's transactions ----
        s.on("vcInvoiceUser/getLastEmail", c -> c.account.invoiceEmail != null ? c.account.invoiceEmail : c.account.user.email);
        s.on("vcInvoiceUser/getInvoiceOrders", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String from = c.s("beginTime", ""), to = c.s("endTime", "");
            for (Account.Transaction t : c.account.transactions) {
                String day = t.completeTime.substring(0, 10);
                if ((t.isInvoice == 1) != c.b("isinvoice") || !t.orderId.contains(c.s("orderId", ""))
                        || (!from.isEmpty() && day.compareTo(from.substring(0, 10)) < 0) || (!to.isEmpty() && day.compareTo(to.substring(0, 10)) > 0)) {
                    continue;
                }
                list.add(map("id", t.id, "recordId", t.recordId, "orderId", t.orderId, "amount", t.amount, "balance", t.balance,
                        "totalAmount", t.totalAmount, "completeTime", t.completeTime, "createTime", t.completeTime, "remarks", t.remarks,
                        "type", t.type, "tradeType", t.tradeType, "payType", t.payType, "status", t.status, "isInvoice", t.isInvoice,
                        "emailSent", t.isInvoice, "userId", Integer.parseInt(c.account.user.userId), "creater", c.account.user.nickName,
                        "commission", 0, "modifier", "", "modifyTime", t.completeTime));
            }
            return StandInBackend.page(list, c.i("page", 1), c.i("rows", 10));
        });
        s.on("vcInvoiceUser/invoiceOrders", c -> {
            String email = c.s("email", "").trim();
            if (!email.contains("@")) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter an e-mail address");
            List<String> ids = c.list("orderIdList");
            if (ids.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose the orders to invoice");
            for (Account.Transaction t : c.account.transactions) if (ids.contains(t.orderId)) t.isInvoice = 1;
            c.account.invoiceEmail = email;
            return null;
        });
    }

    private static Map<String, Object> method(int payId, String payType, String name, String payEnum, int top) {
        return map("payId", payId, "payIsOnline", 1, "isTopPay", top, "paySort", payId, "payType", payType, "payName", name,
                "payEnum", payEnum, "payTypeCode", payId, "countryCode", "US", "defShow", "1");
    }

    /** The auto-renew switches of each account that are on ("dynamic" traffic, "storage"). */
    private static final Map<Account, Set<String>> AUTO_RENEW = Collections.synchronizedMap(new WeakHashMap<>());

    static Set<String> autoRenew(Account a) {
        return AUTO_RENEW.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet());
    }

    /** Turns an account's auto-renew switch on (1) or off (0). */
    private static Object switchAutoRenew(StandInBackend.Call c, String kind, int on) {
        if (on != 0 && on != 1) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please turn auto-renewal on or off");
        if (on == 1) autoRenew(c.account).add(kind); else autoRenew(c.account).remove(kind);
        return null;
    }

    private static Account.Proxy staticProxy(StandInBackend.Call c) {
        Account.Proxy proxy = c.account.proxy(c.i("proxyId", -1));
        if (proxy == null || !"static".equals(proxy.kind)) throw new StandInBackend.Fail(1006, "No such proxy");
        return proxy;
    }

    private static Account.Pad pad(StandInBackend.Call c) {
        Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
        if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
        return pad;
    }

    /** The pay method a request names: its "order" (a charge), or the request itself when it is the charge; null for none. */
    static JsonObject method(StandInBackend.Call c) {
        JsonElement order = c.args.get("order");
        if (order != null && order.isJsonObject()) return order.getAsJsonObject();
        return c.has("paymentTermId") ? c.args : null;
    }

    /**
     * What an order paid through the request's method is answered with, as the app's checkout for that method reads it:
     * WeChat's prepay and the lanlatia payment intent as JSON text, any other method the address of the checkout page.
     * Without a method it is a balance payment, which is not taken ({@link #notPaid}).
     */
    static String checkout(StandInBackend s, StandInBackend.Call c, Account.Order order) {
        JsonObject method = method(c);
        if (method == null) throw notPaid(order);
        int payId = method.has("paymentTermId") && !method.get("paymentTermId").isJsonNull() ? method.get("paymentTermId").getAsInt() : 0;
        order.payType = String.valueOf(payId);
        String payType = method.has("payType") && !method.get("payType").isJsonNull() ? method.get("payType").getAsString() : "";
        order.payTypeCode = payType;
        String amount = BigDecimal.valueOf(order.payPrice, 2).toPlainString();
        if (payId == WECHAT) {
            return s.gson.toJson(map("orderId", order.orderId, "orderStatus", order.orderStatus, "appid", "wx-standin",
                    "partnerid", "standin", "prepayid", "wx" + order.orderId, "package", "Sign=WXPay", "noncestr", order.orderId,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(order.orderId.hashCode())));
        }
        if ("lanlatia".equals(payType)) {
            String intent = "int_" + order.orderId;
            return s.gson.toJson(map("id", intent, "request_id", order.orderId, "merchant_order_id", order.orderId,
                    "amount", Double.valueOf(amount), "base_amount", Double.valueOf(amount), "captured_amount", 0, "currency", "USD",
                    "base_currency", "USD", "descriptor", order.goodName, "status", "REQUIRES_PAYMENT_METHOD",
                    "client_secret", "secret_" + order.orderId, "available_payment_method_types", List.of("card", "googlepay"),
                    "methods", List.of("card", "googlepay"), "return_url", s.baseUrl() + "checkout?orderId=" + order.orderId,
                    "created_at", order.createTime, "updated_at", order.createTime,
                    "order", map("type", order.goodName), "customer", map("id", order.mobilePhone)));
        }
        return s.baseUrl() + "checkout?orderId=" + order.orderId;
    }

    /** A payment from the wallet balance is not taken here: the order stays unpaid, and the answer says so. */
    static StandInBackend.Fail notPaid(Account.Order order) {
        order.payType = String.valueOf(BALANCE);
        return new StandInBackend.Fail(NOT_PAID, "Not paid: the wallet balance was not charged, order " + order.orderId + " stays unpaid");
    }

    /**
     * The price to pay for an order of the given total (cents): the price the request asks, when one of the account's
     * coupons takes exactly that much off the total; else the total.
     */
    static int payPrice(StandInBackend.Call c, int total) {
        int asked = AccountRoutes.fen(c, "orderPrice");
        for (Map<String, Object> coupon : c.account.coupons) {
            int type = (int) coupon.get("couponType"), par = (int) coupon.get("parValue"), condition = (int) coupon.get("conditionsUse");
            int off = type == 1 ? (total >= condition ? par : -1) : type == 2 ? Math.min(par, total) : type == 3 ? total * (100 - par) / 100 : -1;
            if (off > 0 && asked == total - off) return asked;
        }
        return total;
    }
}
