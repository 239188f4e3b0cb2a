// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud-phone backend, renewal endpoints: the renewable pads of a good and config (paged, searched by
 * name or code), the renewable real devices by provider (none are seeded), and renewal orders (order/createMoneyOrder
 * naming the equipment), which extend the pads' expiry once paid.
 */
final class RenewRoutes {
    private RenewRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("userEquipment/pageRenewalEquipment", c -> {
            String keyword = c.s("padName");
            List<Account.Pad> list = new ArrayList<>();
            for (Account.Pad pad : c.account.pads) {
                if (keyword == null || pad.padName.toLowerCase().contains(keyword.toLowerCase()) || pad.padCode.contains(keyword)) {
                    Account.Group group = c.account.group(pad.groupId);
                    if (group != null) pad.groupName = group.groupName;
                    list.add(pad);
                }
            }
            return page(list, c.i("current", 1), c.i("size", 20));
        });
        // A renewal (RenewCashReq) names its pads: it is answered with the id of a renewal order; other orders as before.
        StandInBackend.Route moneyOrder = s.route("order/createMoneyOrder");
        s.on("order/createMoneyOrder", c -> c.has("equipmentId") ? renewOrder(c).orderId : moneyOrder.on(c));
    }

    /** An unpaid renewal of the named pads (equipmentId: comma-separated ids) for the chosen period. */
    static Account.Order renewOrder(StandInBackend.Call c) {
        Map<String, Object> time = AccountRoutes.goodTime(c.i("goodTimeId", 1001));
        List<String> ids = c.list("equipmentId");
        Account.Order order = c.account.addOrder("renew", "Renew " + time.get("goodName"), c.i("goodId", 101),
                (int) time.get("goodTimeId"), Math.max(1, ids.size()), (int) time.get("goodPrice"));
        order.configId = c.i("configId", 11);
        order.payType = c.s("payType", "0");
        order.equipmentIds.addAll(ids);
        order.days = (int) time.get("goodTime");
        return order;
    }
}
