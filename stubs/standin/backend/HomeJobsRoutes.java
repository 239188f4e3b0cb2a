// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud-phone backend, the home screen's pre-order tip: a summary of the account's pre-ordered
 * phones (paid cloud-phone orders, as the configuration upgrade sees them), each ready {@link #PREPARE_HOURS}
 * hours after payment.
 */
final class HomeJobsRoutes {
    static final int PREPARE_HOURS = 72;
    /** One acceleration pack, in cents. */
    static final int PACK_PRICE = 199;

    private HomeJobsRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("vcCloudGood/getProOrderByUser", c -> {
            int phones = 0, orders = 0;
            long latestPaid = 0;
            List<String> padCodes = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"cloud".equals(order.kind) || order.orderStatus != 1) continue;
                phones += order.goodNum;
                orders++;
                latestPaid = Math.max(latestPaid, millis(order.completeTime));
                padCodes.addAll(order.padCodes);
            }
            if (orders == 0) return null;
            long hoursSince = (System.currentTimeMillis() - latestPaid) / 3_600_000L;
            int hoursLeft = (int) Math.max(1, PREPARE_HOURS - hoursSince);
            return map("orderSize", phones, "orderNumber", orders, "hoursNumber", hoursLeft, "totalBuyNumber", phones,
                    "prePrice", PACK_PRICE, "showUp", true, "padCodes", padCodes);
        });
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
