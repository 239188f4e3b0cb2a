// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.Map;

/**
 * Stand-in for the cloud-phone backend, the checks before an image is installed: xiaosuan/checkImageClean tells
 * whether installing the image wipes the data of the chosen pads (it does when a pad runs another Android version).
 */
final class StreamJobsRoutes {
    private StreamJobsRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("xiaosuan/checkImageClean", c -> {
            Map<String, Object> image = null;
            for (Map<String, Object> each : MarketRoutes.CATALOGUE) if (each.get("imageId").equals(c.s("imageId"))) image = each;
            if (image == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The image does not exist");
            boolean wipeData = false;
            for (String padCode : c.list("padCodes")) {
                Account.Pad pad = c.account.pad(padCode);
                if (pad == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The pad does not exist");
                wipeData |= !String.valueOf(image.get("version")).equals(pad.androidVersion);
            }
            return map("wipeData", wipeData, "msg", wipeData ? "Installing this image clears the phone's data" : "");
        });
    }
}
