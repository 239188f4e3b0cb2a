// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the cloud-phone backend, the device-level screens: backups of a phone, the installed apps and the
 * keep-alive white list, sub-account permissions and device replacement. State is kept per account, so what one
 * call records the next list call returns.
 */
final class DeviceScreenRoutes {
    /** Per account: backups, keep-alive packages by pad, granted permissions by equipment id, zone, replacement and restore tasks. */
    static final class State {
        final List<Map<String, Object>> backups = Collections.synchronizedList(new ArrayList<>());
        final Map<String, List<String>> whiteApps = new java.util.concurrent.ConcurrentHashMap<>();
        final Map<Integer, String> permissions = new java.util.concurrent.ConcurrentHashMap<>();
        final List<Map<String, Object>> tasks = Collections.synchronizedList(new ArrayList<>());
    }

    private static final Map<Account, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private DeviceScreenRoutes() {
    }

    /** The recorded device-screen state of an account (for tests). */
    static State state(Account a) {
        return STATES.computeIfAbsent(a, k -> new State());
    }

    private static final String[][] APPS = {{"WhatsApp", "com.whatsapp"}, {"Chrome", "com.android.chrome"},
            {"Camera", "com.android.camera"}};

    /** The size of one cloud backup. */
    static final long BACKUP_SIZE = 512L * 1024 * 1024;

