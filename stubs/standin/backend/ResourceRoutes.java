// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the cloud-phone backend, endpoints for proxies (static, dynamic, mobile: list, add, edit, delete, bind to
 * pads, goods), cloud files and folders with the upload steps and an object store in place of the
 * cloud storage, pad screenshots, and the cloud-phone SDK's streaming token API.
 */
final class ResourceRoutes {
    private static final SecureRandom random = new SecureRandom();

    private ResourceRoutes() {
    }

    static void register(StandInBackend s) {
        // ---- proxies ----
        s.on("vcProxy/queryList", c -> page(proxies(c.account, "static", c.s("proxyName")), c.i("current", 1), c.i("size", 20)));
        s.on("vcProxy/selectProxyList", c -> proxies(c.account, "static", null));
        s.on("vcProxy/selectProxyByIds", c -> {
            List<Account.Proxy> list = new ArrayList<>();
            for (Integer id : c.anyInts("proxyIds", "ids")) if (c.account.proxy(id) != null) list.add(c.account.proxy(id));
            return list;
        });
        s.on("vcDynamicGood/getProxys", c -> page(proxies(c.account, "dynamic", null), c.i("pageNum", 1), c.i("pageSize", 20)));
        s.on("vcMobileProxy/list", c -> page(proxies(c.account, "mobile", null), c.i("pageNum", 1), c.i("pageSize", 20)));
        s.on("vcProxy/saveProxy", c -> edit(c, null));
        s.on("vcProxy/updateProxy", c -> edit(c, proxy(c, "proxyId")));
        s.on("vcDynamicGood/saveProxy", c -> edit(c, proxy(c, "proxyId")));
        s.on("vcProxy/checkProxyConfig", c -> {
            boolean working = c.has("proxyHost") && c.i("proxyPort", 0) > 0;
            return map("proxyWorking", working, "publicIp", working ? c.s("proxyHost") : "", "proxyLocation", working ? "US/CA/Los Angeles" : "");
        });
        s.on("vcProxy/removeProxy", c -> remove(c.account, List.of(proxy(c, "proxyId").id)));
        s.on("vcDynamicGood/delProxyByIds", c -> remove(c.account, c.ints("ids")));
        s.on("vcMobileProxy/delete", c -> remove(c.account, c.ints("ids")));
        s.on("vcDynamicGood/createProxy", c -> {
            for (int n = 0; n < Math.max(1, c.i("goodNum", 1)); n++) {
                Account.Proxy proxy = c.account.addProxy("dynamic", "Dynamic " + c.s("countryCode", "US"), c.s("proxyHost", "gw.dynamic.example"), 7000 + n);
                proxy.countryCode = c.s("countryCode", "US");
                proxy.state = c.s("state", proxy.state);
                proxy.city = c.s("city", proxy.city);
                proxy.time = c.i("time", 30);
            }
            return null;
        });
        s.on("vcMobileProxy/create", c -> {
            for (int n = 0; n < Math.max(1, c.i("proxyNum", 1)); n++) {
                Account.Proxy proxy = c.account.addProxy("mobile", "Mobile " + c.s("proxyAddress", "US"), "gw.mobile.example", 8000 + n);
                proxy.time = c.i("proxyTime", 30);
                proxy.description = c.s("remark", "");
            }
            return null;
        });
        for (String path : List.of("padManage/padConfigProxy", "vcDynamicGood/padConfigProxy", "vcMobileProxy/padConfigProxy")) {
            s.on(path, c -> {
                Account.Proxy proxy = c.has("proxyId") && c.i("proxyId", 0) > 0 ? proxy(c, "proxyId") : null;
                for (Account.Pad pad : DeviceRoutes.pads(c.account, c)) pad.proxyId = proxy == null ? null : proxy.id;
                return null;
            });
        }
        for (String path : List.of("padManage/batchPadConfigProxy", "vcDynamicGood/batchPadConfigProxy", "vcMobileProxy/batchPadConfigProxy")) {
            s.on(path, c -> {
                List<Integer> ids = c.ints("proxyIds");
                int perProxy = Math.max(1, c.i("bindingNum", 1));
                List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
                if (ids.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a proxy");
                if (pads.size() > ids.size() * perProxy) throw new StandInBackend.Fail(1006, "Not enough proxies for the selected phones");
                for (int i = 0; i < pads.size(); i++) pads.get(i).proxyId = c.account.proxy(ids.get(i / perProxy)) == null ? null : ids.get(i / perProxy);
                return null;
            });
        }
        // proxy goods; buying leaves an unpaid order
        s.on("vcProxyShop/getProxyShopList", c -> List.of(map("proxyId", 1, "proxyName", "Static residential", "proxyStatus", 1,
                "proxyMaxNum", 100, "proxySort", 1), map("proxyId", 2, "proxyName", "Static datacenter", "proxyStatus", 1,
                "proxyMaxNum", 100, "proxySort", 2)));
        s.on("vcProxyType/getProxyTypeList", c -> List.of(map("id", 1, "shopId", "1", "typeName", "Residential", "shortName", "RES",
                "sort", 1, "defSelected", 1, "typeIllustrate", "", "gameIcons", List.of())));
        s.on("vcProxyGood/proxyGoodList", c -> proxyGoods());
        s.on("vcProxyGood/getProxyCountry", c -> List.of(map("countryName", "United States", "countryCode", "US", "shopId", List.of(1, 2)),
                map("countryName", "Singapore", "countryCode", "SG", "shopId", List.of(1))));
        s.on("vcProxyGood/getProxyRegion", c -> List.of(map("country", "United States", "countryId", "1", "countryCode", "US",
                "displayCountryCode", "US", "region", "California", "countryZh", "美国", "regionZh", "加州")));
        s.on("vcProxyGood/getProxyList", c -> List.of(map("number", 5, "discount", 95), map("number", 10, "discount", 90)));
        s.on("vcProxyGood/getProxyPrice", c -> proxyPrice(c) * Math.max(1, c.i("num", c.i("goodNum", 1))));
        for (String path : List.of("vcProxyGood/createProxyOrder", "vcProxyGood/createRenewProxyOrder", "vcProxyGood/batchVipRenewOrder",
                "vcDynamicGood/buyDynamicProxy", "vcMobileProxyGood/buy")) {
            s.on(path, c -> {
                Account.Order order = c.account.addOrder("proxy", "Proxy IP", c.i("proxyGoodId", c.i("goodId", 1)), 0,
                        c.i("num", c.i("goodNum", 1)), proxyPrice(c));
                order.proxyKind = path.startsWith("vcDynamicGood") ? "dynamic" : path.startsWith("vcMobileProxyGood") ? "mobile" : "static";
                return order.orderId;
            });
        }
        // The wallet's proxy orders, one list for each kind of proxy, newest first.
        s.on("vcProxyOrder/selectProxyOrderList", c -> page(proxyOrders(c, "static"), c.i("page", 1), c.i("rows", 20)));
        for (String[] list : new String[][] {{"vcDynamicGood/getDynamicProxyOrders", "dynamic"}, {"vcMobileProxyOrder/list", "mobile"}}) {
            s.on(list[0], c -> {
                List<Map<String, Object>> orders = new ArrayList<>();
                for (Account.Order o : proxyOrders(c, list[1])) {
                    int size = trafficSize(s, c, o);
                    orders.add(map("orderId", o.orderId, "outOrderId", "", "goodId", o.goodId, "goodName", o.goodName, "goodNum", o.goodNum,
                            "goodSize", size, "sumSize", size * o.goodNum, "goodPrice", o.goodPrice, "orderPrice", o.orderPrice,
                            "payPrice", o.payPrice, "payType", o.payType, "orderStatus", o.orderStatus, "createTime", o.createTime,
                            "completeTime", o.completeTime, "creater", c.account.user.nickName, "orderOtherInfo", "",
                            "userId", Integer.parseInt(c.account.user.userId),
                            "autoRenewOrder", "dynamic".equals(o.proxyKind) && PayRoutes.autoRenew(c.account).contains("dynamic") ? 1 : 0));
                }
                return page(orders, c.i("page", 1), c.i("rows", 20));
            });
        }
        s.on("vcDynamicGood/getDynamicGoodService", c -> List.of(map("goodId", 21, "goodName", "5 GB traffic", "goodPrice", 1500,
                "oldPrice", 1800, "totalTraffic", 5, "defaultSelection", 1, "reorder", 1, "firstPurchase", 0, "status", 1,
                "protocolDescription", "HTTP/SOCKS5", "createTime", 0L)));
        s.on("vcMobileProxyGood/list", c -> List.of(map("goodId", 31, "goodName", "Mobile 1 GB", "goodPrice", 900, "goodOldPrice", 1000,
                "goodSort", 1, "goodStatus", 1, "goodTraffic", 1, "goodValidityPeriod", 30, "cornerMark", "", "createTime", 0L)));
        s.on("vcDynamicGood/getDynamicProxyRegion", c -> List.of(map("countryCode", "US", "countryName", "United States")));
        s.on("vcMobileProxy/getMobileProxyRegion", c -> List.of(map("countryCode", "US", "countryName", "United States")));
        s.on("vcDynamicGood/queryCurrentTrafficBalance", c -> map("accumulatedTraffic", 5L << 30, "remainingTraffic", 4L << 30, "useTraffic", 1L << 30));
        s.on("vcMobileProxyUser/info", c -> map("goodName", "Mobile 1 GB", "remainingTraffic", 1024,
                "trafficExpirationTime", System.currentTimeMillis() + 30 * 86_400_000L));

        // ---- cloud files and folders ----
        s.on("cloudFile/dir/list", c -> c.account.folders);
        s.on("cloudFile/dir/add", c -> {
            String name = c.s("directoryName");
            if (name == null || name.isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a folder name");
            for (Account.Folder f : c.account.folders) {
                if (f.directoryName.equals(name.trim())) throw new StandInBackend.Fail(1006, "A folder with this name already exists");
            }
            c.account.addFolder(name.trim());
            return null;
        });
        s.on("cloudFile/dir/update", c -> {
            Account.Folder folder = folder(c.account, c.s("directoryId"));
            folder.directoryName = c.s("directoryName", folder.directoryName);
            folder.updateTime = Account.now();
            return null;
        });
        s.on("cloudFile/dir/delete/*", c -> {
            Account.Folder folder = folder(c.account, c.s("pathParam"));
            c.account.folders.remove(folder);
            for (Account.CloudFile file : c.account.files) {
                if (String.valueOf(folder.directoryId).equals(file.directoryId)) file.directoryId = null;
            }
            return null;
        });
        s.on("cloudFile/selectFilesByUserId", c -> {
            List<Account.CloudFile> list = new ArrayList<>();
            for (Account.CloudFile file : c.account.files) {
                if ((!c.has("operType") || file.operType == c.i("operType", 2))
                        && (c.i("fileType", 0) == 0 || file.fileType == c.i("fileType", 0))) list.add(file);
            }
            return list;
        });
        s.on("cloudFile/selectFilesByDir", c -> inFolder(c));
        s.on("cloudFile/selectFilesByDir/", c -> inFolder(c));
        s.on("cloudFile/moveFile", c -> {
            String target = c.i("directoryId", 0) > 0 ? String.valueOf(folder(c.account, c.s("directoryId")).directoryId) : null;
            for (Integer id : c.ints("fileIds")) file(c.account, id).directoryId = target;
            return null;
        });
        s.on("cloudFile/renameFile", c -> {
            rename(c.account, c.l("fileId", 0), c.s("fileName"));
            return null;
        });
        s.on("cloudFile/renameFileV2", c -> {
            for (var item : c.array("vmCloudFiles")) {
                rename(c.account, item.getAsJsonObject().get("fileId").getAsLong(), item.getAsJsonObject().get("fileName").getAsString());
            }
            return null;
        });
        s.on("cloudFile/deleteUploadFiles", c -> {
            Set<String> ids = new LinkedHashSet<>();
            for (Integer id : c.ints(null)) ids.add(String.valueOf(id));
            c.account.files.removeIf(file -> ids.contains(String.valueOf(file.fileId)));
            c.account.usedStorage();
            return null;
        });
        s.on("cloudFile/uploadCheck", c -> {
            // files already in the drive (same MD5) need no upload
            List<Account.CloudFile> existing = new ArrayList<>();
            long adding = 0;
            for (var item : c.array("fileItems")) {
                String md5 = item.getAsJsonObject().has("fileMd5") ? item.getAsJsonObject().get("fileMd5").getAsString() : "";
                boolean found = false;
                for (Account.CloudFile file : c.account.files) {
                    if (md5.equals(file.fileMd5) && file.status == 1) {
                        existing.add(file);
                        found = true;
                    }
                }
                if (!found && item.getAsJsonObject().has("fileLength")) adding += item.getAsJsonObject().get("fileLength").getAsLong();
            }
            checkSpace(c.account, adding);
            return existing;
        });
        s.on("cloudFile/init", c -> {
            long size = c.l("fileLength", 0);
            checkSpace(c.account, size);
            String name = c.s("fileOriginName", c.s("filename", "file"));
            Account.CloudFile file = c.account.addFile(name, c.i("fileType", 4), size, c.i("directoryId", 0) > 0 ? c.s("directoryId") : null);
            file.status = 0;
            file.operType = c.i("operType", 2);
            file.fileMd5 = c.s("fileMd5", c.s("md5", file.fileMd5));
            // An app's package, version, name and icon, as the upload describes it (apkInfo: JSON text)
            JsonElement apk = c.has("apkInfo") ? JsonParser.parseString(c.s("apkInfo")) : null;
            if (apk != null && apk.isJsonObject()) {
                JsonObject info = apk.getAsJsonObject();
                file.packageName = info.has("packageName") ? info.get("packageName").getAsString() : null;
                file.versionName = info.has("versionName") ? info.get("versionName").getAsString() : null;
                file.appName = info.has("name") ? info.get("name").getAsString() : null;
                file.iconUrl = info.has("iconUrl") ? info.get("iconUrl").getAsString() : null;
            }
            c.account.usedStorage();
            return file.fileId;
        });
        s.on("cloudFile/updateCloudFile", c -> {
            finish(s, c);
            return null;
        });
        s.on("padTask/updateCloudFileFinish", c -> finish(s, c));
        s.on("oss/getOssInfo", c -> map("bucket", "cloud-files", "endpoint", s.baseUrl() + "oss",
                "stsServer", s.baseUrl() + "oss/sts", "baseUrl", s.baseUrl() + "oss/cloud-files"));
        s.on("buyStorage/getUserBuyStorageV2", c -> map("storageCapacity", c.account.user.storageCapacityLimit, "buyFlag", true,
                "expirationTime", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plusSeconds(30 * 86_400L).toString(), "expansionStorageGoodsId", 41,
                "expansionStorageGoodsPrice", storagePrice(10L << 30, 30), "renewStorageGoodsId", 42,
                "renewStorageGoodsPrice", storagePrice(c.account.user.storageCapacityLimit, RENEWAL_DAYS)));
        // A goods item's useTime is in minutes, as the app reads it: this one lasts 30 days.
        s.on("vcStorageGoods/getVcStorageGoods", c -> List.of(map("storageId", 41, "storageName", "10 GB", "storageCapacity", 10L << 30,
                "payPrice", storagePrice(10L << 30, 30), "oldPrice", 600, "useTime", 30 * 24 * 60, "reorder", 1, "selected", true, "subscriptTips", "")));
        s.on("vcStorageGoods/getRenewStorageInfo", c -> map("signExpirationTime", Account.date(System.currentTimeMillis() + RENEWAL_DAYS * 86_400_000L),
                "storageSize", c.account.user.storageCapacityLimit,
                "storageAmount", storagePrice(c.account.user.storageCapacityLimit, RENEWAL_DAYS), "ts", System.currentTimeMillis()));
        for (String path : List.of("vcStorageGoods/buyStorageGoods", "buyStorage/storageExpansion")) {
            s.on(path, c -> PayRoutes.checkout(s, c, c.account.addOrder("storage", "Cloud storage", c.i("storageId", c.i("goodId", 41)), 0, 1,
                    c.i("payPrice", c.i("orderPrice", 500)))));
        }
        // A renewal names no storage or amount: it renews the user's bought storage for the period the renewal info offers.
        for (String path : List.of("vcStorageGoods/renewsStorageGoods", "buyStorage/storageRenewal")) {
            s.on(path, c -> PayRoutes.checkout(s, c, c.account.addOrder("storage", "Cloud storage", 42, 0, 1,
                    storagePrice(c.account.user.storageCapacityLimit, RENEWAL_DAYS))));
        }
    }

    /** Bought storage is renewed for this many days at a time. */
    static final int RENEWAL_DAYS = 30;

    /** Storage price in cents, as the goods list prices it: 2.50 USD plus 0.25 USD a GB for 30 days, pro rata for others. */
    static int storagePrice(long bytes, int days) {
        return (int) ((250 + 25 * (bytes >> 30)) * days / 30);
    }

    // ---- proxies ----

    static List<Account.Proxy> proxies(Account a, String kind, String name) {
        List<Account.Proxy> list = new ArrayList<>();
        for (Account.Proxy proxy : a.proxies) {
            if (!proxy.kind.equals(kind) || (name != null && !proxy.proxyName.toLowerCase().contains(name.toLowerCase()))) continue;
            int bound = 0;
            for (Account.Pad pad : a.pads) if (pad.proxyId != null && pad.proxyId == proxy.id) bound++;
            proxy.bindNum = proxy.proxyUseNumber = bound;
            list.add(proxy);
        }
        return list;
    }

    /** The account's orders of one kind of proxy, in an order status when the request names one. */
    private static List<Account.Order> proxyOrders(StandInBackend.Call c, String kind) {
        List<Account.Order> list = new ArrayList<>();
        for (Account.Order order : c.account.orders) {
            if (kind.equals(order.proxyKind) && (!c.has("orderStatus") || String.valueOf(order.orderStatus).equals(c.s("orderStatus")))) {
                list.add(order);
            }
        }
        return list;
    }

    /** The traffic (GB) one good of a rotating or mobile proxy order holds, as its goods list gives it. */
    static int trafficSize(StandInBackend s, StandInBackend.Call c, Account.Order order) throws Exception {
        boolean dynamic = "dynamic".equals(order.proxyKind);
        for (Object good : (List<?>) s.route(dynamic ? "vcDynamicGood/getDynamicGoodService" : "vcMobileProxyGood/list").on(c)) {
            Map<?, ?> g = (Map<?, ?>) good;
            if (Integer.valueOf(order.goodId).equals(g.get("goodId"))) return (int) g.get(dynamic ? "totalTraffic" : "goodTraffic");
        }
        return 0;
    }

    private static Account.Proxy proxy(StandInBackend.Call c, String key) {
        Account.Proxy proxy = c.account.proxy(c.i(key, c.i("id", -1)));
        if (proxy == null) throw new StandInBackend.Fail(1006, "No such proxy");
        return proxy;
    }

    /** Saves a proxy the user entered: a new static one when proxy is null. */
    private static Object edit(StandInBackend.Call c, Account.Proxy proxy) {
        String host = c.s("proxyHost", proxy == null ? null : proxy.proxyHost);
        int port = c.i("proxyPort", proxy == null ? 0 : proxy.proxyPort);
        if (host == null || host.isBlank() || port <= 0 || port > 65535) {
            throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a valid proxy host and port");
        }
        if (proxy == null) {
            proxy = c.account.addProxy("static", null, null, 0);
            // The user's own proxy (not a bought one): its connection can be edited and it can be deleted.
            proxy.proxyBuyStatusId = 0;
        }
        proxy.proxyHost = proxy.publicIp = host.trim();
        proxy.proxyPort = port;
        proxy.proxyName = c.s("proxyName", proxy.proxyName != null ? proxy.proxyName : host + ":" + port);
        proxy.account = proxy.userName = c.s("account", proxy.account);
        proxy.password = c.s("password", proxy.password);
        proxy.proxyType = c.i("proxyType", proxy.proxyType);
        proxy.proxyMode = c.s("proxyMode", proxy.proxyMode);
        proxy.proxyLocation = c.s("proxyLocation", proxy.proxyLocation);
        proxy.description = c.s("description", proxy.description);
        proxy.modifyTime = proxy.updateTime = System.currentTimeMillis();
        return null;
    }

    private static Object remove(Account a, List<Integer> ids) {
        if (ids.isEmpty()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a proxy");
        a.proxies.removeIf(proxy -> ids.contains(proxy.id));
        for (Account.Pad pad : a.pads) if (pad.proxyId != null && ids.contains(pad.proxyId)) pad.proxyId = null;
        return null;
    }

    static List<Map<String, Object>> proxyGoods() {
        return List.of(map("proxyGoodId", 1, "proxyGoodName", "30 days", "proxyGoodTime", 30L, "proxyGoodPrice", 600, "proxyGoodOldPrice", 700,
                        "proxyGoodType", 1, "proxyGoodStatus", 1, "defaultSelection", true, "autoRenew", false, "renewVisible", true),
                map("proxyGoodId", 2, "proxyGoodName", "90 days", "proxyGoodTime", 90L, "proxyGoodPrice", 1600, "proxyGoodOldPrice", 2100,
                        "proxyGoodType", 1, "proxyGoodStatus", 1, "defaultSelection", false, "autoRenew", false, "renewVisible", true));
    }

    private static int proxyPrice(StandInBackend.Call c) {
        int id = c.i("proxyGoodId", c.i("goodId", 1));
        for (Map<String, Object> good : proxyGoods()) if (good.get("proxyGoodId").equals(id)) return (int) good.get("proxyGoodPrice");
        return c.i("orderPrice", c.i("goodPrice", 600));
    }

    // ---- files ----

    private static Account.Folder folder(Account a, String id) {
        for (Account.Folder folder : a.folders) if (String.valueOf(folder.directoryId).equals(id)) return folder;
        throw new StandInBackend.Fail(1006, "No such folder");
    }

    private static Account.CloudFile file(Account a, long id) {
        for (Account.CloudFile file : a.files) if (file.fileId == id) return file;
        throw new StandInBackend.Fail(1006, "No such file");
    }

    private static List<Account.CloudFile> inFolder(StandInBackend.Call c) {
        List<Account.CloudFile> list = new ArrayList<>();
        for (Account.CloudFile file : c.account.files) if (String.valueOf(c.s("directoryId")).equals(file.directoryId)) list.add(file);
        return list;
    }

    private static void rename(Account a, long id, String name) {
        if (name == null || name.isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a file name");
        Account.CloudFile file = file(a, id);
        file.fileName = name.trim();
        file.modifyTime = Account.fileTime();
    }

    private static void checkSpace(Account a, long adding) {
        a.usedStorage();
        if (a.user.storageUsedAvail + adding > a.user.storageCapacityLimit) throw new StandInBackend.Fail(1026, "Not enough cloud storage");
    }

    private static Map<String, Object> finish(StandInBackend s, StandInBackend.Call c) {
        Account.CloudFile file = file(c.account, c.l("fileId", 0));
        if (c.has("filePath")) file.filePath = c.s("filePath");
        file.status = c.i("status", 1);
        file.downloadUrl = file.filePath.startsWith("http") ? file.filePath : s.baseUrl() + "oss/cloud-files/" + file.filePath;
        file.modifyTime = Account.fileTime();
        return map("fileId", file.fileId, "fileName", file.fileName, "filePath", file.filePath, "downloadUrl", file.downloadUrl,
                "fileSize", file.fileSize, "fileType", file.fileType, "status", file.status, "fileMd5", file.fileMd5,
                "userId", c.account.user.userId, "isZip", false);
    }

    // ---- outside the app's API: object store, screenshots, images, the SDK's streaming API ----

    static Object outside(StandInBackend s, StandInBackend.Call c) throws Exception {
        String path = c.path;
        if (path.equals("oss/sts")) {
            return new StandInBackend.Raw(map("StatusCode", 200, "AccessKeyId", "STS.standin", "AccessKeySecret", "standin-secret",
                    "SecurityToken", "standin-token", "Expiration", java.time.Instant.now().plusSeconds(3600).toString()), "application/json");
        }
        if (path.startsWith("oss/")) {
            String key = path.substring(4);
            if (c.method.equals("PUT") || c.method.equals("POST")) {
                s.objects.put(key, c.bytes);
                return new StandInBackend.Raw(new byte[0], "text/plain");
            }
            return new StandInBackend.Raw(s.objects.get(key), "application/octet-stream");
        }
        if (path.startsWith("screenshot/") || path.startsWith("static/")) {
            String name = path.substring(path.indexOf('/') + 1).replace(".png", "");
            Account.Pad pad = path.startsWith("screenshot/") ? pad(s, name) : null;
            return new StandInBackend.Raw(image(name, pad), "image/png");
        }
        if (path.equals("captcha")) {
            // The captcha page the app opens in its web view: solving it hands the verify parameter to the app's bridge.
            String page = "<!DOCTYPE html><html><head><title>Captcha</title></head><body>"
                    + "<button onclick=\"JSInterface.setCaptchaVerifyParam('standin-captcha-' + Date.now())\">I am not a robot</button>"
                    + "</body></html>";
            return new StandInBackend.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        if (path.endsWith("applyToken")) return applyToken(s, c);
        if (path.equals("openapi/open/token/stsToken")) return map("code", 200, "msg", "success", "data", map("token", "sts-" + UUID.randomUUID()));
        return new StandInBackend.Raw(null, "application/json");
    }

    static Account.Pad pad(StandInBackend s, String padCode) {
        for (Account account : s.accounts.values()) {
            Account.Pad pad = account.pad(padCode);
            if (pad != null) return pad;
        }
        return null;
    }

    /** A phone-shaped picture: the pad's colour while it runs, grey when off, a yellow bar while a command runs. */
    private static byte[] image(String name, Account.Pad pad) throws Exception {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        boolean off = pad != null && pad.status != 1;
        g.setColor(off ? Color.DARK_GRAY : Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 90, 160);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 8 && !off; i++) g.fillRoundRect(10 + (i % 4) * 19, 30 + (i / 4) * 24, 13, 13, 4, 4);
        if (pad != null && pad.settleAt > 0) {
            g.setColor(Color.YELLOW);
            g.fillRect(0, 150, 90, 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * rtc/open/room/applyToken (and sdk/share/, sdk/batch): takes the streaming token that padManage/getStsToken*
     * handed out (header "token" or body field "token") and answers the SDK's token DTO for stream type 1 (the RTC
     * engine whose stand-in is in stubs/, so a stream plays on this machine). Connection addresses are AES-GCM encrypted with key SHA-256(padCode) as "base64(iv):base64(ciphertext)", the form the SDK decrypts.
     */
    private static Object applyToken(StandInBackend s, StandInBackend.Call c) throws Exception {
        String token = c.header("token") != null ? c.header("token") : c.s("token", c.header("Authorization"));
        String padCode = c.s("padCode");
        if (padCode == null && c.args.has("pads") && c.args.get("pads").isJsonArray() && c.args.getAsJsonArray("pads").size() > 0) {
            padCode = c.args.getAsJsonArray("pads").get(0).getAsJsonObject().get("padCode").getAsString();
        }
        if (token == null || !s.streamTokens.containsKey(token)) return map("code", 401, "msg", "Invalid token", "data", null);
        Account.Pad pad = padCode == null ? null : pad(s, padCode);
        if (pad == null) return map("code", 10002, "msg", "No such cloud phone", "data", null);
        if (pad.status != 1 || (pad.cvmStatus != 100 && pad.cvmStatus != 101)) {
            return map("code", DeviceRoutes.NOT_RUNNING, "msg", "The cloud phone is not running", "data", null);
        }
        String room = "room-" + pad.padCode;
        String signal = "127.0.0.1:" + s.baseUrl().replaceAll(".*:(\\d+)/$", "$1") + "/rtc/signal/" + room;
        String stuns = "[{\"uri\":\"stun:127.0.0.1:3478\"}]";
        String turns = "[{\"uri\":\"turn:127.0.0.1:3478\",\"username\":\"standin\",\"pwd\":\"standin\"}]";
        Map<String, Object> data = map("streamType", 1, "rtcType", 1, "appId", "standin-app", "roomCode", room,
                "roomToken", "room-token-" + UUID.randomUUID(), "accessInfo", "", "requestId", UUID.randomUUID().toString(),
                "signalServer", encrypt(signal, pad.padCode), "stuns", encrypt(stuns, pad.padCode), "turns", encrypt(turns, pad.padCode),
                "videoCodec", "h264", "connectId", "connect-" + UUID.randomUUID(), "reportSdkLog", false, "reportSdkTimeLog", false);
        return map("code", 200, "msg", "success", "data", data);
    }

    static String encrypt(String text, String padCode) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(padCode.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(iv) + ":" + Base64.getEncoder().encodeToString(sealed);
    }
}
