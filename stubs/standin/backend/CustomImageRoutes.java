// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the cloud-phone backend, custom-image requests (apply for / submit a custom image): each request is
 * kept for its user with the pads it names, the uploaded attachments and the contact.
 */
public final class CustomImageRoutes {
    private CustomImageRoutes() {
    }

    /** The custom-image requests of each user, newest last. */
    static final Map<String, List<Map<String, Object>>> REQUESTS = new ConcurrentHashMap<>();

    /** The custom-image requests the user has sent (for tests: what the server received). */
    public static List<Map<String, Object>> requests(String userId) {
        return REQUESTS.getOrDefault(userId, List.of());
    }

    static void register(StandInBackend s) {
        s.on("xiaosuan/submitCustomImageRequest", c -> {
            if (c.s("riskDescription", "").isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please describe the image");
            for (String padCode : c.list("padCodes")) {
                if (c.account.pad(padCode) == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The pad does not exist");
            }
            REQUESTS.computeIfAbsent(c.account.user.userId, id -> new CopyOnWriteArrayList<>()).add(map(
                    "type", c.i("type", 1), "contactType", c.i("contactType", 1), "contactAccount", c.s("contactAccount", ""),
                    "attachmentUrl", c.s("attachmentUrl", ""), "padCodes", c.list("padCodes"),
                    "riskDescription", c.s("riskDescription", "")));
            return null;
        });
    }
}
