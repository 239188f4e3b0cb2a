// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import static standin.backend.StandInBackend.map;
import static standin.backend.StandInBackend.page;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the cloud-phone backend, account endpoints: sign-in (password, SMS/e-mail code, Google), user info and
 * permission, wallet, goods and orders (every order stays unpaid), coupons, messages, app update,
 * activities and popups, and the configuration the app reads at start.
 */
final class AccountRoutes {
    static final List<String> PERMISSIONS = List.of("app_market_manage", "cloud_disk_manage", "cloud_phone_authorize",
            "cloud_phone_batch_change_region", "cloud_phone_buy", "cloud_phone_modify_os", "cloud_phone_new_device",
            "cloud_phone_transfer", "cloud_phone_upgrade_config", "proxy_ip_add", "proxy_ip_authorize", "proxy_ip_batch_bind",
            "proxy_ip_batch_unbind", "proxy_ip_buy", "proxy_ip_delete", "proxy_ip_edit", "proxy_ip_list", "proxy_ip_renewal",
            "wallet_recharge", "wallet_view");

    /**
     * The dictionaries the app reads, by type: label and value of each entry. Resolutions are width x height and
     * densities dpi (the values the batch resolution change sends), each list led by the prompt the resolution dialog shows
     * in its first row, which cannot be chosen; trade types, order states and business types
     * are the codes this stand-in books; mark colours are the colours a phone's mark is drawn in.
     */
    static final Map<String, String[][]> DICTIONARIES = Map.of(
            "sys_display_size", new String[][] {{"Select a resolution", "Select a resolution"}, {"720 x 1280", "720x1280"}, {"1080 x 1920", "1080x1920"}, {"1440 x 2560", "1440x2560"}},
            "sys_dpi_type", new String[][] {{"Select a DPI", "Select a DPI"}, {"320 dpi", "320"}, {"420 dpi", "420"}, {"480 dpi", "480"}},
            "v_width", new String[][] {{"720", "720"}, {"1080", "1080"}, {"1440", "1440"}},
            "v_height", new String[][] {{"1280", "1280"}, {"1920", "1920"}, {"2560", "2560"}},
            "trade_type", new String[][] {{"Top-up", "1"}, {"Purchase", "2"}},
            "complete_type", new String[][] {{"Unpaid", "0"}, {"Paid", "1"}, {"Closed", "4"}},
            "order_business_type", new String[][] {{"Cloud phone", "1"}, {"Proxy", "2"}, {"Cloud storage", "3"}},
            "equipment_mark_color", new String[][] {{"Blue", "#4488FF"}, {"Red", "#F5222D"}, {"Green", "#52C41A"}, {"Orange", "#FA8C16"}},
            "sys_image_app_list", new String[][] {{"Game image", "game"}, {"Office image", "office"}});

    private AccountRoutes() {
    }

