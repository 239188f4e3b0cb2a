// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, the home screen's batch app actions on the selected phones: start
 * (restart) apps, force-stop them, uninstall them, and switch root on or off for them; and their resolution change.
 * Each pad's running, removed and rooted packages and its screen are recorded.
 */
final class HomeRoutes {
    static final class State {
        final Map<String, Set<String>> running = new ConcurrentHashMap<>();
        final Map<String, Set<String>> uninstalled = new ConcurrentHashMap<>();
        final Map<String, Set<String>> rooted = new ConcurrentHashMap<>();
        /** Each pad's screen: {size, density} as the last resolution change set them. */
        final Map<String, Map<String, String>> screens = new ConcurrentHashMap<>();
    }

    private static final Map<Account, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private HomeRoutes() {
    }

    static State state(Account a) {
        return STATES.computeIfAbsent(a, k -> new State());
    }

    static void register(StandInBackend s) {
        s.on("pcVersion/restartApp", c -> apply(c, state(c.account).running, true));
        s.on("pcVersion/forceStopApps", c -> apply(c, state(c.account).running, false));
        s.on("pcVersion/uninstallApp", c -> {
            apply(c, state(c.account).running, false);
            return apply(c, state(c.account).uninstalled, true);
        });
        // rootStatus 1 grants root to the listed apps, 0 takes it back.
        s.on("pcVersion/getListSwitchRoot", c -> apply(c, state(c.account).rooted, c.i("rootStatus", 1) == 1));
        // The resolution change: each named phone takes the screen size and density asked for.
        s.on("pcVersion/updateSize", c -> {
            List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
            if (pads.isEmpty() || pads.size() != c.list("padCodeList").size()) throw new StandInBackend.Fail(1006, "No such cloud phone");
            if (!c.has("size") || !c.has("density")) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Choose a resolution");
            for (Account.Pad pad : pads) state(c.account).screens.put(pad.padCode, Map.of("size", c.s("size"), "density", c.s("density")));
            return null;
        });
    }

    /** Adds the request's packages to (or removes them from) each named pad's set. */
    private static Object apply(StandInBackend.Call c, Map<String, Set<String>> sets, boolean add) {
        List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
        if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
        List<String> packages = c.list("apkPackageList");
        if (packages.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose an app");
        for (Account.Pad pad : pads) {
            Set<String> set = sets.computeIfAbsent(pad.padCode, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
            if (add) set.addAll(packages);
            else set.removeAll(packages);
        }
        return null;
    }
}
