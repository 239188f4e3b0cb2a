// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the cloud-phone backend, cloud-space endpoints the other route files lack: tasks that
 * push cloud files to phones (install or download), app installs from a cloud file, pre-install marks,
 * and the bought-storage record. What one call records, the next call (or a test) reads back.
 */
final class StorageRoutes {
    private static final AtomicLong TASK_IDS = new AtomicLong(5000);
    /** Pad tasks per account, newest last. */
    static final Map<Account, List<Map<String, Object>>> TASKS = new WeakHashMap<>();
    /** Files marked for pre-install per account. */
    static final Map<Account, Set<Long>> PREINSTALL = new WeakHashMap<>();

    private StorageRoutes() {
    }

    static synchronized List<Map<String, Object>> tasks(Account a) {
        return TASKS.computeIfAbsent(a, k -> new ArrayList<>());
    }

    static synchronized Set<Long> preinstalled(Account a) {
        return PREINSTALL.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet());
    }

    static void register(StandInBackend s) {
        // ---- cloud files to cloud phones ----
        for (String path : List.of("padTask/addPadTaskByJiGuang", "padTask/addPadTask")) {
            s.on(path, c -> {
                List<Map<String, Object>> created = new ArrayList<>();
                for (JsonElement item : c.array("taskList")) {
                    JsonObject task = item.getAsJsonObject();
                    String padCode = task.has("padCode") && !task.get("padCode").isJsonNull() ? task.get("padCode").getAsString() : null;
                    if (padCode == null || c.account.pad(padCode) == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
                    String content = task.has("taskContent") && !task.get("taskContent").isJsonNull() ? task.get("taskContent").getAsString() : "";
                    Account.Pad pad = c.account.pad(padCode);
                    Map<String, Object> record = map("taskId", TASK_IDS.incrementAndGet(), "padCode", padCode, "padIp", pad.padIp,
                            "padSn", "", "deviceIp", pad.deviceIp, "equipmentId", pad.equipmentId,
                            "taskType", task.has("taskType") ? task.get("taskType").getAsInt() : 0, "taskContent", content,
                            "status", 1000, "createTime", Account.now(), "creater", "user", "fileDownloadUrl", "", "fileJson", "",
                            "modifier", "", "modifyTime", Account.now(), "taskMsg", "", "taskProgress", 0, "taskResult", "");
                    created.add(record);
                }
                if (created.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a cloud phone");
                tasks(c.account).addAll(created);
                return created;
            });
        }
        s.on("cloudFile/installAppByCloudFile", c -> {
            List<String> padCodes = c.list("padCodes");
            if (padCodes.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a cloud phone");
            List<Map<String, Object>> apps = new ArrayList<>();
            for (String padCode : padCodes) {
                if (c.account.pad(padCode) == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
                tasks(c.account).add(map("taskId", TASK_IDS.incrementAndGet(), "padCode", padCode, "taskType", 10000,
                        "taskContent", c.s("appPackage", ""), "status", 1000));
                apps.add(map("appId", c.i("appId", 0), "appName", c.s("appName"), "appPackage", c.s("appPackage")));
            }
            return apps;
        });
        s.on("cloudFile/addPreinstall", c -> {
            preinstalled(c.account).add(fileOf(c).fileId);
            return null;
        });
        s.on("cloudFile/cancelPreinstall", c -> {
            preinstalled(c.account).remove(fileOf(c).fileId);
            return null;
        });
        // ---- bought storage ----
        s.on("buyStorage/v2/addUserStorage", c -> c.account.addOrder("storage", "Cloud storage", c.i("storageId", 41), 0, 1,
                c.i("payPrice", 500)).orderId);
    }

    private static Account.CloudFile fileOf(StandInBackend.Call c) {
        long id = c.l("fileId", -1);
        for (Account.CloudFile file : c.account.files) if (file.fileId == id) return file;
        throw new StandInBackend.Fail(1006, "No such file");
    }
}
