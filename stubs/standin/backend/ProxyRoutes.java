// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud-phone backend, endpoints of the value-added page's verification services: the
 * e-mail and SMS service catalogues and the user's verification orders (paid e-mail orders with the code each
 * received; an unpaid order stays out of the list).
 */
final class ProxyRoutes {

    private ProxyRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("vcEmailService/getEmailServiceList", c -> List.of(
                service(1, "Gmail", 0.5, 120, "email"),
                service(2, "Outlook", 0.3, 80, "email")));
        s.on("vcEmailService/getSmsServiceList", c -> List.of(service(11, "SMS number", 0.8, 50, "sms")));
        s.on("vcEmailService/getEmailOrder", c -> {
            int serviceId = c.i("serviceId", -1);
            int status = c.i("status", -1);
            String email = c.s("email");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"email".equals(order.kind) || order.orderStatus != 1) continue;
                if (serviceId >= 0 && order.goodId != serviceId) continue;
                String address = "user" + order.orderId.substring(order.orderId.length() - 4) + "@example.com";
                if (email != null && !email.isEmpty() && !address.contains(email)) continue;
                // 0: no code asked for yet; 2: the code asked for has arrived
                String code = ValueAddedJobsRoutes.code(order.orderId);
                if (status >= 0 && status != (code == null ? 0 : 2)) continue;
                records.add(map("id", records.size() + 1, "orderId", order.orderId, "outOrderId", order.orderId,
                        "userId", Integer.parseInt(c.account.user.userId), "emailServiceId", order.goodId,
                        "emailServiceName", order.goodId == 2 ? "Outlook" : "Gmail", "emailTypeId", order.goodId,
                        "emailTypeName", order.goodName, "email", address, "emailCode", code, "emailStatus", code == null ? 0 : 2,
                        "useSize", 0, "goodPrice", order.goodPrice / 100.0, "businessType", order.businessType,
                        "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis()));
            }
            return page(records, c.i("page", c.i("pageNum", 1)), c.i("size", c.i("pageSize", 20)));
        });
    }

    private static Map<String, Object> service(int id, String name, double price, int stock, String platform) {
        return map("serviceId", id, "serviceName", name, "serviceItemName", name, "price", price, "stockNum", stock,
                "icon", "", "items", List.of(), "platform", platform);
    }
}
