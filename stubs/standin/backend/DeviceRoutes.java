// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the cloud-phone backend, cloud-phone endpoints: the pad list by group, group create/rename/delete/move,
 * pad commands (restart, reset, boot, shutdown, rename, sort, root, delete, replace, screenshots), the
 * streaming start token and sharing, ADB, and the boxes that host pads.
 */
final class DeviceRoutes {
    static final int NOT_RUNNING = 1099;

    /** The phone brands a one-click new phone (padManage/replacePad) can take the look of. */
    static final List<String> BRANDS = List.of("Samsung", "Google", "Xiaomi", "OnePlus");

    private DeviceRoutes() {
    }

    static void register(StandInBackend s) {
        // ---- pad list and groups ----
        for (String path : List.of("userEquipment/list", "userEquipment/getUserEquipmentList", "vcPadList/getVcPadList",
                "vcPadList/searchVcList")) {
            s.on(path, c -> groups(c.account, c, null));
        }
        s.on("vcProxy/list", c -> groups(c.account, c, boundTo(c)));
        s.on("vcMobileProxy/bindes", c -> groups(c.account, c, boundTo(c)));
        s.on("userPadGroup/operateUserPadGroup", c -> {
            Account a = c.account;
            int type = c.i("operateType", -1);
            Account.Group group = a.group(c.i("oldGroupId", -1));
            switch (type) {
                case 0 -> { // delete: its pads go back to "Ungrouped"
                    if (group == null || group.groupId == 0) throw new StandInBackend.Fail(1006, "This group cannot be deleted");
                    a.groups.remove(group);
                    for (Account.Pad pad : a.pads) if (pad.groupId == group.groupId) pad.groupId = 0;
                }
                case 1 -> newGroup(a, c.s("groupName"));
                case 2 -> {
                    if (group == null || group.groupId == 0) throw new StandInBackend.Fail(1006, "This group cannot be edited");
                    group.groupName = groupName(a, c.s("groupName"), group);
                }
                case 3 -> { // move pads, into a new group when only a name is given
                    Account.Group target = c.has("newGroupId") ? a.group(c.i("newGroupId", -1)) : newGroup(a, c.s("groupName"));
                    if (target == null) throw new StandInBackend.Fail(1006, "The group does not exist");
                    for (Account.Pad pad : pads(a, c)) pad.groupId = target.groupId;
                }
                default -> throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Unknown group operation");
            }
            return null;
        });

        // ---- commands ----
        StandInBackend.Route restart = c -> run(c, pad -> pad.status == 1 && pad.cvmStatus == 100, pad -> c.account.command(pad, 1, 102, 1, 100));
        StandInBackend.Route reset = c -> run(c, pad -> pad.cvmStatus == 100, pad -> c.account.command(pad, 1, 103, 1, 100));
        StandInBackend.Route boot = c -> run(c, pad -> pad.status == 2, pad -> c.account.command(pad, 3, 100, 1, 100));
        StandInBackend.Route shutdown = c -> run(c, pad -> pad.status == 1 && pad.cvmStatus == 100, pad -> c.account.command(pad, 4, 100, 2, 100));
        for (String path : List.of("padManage/padReboot", "padManage/padLocalReboot", "iosCloud/kyyPadRestart")) s.on(path, restart);
        for (String path : List.of("padManage/localPadReset", "iosCloud/kyyPadReset")) s.on(path, reset);
        s.on("padManage/padReset", c -> ((Map<?, ?>) reset.on(c)).get("executeList"));
        s.on("vcCloudOper/newBatchStartEquipment", boot);
        s.on("order/timingPadOn", c -> String.valueOf(((List<?>) ((Map<?, ?>) boot.on(c)).get("executeList")).size()));
        s.on("vcCloudOper/batchPadTurnOff", shutdown);
        s.on("order/timingPadOff", c -> {
            shutdown.on(c);
            return map("size", 0L);
        });
        s.on("vcCloudOper/batchPadTurnOffCheck", c -> map("dataSizeUsed", 0.5));
        s.on("iosCloud/kyyPadCleanMemory", c -> null);
        for (String path : List.of("vcCloudOper/deleteUserEquipmentNew", "vcCloudOper/deleteUserEquipmentV1", "order/timingPadDel")) {
            s.on(path, c -> {
                List<Account.Pad> gone = pads(c.account, c);
                if (gone.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
                c.account.pads.removeAll(gone);
                return String.valueOf(gone.size());
            });
        }
        s.on("userEquipment/updateUserEquipment", c -> {
            Account.Pad pad = only(c);
            if (c.has("padName")) pad.padName = c.s("padName");
            if (c.has("markColor")) pad.markColor = c.s("markColor");
            if (c.has("markRemark")) pad.markRemark = c.s("markRemark");
            return null;
        });
        s.on("userEquipment/updateSort", c -> {
            List<String> order = c.list(null);
            for (int i = 0; i < order.size(); i++) {
                Account.Pad pad = c.account.pad(order.get(i));
                if (pad != null) pad.sort = i;
            }
            return null;
        });
        // After a restart or a restore the app asks for its phones' task state afresh; the stand-in brings every phone's
        // state up to date at each call, so this only checks that the phones are the user's.
        s.on("userEquipment/updateUserEquipmentListTask", c -> {
            List<Integer> ids = c.ints("equipmentIds");
            if (ids.isEmpty() || pads(c.account, c).size() != new LinkedHashSet<>(ids).size()) {
                throw new StandInBackend.Fail(1006, "No such cloud phone");
            }
            return null;
        });
        s.on("padManage/batchRoot", c -> {
            for (Account.Pad pad : pads(c.account, c)) pad.root = !"0".equals(c.s("rootPermission", "1"));
            return null;
        });
        s.on("padManage/replacePad", c -> run(c, pad -> pad.cvmStatus == 100, pad -> {
            pad.padCode = "AC" + (22_000_000 + Account.ids.incrementAndGet());
            pad.screenshotLink = s.baseUrl() + "screenshot/" + pad.padCode + ".png";
            c.account.command(pad, 1, 119, 1, 100);
        }));
        s.on("vcBrand/brandList", c -> BRANDS);
        s.on("vcCloudOper/restoreDevice", c -> {
            Account.Pad pad = only(c);
            c.account.command(pad, 3, 100, 1, 100);
            return null;
        });

        // ---- screenshots ----
        s.on("padManage/padScreenshotsNew", c -> {
            List<Object> list = new ArrayList<>();
            for (Account.Pad pad : pads(c.account, c)) list.add(map("padCode", pad.padCode, "accessUrl", shot(s, pad)));
            return list;
        });
        s.on("padManage/padScreenshots", c -> run(c, pad -> true, pad -> pad.screenshotLink = shot(s, pad)));
        s.on("pcPadManage/padScreenshotsTask", c -> {
            List<Object> tasks = new ArrayList<>();
            for (Account.Pad pad : pads(c.account, c)) {
                tasks.add(map("taskId", (long) pad.equipmentId, "taskStatus", 3, "padCode", pad.padCode, "taskResult", shot(s, pad)));
            }
            return map("mciTaskList", tasks, "notExecutedList", List.of());
        });
        s.on("pcPadManage/padScreenshotsTaskResults", c -> {
            List<Object> results = new ArrayList<>();
            for (Integer id : c.ints("taskIdList")) {
                Account.Pad pad = c.account.pad(String.valueOf(id));
                if (pad != null) results.add(map("padCode", pad.padCode, "taskId", (long) id, "taskStatus", 3, "taskResult", shot(s, pad)));
            }
            return results;
        });
        s.on("iosCloud/addScreenshotTask", c -> {
            List<Object> list = new ArrayList<>();
            for (Account.Pad pad : pads(c.account, c)) list.add(map("room", pad.padCode, "status", "success", "coverUrl", shot(s, pad)));
            return list;
        });

        // ---- streaming, sharing, ADB, info ----
        StandInBackend.Route sts = c -> {
            Account.Pad pad = c.has("padCode") ? c.account.pad(c.s("padCode"))
                    : c.has("equipmentId") ? c.account.pad(c.s("equipmentId")) : c.account.pad(c.s("deviceKey", ""));
            if (pad == null) throw new StandInBackend.Fail(1006, "No such cloud phone");
            if (pad.status != 1 || (pad.cvmStatus != 100 && pad.cvmStatus != 101)) {
                throw new StandInBackend.Fail(NOT_RUNNING, "The cloud phone is not running");
            }
            long t = System.currentTimeMillis();
            String token = "sts-" + UUID.randomUUID();
            s.streamTokens.put(token, pad.padCode);
            return map("token", token, "ak", "ak-" + c.account.user.userId, "sk", "sk-" + pad.padCode, "productId", "standin",
                    "createAts", t, "expireAts", t + 3_600_000L);
        };
        for (String path : List.of("padManage/getStsToken", "padManage/getStsTokenByPadCode", "padManage/getSessionToken")) s.on(path, sts);
        s.on("padManage/getSingleToken", c -> {
            List<Object> list = new ArrayList<>();
            for (String code : c.list("instanceCodeList")) {
                Account.Pad pad = c.account.pad(code);
                if (pad == null) continue;
                list.add(map("padCode", pad.padCode, "sessionId", "session-" + UUID.randomUUID(), "sessionInitTime",
                        Account.now(), "sessionExpireTime", Account.date(System.currentTimeMillis() + 3_600_000L)));
            }
            return list;
        });
        // A pad's screen is shared from getShareUUID (a new token for that pad at each call) until getDestroyShareUUID.
        Map<String, Map<String, Object>> shares = new java.util.concurrent.ConcurrentHashMap<>();
        s.on("padManage/getShareUUID", c -> {
            Account.Pad pad = only(c);
            String token = "share-" + pad.padCode + "-" + UUID.randomUUID();
            shares.put(pad.padCode, map("shareEquipmentId", String.valueOf(pad.equipmentId), "shareToken", token,
                    "shareExpirationTime", Account.date(System.currentTimeMillis() + 3_600_000L), "padCode", pad.padCode,
                    "shareStatus", 1, "shareId", pad.equipmentId));
            return new StandInBackend.Reply().put("token", token);
        });
        s.on("padManage/getDestroyShareUUID", c -> {
            shares.remove(only(c).padCode);
            return null;
        });
        s.on("padManage/getShareByEquipmentId", c -> shares.get(only(c).padCode));
        // Online ADB stays open on a pad from openOnlineAdb until it is closed; padAdb tells its state.
        Set<String> adbOpen = java.util.concurrent.ConcurrentHashMap.newKeySet();
        StandInBackend.Route adb = c -> {
            Account.Pad pad = only(c);
            if (c.path.endsWith("openOnlineAdb")) {
                if (!c.has("enabled") || c.b("enabled")) adbOpen.add(pad.padCode); else adbOpen.remove(pad.padCode);
            }
            boolean enabled = adbOpen.contains(pad.padCode);
            return map("padCode", pad.padCode, "enable", enabled, "command", enabled ? "adb connect 127.0.0.1:5555" : "",
                    "adb", "127.0.0.1:5555", "key", "adbkey-" + pad.padCode,
                    "expireTime", Account.date(System.currentTimeMillis() + 3_600_000L));
        };
        s.on("userEquipment/padAdb", adb);
        s.on("userEquipment/openOnlineAdb", adb);
        s.on("utils/padInfo", c -> {
            Account.Pad pad = only(c);
            Account.Proxy proxy = pad.proxyId == null ? null : c.account.proxy(pad.proxyId);
            return map("padCode", pad.padCode, "padName", pad.padName, "androidVersion", pad.androidVersion, "country", pad.country,
                    "explain", pad.explain, "groupId", String.valueOf(pad.groupId), "ipAddress", pad.padIp, "language", pad.language,
                    "latitude", "34.05", "longitude", "-118.24", "operatorNumeric", 310260, "padImei", "35" + pad.equipmentId + "0000000",
                    "padType", "phone", "phoneNumber", "+1555" + pad.equipmentId, "proxyId", proxy == null ? 0 : proxy.id,
                    "publicIp", proxy == null ? "198.51.100.7" : proxy.publicIp, "simCountry", "US", "simIso", "us", "simJson", "{}",
                    "timeZone", "America/Los_Angeles", "wlanMac", "02:00:00:00:00:" + String.format("%02x", pad.equipmentId % 256),
                    "bluetoothAddress", "02:00:00:00:01:00");
        });
        // The device operations the stand-in serves (replace, change configuration, change zone): shown and open.
        s.on("userEquipment/getEquipmentOperateInfo", c -> map("operateInfos", List.of(
                map("opType", "changeConfig", "canShow", true, "canClick", true, "opTip", "", "clickToast", ""),
                map("opType", "upOrDownConfig", "canShow", true, "canClick", true, "opTip", "", "clickToast", ""),
                map("opType", "zoneChangeOpType", "canShow", true, "canClick", true, "opTip", "", "clickToast", ""))));

        // ---- boxes ----
        s.on("vcBoxSpecInfo/selectBoxGroupList", c -> c.account.boxGroups);
        s.on("vcBoxSpecInfo/addBoxGroup", c -> c.account.addBoxGroup(required(c, "groupName")));
        s.on("vcBoxSpecInfo/updateBoxGroupName", c -> {
            boxGroup(c.account, c.i("id", -1)).groupName = required(c, "groupName");
            return null;
        });
        s.on("vcBoxSpecInfo/deleteBoxGroup", c -> {
            Account.BoxGroup group = boxGroup(c.account, c.i("groupId", -1));
            c.account.boxGroups.remove(group);
            for (Account.Box box : c.account.boxes) if (box.groupId == group.groupId) box.groupId = 0;
            return null;
        });
        s.on("vcBoxSpecInfo/selectBoxesList", c -> {
            List<Account.Box> list = new ArrayList<>();
            for (Account.Box box : c.account.boxes) {
                box.padCodeNum = box.padCodes.size();
                if (!c.has("groupId") || c.i("groupId", -1) < 0 || box.groupId == c.i("groupId", -1)) list.add(box);
            }
            return page(list, c.i("current", 1), c.i("size", 20));
        });
        s.on("vcBoxSpecInfo/batchUpdateGroupIdByBoardNo", c -> {
            int groupId = c.i("newGroupId", 0);
            if (groupId != 0) boxGroup(c.account, groupId);
            for (Account.Box box : boxes(c, "boardNos")) box.groupId = groupId;
            return null;
        });
        s.on("vcBoxSpecInfo/updateBoardName", c -> {
            for (Account.Box box : boxes(c, "deviceCodes")) {
                box.boardName = required(c, "newBoardName");
                if (c.has("remark")) box.remark = c.s("remark");
            }
            return null;
        });
        s.on("vcBoxSpecInfo/rebotBoxes", c -> {
            for (Account.Box box : boxes(c, "deviceCodes")) {
                for (String code : box.padCodes) {
                    Account.Pad pad = c.account.pad(code);
                    if (pad != null) c.account.command(pad, 1, 102, 1, 100);
                }
            }
            return null;
        });
        s.on("vcBoxSpecInfo/resetBoxes", c -> {
            for (Account.Box box : boxes(c, "deviceCodes")) {
                for (String code : box.padCodes) c.account.pads.removeIf(pad -> pad.padCode.equals(code));
                box.padCodes.clear();
            }
            return null;
        });
        s.on("vcBoxSpecInfo/unbandBoxes", c -> {
            Account.User user = c.account.user;
            String target = s.sentCodes.containsKey(user.mobilePhone) || user.email == null ? user.mobilePhone : user.email;
            AccountRoutes.checkCode(s, target, c.s("verifyCode"));
            c.account.boxes.removeAll(boxes(c, "deviceCodes"));
            return null;
        });
        s.on("vcBoxSpecInfo/getBoardDetails", c -> {
            List<Object> list = new ArrayList<>();
            for (Account.Box box : c.account.boxes) {
                if (!box.boardNo.equals(c.s("boardCode"))) continue;
                for (String code : box.padCodes) {
                    Account.Pad pad = c.account.pad(code);
                    if (pad != null) {
                        list.add(map("configName", pad.configName, "padCode", pad.padCode, "deviceIp", pad.deviceIp,
                                "signExpirationTime", pad.signExpirationTimeTamp, "configId", pad.configId, "androidVersion",
                                pad.androidVersion, "cvmStatus", pad.cvmStatus, "equipmentName", pad.padName,
                                "equipmentId", pad.equipmentId, "specStatus", 1));
                    }
                }
            }
            return list;
        });
        s.on("vcBoxSpecInfo/querySingleBoardDetail", c -> {
            Account.Box box = boxes(c, "deviceCode").stream().findFirst()
                    .orElseThrow(() -> new StandInBackend.Fail(1006, "No such box"));
            return map("deviceCode", box.boardNo, "deviceIp", box.boxIp, "deviceStatus", box.onlineStatus, "socModel", box.boxModel,
                    "deviceLevel", box.boxSpecInfo, "debianSysInfo", box.debianSysInfo, "debianBootInfo", box.debianBootInfo,
                    "cbsInfo", box.cbsInfo, "createTime", box.bindTime, "newestAttribute", map("deviceCode", box.boardNo,
                            "cpuTotal", box.cpuTotal, "memoryTotal", box.memoryTotal, "virtualMemoryTotal", box.virtualMemoryTotal,
                            "storageTotal", box.storageTotal, "createTime", box.bindTime, "updateTime", box.updateTime));
        });
        s.on("vcBoxSpecInfo/createPadCodes", c -> {
            int count = c.i("createNum", 1);
            if (count < 1) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter how many instances to create");
            for (Account.Box box : boxes(c, "deviceCodeList")) {
                for (int n = 0; n < count && box.padCodes.size() < box.padCodeSize; n++) {
                    Account.Pad pad = c.account.addPad(box.boardName + "-" + (box.padCodes.size() + 1), 0, 30 * 86_400_000L);
                    pad.configId = c.i("configId", pad.configId);
                    pad.androidVersion = c.s("androidVersion", pad.androidVersion);
                    c.account.command(pad, 1, 119, 1, 100);
                    box.padCodes.add(pad.padCode);
                }
            }
            return null;
        });
        s.on("vcBoxSpecInfo/deletePads", c -> {
            Set<String> codes = new LinkedHashSet<>(c.list("padCodes"));
            c.account.pads.removeIf(pad -> codes.contains(pad.padCode));
            for (Account.Box box : c.account.boxes) box.padCodes.removeAll(codes);
            return null;
        });
    }

    /** The pad list as the client's CVMGroup list: every group with its pads (filtered and paged when asked). */
    static List<Map<String, Object>> groups(Account a, StandInBackend.Call c, Set<Integer> proxyIds) {
        int groupId = c.i("groupId", -1);
        String equipmentId = c.s("equipmentId");
        String keyword = c.s("padName", c.s("keyword", c.s("padCode")));
        List<Account.Pad> matching = new ArrayList<>();
        for (Account.Pad pad : a.pads) {
            if ((groupId < 0 || pad.groupId == groupId)
                    && (equipmentId == null || String.valueOf(pad.equipmentId).equals(equipmentId))
                    && (keyword == null || pad.padName.toLowerCase().contains(keyword.toLowerCase()) || pad.padCode.contains(keyword))
                    && (proxyIds == null || (pad.proxyId != null && (proxyIds.isEmpty() || proxyIds.contains(pad.proxyId))))) {
                matching.add(pad);
            }
        }
        matching.sort((x, y) -> x.sort != y.sort ? Integer.compare(x.sort, y.sort) : Integer.compare(x.equipmentId, y.equipmentId));
        int size = c.i("size", c.i("pageSize", c.i("page_size", 0)));
        if (size > 0) {
            int current = Math.max(1, c.i("current", c.i("page", c.i("pageNum", 1))));
            matching = matching.subList(Math.min(matching.size(), (current - 1) * size), Math.min(matching.size(), current * size));
        }
        boolean filtered = groupId >= 0 || equipmentId != null || keyword != null || proxyIds != null || size > 0;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account.Group group : a.groups) {
            List<Account.Pad> inGroup = new ArrayList<>();
            for (Account.Pad pad : matching) {
                if (pad.groupId == group.groupId) {
                    pad.groupName = group.groupName;
                    inGroup.add(pad);
                }
            }
            if (filtered && inGroup.isEmpty()) continue;
            out.add(map("groupId", group.groupId, "groupName", group.groupName, "editable", group.editable,
                    "groupPadCount", inGroup.size(), "userPads", inGroup, "currUserPads", inGroup));
        }
        return out;
    }