    static void register(StandInBackend s) {
        // ---- backups ----
        s.on("padManage/padCodeBackup", c -> {
            List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
            if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
            for (Account.Pad pad : pads) backup(c.account, pad, c.s("remark", pad.padName), 1);
            return map("padCode", pads.get(0).padCode, "padName", pads.get(0).padName);
        });
        s.on("padManage/padCodeBackupList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String type = c.s("backupType", "");
            for (Map<String, Object> b : state(c.account).backups) {
                if (!type.isEmpty() && !type.equals(String.valueOf(b.get("type")))) continue;
                out.add(map("userId", String.valueOf(c.account.user.userId), "padCode", b.get("padCode"), "padName", b.get("padName"),
                        "backupName", b.get("name"), "remark", b.get("name"), "backupId", b.get("id"), "backupType", b.get("type"),
                        "backupStatus", 1, "createTime", b.get("createTime"), "endTime", b.get("createTime"), "deviceNumber", 1,
                        "taskId", b.get("taskId")));
            }
            return out;
        });
        // Restore data: the named phones restart into the newest phone backup (padCodeBackup) of that name.
        s.on("padManage/padCodeRestore", c -> {
            Map<String, Object> backup = null;
            for (Map<String, Object> b : state(c.account).backups) {
                if (Integer.valueOf(1).equals(b.get("type")) && b.get("name").equals(c.s("backupName"))) backup = b;
            }
            if (backup == null) throw new StandInBackend.Fail(1006, "No such backup");
            List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
            if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
            for (Account.Pad pad : pads) {
                state(c.account).tasks.add(map("type", "restore", "equipmentId", pad.equipmentId, "backupId", backup.get("id")));
                c.account.command(pad, 1, 102, 1, 100);
            }
            return null;
        });
        s.on("vcPadBackup/addBackup", c -> {
            List<String> added = new ArrayList<>();
            // Cloud backups take cloud storage (BACKUP_SIZE each) beside the cloud files.
            long cloudBackups = state(c.account).backups.stream().filter(b -> Integer.valueOf(2).equals(b.get("type"))).count();
            c.account.usedStorage();
            if (c.account.user.storageUsedAvail + (cloudBackups + c.array("vcPadBackupList").size()) * BACKUP_SIZE
                    > c.account.user.storageCapacityLimit) {
                throw new StandInBackend.Fail(40016, "Not enough cloud storage for the backup");
            }
            for (com.google.gson.JsonElement e : c.array("vcPadBackupList")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                Account.Pad pad = c.account.pad(o.has("padCode") ? o.get("padCode").getAsString() : String.valueOf(o.get("equipmentId")));
                if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
                backup(c.account, pad, o.has("name") ? o.get("name").getAsString() : pad.padName, 2);
                added.add(pad.padCode);
            }
            if (added.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a cloud phone");
            return null;
        });
        s.on("vcPadBackup/list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : state(c.account).backups) {
                // Cloud backups only (type 2); a phone's own backups (padCodeBackup, type 1) stay on its host.
                if (!Integer.valueOf(2).equals(b.get("type"))) continue;
                out.add(map("androidVersionCode", b.get("androidVersionCode"), "backupId", String.valueOf(b.get("id")),
                        "beginTime", b.get("createTime"), "configId", b.get("configId"), "createTime", isoTime(b.get("createTime")),
                        "endTime", b.get("createTime"), "equipmentId", b.get("equipmentId"), "fileId", b.get("id"),
                        "fileSize", BACKUP_SIZE, "id", b.get("id"), "modifyTime", b.get("createTime"), "name", b.get("name"),
                        "padCode", b.get("padCode"), "status", 1, "taskId", String.valueOf(b.get("taskId")),
                        "userId", c.account.user.userId));
            }
            return out;
        });

        // ---- installed apps and the keep-alive white list ----
        s.on("pcVersion/getListInstalledApp", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] app : APPS) out.add(map("appName", app[0], "packageName", app[1], "selected", false));
            return out;
        });
        s.on("pcVersion/addWhiteApp", c -> whiteList(c, true));
        s.on("pcVersion/removeWhiteApp", c -> whiteList(c, false));
        s.on("pcVersion/getWhiteApp", c -> state(c.account).whiteApps.getOrDefault(c.s("padCode", ""), List.of()));

        // ---- permissions for sub-accounts ----
        s.on("userEquipment/getAuthorizedPermission", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Account.Pad pad : DeviceRoutes.pads(c.account, c)) {
                String granted = state(c.account).permissions.get(pad.equipmentId);
                out.add(map("equipmentId", pad.equipmentId, "padCode", pad.padCode, "padName", pad.padName,
                        "permission", granted, "authorizedExpirationTimeTamp",
                        granted == null ? null : String.valueOf(System.currentTimeMillis() + 7 * 86_400_000L)));
            }
            return out;
        });
        s.on("userEquipment/updatePermission", c -> {
            List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
            if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
            for (Account.Pad pad : pads) state(c.account).permissions.put(pad.equipmentId, c.s("permission", ""));
            return null;
        });

        // ---- change a phone's data centre ----
        s.on("userEquipment/getZoneChangeEquipment", c -> {
            Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
            if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
            String[] n = node(pad.dcName);
            return map("equipmentId", pad.equipmentId, "padCode", pad.padCode, "padName", pad.padName, "goodId", pad.goodId,
                    "goodMonthName", pad.goodMonthName, "configId", pad.configId, "configName", pad.configName,
                    "configBlurb", pad.configName, "configIconUrl", "", "serviceProviderType", 1, "dc", n[2], "dcName", n[3],
                    "zoneId", n[0], "zoneName", n[1], "inventory", Integer.parseInt(n[4]));
        });
        s.on("userEquipment/getZoneChangeZoneList", c -> {
            Map<String, Map<String, Object>> zones = new java.util.LinkedHashMap<>();
            for (String[] n : NODES) {
                Map<String, Object> zone = zones.computeIfAbsent(n[0], k -> map("zoneId", n[0], "zoneName", n[1], "nodes", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> nodes = (List<Object>) zone.get("nodes");
                nodes.add(map("dc", n[2], "dcName", n[3], "inventory", Integer.parseInt(n[4])));
            }
            return map("zoneList", new ArrayList<>(zones.values()));
        });
        s.on("userEquipment/addZoneChangeTask", c -> {
            Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
            if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
            String[] n = node(c.s("targetDc", ""));
            if (!n[2].equals(c.s("targetDc", ""))) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a data centre");
            if (n[4].equals("4")) throw new StandInBackend.Fail(1006, "This data centre is out of stock");
            pad.dcName = n[3];
            state(c.account).tasks.add(map("type", "zone", "equipmentId", pad.equipmentId, "dc", n[2], "holdData", c.b("holdDataFlag")));
            return null;
        });

        // ---- replace a device ----
        s.on("userEquipment/getReplacementEquipmentList", c -> {
            Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
            if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
            List<Map<String, Object>> configs = new ArrayList<>();
            configs.add(config(pad.configId, pad.configName));
            configs.add(config(pad.configId + 1, "Advanced"));
            return map("equipmentId", pad.equipmentId, "goodMonthName", pad.goodMonthName, "configId", pad.configId,
                    "configName", pad.configName, "serviceProviderType", 1, "replacementConfigVos", configs);
        });
        s.on("userEquipment/addReplacementEquipmentTask", c -> {
            List<Integer> ids = c.anyInts("equipmentIds", "cloneEquipmentIds");
            if (ids.isEmpty() || !c.has("targetConfigId")) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a configuration");
            for (Integer id : ids) {
                Account.Pad pad = c.account.pad(String.valueOf(id));
                if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
                pad.configId = c.i("targetConfigId", pad.configId);
                pad.configName = pad.configId == 11 ? "Standard" : "Advanced";
                state(c.account).tasks.add(map("type", "replace", "equipmentId", id, "configId", pad.configId));
            }
            return null;
        });
    }

    /** The data centres a phone can move to: {zoneId, zoneName, dc, dcName, inventory (1 plenty .. 4 none)}. */
    private static final String[][] NODES = {{"us", "United States", "us-east-01", "US-East", "1"},
            {"us", "United States", "us-west-01", "US-West", "2"}, {"eu", "Europe", "eu-central-01", "EU-Central", "4"}};

    private static String[] node(String dcOrName) {
        for (String[] n : NODES) if (n[2].equals(dcOrName) || n[3].equals(dcOrName)) return n;
        return NODES[0];
    }

    private static Map<String, Object> config(int configId, String name) {
        return map("configId", configId, "configName", name, "configBlurb", name + " cloud phone", "configIconUrl", "",
                "serviceProviderType", 1, "replacementEquipmentVos", List.of());
    }

    /** The cloud-backup list gives times as ISO 8601 with milliseconds and offset (the clone list parses that form). */
    private static String isoTime(Object time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .format(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)));
        } catch (java.text.ParseException e) {
            return String.valueOf(time);
        }
    }

    private static void backup(Account a, Account.Pad pad, String name, int type) {
        State st = state(a);
        int id = 5001 + st.backups.size();
        String now = Account.date(System.currentTimeMillis());
        st.backups.add(map("id", id, "padCode", pad.padCode, "padName", pad.padName, "equipmentId", pad.equipmentId,
                "name", name, "type", type, "createTime", now, "taskId", 90_000L + id, "configId", pad.configId,
                "androidVersionCode", Integer.parseInt(pad.androidVersion)));
        pad.lastBackupTime = now;
    }

    private static Object whiteList(StandInBackend.Call c, boolean add) {
        List<String> packages = c.list("apkPackageList");
        if (packages.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose an app");
        for (String padCode : c.list("padCodeList")) {
            List<String> list = state(c.account).whiteApps.computeIfAbsent(padCode, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            for (String pkg : packages) {
                list.remove(pkg);
                if (add) list.add(pkg);
            }
        }
        return null;
    }
}
