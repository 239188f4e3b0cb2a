// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud-phone backend, endpoints of the value-added page's verification services: the
 * e-mail and SMS service catalogues and the user's verification orders (paid orders, each an e-mail address or an
 * SMS number as its service is, with the code each received; an unpaid order stays out of the list).
 */
final class ProxyRoutes {

    private ProxyRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("vcEmailService/getEmailServiceList", c -> EMAIL_SERVICES);
        s.on("vcEmailService/getSmsServiceList", c -> SMS_SERVICES);
        s.on("vcEmailService/getEmailOrder", c -> {
            int serviceId = c.i("serviceId", -1);
            int status = c.i("status", -1);
            String email = c.s("email");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"email".equals(order.kind) || order.orderStatus != 1) continue;
                if (serviceId >= 0 && order.goodId != serviceId) continue;
                // Each order is answered by its own goods: an SMS service's order holds a phone number.
                Map<String, Object> good = service(order.goodId);
                boolean sms = good != null && "sms".equals(good.get("platform"));
                String address = sms ? "+1555" + order.orderId.substring(order.orderId.length() - 7)
                        : "user" + order.orderId.substring(order.orderId.length() - 4) + "@example.com";
                if (email != null && !email.isEmpty() && !address.contains(email)) continue;
                // 0: no code asked for yet; 2: the code asked for has arrived
                String code = ValueAddedJobsRoutes.code(order.orderId);
                if (status >= 0 && status != (code == null ? 0 : 2)) continue;
                records.add(map("id", records.size() + 1, "orderId", order.orderId, "outOrderId", order.orderId,
                        "userId", Integer.parseInt(c.account.user.userId), "emailServiceId", order.goodId,
                        "emailServiceName", good != null ? good.get("serviceName") : order.goodName, "emailTypeId", order.goodId,
                        "emailTypeName", order.goodName, "email", address, "emailCode", code, "emailStatus", code == null ? 0 : 2,
                        "useSize", 0, "goodPrice", order.goodPrice / 100.0, "businessType", sms ? 1 : 0,
                        "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis()));
            }
            return page(records, c.i("page", c.i("pageNum", 1)), c.i("size", c.i("pageSize", 20)));
        });
    }

    static final List<Map<String, Object>> EMAIL_SERVICES = List.of(
            service(1, "Gmail", 0.5, 120, "email"),
            service(2, "Outlook", 0.3, 80, "email"));
    static final List<Map<String, Object>> SMS_SERVICES = List.of(service(11, "SMS number", 0.8, 50, "sms"));

    /** The e-mail or SMS service with this id, or null. */
    private static Map<String, Object> service(int id) {
        for (List<Map<String, Object>> list : List.of(EMAIL_SERVICES, SMS_SERVICES)) {
            for (Map<String, Object> service : list) if (service.get("serviceId").equals(id)) return service;
        }
        return null;
    }

    private static Map<String, Object> service(int id, String name, double price, int stock, String platform) {
        return map("serviceId", id, "serviceName", name, "serviceItemName", name, "price", price, "stockNum", stock,
                "icon", "", "items", List.of(), "platform", platform);
    }
}
