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
 * runs; the clones of an account are recorded for tests.
 */
final class BackupRoutes {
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
                for (String id : backupIds) clones(c.account).add(map("padCode", pad.padCode, "backupId", id));
                c.account.command(pad, 1, 102, 1, 100);
            }
            return null;
        });
    }
}
