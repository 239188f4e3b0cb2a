// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, box activation: each issued box code (none at the start; StandInBackend.issueCode,
 * a test's own call, issues one) binds one new box
 * to the account that redeems it, once; unknown and used codes come back in failCode. The instance list shows each box
 * (of the asked group, when one is asked) with the instances made on it.
 */
final class BoxRoutes {
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();

    private BoxRoutes() {
    }

    static void issue(String code) {
        issued.add(code.trim());
    }

    static void register(StandInBackend s) {
        s.on("vcBoxSpecInfo/activateBoxes", c -> {
            List<Map<String, Object>> failed = new ArrayList<>();
            for (String code : c.list("uuids")) {
                String trimmed = code.trim();
                if (issued.remove(trimmed)) {
                    c.account.addBox("Box " + trimmed.substring(4), 0);
                } else {
                    failed.add(map("code", trimmed, "msg", "Invalid or used activation code"));
                }
            }
            return map("failCode", failed);
        });
        // Update instances: the chosen instances (pads made on the account's boxes) take the chosen configuration and Android
        // version (one not chosen, -1 or 0, stays as it is) and restart into them.
        s.on("vcBoxSpecInfo/updateImage", c -> {
            List<Account.Pad> pads = new ArrayList<>();
            for (String padCode : c.list("padCodes")) {
                Account.Pad pad = c.account.pad(padCode);
                if (pad == null || c.account.boxes.stream().noneMatch(box -> box.padCodes.contains(pad.padCode))) {
                    throw new StandInBackend.Fail(1006, "No such instance");
                }
                pads.add(pad);
            }
            if (pads.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose an instance");
            int configId = c.i("configId", -1), version = c.i("androidVersion", 0);
            for (Account.Pad pad : pads) {
                if (configId > 0) pad.configId = configId;
                if (version > 0) pad.androidVersion = String.valueOf(version);
                c.account.command(pad, 1, 107, 1, 100);
            }
            return null;
        });
        s.on("vcBoxSpecInfo/getInstancesByBoard", c -> {
            // Each box (of the asked group, when one is asked) with the instances (pads) made on it.
            List<Map<String, Object>> boards = new ArrayList<>();
            for (Account.Box box : c.account.boxes) {
                if (c.has("groupId") && c.i("groupId", -1) >= 0 && box.groupId != c.i("groupId", -1)) continue;
                List<Map<String, Object>> info = new ArrayList<>();
                for (String padCode : box.padCodes) {
                    Account.Pad pad = c.account.pad(padCode);
                    if (pad == null) continue;
                    info.add(map("equipmentId", pad.equipmentId, "padCode", pad.padCode, "equipmentName", pad.padName,
                            "specStatus", pad.status, "signExpirationDate", pad.signExpirationTime,
                            "signExpirationTime", pad.signExpirationTimeTamp));
                }
                boards.add(map("deviceCode", box.boardNo, "deviceIP", box.boxIp, "groupId", box.groupId,
                        "deviceName", box.boardName, "info", info));
            }
            return StandInBackend.page(boards, c.i("current", 1), c.i("size", 20));
        });
    }
}
