// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the cloud-phone backend, cloud clone: /vcPadBackup/clone copies backups (made with
 * /vcPadBackup/addBackup, see DeviceScreenRoutes) onto the chosen pads. Each target pad restarts while the copy
 * runs; the clones of an account are recorded, and listed with the cloud backups in the backup history.
 */
final class BackupRoutes {
    /** Task types of the backup history: a restore (a clone onto a phone) and a backup. */
    private static final int RESTORE = 3, BACKUP = 4;
    private static final Map<Account, List<Map<String, Object>>> CLONES = Collections.synchronizedMap(new WeakHashMap<>());

    private BackupRoutes() {
    }

    /** The clones sent by an account (for tests): padCode and backupId of each. */
    static List<Map<String, Object>> clones(Account a) {
        return CLONES.computeIfAbsent(a, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static void register(StandInBackend s) {
        s.on("vcPadBackup/clone", c -> {
            List<Map<String, Object>> backups = DeviceScreenRoutes.state(c.account).backups;
            List<String> backupIds = new ArrayList<>();
            for (com.google.gson.JsonElement e : c.array("vcPadBackupList")) {
                String id = e.getAsJsonObject().get("backupId").getAsString();
                if (backups.stream().noneMatch(b -> String.valueOf(b.get("id")).equals(id) && Integer.valueOf(2).equals(b.get("type")))) {
                    throw new StandInBackend.Fail(1006, "No such backup");
                }
                backupIds.add(id);
            }
            if (backupIds.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a backup");
            List<Account.Pad> targets = new ArrayList<>();
            for (com.google.gson.JsonElement e : c.array("pads")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                Account.Pad pad = c.account.pad(o.has("padCode") ? o.get("padCode").getAsString() : String.valueOf(o.get("equipmentId")));
                if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
                targets.add(pad);
            }
            if (targets.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a cloud phone");
            for (Account.Pad pad : targets) {
                for (String id : backupIds) {
                    clones(c.account).add(map("padCode", pad.padCode, "backupId", id, "taskId", (long) Account.ids.incrementAndGet(),
                            "time", Account.now()));
                }
                c.account.command(pad, 1, 102, 1, 100);
            }
            return null;
        });
        // The cloud backups (page and pageSize), newest first.
        s.on("userEquipment/getEquipmentBlackUpDataList", c -> {
            List<Map<String, Object>> list = backupTasks(c.account);
            Collections.reverse(list);
            return StandInBackend.page(list, c.i("page", 1), c.i("pageSize", 10)).get("records");
        });
        // The backup and restore history: cloud backups and the clones of them onto phones, newest first, of one task type
        // and one month (yyyy-MM) when asked.
        s.on("padTask/backupRecoveryTasks", c -> {
            List<Map<String, Object>> list = backupTasks(c.account);
            for (Map<String, Object> clone : clones(c.account)) {
                for (Map<String, Object> b : DeviceScreenRoutes.state(c.account).backups) {
                    if (!String.valueOf(b.get("id")).equals(clone.get("backupId"))) continue;
                    Map<String, Object> t = task(c.account, b, (String) clone.get("padCode"), RESTORE);
                    t.putAll(map("taskId", clone.get("taskId"), "modifyTime", clone.get("time")));
                    list.add(t);
                }
            }
            list.removeIf(t -> c.has("taskType") && c.i("taskType", 0) != (int) t.get("taskType")
                    || c.has("timeFilter") && !String.valueOf(t.get("modifyTime")).startsWith(c.s("timeFilter")));
            list.sort((x, y) -> String.valueOf(y.get("modifyTime")).compareTo(String.valueOf(x.get("modifyTime"))));
            return StandInBackend.page(list, c.i("pageNumber", 1), c.i("pageSize", 10)).get("records");
        });
    }

    /** The account's cloud backups (type 2), oldest first, each as the backup task on its own phone. */
    private static List<Map<String, Object>> backupTasks(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : DeviceScreenRoutes.state(a).backups) {
            if (Integer.valueOf(2).equals(b.get("type"))) list.add(task(a, b, String.valueOf(b.get("padCode")), BACKUP));
        }
        return list;
    }

    /** A backup (file type 5) as a task on the phone padCode: the backup itself on its own phone, or its restore on another. */
    private static Map<String, Object> task(Account a, Map<String, Object> backup, String padCode, int taskType) {
        Account.Pad pad = a.pad(padCode);
        return map("fileSize", DeviceScreenRoutes.BACKUP_SIZE, "supplierType", pad == null ? null : pad.supplierType,
                "equipmentId", pad == null ? backup.get("equipmentId") : pad.equipmentId, "fileId", String.valueOf(backup.get("id")),
                "model", pad == null ? "" : pad.configName, "modifyTime", backup.get("createTime"), "padCode", padCode,
                "padName", backup.get("name"), "status", 1, "taskId", backup.get("taskId"), "taskType", taskType, "fileType", 5);
    }
}
