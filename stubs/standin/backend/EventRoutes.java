// Stand-in for the event (analytics) collector of the cloud-phone service (served by the loopback stand-in backend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import com.google.gson.JsonElement;

/**
 * Stand-in for the event collector: takes the app's event uploads ({"appId", "events": [...]}, POST
 * open/event/analysisLog), keeps nothing but the recorded call, and answers how many events it took.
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
    }
}
