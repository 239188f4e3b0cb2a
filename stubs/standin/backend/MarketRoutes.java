// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud-phone backend, image ("mirror") market endpoints: the image catalogue,
 * one image, favourites, the user's images, the price of installing an image on chosen pads, and the user's subscription
 * to image news with the notice of a new image it brings. Orders for images
 * are made by AccountRoutes (xiaosuan/createImageOrder) and stay unpaid.
 */
final class MarketRoutes {
    private MarketRoutes() {
    }

    /** One image of the catalogue; field names are the JSON names the app reads. */
    static Map<String, Object> image(String imageId, String imageType, String publishType, int sdk, String versionName,
                                     String customDes, int installationPrice) {
        return map("imageId", imageId, "imageType", imageType, "publishType", publishType, "romSdkint", sdk,
                "romSdkName", "Android " + (sdk - 20), "version", sdk - 20, "versionName", versionName, "type", "1",
                "createTime", "2026-11-01 10:00:00", "modifyTime", "2026-12-01 10:00:00", "installationCountDisplay", "1.2k",
                "isPrivateImage", false, "isSelfPrivate", false, "isF2fs", false, "remark", versionName,
                "imageIllustrate", versionName + " system image", "customDes", customDes,
                "installationPrice", installationPrice, "buyoutSellingPrice", installationPrice * 10);
    }

    static final List<Map<String, Object>> CATALOGUE = List.of(
            image("img-13", "1", "released", 33, "Android 13 stable", "", 0),
            image("img-14", "1", "beta", 34, "Android 14 preview", "", 0),
            image("img-c1", "2", "released", 33, "Game tuned 13", "games, fast boot", 300),
            image("img-c2", "2", "released", 34, "Social tuned 14", "social", 500));

    /** The developer application of each user (volcanoImage/add, update, info). */
    private static final Map<String, Map<String, Object>> DEVELOPERS = new ConcurrentHashMap<>();

    /** Favourite image ids of each user. */
    private static final Map<String, Set<String>> FAVOURITES = new ConcurrentHashMap<>();

    /** The image news each user subscribed to: Android versions and custom image names (xiaosuan/createSubscription). */
    private static final Map<String, Map<String, Object>> SUBSCRIPTIONS = new ConcurrentHashMap<>();

    /** The images each user has been told of (xiaosuan/checkImageToUpload tells each once). */
    private static final Map<String, Set<String>> TOLD = new ConcurrentHashMap<>();

    private static Set<String> favourites(StandInBackend.Call c) {
        return FAVOURITES.computeIfAbsent(c.account.user.userId, id -> ConcurrentHashMap.newKeySet());
    }

    private static Map<String, Object> withCollect(StandInBackend.Call c, Map<String, Object> image) {
        Map<String, Object> copy = new java.util.LinkedHashMap<>(image);
        copy.put("isCollect", favourites(c).contains((String) image.get("imageId")));
        return copy;
    }

    private static Map<String, Object> find(String imageId) {
        for (Map<String, Object> image : CATALOGUE) if (image.get("imageId").equals(imageId)) return image;
        throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The image does not exist");
    }