    private static Set<Integer> boundTo(StandInBackend.Call c) {
        return new LinkedHashSet<>(c.ints("proxyIdList"));
    }

    private static Account.Group newGroup(Account a, String name) {
        Account.Group group = new Account.Group(0, null, 0);
        group.groupName = groupName(a, name, group);
        int max = 0;
        for (Account.Group g : a.groups) max = Math.max(max, g.groupId);
        group.groupId = max + 1;
        a.groups.add(group);
        return group;
    }

    private static String groupName(Account a, String name, Account.Group self) {
        if (name == null || name.isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a group name");
        for (Account.Group g : a.groups) {
            if (g != self && g.groupName.equals(name.trim())) throw new StandInBackend.Fail(1006, "A group with this name already exists");
        }
        return name.trim();
    }

    /** The pads a request names, by pad codes or by equipment ids, in any of the field names the client uses. */
    static List<Account.Pad> pads(Account a, StandInBackend.Call c) {
        Set<String> keys = new LinkedHashSet<>(c.anyList("padCodes", "rooms", "instanceCodeList", "padCodeList"));
        if (c.has("padCode")) keys.add(c.s("padCode"));
        for (Integer id : c.anyInts("equipmentIdList", "equipmentIds", "equipmentList", "equipmentId")) keys.add(String.valueOf(id));
        if (keys.isEmpty() && c.json.isJsonArray()) keys.addAll(c.list(null));
        List<Account.Pad> out = new ArrayList<>();
        for (String key : keys) {
            Account.Pad pad = a.pad(key);
            if (pad != null && !out.contains(pad)) out.add(pad);
        }
        return out;
    }

    private static Account.Pad only(StandInBackend.Call c) {
        List<Account.Pad> pads = pads(c.account, c);
        if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
        return pads.get(0);
    }

    /** Runs a command on each named pad that can take it: {executeList, unexecutedList} of pad codes. */
    private static Map<String, Object> run(StandInBackend.Call c, java.util.function.Predicate<Account.Pad> can,
                                           java.util.function.Consumer<Account.Pad> action) {
        List<Account.Pad> pads = pads(c.account, c);
        if (pads.isEmpty()) throw new StandInBackend.Fail(1006, "No such cloud phone");
        List<String> done = new ArrayList<>(), skipped = new ArrayList<>();
        for (Account.Pad pad : pads) {
            if (can.test(pad)) {
                action.accept(pad);
                done.add(pad.padCode);
            } else {
                skipped.add(pad.padCode);
            }
        }
        if (done.isEmpty()) throw new StandInBackend.Fail(NOT_RUNNING, "The cloud phone is busy or not running");
        return map("executeList", done, "unexecutedList", skipped);
    }

    private static String shot(StandInBackend s, Account.Pad pad) {
        return s.baseUrl() + "screenshot/" + pad.padCode + ".png?t=" + System.currentTimeMillis();
    }

    private static String required(StandInBackend.Call c, String key) {
        if (!c.has(key) || c.s(key).isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a name");
        return c.s(key).trim();
    }

    private static Account.BoxGroup boxGroup(Account a, int id) {
        for (Account.BoxGroup group : a.boxGroups) if (group.id == id || group.groupId == id) return group;
        throw new StandInBackend.Fail(1006, "No such box group");
    }

    private static List<Account.Box> boxes(StandInBackend.Call c, String key) {
        Set<String> codes = new LinkedHashSet<>(c.list(key));
        List<Account.Box> out = new ArrayList<>();
        for (Account.Box box : c.account.boxes) if (codes.contains(box.boardNo) || codes.contains(box.uuid)) out.add(box);
        return out;
    }
}
