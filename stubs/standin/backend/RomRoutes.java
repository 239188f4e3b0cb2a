// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the cloud-phone backend, image (ROM) update endpoints: the versions a pad can take
 * (xiaosuan/imageVersionList) and the update itself (xiaosuan/upgradePodImg, volcano/upgradeLocalPodImg), chosen or
 * random within the given Android levels (API level or version number). Going down to a lower Android level needs a data wipe: without wipeData the
 * answer is isClean with a message and no pad changes. Images come from MarketRoutes' catalogue.
 */
final class RomRoutes {
    private RomRoutes() {
    }

    static void register(StandInBackend s) {
        s.on("xiaosuan/imageVersionList", c -> {
            Set<String> favourites = new HashSet<>();
            for (Object image : (List<?>) s.route("xiaosuan/collectImgList").on(c)) {
                favourites.add(String.valueOf(((Map<?, ?>) image).get("imageId")));
            }
            Account.Pad pad = c.has("podId") ? c.account.pad(c.s("podId")) : null;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> image : MarketRoutes.CATALOGUE) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(image);
                copy.put("isCollect", favourites.contains((String) image.get("imageId")));
                copy.put("status", true);
                list.add(copy);
            }
            Map<String, Object> now = pad == null ? null : image(pad.imageId);
            Map<String, Object> latest = null;
            for (Map<String, Object> image : MarketRoutes.CATALOGUE) {
                if ("released".equals(image.get("publishType"))
                        && (latest == null || (int) image.get("romSdkint") >= (int) latest.get("romSdkint"))) latest = image;
            }
            return map("nowImgId", now == null ? null : now.get("imageId"), "nowImg", now, "latestImg", latest,
                    "imageManageList", list, "hasNewVersion", now != null && latest != now);
        });
        StandInBackend.Route upgrade = c -> {
            List<Account.Pad> pads = new ArrayList<>();
            for (String padCode : c.list("podList")) {
                Account.Pad pad = c.account.pad(padCode);
                if (pad == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The pad does not exist");
                pads.add(pad);
            }
            if (pads.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "No pad was chosen");
            List<Map<String, Object>> targets = new ArrayList<>();
            for (Account.Pad pad : pads) targets.add(target(c, pad));
            if (!c.b("wipeData")) {
                for (int k = 0; k < pads.size(); k++) {
                    Map<String, Object> now = image(pads.get(k).imageId);
                    if (now != null && (int) targets.get(k).get("romSdkint") < (int) now.get("romSdkint")) {
                        return map("isClean", true,
                                "message", "Going down to a lower Android version wipes the data of the phone. Continue?");
                    }
                }
            }
            for (int k = 0; k < pads.size(); k++) {
                Account.Pad pad = pads.get(k);
                pad.imageId = (String) targets.get(k).get("imageId");
                pad.androidVersion = String.valueOf(targets.get(k).get("version"));
                c.account.command(pad, 1, 102, 1, 100);
            }
            return map("isClean", false, "message", "");
        };
        s.on("xiaosuan/upgradePodImg", upgrade);
        s.on("volcano/upgradeLocalPodImg", upgrade);
    }

    /** The chosen image, or for a random update one of the Android levels asked for (any when none is given). */
    private static Map<String, Object> target(StandInBackend.Call c, Account.Pad pad) {
        if (!c.b("randomUpdate")) {
            Map<String, Object> image = image(c.s("imageId"));
            if (image == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The image does not exist");
            return image;
        }
        List<String> levels = c.list("sdkints");
        List<Map<String, Object>> fitting = new ArrayList<>();
        for (Map<String, Object> image : MarketRoutes.CATALOGUE) {
            if ("released".equals(image.get("publishType"))
                    && (levels.isEmpty() || levels.contains(String.valueOf(image.get("romSdkint")))
                    || levels.contains(String.valueOf(image.get("version"))))) fitting.add(image);
        }
        if (fitting.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "No image fits these Android versions");
        return fitting.get(Math.floorMod(pad.padCode.hashCode() + (int) (System.nanoTime() & 0xff), fitting.size()));
    }

    private static Map<String, Object> image(String imageId) {
        for (Map<String, Object> image : MarketRoutes.CATALOGUE) if (image.get("imageId").equals(imageId)) return image;
        return null;
    }
}
