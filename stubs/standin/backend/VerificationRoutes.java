// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud-phone backend, endpoints of the verification-number purchase sheet: the types
 * (e-mail kinds, SMS number kinds) of each service and the order call, which leaves an unpaid order.
 */
final class VerificationRoutes {

    private VerificationRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("vcEmailService/getEmailTypeList", c -> types(c.i("serviceId", 1) == 2 ? "Outlook" : "Gmail", 0));
        s.on("vcEmailService/getSmsTypeList", c -> types(c.s("product", "SMS number"), 1));
        s.on("vcEmailService/createEmailOrder", c -> {
            String typeId = c.s("emailTypeId", "1");
            double price = typeId.endsWith("-2") ? 0.8 : 0.5;
            return c.account.addOrder("email", c.s("serviceName", typeName(c.i("serviceId", 1), typeId)), c.i("serviceId", 1), 0,
                    c.i("goodNum", 1), (int) Math.round(price * 100)).orderId;
        });
    }

    /** The name of the service's type with this id, as the type lists give it; the id itself when it names none. */
    private static String typeName(int serviceId, String typeId) {
        String kind = serviceId == 2 ? "Outlook" : "Gmail";
        for (Map<String, Object> service : ProxyRoutes.SMS_SERVICES) {
            if (service.get("serviceId").equals(serviceId)) kind = (String) service.get("serviceItemName");
        }
        for (Map<String, Object> type : types(kind, 0)) if (type.get("id").equals(typeId)) return (String) type.get("name");
        return typeId;
    }

    private static List<Map<String, Object>> types(String name, int businessType) {
        return List.of(
                map("id", name.toLowerCase().replace(' ', '-') + "-1", "name", name + " (new)", "price", 0.5, "stockNum", 120,
                        "icon", "", "businessType", businessType),
                map("id", name.toLowerCase().replace(' ', '-') + "-2", "name", name + " (aged)", "price", 0.8, "stockNum", 40,
                        "icon", "", "businessType", businessType));
    }
}
