// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the cloud-phone backend, endpoints of the value-added jobs: a verification code for a paid
 * e-mail/SMS number order (it arrives at once; the order list then shows it as received), and granting
 * static or dynamic proxies to another account (checked with the SMS code sent to the owner's phone).
 */
final class ValueAddedJobsRoutes {
    /** Codes received by verification orders, by order id. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private ValueAddedJobsRoutes() {
    }

    /** The code a verification order received, or null while none has arrived. */
    static String code(String orderId) {
        return CODES.get(orderId);
    }

    static void register(StandInBackend s) {
        for (String path : List.of("vcEmailService/getSmsCode", "vcEmailService/getEmailCode")) {
            s.on(path, c -> {
                String orderId = c.s("orderId");
                Account.Order order = c.account.orders.stream()
                        .filter(o -> "email".equals(o.kind) && o.orderStatus == 1 && o.orderId.equals(orderId))
                        .findFirst().orElseThrow(() -> new StandInBackend.Fail(1006, "No such order"));
                CODES.putIfAbsent(order.orderId, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
                return null;
            });
        }
        for (String path : List.of("vcProxy/authorize", "vcDynamicGood/authorize")) {
            s.on(path, c -> {
                AccountRoutes.checkCode(s, c.account.user.mobilePhone, c.s("verifyCode"));
                Account to = AccountRoutes.find(s, c.s("beAuthEmail"));
                if (to == null) throw new StandInBackend.Fail(1001, "This account does not exist");
                if (to == c.account) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Proxies cannot be granted to yourself");
                for (Integer id : c.ints("proxyIdList")) {
                    Account.Proxy proxy = c.account.proxy(id);
                    if (proxy == null) throw new StandInBackend.Fail(1006, "No such proxy");
                    to.addProxy(proxy.kind, proxy.proxyName, proxy.proxyHost, proxy.proxyPort).shopName = "Granted";
                }
                return null;
            });
        }
    }
}
