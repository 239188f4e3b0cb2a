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
 * Stand-in for the cloud-phone backend, configuration changes: of pre-ordered (paid) cloud phones (the pre-order list,
 * the configurations each can change to, the price of a change and the upgrade order) and of a running cloud phone
 * (its configuration, the targets by zone, the price of the change, the change task and the upgrade order). A change
 * that costs nothing is done at once; an upgrade order stays unpaid, and once a test marks it paid the next call shows
 * the new configuration.
 */
final class ChangeConfigRoutes {
    /** Upgrade order id to the pre-orders (task ids) it moves and the configuration it moves them to. */
    private static final Map<String, Upgrade> UPGRADES = new ConcurrentHashMap<>();

    private record Upgrade(Account account, List<Integer> taskIds, int targetConfigId) {
    }

    /** Upgrade order id of a running cloud phone to the phone and the configuration it changes to. */
    private static final Map<String, PadUpgrade> PAD_UPGRADES = new ConcurrentHashMap<>();

    private record PadUpgrade(Account account, String equipmentId, int targetConfigId, String androidVersion) {
    }

    private static final long DAY = 86_400_000L;

    private ChangeConfigRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("order/queryProOrderByUserId", c -> {
            applyPaidUpgrades(c.account);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Order order : preOrders(c.account)) {
                // A timed package's length is in hours: its whole days.
                Map<String, Object> time = AccountRoutes.anyGoodTime(order.goodTimeId);
                int day = (int) time.get("goodTime") / (Integer.valueOf(2).equals(time.get("chargeType")) ? 24 : 1);
                list.add(map("taskId", taskId(order), "configId", order.configId, "proBuyOrderId", order.orderId,
                        "proBuyNumber", order.goodNum, "createTime", order.createTime, "payTime", order.completeTime,
                        "orderPrice", order.orderPrice, "goodTimeId", order.goodTimeId, "day", day,
                        "configName", configName(order.configId)));
            }
            return list;
        });
        // The wallet's pre-sale orders: the account's cloud-phone orders with their pre-order task and the Android version
        // each was made for, newest first, in an order status when the request names one.
        s.on("vcProBuyTask/selectProBuyList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"cloud".equals(order.kind) || c.has("orderStatus") && !String.valueOf(order.orderStatus).equals(c.s("orderStatus"))) continue;
                list.add(map("orderId", order.orderId, "taskId", taskId(order), "configId", order.configId, "configName", configName(order.configId),
                        "androidVersion", Integer.valueOf(order.androidVersion), "goodNum", order.goodNum, "goodTimeId", order.goodTimeId,
                        "goodTime", AccountRoutes.anyGoodTime(order.goodTimeId).get("showContent"), "orderPrice", order.orderPrice,
                        "orderStatus", order.orderStatus, "createTime", order.createTime));
            }
            return StandInBackend.page(list, c.i("page", 1), c.i("rows", 20));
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

        // ---- a running cloud phone ----
        s.on("userEquipment/getUpOrDownEquipment", c -> {
            Account.Pad pad = pad(c);
            return map("equipmentId", String.valueOf(pad.equipmentId), "padCode", pad.padCode, "configId", pad.configId,
                    "configName", configName(pad.configId), "configIconUrl", s.baseUrl() + "static/" + configName(pad.configId) + ".png",
                    "dayAveragePrice", dayPrice(pad.configId).toPlainString(), "padAndroidVersion", AccountRoutes.apiLevel(pad.androidVersion),
                    "serviceProviderType", 1, "zoneId", 1);
        });
        s.on("userEquipment/getUpOrDownEquipmentList", c -> {
            Account.Pad pad = pad(c);
            List<Map<String, Object>> configs = new ArrayList<>();
            for (Map<String, Object> config : AccountRoutes.configs(s)) {
                int id = (int) config.get("configId");
                List<Map<String, Object>> goods = new ArrayList<>();
                for (int period = 0; period < 2; period++) {
                    Map<String, Object> time = AccountRoutes.goodTime(1001 + 2 * (id - 11) + period);
                    goods.add(map("id", String.valueOf(time.get("goodTimeId")), "goodName", time.get("goodName"), "goodPrice", time.get("goodPrice")));
                }
                configs.add(map("configId", id, "configName", config.get("configName"), "configIconUrl", config.get("configLogo"),
                        "configBlurb", config.get("configBlurb"), "dayAveragePrice", dayPrice(id).toPlainString(),
                        "androidCode", AccountRoutes.apiLevel(pad.androidVersion), "custom", 0, "countryCode", pad.countryCode,
                        "serviceProviderType", 1, "sellOutFlag", false, "goodsList", goods));
            }
            return map("upOrDownGoodsConfigVos", List.of(map("zoneId", 1, "zoneName", pad.dcName, "upOrDownGoodsConfigVos", configs)));
        });
        s.on("userEquipment/getUpOrDownPriceInfo", c -> padPrice(c));
        // A change that costs nothing (same level or down) is done at once.
        s.on("userEquipment/addUpOrDownTask", c -> {
            Map<String, Object> price = padPrice(c);
            if ((double) price.get("unPaidPrice") > 0) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please pay the difference first");
            changePad(pad(c), c.i("targetConfigId", 11), AccountRoutes.androidVersion(c.i("androidVersion", 0)));
            return null;
        });
        // With an "order" (a pay method) the answer is the checkout data; without one the balance order.
        s.on("order/createUpOrDownOrder", c -> {
            Account.Pad pad = pad(c);
            Account.Order order = c.account.addOrder("upgrade", "Configuration change", 0, 0, 1, c.i("orderPrice", 0));
            order.configId = Integer.parseInt(c.s("targetConfigId", "11"));
            PAD_UPGRADES.put(order.orderId, new PadUpgrade(c.account, String.valueOf(pad.equipmentId), order.configId,
                    AccountRoutes.androidVersion(c.i("androidVersion", 0))));
            return c.has("order") ? order.orderId : map("orderId", order.orderId);
        });
    }

    /** The pad named by equipmentId, once the paid upgrade orders of the account are applied. */
    private static Account.Pad pad(StandInBackend.Call c) {
        for (Account.Order order : c.account.orders) {
            PadUpgrade upgrade = PAD_UPGRADES.get(order.orderId);
            if (upgrade == null || upgrade.account() != c.account || order.orderStatus != 1) continue;
            PAD_UPGRADES.remove(order.orderId);
            Account.Pad pad = c.account.pad(upgrade.equipmentId());
            if (pad != null) changePad(pad, upgrade.targetConfigId(), upgrade.androidVersion());
        }
        Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
        if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
        return pad;
    }

    /** Moves the pad to the configuration and, when the change names one on offer (by API level), to that Android version. */
    private static void changePad(Account.Pad pad, int configId, String androidVersion) {
        pad.configId = configId;
        pad.goodId = 101 + (configId - 11);
        if (androidVersion != null) pad.androidVersion = androidVersion;
        pad.configName = pad.goodName = configName(configId);
    }

    /** Daily price in dollars of a configuration's 30-day period. */
    private static BigDecimal dayPrice(int configId) {
        int monthPrice = (int) AccountRoutes.goodTime(goodTimeId(configId, 1001)).get("goodPrice");
        return BigDecimal.valueOf(monthPrice).divide(BigDecimal.valueOf(3000), 2, RoundingMode.HALF_UP);
    }

    /** The remaining time of the pad is paid at the old daily price; an upgrade pays the difference for it. */
    private static Map<String, Object> padPrice(StandInBackend.Call c) {
        Account.Pad pad = pad(c);
        int target = c.i("targetConfigId", 11);
        long days = Math.max(0, (pad.signExpirationTimeTamp - System.currentTimeMillis() + DAY - 1) / DAY);
        BigDecimal oldDay = dayPrice(pad.configId), newDay = dayPrice(target);
        BigDecimal oldMoney = oldDay.multiply(BigDecimal.valueOf(days));
        BigDecimal unPaid = newDay.subtract(oldDay).multiply(BigDecimal.valueOf(days)).max(BigDecimal.ZERO);
        String newTime = unPaid.signum() > 0 || newDay.signum() == 0 ? String.valueOf(days)
                : oldMoney.divide(newDay, 0, RoundingMode.DOWN).toPlainString();
        return map("equipmentId", pad.equipmentId, "globalHoldDataSwitch", false, "oldEquipmentTime", (double) days,
                "oldEquipmentDayAvgPrice", oldDay.doubleValue(), "oldEquipmentMoney", oldMoney.toPlainString(),
                "oldEquipmentDataSize", "64", "newEquipmentDayAvgPrice", newDay.doubleValue(), "newEquipmentDataSize", "64",
                "newEquipmentTime", newTime, "equipmentStoragePrice", null, "unPaidPrice", unPaid.doubleValue(),
                "errMsg", target == pad.configId ? "This is the current configuration" : null);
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