    static void register(StandInBackend s) {
        s.on("volcanoImage/info", c -> DEVELOPERS.get(c.account.user.userId));
        StandInBackend.Route saveDeveloper = c -> {
            Map<String, Object> developer = new java.util.LinkedHashMap<>();
            for (String key : List.of("countryCode", "userName", "directionRemark", "cooperationExpectation",
                    "selfIntroduction", "socialContact", "email", "githubUsername")) {
                developer.put(key, c.s(key, ""));
            }
            developer.put("productDirection", c.i("productDirection", 0));
            developer.put("userId", Integer.parseInt(c.account.user.userId));
            developer.put("status", 0);
            DEVELOPERS.put(c.account.user.userId, developer);
            return null;
        };
        s.on("volcanoImage/add", saveDeveloper);
        s.on("volcanoImage/update", saveDeveloper);
        s.on("xiaosuan/imageList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> image : CATALOGUE) list.add(withCollect(c, image));
            return map("exclusiveImage", false, "hasNewVersion", false, "imageManageList", list);
        });
        s.on("xiaosuan/selectImageById", c -> myImage(c, find(c.s("imageId"))));
        s.on("xiaosuan/myImageList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> image : CATALOGUE) {
                Map<String, Object> mine = myImage(c, image);
                if ((int) mine.get("equipmentCount") > 0 || (boolean) mine.get("isCollect")) list.add(mine);
            }
            return map("imageManageList", list);
        });
        s.on("xiaosuan/collectImgList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> image : CATALOGUE) {
                if (favourites(c).contains((String) image.get("imageId"))) list.add(myImage(c, image));
            }
            return list;
        });
        s.on("xiaosuan/collectImg", c -> {
            favourites(c).add(find(c.s("imageId")).get("imageId").toString());
            return null;
        });
        s.on("xiaosuan/removeCollectImg", c -> {
            favourites(c).remove(c.s("imageId"));
            return null;
        });
        s.on("xiaosuan/getMyActiveSubscriptions", c -> subscription(c));
        s.on("xiaosuan/createSubscription", c -> {
            List<Integer> versions = c.ints("normalAndroidVersions");
            List<String> names = c.list("customAppNames");
            for (Integer version : versions) {
                if (CATALOGUE.stream().noneMatch(image -> version.equals(image.get("version")))) {
                    throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "No image of Android " + version);
                }
            }
            SUBSCRIPTIONS.put(c.account.user.userId, map("activeNormalAndroidVersions", versions, "activeCustomAppNames", names));
            return null;
        });
        // At the main page's start: a released image of an Android version the user subscribed to that none of the
        // user's phones runs yet, each image told once; its update opens the image's install page.
        s.on("xiaosuan/checkImageToUpload", c -> {
            List<?> versions = (List<?>) subscription(c).get("activeNormalAndroidVersions");
            Set<String> told = TOLD.computeIfAbsent(c.account.user.userId, id -> ConcurrentHashMap.newKeySet());
            for (Map<String, Object> image : CATALOGUE) {
                String imageId = (String) image.get("imageId");
                if (!"released".equals(image.get("publishType")) || !versions.contains(image.get("version")) || told.contains(imageId)
                        || c.account.pads.stream().anyMatch(pad -> imageId.equals(pad.imageId))) continue;
                told.add(imageId);
                return map("hasUploadImage", true, "updateImageId", imageId, "imageVersion", image.get("versionName"),
                        "title", "Android " + image.get("version") + " image", "msg", image.get("versionName") + " is out for your cloud phones.");
            }
            return map("hasUploadImage", false);
        });
        s.on("xiaosuan/getImageOrderPrice", c -> {
            Map<String, Object> image = find(c.s("imageId"));
            List<String> ids = new ArrayList<>();
            for (String padCode : c.list("padCodes")) {
                Account.Pad pad = c.account.pad(padCode);
                if (pad == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "The pad does not exist");
                ids.add(String.valueOf(pad.equipmentId));
            }
            return map("equipmentIds", ids, "isPrivaceImage", false,
                    "orderPrice", (int) image.get("installationPrice") * ids.size());
        });
    }

    /** The user's subscription; none subscribed at the start. */
    private static Map<String, Object> subscription(StandInBackend.Call c) {
        return SUBSCRIPTIONS.getOrDefault(c.account.user.userId, map("activeNormalAndroidVersions", List.of(), "activeCustomAppNames", List.of()));
    }

    /** The image with the user's pads that run it. */
    private static Map<String, Object> myImage(StandInBackend.Call c, Map<String, Object> image) {
        Map<String, Object> mine = withCollect(c, image);
        List<Map<String, Object>> pads = new ArrayList<>();
        for (Account.Pad pad : c.account.pads) {
            if (image.get("imageId").equals(pad.imageId)) {
                pads.add(map("equipmentId", pad.equipmentId, "imageId", pad.imageId, "padCode", pad.padCode,
                        "padName", pad.padName, "signExpirationTime", "", "signExpirationTimeTamp", 0));
            }
        }
        mine.put("equipmentCount", pads.size());
        mine.put("equipmentImages", pads);
        return mine;
    }
}
