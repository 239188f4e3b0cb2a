// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, purchase extras: the cloud phones of a paid order (order/numDetail); the coupon
 * list page that the system setting coupon_list_page_url names (the app opens it in its web view; it lists the account's
 * coupons); activation codes: looking a code up (the good it gives, and the account's pads it may renew) and redeeming
 * it, which adds its cloud phones or, with renewEquipmentIds, adds its days to those pads; several codes at once, for new
 * phones (all or none) or each for the pad beside it (those that cannot be used come back).
 * No code exists at the start: only a test's own call (StandInBackend.issueCode) issues one, a code starting with PRO for a
 * Pro phone, any other for a Standard one (one monthly phone, 30 days); each code can be redeemed once.
 */
final class PurchaseRoutes {
    private PurchaseRoutes() {
    }

    /** Redeemed codes, by code. */
    private static final Set<String> USED = ConcurrentHashMap.newKeySet();
    /** Issued codes (upper-case), by a test's own call. */
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();

    static void issue(String code) {
        ISSUED.add(code.trim().toUpperCase());
    }

    static void register(StandInBackend s) {
        StandInBackend.Route config = s.route("configure/getSystemConfig");
        s.onOpen("configure/getSystemConfig", c -> "coupon_list_page_url".equals(c.s("configKey"))
                ? map("configKey", "coupon_list_page_url", "configName", "coupon_list_page_url", "configValue",
                        s.baseUrl() + "vcpcloud/public/couponPage", "createTime", Account.now(), "remark", "")
                : config.on(c));
        s.onOpen("public/couponPage", c -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>My coupons</title></head><body><h1>My coupons</h1>");
            for (Map<String, Object> coupon : s.account().coupons) {
                page.append("<p>").append(coupon.get("couponName")).append(" - ").append(coupon.get("conditionsUseShow"))
                        .append(" (until ").append(coupon.get("couponEffectiveEnd")).append(")</p>");
            }
            return new StandInBackend.Raw(page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        s.on("order/numDetail", c -> map("padCodes", AccountRoutes.order(c.account, c.s("orderId")).padCodes));
        s.on("vcGoodActivation/getGoodInfoByActiveCode", c -> {
            Map<String, Object> code = code(c.s("activeCode", ""));
            List<Account.Pad> pads = new ArrayList<>(c.account.pads);
            code.put("equipmentList", pads);
            return code;
        });
        s.on("vcGoodActivation/exchangeActiveCode", c -> {
            use(c.account, code(c.s("activeCode", "")), c.list("renewEquipmentIds"), null);
            return null;
        });
        s.on("vcGoodActivation/exchangeActiveCodeListNew", c -> {
            // Every code is checked before any is used: an unknown or used code, or one given twice, refuses the list.
            List<Map<String, Object>> codes = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (String each : c.list("activeCodeList")) {
                Map<String, Object> code = code(each);
                if (!seen.add(code.get("activeCode"))) throw new StandInBackend.Fail(1020, "This activation code has already been used");
                codes.add(code);
            }
            // The new phones take the chosen Android versions in turn (none chosen: the default).
            List<String> versions = c.list("androidVersionList");
            for (int n = 0; n < codes.size(); n++) use(c.account, codes.get(n), List.of(), versions.isEmpty() ? null : versions.get(n % versions.size()));
            return null;
        });
        s.on("vcGoodActivation/renewActiveCodeList", c -> {
            // Codes pair with pads by position; each code that cannot renew its pad comes back with why, the others are used.
            List<String> codes = c.list("activeCodeList"), pads = c.list("equipmentPadList");
            List<Map<String, Object>> failed = new ArrayList<>();
            for (int n = 0; n < codes.size(); n++) {
                String equipmentId = n < pads.size() ? pads.get(n) : "";
                try {
                    if (c.account.pad(equipmentId) == null) throw new StandInBackend.Fail(1006, "The cloud phone does not exist");
                    use(c.account, code(codes.get(n)), List.of(equipmentId), null);
                } catch (StandInBackend.Fail f) {
                    failed.add(map("failMsg", f.getMessage(), "equipmentId", equipmentId, "activeCode", codes.get(n).trim()));
                }
            }
            return failed;
        });
    }

    /** Uses a code once: its days go to the pads of renew in turn, a new phone (of androidVersion, when given) for each left over. */
    private static void use(Account account, Map<String, Object> code, List<String> renew, String androidVersion) {
        if (!USED.add((String) code.get("activeCode"))) throw new StandInBackend.Fail(1020, "This activation code has already been used");
        for (int n = 0; n < (int) code.get("equipmentNumber"); n++) {
            Account.Pad pad = n < renew.size() ? account.pad(renew.get(n)) : null;
            if (pad != null) {
                pad.signExpirationTimeTamp = Math.max(pad.signExpirationTimeTamp, System.currentTimeMillis()) + 30 * 86_400_000L;
                pad.signExpirationTime = Account.date(pad.signExpirationTimeTamp);
            } else {
                Account.Pad added = account.addPad("Phone " + (account.pads.size() + 1), 0, 30 * 86_400_000L);
                added.configId = (int) code.get("goodId") == 102 ? 12 : 11;
                if (androidVersion != null) added.androidVersion = androidVersion;
            }
        }
    }

    /** An issued code's good (monthly, type 1), or a failure for any other code or one already used. */
    private static Map<String, Object> code(String activeCode) {
        String value = activeCode.trim().toUpperCase();
        if (!ISSUED.contains(value)) {
            throw new StandInBackend.Fail(1019, "The activation code does not exist");
        }
        if (USED.contains(value)) throw new StandInBackend.Fail(1020, "This activation code has already been used");
        boolean pro = value.startsWith("PRO");
        return map("activeGoodType", 1, "goodId", pro ? 102 : 101,
                "goodTimeId", pro ? 1003 : 1001, "activeCodeId", pro ? 2 : 1, "appChannel", "standin", "goodName", "30 days",
                "goodShowName", (pro ? "Pro" : "Standard") + " cloud phone, 30 days", "configName", pro ? "Pro" : "Standard",
                "equipmentNumber", 1, "activeCode", value, "canRenew", true);
    }
}