    static void register(StandInBackend s) {
        // ---- sign-in and user ----
        s.onOpen("user/login", c -> login(s, c));
        s.onOpen("user/googleLogin", c -> login(s, c));
        s.onOpen("sms/smsSend", c -> {
            String target = c.s("mobilePhone");
            if (target == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a phone number or e-mail");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            s.sentCodes.put(target, code);
            if (s.echoCodes) System.out.println("Stand-in backend sent code " + code + " to " + target);
            // isRegister: the phone or address already has an account (the client then skips the invite code)
            return new StandInBackend.Reply().put("isRegister", find(s, target) != null);
        });
        s.onOpen("user/checkEmail", c -> find(s, c.s("mobilePhone")) != null);
        s.onOpen("user/updateUserPassword", c -> {
            String name = c.s("mobilePhone");
            Account account = c.account != null && name == null ? c.account : find(s, name);
            if (account == null) throw new StandInBackend.Fail(1001, "This account does not exist");
            if (c.has("verifyCode")) {
                checkCode(s, name != null ? name : account.user.mobilePhone, c.s("verifyCode"));
            } else if (!passwordMatches(account.user.password, c.s("oldPassword"))) {
                throw new StandInBackend.Fail(1002, "The old password is incorrect");
            }
            account.user.password = c.s("newPassword");
            return null;
        });
        s.on("user/getUserInfo", c -> c.account.user);
        s.on("userTeam/userInfo", c -> map("isTeamSubUser", 0, "permissionList", PERMISSIONS, "teams", List.of()));
        s.on("user/logoutUser", c -> {
            if (c.has("verifyCode")) checkCode(s, c.s("mobilePhone", c.account.user.mobilePhone), c.s("verifyCode"));
            s.sessions.values().removeIf(a -> a == c.account);
            return null;
        });
        s.on("user/userLogOff", c -> {
            s.sessions.values().removeIf(a -> a == c.account);
            return "ok";
        });
        s.on("user/changeBindingMobile", c -> {
            // The code sent to the account's own number, then the one sent to the new number.
            String phone = c.s("newMobilePhone");
            checkCode(s, c.account.user.mobilePhone, c.s("oldVerifyCode"));
            checkCode(s, phone, c.s("newVerifyCode"));
            if (phone != null) {
                s.accounts.remove(c.account.user.mobilePhone);
                c.account.user.mobilePhone = phone;
                s.accounts.put(phone, c.account);
            }
            return null;
        });
        s.on("user/updateAutoStopFlag", c -> {
            c.account.user.autoStopFlag = c.s("autoStopFlag", c.s("flag", "0"));
            return null;
        });
        // The language the app sends (Accept-Language) becomes the user's; updateDefLanguage makes the phones follow it too.
        s.on("user/updateUserLocale", c -> {
            String language = c.header("Accept-Language");
            if (language == null || language.isBlank()) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "No language given");
            c.account.user.language = language;
            if (c.b("updateDefLanguage")) c.account.user.phoneLanguage = language;
            return null;
        });
        s.on("user/editUserAvatar", c -> {
            for (String key : c.args.keySet()) {
                if (key.endsWith(".data")) {
                    String name = c.s(key.substring(0, key.length() - 5));
                    s.objects.put(name, Base64.getDecoder().decode(c.s(key)));
                    c.account.user.userImg = s.baseUrl() + "oss/" + name;
                }
            }
            return c.account.user.userImg;
        });
        s.on("user/userLoginLogs", c -> List.of(map("id", 1, "userId", Integer.parseInt(c.account.user.userId),
                "mobilePhone", c.account.user.mobilePhone, "activityTime", Account.now(), "terminalType", "android",
                "clientType", "app", "ip", "127.0.0.1", "deviceModel", "Robolectric", "loginType", 1)));

        // ---- wallet ----
        s.on("vcAccountBalanceWarn/getLimit", c -> map("id", 1, "userId", Integer.parseInt(c.account.user.userId),
                "warnLimit", c.account.warnLimit, "createTime", c.account.user.createTime, "updateTime", Account.now()));
        s.on("vcAccountBalanceWarn/setLimit", c -> {
            c.account.warnLimit = c.i("warnLimit", 0);
            return null;
        });
        s.on("vcAccountBalanceDetail/selectAccountBalanceDetailList", c -> {
            List<Object> list = new ArrayList<>();
            // Top-ups not paid yet (0) or closed (4) are listed beside the booked transactions.
            for (Account.Order order : c.account.orders) {
                if ("recharge".equals(order.kind) && order.orderStatus != 1 && (!c.has("tradeType") || "1".equals(c.s("tradeType")))) {
                    list.add(map("id", 0, "recordId", "R" + order.orderId, "orderId", order.orderId, "type", 1, "completeTime",
                            order.createTime, "amount", order.orderPrice, "balance", c.account.user.accountBalance, "tradeType", 1,
                            "payType", Integer.parseInt(order.payType), "remarks", "Recharge", "payTypeCode", order.payTypeCode, "totalAmount", order.orderPrice,
                            "status", order.orderStatus));
                }
            }
            for (Account.Transaction t : c.account.transactions) {
                if (!c.has("tradeType") || String.valueOf(t.tradeType).equals(c.s("tradeType"))) list.add(t);
            }
            return page(list, c.i("page", 1), c.i("rows", 20));
        });
        s.on("vcAccountBalanceDetail/cancelOrder", c -> cancel(c));
        s.on("order/cancelCloudOrder", c -> cancel(c));
        s.on("recharge/createOrder", c -> {
            int fen = fen(c, "amount");
            if (fen <= 0) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter an amount");
            return PayRoutes.checkout(s, c, c.account.addOrder("recharge", "Wallet recharge", 0, 0, 1, fen));
        });

        // ---- goods and orders (orders stay unpaid) ----
        s.onOpen("vcAndroid/getAndroidVersion", c -> ANDROID_VERSIONS);
        s.onOpen("vcCloudGoodArmCountry/getCountryList", c -> countries());
        s.on("vcCloudGood/getCloudGoodList_custom", c -> goodList(s));
        s.on("vcCloudGood/getCloudGoodList_V5", c -> goodList(s));
        s.on("vcCloudGood/getAllCloudGoodList_V5", c -> goodList(s));
        // The products the user's trial phone can be kept with, and their prices: its configuration's plan (none without one).
        s.on("vcCloudGood/getProductAndPrice", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account.Pad pad : c.account.pads) {
                if (!Boolean.TRUE.equals(pad.isTrialEquipment)) continue;
                for (Map<String, Object> month : months(s)) if (month.get("configId").equals(pad.configId)) list.add(month);
            }
            return list;
        });
        // The renewal a trial phone is offered: its configuration's first period, renewed at that period's price.
        s.on("userEquipment/getGoodConfigByEquipmentId", c -> {
            Account.Pad pad = c.account.pad(c.s("equipmentId", ""));
            if (pad == null) throw new StandInBackend.Fail(StandInBackend.NOT_FOUND, "No such cloud phone");
            Map<String, Object> time = new LinkedHashMap<>(goodTime(pad.configId == 12 ? 1003 : 1001));
            time.put("configId", pad.configId);
            time.put("renewalFee", time.get("goodPrice"));
            return time;
        });
        s.on("vcBoxSpecInfo/getCloudGoodList_VBox", c -> goodList(s));
        // The renewal screen shows configLogo as a config's coupon chip: the user's coupon that takes most off its price.
        s.on("vcCloudGood/getGoodConfigByMonthId", c -> {
            List<Map<String, Object>> list = configs(s);
            for (Map<String, Object> config : list) config.put("configLogo", bestCoupon(c.account, config));
            return list;
        });
        s.on("vcCloudGood/getGoodMonthListNew", c -> months(s));
        s.on("vcCloudGood/getRenewCloudConfigById", c -> months(s).get(0));
        s.on("vcCloudGood/getGoodPrice", c -> {
            Map<String, Object> time = goodTime(c.i("goodTimeId", 1001));
            int total = (int) time.get("goodPrice") * Math.max(1, c.i("goodNum", 1));
            return map("goodPrice", total, "payPrice", total, "orderPrice", total, "discountPrice", 0);
        });
        s.on("order/getOrderPrice", c -> {
            int total = (int) goodTime(c.i("goodTimeId", 1001)).get("goodPrice") * Math.max(1, c.i("goodNum", 1));
            return map("orderPrice", total, "payPrice", total, "goodPrice", total);
        });
        // The phone models a timed phone can be made as, for the Android version asked (androidVersion: its API level).
        s.on("order/timingDeviceModels", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] m : TIMING_MODELS) {
                if (!c.has("androidVersion") || apiLevel(m[4]) == c.i("androidVersion", 0)) {
                    list.add(map("deviceModelId", Integer.parseInt(m[0]), "name", m[1], "brand", m[2], "model", m[3], "androidVersion", m[4]));
                }
            }
            return list;
        });
        for (String path : List.of("order/createCloudOrder", "order/createCloudOrderNew", "order/createTimeToMonthOrder",
                "order/createCloudPreOrder")) {
            s.on(path, c -> prepay(cloudOrder(c)));
        }
        s.on("order/createOrder", c -> {
            Account.Order order = c.account.addOrder("cloud", "Cloud phone", c.i("goodId", 101), 0, 1, c.i("orderPrice", 0));
            return map("orderId", order.orderId);
        });
        // Paid through the method the request's "order" names (its checkout data), or from the balance (not taken)
        for (String path : List.of("order/createMoneyOrder", "order/createMoneyProOrder", "order/createMoneyTimingOrder")) {
            s.on(path, c -> PayRoutes.checkout(s, c, cloudOrder(c)));
        }
        s.on("vcBoxSpecInfo/createBuyVmosBoxSpecInfoOrder", c -> PayRoutes.checkout(s, c, c.account.addOrder("box", "Box",
                c.i("goodId", c.i("id", 51)), 0, c.i("goodNum", c.i("num", 1)), c.i("goodPrice", c.i("orderPrice", 9900)))));
        s.on("vcBoxSpecInfo/selectBoxsProductList", c -> List.of(map("id", 51, "goodName", "8 cloud phones for 30 days", "goodPrice", 9900,
                "oldPrice", 12000, "reGoodPrice", 9900, "newuserGoodPrice", 9900, "equipmentNumber", 8, "goodTime", 30, "buyFlag", true,
                "defaultSelection", true, "custom", 0, "reorder", 1, "canBuyUserType", 0, "activityRenewFlag", false,
                "creater", "admin", "recommendContent", "", "renewFlag", true, "status", 1)));
        s.on("vcBoxSpecInfo/getOrderPrice", c -> 9900 * Math.max(1, c.i("goodNum", c.i("num", 1))));
        s.on("xiaosuan/createImageOrder", c -> c.account.addOrder("image", "System image", c.i("imageId", 0), 0, 1, c.i("orderPrice", 0)).orderId);
        s.on("vcEmailService/createEmailOrder", c -> c.account.addOrder("email", "Verification service", c.i("serviceId", 0), 0, 1,
                c.i("orderPrice", c.i("price", 0))).orderId);
        s.onOpen("public/feedback", c -> "ok");
        s.on("order/getOrderInfo", c -> {
            Account.Order order = order(c.account, c.s("orderId"));
            return map("orderId", order.orderId, "userId", Integer.parseInt(c.account.user.userId), "mobilePhone",
                    order.mobilePhone, "payType", order.payType, "orderPrice", order.orderPrice, "payPrice", order.payPrice,
                    "completeTime", order.completeTime, "orderStatus", order.orderStatus, "businessType", order.businessType,
                    "goodId", order.goodId, "goodNum", order.goodNum, "goodName", order.goodName, "goodPrice", order.goodPrice);
        });
        s.on("order/selectOrderList", c -> {
            List<Account.Order> list = new ArrayList<>();
            for (Account.Order order : c.account.orders) {
                if (!"recharge".equals(order.kind) && (!c.has("orderStatus") || String.valueOf(order.orderStatus).equals(c.s("orderStatus")))) {
                    list.add(order);
                }
            }
            return page(list, c.i("page", 1), c.i("rows", 20));
        });
        s.on("order/selectOrderShow", c -> map("size", 0.0, "countryCode", "US", "show", false, "countryName", "United States"));

        // ---- coupons ----
        s.on("couponUser/myCouponList", c -> c.account.coupons);
        s.on("couponUser/configCouponList", c -> c.account.coupons);
        s.on("couponUser/paymentPageCouponList", c -> map("availableId", 1, "couponList", c.account.coupons));
        s.on("couponUser/paymentPageCouponListNew", c -> map("availableId", 1, "couponList", c.account.coupons));

        // ---- messages ----
        // each category as {unreadMessageSize} (GetUnReadMessageSizeResp.Item)
        s.on("vcMessage/getUnReadMessageSize", c -> map("affiche", map("unreadMessageSize", unread(c.account, 2)),
                "repayment", map("unreadMessageSize", unread(c.account, 1)), "authProxy", map("unreadMessageSize", 0),
                "create", map("unreadMessageSize", 0), "transfer", map("unreadMessageSize", 0)));
        s.on("vcMessage/queryUnReadMessageListByType", c -> {
            List<Account.Message> list = new ArrayList<>();
            for (Account.Message m : c.account.messages) {
                if (!c.has("vcMessageType") || m.vcMessageType == c.i("vcMessageType", 0)) list.add(m);
            }
            Map<String, Object> page = page(list, c.i("current", 1), c.i("size", 20));
            // what the user has now seen counts as read
            for (Object m : (List<?>) page.get("records")) ((Account.Message) m).vcMessageStatus = 1;
            return page;
        });
        s.on("vcMessage/updateMessageRid", c -> {
            for (Account.Message m : c.account.messages) {
                if (!c.has("vcMessageRid") || String.valueOf(m.vcMessageId).equals(c.s("vcMessageRid"))) {
                    m.vcMessageStatus = c.i("vcMessageStatus", 1);
                }
            }
            return null;
        });
        s.on("vcMessage/getMessageSystem", c -> c.account.messageSwitch);
        s.on("vcMessage/updateMessageSystem", c -> {
            for (String key : c.account.messageSwitch.keySet()) {
                if (c.has(key)) c.account.messageSwitch.put(key, c.i(key, 1));
            }
            return null;
        });

        // ---- app update, popups, activities, configuration ----
        s.onOpen("appVersion/checkUpdateInfo", c -> {
            // The release's package is published in the object store (a stand-in file of its size: no newer build exists here).
            String apk = "app/" + s.latestVersionCode + ".apk";
            byte[] bytes = s.objects.computeIfAbsent(apk, k -> new byte[1_048_576]);
            return map("channelName", c.s("channelName", "app"), "versionCode", s.latestVersionCode,
                    "versionName", "9." + s.latestVersionCode, "isRenew", c.i("versionCode", 0) < s.latestVersionCode, "forceUpdate", false,
                    "downloadUrl", s.baseUrl() + "oss/" + apk, "updateContent", "Bug fixes", "versionSize", (long) bytes.length, "md5", "");
        });
        s.on("newUserGuide/getNewUserGuideConfig", c -> new StandInBackend.Raw(newUserGift(s, c.account), "application/json"));
        s.on("newUserGuide/getNewUserGuideConfig_V2", c -> newUserGift(s, c.account));
        s.on("newUserGuide/getCountryList", c -> List.of(map("armCountryCode", "US", "deviceCount", 20, "armCountryMsg", "United States"),
                map("armCountryCode", "SG", "deviceCount", 10, "armCountryMsg", "Singapore")));
        s.on("newUserGuide/getNewUserReceiveEquipment", c -> claimGift(c));
        s.on("newUserGuide/getUserReceiveEquipment", c -> claimGift(c));
        // The new-user trial: whether the user may still claim it, and once claimed the trial phone and the time it has left.
        s.on("newUserGuide/getTrialInfo", c -> {
            Account.Pad trial = c.account.pads.stream().filter(pad -> Boolean.TRUE.equals(pad.isTrialEquipment)).findFirst().orElse(null);
            Map<String, Object> info = map("canReceive", c.account.user.userType == 1L && !c.account.giftClaimed,
                    "received", c.account.giftClaimed);
            if (trial != null) {
                info.putAll(map("equipmentId", trial.equipmentId, "padCode", trial.padCode, "expireTime", trial.signExpirationTimeTamp,
                        "remainingTime", Math.max(0, trial.signExpirationTimeTamp - System.currentTimeMillis())));
            }
            return info;
        });
        s.on("vpopDialog/getUserVpopDialog", c -> {
            List<Object> list = new ArrayList<>();
            if (!c.account.noRemind.contains("1")) {
                // An image popup (popType 1) shown once a day (frequency 3); a tap opens the buy page (targetPage 3, selectPage 2).
                list.add(map("id", 1, "activityId", "spring", "name", "Spring sale", "popType", "1", "status", 1, "frequency", 3,
                        "notRemind", 0, "interval", 0, "selectPage", 2, "popImgUrl", s.baseUrl() + "static/spring.png",
                        "popImgUrlZh", s.baseUrl() + "static/spring.png",
                        "targetPage", "3", "targetUrl", "", "startTime", Account.now(), "endTime", Account.date(System.currentTimeMillis() + 86_400_000L * 30)));
            }
            return list;
        });
        s.on("vpopDialog/addPopNoRemindRecord", c -> {
            c.account.noRemind.add(c.s("id", c.s("popId", c.s("vpopDialogId", "1"))));
            return null;
        });
        s.on("vpopDialog/getUserActiveBanner", c -> List.of(map("bannerName", "Spring sale", "bannerUrl", s.baseUrl() + "static/banner.png",
                "targetPage", "3", "targetUrl", "", "selectPage", 6)));
        s.on("vcCloudGood/getChristmasActivities", c -> map("activeDays", 0, "activeStatus", false, "beginTime", 0L, "endTime", 0L,
                "foundNum", 0, "notFoundNum", 0, "sumReceivedNum", 0, "todayCollect", false, "todayReceivedNum", 0));
        // No flash sale runs on this stand-in: no sale to show, in its warm-up or on.
        s.on("sysConfig/seckillActivityConfig", c -> null);
        s.on("vcCloudGood/getRetainPopUp", c -> map("popupType", 0, "popupText", "", "leftButtonText", "", "rightButtonText", ""));
        s.onOpen("configure/getCommonConfig", c -> map("aliPay", false, "weChatPay", false, "qqPay", false, "batchRoot", true,
                "appointmentStartupSwitch", true, "defaultPay", 0, "dontShowActivityNextTime", 0, "ordinaryfileMaxSize", 2_147_483_648L,
                "sliceSizeMaxLimit", 104_857_600L, "isExchangesSwitch", false, "invitationCourtesySwitch", false, "isH5Link", false,
                "replacementFee", 0, "replacementFreecount", 1, "oneClickLoginSwitch", false, "normalInterval", 30_000,
                "loadingInterval", 5_000, "startingInterval", 5_000, "enablePenetrateMode", false, "videoStreamSwitch", false,
                "sysAgentSwitch", false, "volcanoShortNumber", 10, "baiduShortNumber", 6));
        s.onOpen("configure/getSystemConfig", c -> map("configKey", c.s("configKey", ""), "configName", c.s("configKey", ""),
                "configValue", "", "createTime", Account.now(), "remark", ""));
        // Each dictionary type (configKey) answers its own entries; the first is the default, an unknown type has none.
        s.onOpen("configure/getSystemDicts", c -> {
            String type = c.s("configKey", "");
            String[][] entries = DICTIONARIES.getOrDefault(type, new String[0][]);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < entries.length; i++) {
                list.add(map("dictLabel", entries[i][0], "dictValue", entries[i][1], "dictCode", i + 1, "dictSort", i + 1,
                        "dictType", type, "status", "0", "isDefault", i == 0 ? "Y" : "N", "listClass", ""));
            }
            return list;
        });
        s.onOpen("cvmStatusConfig/list", c -> {
            List<Object> list = new ArrayList<>();
            int[][] states = {{99, 0}, {100, 1}, {101, 1}, {102, 0}, {103, 0}, {104, 0}, {105, 0}, {106, 0}, {107, 0}, {119, 0}, {122, 0}};
            String[] names = {"Loading", "Normal", "Refreshing", "Restarting", "Resetting", "Restart failed", "Reset failed",
                    "Under maintenance", "Updating", "Initialising", "Standby"};
            for (int i = 0; i < states.length; i++) {
                list.add(map("name", names[i], "cvmStatus", states[i][0], "userOperation", states[i][1], "copywriting", names[i],
                        "userGetInto", states[i][1]));
            }
            return list;
        });
        s.onOpen("utils/language", c -> List.of(map("country", "US", "countryLan", "English", "language", "en", "explain", "English"),
                map("country", "CN", "countryLan", "中文", "language", "zh", "explain", "Chinese")));
        // Each phone named keeps the language and country chosen (utils/padInfo answers them).
        s.on("utils/updateLanguage", c -> {
            List<Account.Pad> pads = DeviceRoutes.pads(c.account, c);
            if (pads.isEmpty() || !c.has("language")) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please choose a phone and a language");
            for (Account.Pad pad : pads) {
                pad.language = c.s("language");
                pad.country = c.s("country", pad.country);
                pad.explain = c.s("explain", "");
            }
            return map("language", pads.get(0).language, "country", pads.get(0).country, "explain", pads.get(0).explain);
        });
    }

    // ---- sign-in ----

    private static Object login(StandInBackend s, StandInBackend.Call c) {
        int type = c.i("loginType", 1);
        String name = c.s("mobilePhone");
        Account account;
        boolean registered = false;
        if (type == 6 || c.path.endsWith("googleLogin")) {
            // The Google id token stands for the Google account's e-mail address.
            String idToken = c.s("idToken");
            if (idToken == null) throw new StandInBackend.Fail(1005, "Google sign-in failed");
            String email = idToken.contains("@") ? idToken : "google-" + Integer.toHexString(idToken.hashCode()) + "@example.com";
            account = find(s, email);
            if (account == null) {
                account = Account.register(s, email, null, null);
                registered = true;
            }
        } else if (type == 0) {
            if (name == null) throw new StandInBackend.Fail(StandInBackend.BAD_REQUEST, "Please enter a phone number or e-mail");
            checkCode(s, name, c.s("verifyCode"));
            account = find(s, name);
            if (account == null) {
                // The sign-up page sends the password chosen with the code (the code sign-in pages send none).
                account = Account.register(s, name.contains("@") ? name : null, name.contains("@") ? null : name, c.s("password"));
                registered = true;
            }
        } else {
            account = name == null ? null : find(s, name);
            if (account == null || !passwordMatches(account.user.password, c.s("password"))) {
                throw new StandInBackend.Fail(1001, "Incorrect account or password");
            }
        }
        if (account.twoFactorCode != null && !account.twoFactorCode.equals(c.s("code"))) {
            // two-factor sign-in: the client asks for the authenticator code and sends it as "code"
            return new StandInBackend.Reply().put("code", 1020).put("msg", c.has("code") ? "Incorrect authenticator code"
                    : "Please enter the code from your authenticator app").put("2fa", true).put("twoFactorRequired", true);
        }
        String token = session(s, account);
        return new StandInBackend.Reply().put("data", account.user).put("token", token).put("isRegister", registered)
                .put("2fa", account.twoFactorCode != null).put("twoFactorRequired", false);
    }

    static String session(StandInBackend s, Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        account.user.token = token;
        account.user.ts = System.currentTimeMillis();
        s.sessions.put(token, account);
        return token;
    }

    static Account find(StandInBackend s, String name) {
        return name == null ? null : s.accounts.get(name.contains("@") ? name.toLowerCase() : name);
    }

    /** Any code is wrong except the last one the server sent to that phone or address; it can be used once. */
    static void checkCode(StandInBackend s, String target, String code) {
        String sent = target == null ? null : s.sentCodes.get(target);
        if (sent == null || !sent.equals(code)) throw new StandInBackend.Fail(1003, "Incorrect verification code");
        s.sentCodes.remove(target);
    }

    /** The client may send the password as typed, Base64-encoded or as an MD5 hex digest. */
    static boolean passwordMatches(String stored, String given) {
        if (stored == null || given == null) return false;
        if (given.equals(stored) || given.equals(Base64.getEncoder().encodeToString(stored.getBytes(StandardCharsets.UTF_8)))) return true;
        try {
            if (given.equals(new String(Base64.getDecoder().decode(stored), StandardCharsets.UTF_8))) return true;
        } catch (IllegalArgumentException notBase64) {
            // stored as typed
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(stored.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return given.equalsIgnoreCase(hex.toString());
        } catch (Exception e) {
            return false;
        }
    }

    // ---- goods and orders ----

    static List<Map<String, Object>> countries() {
        return List.of(map("armCountryCode", "US", "sellOutFlag", false, "soutienTime", false, "timingSellOutFlag", false, "armCountryMsg", "United States"),
                map("armCountryCode", "SG", "sellOutFlag", false, "soutienTime", false, "timingSellOutFlag", false, "armCountryMsg", "Singapore"));
    }

    /** The Android versions on offer: androidCode is the API level (as images' romSdkint), version the number a phone keeps. */
    static final List<Map<String, Object>> ANDROID_VERSIONS = List.of(
            map("id", 1, "androidCode", 33, "androidName", "Android 13", "status", 1, "defaultSelected", 1, "version", 13),
            map("id", 2, "androidCode", 34, "androidName", "Android 14", "status", 1, "defaultSelected", 0, "version", 14));

    /** The API level (androidCode) of the Android version a phone keeps, e.g. "13" gives 33; 0 when none on offer has it. */
    static int apiLevel(String version) {
        for (Map<String, Object> v : ANDROID_VERSIONS) if (String.valueOf(v.get("version")).equals(version)) return (int) v.get("androidCode");
        return 0;
    }

    /** The Android version a phone keeps for an API level (androidCode), e.g. 33 gives "13"; null when none on offer has it. */
    static String androidVersion(int apiLevel) {
        for (Map<String, Object> v : ANDROID_VERSIONS) if (v.get("androidCode").equals(apiLevel)) return String.valueOf(v.get("version"));
        return null;
    }

    /** The catalogue: config 11 "Standard" (good 101) and 12 "Pro" (good 102), each for 30 or 90 days; prices in cents. */
    static Map<String, Object> goodTime(int goodTimeId) {
        int[] ids = {1001, 1002, 1003, 1004};
        int[] prices = {990, 2790, 1990, 5490};
        int index = 0;
        for (int i = 0; i < ids.length; i++) if (ids[i] == goodTimeId) index = i;
        int days = index % 2 == 0 ? 30 : 90;
        return map("id", ids[index], "goodTimeId", ids[index], "goodName", days + " days", "goodTime", days,
                "goodPrice", prices[index], "oldGoodPrice", prices[index] + 200, "currentPrice", prices[index],
                "afterCouponPrice", prices[index], "chargeType", 1, "showContent", days + " days", "recommendContent",
                days == 90 ? "Best value" : "", "whetherFirstPurchase", false, "defaultSelection", days == 30);
    }

    /** The timed packages: config 11's 2001 and 2002, config 12's 2003 and 2004, by the hour or for 24 hours; prices in cents. */
    static Map<String, Object> timingGoodTime(int id) {
        int index = Math.max(0, Math.min(3, id - 2001));
        int hours = index % 2 == 0 ? 1 : 24, price = new int[] {10, 199, 20, 399}[index];
        return map("id", 2001 + index, "goodTime", hours, "goodPrice", price, "currentPrice", price, "chargeType", 2,
                "showContent", hours == 1 ? "By the hour" : "24 hours", "recommendContent", "", "defaultSelection", hours == 1);
    }

    /** A cloud-phone package by its goodTimeId: a timed one from 2001 on, else a period. */
    static Map<String, Object> anyGoodTime(int goodTimeId) {
        return goodTimeId > 2000 ? timingGoodTime(goodTimeId) : goodTime(goodTimeId);
    }

    /** Timed phone models: id, name, brand, model, Android version. */
    static final String[][] TIMING_MODELS = {{"301", "Galaxy S23", "Samsung", "SM-S911B", "13"}, {"302", "Pixel 7", "Google", "Pixel 7", "13"},
            {"303", "Galaxy S24", "Samsung", "SM-S921B", "14"}, {"304", "Pixel 8", "Google", "Pixel 8", "14"}};

    static List<Map<String, Object>> configs(StandInBackend s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            String name = i == 0 ? "Standard" : "Pro";
            list.add(map("id", 11 + i, "configId", 11 + i, "configName", name, "goodId", 101 + i, "reorder", i, "sellOutFlag", false,
                    "defaultSelection", i == 0, "custom", 0, "gameIcons", List.of(), "configLogo", s.baseUrl() + "static/" + name + ".png",
                    "configBlurb", name + " cloud phone", "configTitle1", i == 0 ? "4 cores, 8 GB" : "8 cores, 12 GB",
                    "configTitle2", "64 GB storage", "goodTimes", List.of(goodTime(1001 + 2 * i), goodTime(1002 + 2 * i)),
                    "timingGoodTimes", List.of(timingGoodTime(2001 + 2 * i), timingGoodTime(2002 + 2 * i)), "timingSellOutFlag", false,
                    "defaultTimeSelection", i == 0,
                    "configModel", name, "countryList", countries()));
        }
        return list;
    }

    /** The name of the usable cloud-phone coupon that takes most off the config's first price, or "" when none applies. */
    static String bestCoupon(Account a, Map<String, Object> config) {
        int price = (int) ((Map<?, ?>) ((List<?>) config.get("goodTimes")).get(0)).get("goodPrice");
        String best = "";
        int most = 0;
        for (Map<String, Object> coupon : a.coupons) {
            if (!Integer.valueOf(1).equals(coupon.get("businessType")) || !Boolean.TRUE.equals(coupon.get("usable"))
                    || price < (int) coupon.get("conditionsUse")) continue;
            // couponType 3 leaves parValue percent to pay; the others take parValue cents off.
            int par = (int) coupon.get("parValue");
            int off = (int) coupon.get("couponType") == 3 ? price * (100 - par) / 100 : Math.min(par, price);
            if (off > most) {
                most = off;
                best = (String) coupon.get("couponName");
            }
        }
        return best;
    }

    static Map<String, Object> goodList(StandInBackend s) {
        List<Map<String, Object>> configs = configs(s);
        return map("configs", configs, "recommend", List.of(configs.get(1)), "goodId", 101,
                "androidVersionAvatar", s.baseUrl() + "static/android.png");
    }

    static List<Map<String, Object>> months(StandInBackend s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> config : configs(s)) {
            list.add(map("goodMonthId", 1, "goodMonthName", "Monthly", "configId", config.get("configId"), "configName",
                    config.get("configName"), "defaultSelection", config.get("defaultSelection"), "goodId", config.get("goodId"),
                    "goodName", config.get("configName"), "goodTimeId", ((Map<?, ?>) ((List<?>) config.get("goodTimes")).get(0)).get("goodTimeId"),
                    "goodTimeList", config.get("goodTimes"), "iconList", List.of(), "sellOutFlag", false, "chargeType", 1,
                    "month", true, "timing", false, "hasRenew", true, "couponNames", List.of(),
                    "goodBlurb", config.get("configTitle1") + ", " + config.get("configTitle2"),
                    "guidePrice", BigDecimal.valueOf((int) ((Map<?, ?>) ((List<?>) config.get("goodTimes")).get(0)).get("goodPrice"), 2).toPlainString()));
        }
        return list;
    }

    /**
     * An unpaid cloud-phone order priced from the catalogue (goodTimeId: a period, or a timed package from 2001 on, whose
     * hourly one is paid for five hours ahead, as the timed page prices it) or, without one, from the request.
     */
    static Account.Order cloudOrder(StandInBackend.Call c) {
        int goodTimeId = c.i("goodTimeId", 0);
        int goodNum = c.i("goodNum", c.i("podCount", c.i("equipmentNumber", 1)));
        Map<String, Object> time = goodTimeId > 0 ? anyGoodTime(goodTimeId) : null;
        int price = time != null ? (int) time.get("goodPrice") * (Integer.valueOf(1).equals(time.get("goodTime")) ? 5 : 1)
                : fen(c, "orderPrice") / Math.max(1, goodNum);
        String name = c.i("configId", 11) == 12 || c.i("goodId", 101) == 102 ? "Pro" : "Standard";
        Account.Order order = c.account.addOrder("cloud", name + " cloud phone", c.i("goodId", 101), goodTimeId, goodNum, price);
        order.configId = c.i("configId", 11);
        // The Android version ordered (androidVersion: its API level), as the phones made will keep it.
        String version = androidVersion(c.i("androidVersion", 0));
        if (version != null) order.androidVersion = version;
        order.payType = c.s("payType", "0");
        // a coupon of the account taken off the price
        order.payPrice = PayRoutes.payPrice(c, order.orderPrice);
        return order;
    }

    static Map<String, Object> prepay(Account.Order order) {
        return map("orderId", order.orderId, "orderStatus", order.orderStatus, "package", null, "appid", null, "codeUrl", null);
    }

    /** An amount argument in cents (prices, totals and the recharge amount). */
    static int fen(StandInBackend.Call c, String key) {
        if (!c.has(key)) return 0;
        try {
            BigDecimal value = new BigDecimal(c.s(key));
            return value.intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Account.Order order(Account account, String orderId) {
        for (Account.Order order : account.orders) if (order.orderId.equals(orderId)) return order;
        throw new StandInBackend.Fail(1004, "Order not found");
    }

    private static Object cancel(StandInBackend.Call c) {
        Account.Order order = order(c.account, c.s("orderId"));
        if (order.orderStatus == 0) order.orderStatus = 4;
        return null;
    }

    private static int unread(Account account, int type) {
        int n = 0;
        for (Account.Message m : account.messages) if (m.vcMessageType == type && m.vcMessageStatus == 0) n++;
        return n;
    }

    // ---- new-user gift ----

    private static Map<String, Object> newUserGift(StandInBackend s, Account account) {
        boolean show = account.user.userType == 1L && !account.giftClaimed;
        return map("guideId", 1, "guideName", "New user gift: a free cloud phone for 1 day", "status", 1,
                "iconUrl", s.baseUrl() + "static/gift.png", "floatBallUrl", s.baseUrl() + "static/gift-ball.png",
                "showNewUserPop", show, "showFloatBall", show, "showTrial", show, "armCountryCode", "US", "freeTime", 0,
                "userCreateTime", isoTime(account.user.createTime));
    }

    /** The gift's countdown reads the creation time as yyyy-MM-dd'T'HH:mm:ss.SSSZ (e.g. 2024-05-01T08:30:00.000+0800). */
    private static String isoTime(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    private static Object claimGift(StandInBackend.Call c) {
        Account account = c.account;
        if (account.user.userType != 1L || account.giftClaimed) {
            throw new StandInBackend.Fail(1015, "The new user gift is not available");
        }
        account.giftClaimed = true;
        Account.Pad pad = account.addPad("Trial phone", 0, 86_400_000L);
        pad.isTrialEquipment = true;
        pad.countryCode = c.s("countryCode", "US");
        return null;
    }
}
