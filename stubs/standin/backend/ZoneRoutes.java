// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, change-region endpoints: the pads by good and config (each pad with its country
 * and group), moving pads to another country as a batch task, and the task's progress by task id. A move is carried
 * out when the task is added: pads that exist go to the country (status 2), unknown pad codes fail (status 3).
 */
final class ZoneRoutes {
    private static final Map<String, Map<String, Object>> TASKS = new ConcurrentHashMap<>();

    private ZoneRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("pcRenewPhone/renewPhoneList", ZoneRoutes::renewPhoneList);
        s.on("vcCloudOper/replacementByCountryNew", c -> {
            String countryCode = c.s("countryCode");
            Map<String, Object> country = null;
            for (Map<String, Object> each : AccountRoutes.countries()) if (each.get("armCountryCode").equals(countryCode)) country = each;
            if (country == null) throw new StandInBackend.Fail(1006, "This region is not available");
            String taskId = "zone-" + (TASKS.size() + 1);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            int success = 0;
            for (String padCode : c.list("padCodes")) {
                Account.Pad pad = c.account.pad(padCode);
                if (pad != null) {
                    pad.countryCode = countryCode;
                    pad.armCountryMsg = (String) country.get("armCountryMsg");
                    pad.displayName = countryCode;
                    success++;
                }
                list.add(map("padCode", padCode, "createTime", now, "endTime", now, "id", list.size() + 1,
                        "failMsg", pad == null ? "The cloud phone does not exist" : "", "batchId", taskId,
                        "status", pad == null ? 3 : 2, "updateType", 1));
            }
            Map<String, Object> task = map("successSize", success, "taskType", 1, "createTime", now, "deviceCount", list.size(),
                    "failSize", list.size() - success, "doingSize", 0, "batchId", taskId, "userId", Integer.parseInt(c.account.user.userId), "taskStatus", 2);
            TASKS.put(taskId, map("task", task, "list", list));
            return taskId;
        });
        s.on("order/queryBatchByTaskId", c -> {
            Map<String, Object> task = TASKS.get(c.s("taskId", ""));
            if (task == null) throw new StandInBackend.Fail(1006, "The task does not exist");
            return task;
        });
    }

    /** The user's pads by good, then by config, each pad with its config, country and group. */
    static Object renewPhoneList(StandInBackend.Call c) {
        Map<Integer, Map<Integer, List<Map<String, Object>>>> byGood = new LinkedHashMap<>();
        Map<Integer, Account.Pad> configOf = new LinkedHashMap<>();
        for (Account.Pad pad : c.account.pads) {
            Account.Group group = c.account.group(pad.groupId);
            byGood.computeIfAbsent(pad.goodId, k -> new LinkedHashMap<>()).computeIfAbsent(pad.configId, k -> new ArrayList<>())
                    .add(map("padCode", pad.padCode, "padName", pad.padName, "equipmentId", pad.equipmentId,
                            "configId", pad.configId, "custom", pad.custom, "configName", pad.configName,
                            "groupId", String.valueOf(pad.groupId), "groupName", group == null ? pad.groupName : group.groupName,
                            "armCountry", pad.countryCode, "armCountryMsg", pad.armCountryMsg, "sort", pad.sort,
                            "supplierType", pad.supplierType, "signExpirationTimeTamp", String.valueOf(pad.signExpirationTimeTamp)));
            configOf.putIfAbsent(pad.configId, pad);
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        byGood.forEach((goodId, configs) -> {
            List<Map<String, Object>> types = new ArrayList<>();
            configs.forEach((configId, pads) -> types.add(map("configId", configId, "configName", configOf.get(configId).configName,
                    "custom", configOf.get(configId).custom, "renewEquipmentList", pads)));
            goods.add(map("goodsId", goodId, "goodsName", configOf.get(configs.keySet().iterator().next()).goodName, "providerTypes", types));
        });
        return goods;
    }
}
