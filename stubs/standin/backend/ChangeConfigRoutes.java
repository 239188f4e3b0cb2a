// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, configuration upgrades of pre-ordered (paid) cloud phones: the pre-order list,
 * the configurations each can change to, the price of a change and the upgrade order. An upgrade order stays unpaid;
 * once a test marks it paid, the next list call shows its pre-orders with the new configuration.
 */
final class ChangeConfigRoutes {
    /** Upgrade order id to the pre-orders (task ids) it moves and the configuration it moves them to. */
    private static final Map<String, Upgrade> UPGRADES = new ConcurrentHashMap<>();

    private record Upgrade(Account account, List<Integer> taskIds, int targetConfigId) {
    }

    private ChangeConfigRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("order/queryProOrderByUserId", c -> {
            applyPaidUpgrades(c.account);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Order order : preOrders(c.account)) {
                Map<String, Object> time = AccountRoutes.goodTime(order.goodTimeId);
                list.add(map("taskId", taskId(order), "configId", order.configId, "proBuyOrderId", order.orderId,
                        "proBuyNumber", order.goodNum, "createTime", order.createTime, "payTime", order.completeTime,
                        "orderPrice", order.orderPrice, "goodTimeId", order.goodTimeId, "day", time.get("goodTime"),
                        "configName", configName(order.configId)));
            }
            return list;
        });
        s.on("order/getUpOrDownProOrderList", c -> {
            int configId = c.i("configId", 11);
            List<Map<String, Object>> configs = new ArrayList<>();
            for (Map<String, Object> config : AccountRoutes.configs(s)) {
                int id = (int) config.get("configId");
                if (id == configId) continue;
                int monthPrice = (int) AccountRoutes.goodTime(goodTimeId(id, 1001)).get("goodPrice");
                configs.add(map("configName", config.get("configName"), "sellOutFlag", false, "configBlurb",
                        config.get("configBlurb"), "configId", id, "custom", 0, "dayAveragePrice",
                        BigDecimal.valueOf(monthPrice).divide(BigDecimal.valueOf(3000), 2, RoundingMode.HALF_UP).toPlainString(),
                        "goodsList", List.of(), "configIconUrl", config.get("configLogo"), "videoConfig", 0,
                        "serviceProviderType", 0));
            }
            return List.of(map("upOrDownGoodsConfigVos", configs, "goodMonthName", "Cloud phone", "goodsLevel", 1,
                    "goodId", 101));
        });
        s.on("order/getUpOrDownProPriceInfo", c -> price(c));
        // With an "order" (a pay method) the answer is the checkout data; without one the balance order.
        s.on("order/createUpOrDownProOrderInfo", c -> {
            Map<String, Object> price = price(c);
            Account.Order order = c.account.addOrder("upgrade", "Configuration upgrade", 0, 0, 1, (int) price.get("payPrice"));
            order.configId = c.i("targetConfigId", 11);
            UPGRADES.put(order.orderId, new Upgrade(c.account, c.ints("taskIdList"), order.configId));
            return c.has("order") ? order.orderId : map("orderId", order.orderId);
        });
    }

    private static Map<String, Object> price(StandInBackend.Call c) {
        List<Integer> taskIds = c.ints("taskIdList");
        int target = c.i("targetConfigId", 11);
        int oldSum = 0, newSum = 0, size = 0;
        for (Account.Order order : preOrders(c.account)) {
            if (!taskIds.contains(taskId(order))) continue;
            oldSum += order.orderPrice;
            newSum += (int) AccountRoutes.goodTime(goodTimeId(target, order.goodTimeId)).get("goodPrice") * order.goodNum;
            size += order.goodNum;
        }
        if (size == 0) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "No such pre-order");
        return map("payPrice", newSum - oldSum, "newSumPrice", newSum, "equipSize", size, "oldSumPrice", oldSum);
    }

    /** Paid cloud-phone orders; an upgrade changes their configuration. */
    private static List<Account.Order> preOrders(Account account) {
        List<Account.Order> list = new ArrayList<>();
        for (Account.Order order : account.orders) {
            if ("cloud".equals(order.kind) && order.orderStatus == 1) list.add(order);
        }
        return list;
    }

    private static void applyPaidUpgrades(Account account) {
        for (Account.Order order : account.orders) {
            Upgrade upgrade = UPGRADES.get(order.orderId);
            if (upgrade == null || upgrade.account() != account || order.orderStatus != 1) continue;
            UPGRADES.remove(order.orderId);
            for (Account.Order preOrder : preOrders(account)) {
                if (!upgrade.taskIds().contains(taskId(preOrder))) continue;
                preOrder.goodTimeId = goodTimeId(upgrade.targetConfigId(), preOrder.goodTimeId);
                preOrder.configId = upgrade.targetConfigId();
                preOrder.goodName = configName(preOrder.configId) + " cloud phone";
            }
        }
    }

    private static int taskId(Account.Order order) {
        return order.orderId.hashCode() & 0x7fffffff;
    }

    /** The same period (30 or 90 days) in another configuration: 1001/1002 Standard, 1003/1004 Pro. */
    private static int goodTimeId(int configId, int goodTimeId) {
        int period = goodTimeId > 0 ? (goodTimeId - 1001) % 2 : 0;
        return 1001 + 2 * (configId - 11) + period;
    }

    private static String configName(int configId) {
        return configId == 12 ? "Pro" : "Standard";
    }
}
