// Stand-in for the event (analytics) collector of the cloud-phone service (served by the loopback stand-in backend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import com.google.gson.JsonElement;

/**
 * Stand-in for the event collector: takes the app's event uploads ({"appId", "events": [...]}, POST
 * open/event/analysisLog), the cloud-phone SDK's error reports (openapi/open/clientException/sendInfo) and stream
 * reports (traffic-info/open/traffic/rtcMonitor), and the crash reporter's uploads (crash); keeps nothing but the
 * recorded call, and answers how many events or reports it took.
 */
final class EventRoutes {
    private EventRoutes() {
    }

    static void register(StandInBackend s) {
        s.onPath("open/event/analysisLog", c -> {
            JsonElement events = c.args.get("events");
            int count = events != null && events.isJsonArray() ? events.getAsJsonArray().size() : 0;
            return map("code", 200, "msg", "success", "data", map("received", count));
        });
        // One report a call, in the SDK's envelope; a report with nothing in it is taken as none.
        s.onPath("openapi/open/clientException/sendInfo", c -> report(c, "errorJson"));
        s.onPath("traffic-info/open/traffic/rtcMonitor", c -> report(c, "result"));
        // The crash reporter's upload is its own binary format: taken as it comes, answered with no body.
        s.onPath("crash", c -> new StandInBackend.Raw(new byte[0], "application/octet-stream"));
    }

    private static Object report(StandInBackend.Call c, String content) {
        return map("code", 200, "msg", "success", "data", map("received", c.has(content) ? 1 : 0));
    }
}
