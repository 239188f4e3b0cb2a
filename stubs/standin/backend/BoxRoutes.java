// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, box activation: each issued box code (BOX-1001 to BOX-1005) binds one new box
 * to the account that redeems it, once; unknown and used codes come back in failCode.
 */
final class BoxRoutes {
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();

    private BoxRoutes() {
    }

    static void register(StandInBackend s) {
        for (int i = 1001; i <= 1005; i++) issued.add("BOX-" + i);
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
    }
}
