// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cloud-phone backend (its data): the state of one user: the user record and everything the user owns (pads in groups,
 * proxies, cloud files and folders, boxes, orders, coupons, messages). Field names are the JSON names
 * the client's value objects read; transient fields are the server's own bookkeeping.
 */
public final class Account {
    public static final String EMAIL = "tester@example.com";
    public static final String PASSWORD = "Cloud1234";
    public static final String PHONE = "13800138000";
    /** How long a pad command (restart, reset, boot, shutdown) runs before the pad settles. */
    public static long commandMillis = 3000;
    static final AtomicInteger ids = new AtomicInteger(1000);

    public static final class User {
        public String token, userId, mobilePhone, nickName, userImg, createTime, uuid, channelCode = "app";
        public String autoStopFlag = "0", moBoxMsg = "", registerChannelCode = "app";
        public boolean isMoBoxUser;
        public long accountBalance, cumulativeUseTime, storageCapacityLimit, storageUsedAvail, ts;
        public Long userType = 0L;
        public int replacementCount, status = 1, agentUserStatus, couponNumber;
        public transient String email, password;
        /** The language the user's app runs in and, when the user chose so, the one the user's phones follow (user/updateUserLocale). */
        public transient String language, phoneLanguage;
    }

    public static final class Group {
        public int groupId, editable;
        public String groupName;

        Group(int groupId, String groupName, int editable) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.editable = editable;
        }
    }

    /** A cloud phone, in the fields of the client's CloudVM. */
    public static final class Pad {
        public int equipmentId, groupId, configId = 11, goodId = 101, sort, fileId;
        public String padCode, padName, groupName, supplierType = "5", screenshotLink, androidVersion = "13";
        public String goodName = "Standard", configName = "Standard", goodMonthName = "Monthly", countryCode = "US";
        public String armCountryMsg = "United States", dcName = "US-East", padIp, deviceIp, imageId = "img-13";
        public String markRemark, markColor, signExpirationTime, displayName = "US", lastBackupTime;
        /** The account this phone is shared with (set by a grant), or null. */
        public String authorizedUserId;
        public int status = 1, cvmStatus = 100, custom;
        public long bootTime, createTime, signExpirationTimeTamp;
        /** A phone billed by the time it runs (supplier type 6): when it was switched on. */
        public Long startupTime;
        public Boolean isTrialEquipment = false, monthTransferSwitch = false;
        public Integer proxyId;
        /** A task the phone list reports on the phone (taskType 3 reset, 4 start; taskStatus 1 running), or null. */
        public Integer taskType, taskStatus;
        /** The plan the phone renews itself with (auto-renew on), or null. */
        public Integer autoRenewGoodId;
        public boolean root;
        /** The language and country set on the phone (utils/updateLanguage), as utils/padInfo answers them. */
        transient String language = "en", country = "US", explain = "English";
        transient long settleAt;
        transient int settleStatus, settleCvmStatus;
    }

    /** A proxy; the union of the fields the client's ProxyItem, Record and ProxyRecord read. */
    public static final class Proxy {
        public int id, proxyId, proxyPort, proxyStatus = 1, proxyType = 1, proxyShopId, proxyBuyStatusId = 1, userId;
        public int time = 30, proxyUseNumber, bindNum, autoRenewGoodId, cid;
        public String proxyName, proxyHost, account, userName, password, publicIp, proxyLocation, countryCode = "US";
        public String state = "CA", city = "Los Angeles", proxyCountry = "United States", proxyMode = "static";
        public String proxyBuyStatus = "normal", proxyOtherId = "", shopName = "Custom", creater = "user", modifier = "user";
        public String updater = "user", description = "", proxyUseType = "static", kind;
        public long createTime, modifyTime, updateTime, expireTime, expectedExpireTime;
        public boolean authed = true, deleteFlag;
    }

    public static final class Folder {
        public int directoryId, userId;
        public String directoryName, createTime, updateTime;
        public Object parentId;
        public boolean status = true;
    }

    public static final class CloudFile {
        public long fileId, fileSize;
        public int fileType, userId, operType = 2, status = 1;
        public String fileName, filePath, directoryId, createTime, modifyTime, fileMd5, iconUrl, downloadUrl;
        public String packageName, versionName, appName, appId;
    }

    public static final class BoxGroup {
        public int id, groupId, sort, userId, status = 1;
        public String groupName;
        public long createTime, updateTime;
    }

    public static final class Box {
        public String uuid, boardNo, boardName, boxIp = "10.0.0.8", boxModel = "B1", boxSpecInfo = "8C16G", bindTime, updateTime;
        public String unbindTime, remark = "", debianSysInfo = "debian-12", debianBootInfo = "boot-1", cbsInfo = "cbs-1";
        public int userId, groupId, status = 1, onlineStatus = 1, padCodeSize = 8, padBuyNum = 8, padCodeNum;
        /** The box's hardware, as its latest report gives it: CPU in thousandths of a core, memory and storage in MB. */
        public int cpuTotal = 8000, memoryTotal = 16_384, virtualMemoryTotal = 8_192, storageTotal = 262_144;
        public final List<String> padCodes = new ArrayList<>();
    }

    public static final class Order {
        public String orderId, goodName, payType = "0", createTime, completeTime = "", mobilePhone;
        /** orderStatus: 0 unpaid, 1 paid, 4 closed. */
        public int goodId, goodNum = 1, buyNumber = 1, goodPrice, orderPrice, payPrice, orderStatus, businessType = 1, goodTimeId, configId;
        public transient String kind;
        /** The type code (GetPayMethod.payType) of the pay method the order's checkout named, or null. */
        public transient String payTypeCode;
        /** A renewal: the pads it renews and the days it adds to each. */
        public transient List<String> equipmentIds = new ArrayList<>();
        public transient int days;
        /** A paid cloud-phone order: the pads it created. */
        public transient List<String> padCodes = new ArrayList<>();
        /** A proxy order: the kind of proxy bought (static, dynamic or mobile). */
        public transient String proxyKind;
        /** A cloud-phone order: the Android version of the phones it makes (a new phone's unless the order names one). */
        public transient String androidVersion = "13";
    }

    public static final class Transaction {
        public long id, amount, balance, totalAmount;
        public String recordId, orderId, completeTime, remarks, payTypeCode = "wallet";
        public int type = 1, tradeType = 1, payType = 0, status = 1, isInvoice;
    }

    public static final class Message {
        public int vcMessageId, vcMessageUserId, vcMessageStatus, vcMessageType;
        public String vcMessageContext, vcMessageCreateTime, vcMessageUpdateTime;
    }

    final transient StandInBackend backend;
    public final User user = new User();
    public final List<Group> groups = new CopyOnWriteArrayList<>();
    public final List<Pad> pads = new CopyOnWriteArrayList<>();
    public final List<Proxy> proxies = new CopyOnWriteArrayList<>();
    public final List<Folder> folders = new CopyOnWriteArrayList<>();
    public final List<CloudFile> files = new CopyOnWriteArrayList<>();
    public final List<BoxGroup> boxGroups = new CopyOnWriteArrayList<>();
    public final List<Box> boxes = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Transaction> transactions = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> coupons = new CopyOnWriteArrayList<>();
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    public Map<String, Object> messageSwitch = StandInBackend.map("vcMessageAffiche", 1, "vcMessageRepayment", 1,
            "vcMessageTransfer", 1, "vcMessageCreate", 1);
    public int warnLimit;
    /** Where the last invoice went. */
    public String invoiceEmail;
    public boolean giftClaimed;
    /** When set, sign-in also needs this authenticator code (two-factor); off in the seed. */
    public volatile String twoFactorCode;
    /** Popups the user asked not to be shown again. */
    final Set<String> noRemind = ConcurrentHashMap.newKeySet();

    Account(StandInBackend backend) {
        this.backend = backend;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Cloud file times in the form CloudFileEntity reads (yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
    static String fileTime() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A new user with an empty ungrouped group, registered under its e-mail and/or phone. */
    static Account register(StandInBackend backend, String email, String phone, String password) {
        Account account = new Account(backend);
        account.user.userId = String.valueOf(ids.incrementAndGet() + 10000);
        account.user.email = email;
        account.user.mobilePhone = phone != null ? phone : email;
        account.user.password = password;
        account.user.nickName = email != null ? email.substring(0, Math.max(1, email.indexOf('@'))) : "user" + phone;
        account.user.uuid = "uuid-" + account.user.userId;
        account.user.createTime = now();
        account.user.userType = 1L;
        account.user.storageCapacityLimit = 2L << 30;
        account.groups.add(new Group(0, "Ungrouped", 1));
        if (email != null) backend.accounts.put(email.toLowerCase(), account);
        if (phone != null) backend.accounts.put(phone, account);
        return account;
    }

    /** The seeded user: balance, pads in two groups, proxies of each kind, files, boxes, coupons, messages. */
    static Account seed(StandInBackend backend) {
        ids.set(1000); // the same ids on every start: user 11001, pads 1002 to 1005
        Account a = register(backend, EMAIL, PHONE, PASSWORD);
        a.user.nickName = "Tester";
        a.user.userType = 0L;
        a.user.accountBalance = 5000;
        long day = 86_400_000L, t = System.currentTimeMillis();
        a.groups.add(new Group(1, "Work", 0));
        a.groups.add(new Group(2, "Games", 0));
        a.addPad("Phone 1", 1, 30 * day).status = 1;
        a.addPad("Phone 2", 1, 12 * day);
        Pad off = a.addPad("Phone 3", 2, 3 * day);
        off.status = 2;
        a.addPad("Phone 4", 2, -day).cvmStatus = 106;
        a.addProxy("static", "Office proxy", "203.0.113.20", 1080).bindNum = 0;
        a.addProxy("dynamic", "Rotating US", "gw.dynamic.example", 7000);
        a.addProxy("mobile", "Mobile US", "gw.mobile.example", 8000);
        a.pads.get(0).proxyId = a.proxies.get(0).id;
        Folder docs = a.addFolder("Documents");
        a.addFile("notes.txt", 4, 2_048, null);
        a.addFile("game.apk", 2, 240_000, null).packageName = "com.example.game";
        a.addFile("report.pdf", 4, 512_000, String.valueOf(docs.directoryId));
        // Each seeded file's bytes in the object store, as an upload puts them (stand-in bytes of its size).
        for (CloudFile file : a.files) backend.objects.put("cloud-files/" + file.filePath, new byte[(int) file.fileSize]);
        BoxGroup boxGroup = a.addBoxGroup("Box group A");
        a.addBox("Box 1", boxGroup.groupId);
        a.addBox("Box 2", 0);
        Transaction charge = new Transaction();
        charge.id = ids.incrementAndGet();
        charge.recordId = "R" + charge.id;
        charge.orderId = "RC" + charge.id;
        charge.amount = 5000;
        charge.balance = 5000;
        charge.totalAmount = 5000;
        charge.completeTime = date(t - 7 * day);
        charge.remarks = "Recharge";
        a.transactions.add(charge);
        a.coupons.add(StandInBackend.map("id", 1, "couponId", 1, "couponName", "1 USD off", "couponStatus", 0, "businessType", 1,
                "couponType", 1, "conditionsUse", 500, "parValue", 100, "conditionsUseShow", "Orders over 5 USD",
                "scopeApplication", 1, "applicableObjects", 1, "usable", true, "requirement", 5,
                "couponEffectiveStart", date(t - day), "couponEffectiveEnd", date(t + 30 * day)));
        a.coupons.add(StandInBackend.map("id", 2, "couponId", 2, "couponName", "10% off", "couponStatus", 0, "businessType", 1,
                "couponType", 3, "conditionsUse", 0, "parValue", 90, "conditionsUseShow", "No minimum",
                "scopeApplication", 1, "applicableObjects", 1, "usable", true, "requirement", 0,
                "couponEffectiveStart", date(t - day), "couponEffectiveEnd", date(t + 10 * day)));
        a.user.couponNumber = a.coupons.size();
        a.addMessage(1, "Phone 4 is under maintenance.");
        a.addMessage(1, "Phone 3 expires in 3 days.");
        a.addMessage(2, "New Android 14 images are available.");
        // Billed by the time it runs (supplier type 6), bought before the others and on for an hour: its menu offers
        // the timed power-off.
        Pad timed = a.addPad("Phone 5", 0, 30 * day);
        timed.supplierType = "6";
        timed.createTime = t - 60 * day;
        timed.startupTime = t - 3_600_000L;
        a.usedStorage();
        return a;
    }

    Pad addPad(String name, int groupId, long validFor) {
        Pad pad = new Pad();
        long t = System.currentTimeMillis();
        pad.equipmentId = ids.incrementAndGet();
        pad.padCode = "AC" + (22_000_000 + pad.equipmentId);
        pad.padName = name;
        pad.groupId = groupId;
        pad.sort = pads.size();
        pad.bootTime = t;
        pad.createTime = t - 86_400_000L;
        pad.signExpirationTimeTamp = t + validFor;
        pad.signExpirationTime = date(pad.signExpirationTimeTamp);
        pad.padIp = "10.1.0." + (pads.size() + 10);
        pad.deviceIp = pad.padIp;
        pad.screenshotLink = backend.baseUrl() + "screenshot/" + pad.padCode + ".png";
        pads.add(pad);
        return pad;
    }

    Proxy addProxy(String kind, String name, String host, int port) {
        Proxy proxy = new Proxy();
        proxy.id = proxy.proxyId = ids.incrementAndGet();
        proxy.kind = kind;
        proxy.proxyUseType = kind;
        proxy.proxyMode = kind;
        proxy.proxyName = name;
        proxy.proxyHost = proxy.publicIp = host;
        proxy.proxyPort = port;
        proxy.account = proxy.userName = "user" + proxy.id;
        proxy.password = "secret";
        proxy.proxyLocation = "US/CA/Los Angeles";
        proxy.userId = Integer.parseInt(user.userId);
        proxy.createTime = proxy.modifyTime = proxy.updateTime = System.currentTimeMillis();
        // The client reads a proxy's expiry in seconds.
        proxy.expireTime = proxy.expectedExpireTime = proxy.createTime / 1000 + 30 * 86_400L;
        proxies.add(proxy);
        return proxy;
    }

    Folder addFolder(String name) {
        Folder folder = new Folder();
        folder.directoryId = ids.incrementAndGet();
        folder.directoryName = name;
        folder.userId = Integer.parseInt(user.userId);
        folder.createTime = folder.updateTime = now();
        folders.add(folder);
        return folder;
    }

    CloudFile addFile(String name, int fileType, long size, String directoryId) {
        CloudFile file = new CloudFile();
        file.fileId = ids.incrementAndGet();
        file.fileName = name;
        file.fileType = fileType;
        file.fileSize = size;
        file.directoryId = directoryId;
        file.userId = Integer.parseInt(user.userId);
        file.createTime = file.modifyTime = fileTime();
        file.filePath = "files/" + file.fileId + "/" + name;
        file.downloadUrl = backend.baseUrl() + "oss/cloud-files/" + file.filePath;
        file.fileMd5 = Integer.toHexString(name.hashCode());
        files.add(file);
        return file;
    }

    BoxGroup addBoxGroup(String name) {
        BoxGroup group = new BoxGroup();
        group.id = group.groupId = ids.incrementAndGet();
        group.groupName = name;
        group.userId = Integer.parseInt(user.userId);
        group.sort = boxGroups.size();
        group.createTime = group.updateTime = System.currentTimeMillis();
        boxGroups.add(group);
        return group;
    }

    Box addBox(String name, int groupId) {
        Box box = new Box();
        int id = ids.incrementAndGet();
        box.uuid = "box-" + id;
        box.boardNo = "BN" + id;
        box.boardName = name;
        box.groupId = groupId;
        box.userId = Integer.parseInt(user.userId);
        box.bindTime = box.updateTime = now();
        boxes.add(box);
        return box;
    }

    Message addMessage(int type, String text) {
        Message message = new Message();
        message.vcMessageId = ids.incrementAndGet();
        message.vcMessageUserId = Integer.parseInt(user.userId);
        message.vcMessageType = type;
        message.vcMessageContext = text;
        message.vcMessageCreateTime = message.vcMessageUpdateTime = now();
        messages.add(message);
        return message;
    }

    /** An unpaid order; payment is never completed by the server itself. */
    Order addOrder(String kind, String goodName, int goodId, int goodTimeId, int goodNum, int price) {
        Order order = new Order();
        order.orderId = "OD" + System.currentTimeMillis() + ids.incrementAndGet();
        order.kind = kind;
        order.goodName = goodName;
        order.goodId = goodId;
        order.goodTimeId = goodTimeId;
        order.goodNum = order.buyNumber = Math.max(1, goodNum);
        order.goodPrice = price;
        order.orderPrice = price * order.goodNum;
        order.payPrice = order.orderPrice;
        order.createTime = now();
        order.mobilePhone = user.mobilePhone;
        order.businessType = switch (kind) {
            case "recharge" -> 0;
            case "proxy" -> 2;
            case "storage" -> 3;
            default -> 1;
        };
        orders.add(0, order);
        return order;
    }

    boolean markPaid(String orderId) {
        for (Order order : orders) {
            if (!order.orderId.equals(orderId) || order.orderStatus == 1) continue;
            order.orderStatus = 1;
            order.completeTime = now();
            Transaction transaction = new Transaction();
            transaction.id = ids.incrementAndGet();
            transaction.recordId = "R" + transaction.id;
            transaction.orderId = orderId;
            transaction.completeTime = order.completeTime;
            if ("recharge".equals(order.kind)) {
                user.accountBalance += order.orderPrice;
                transaction.remarks = "Recharge";
            } else {
                user.accountBalance -= order.payPrice;
                transaction.type = 2;
                transaction.tradeType = 2;
                transaction.remarks = order.goodName;
                if ("cloud".equals(order.kind)) {
                    for (int n = 0; n < order.goodNum; n++) {
                        Pad made = addPad("Phone " + (pads.size() + 1), 0, 30 * 86_400_000L);
                        made.androidVersion = order.androidVersion;
                        order.padCodes.add(made.padCode);
                    }
                }
                if ("renew".equals(order.kind)) {
                    for (Pad pad : pads) {
                        if (!order.equipmentIds.contains(String.valueOf(pad.equipmentId))) continue;
                        pad.signExpirationTimeTamp = Math.max(pad.signExpirationTimeTamp, System.currentTimeMillis()) + order.days * 86_400_000L;
                    }
                }
            }
            transaction.amount = transaction.totalAmount = order.orderPrice;
            transaction.balance = user.accountBalance;
            transactions.add(0, transaction);
            return true;
        }
        return false;
    }

    Group group(int groupId) {
        for (Group group : groups) if (group.groupId == groupId) return group;
        return null;
    }

    Pad pad(String padCodeOrId) {
        for (Pad pad : pads) {
            if (pad.padCode.equals(padCodeOrId) || String.valueOf(pad.equipmentId).equals(padCodeOrId)) return pad;
        }
        return null;
    }

    Proxy proxy(int id) {
        for (Proxy proxy : proxies) if (proxy.id == id) return proxy;
        return null;
    }

    /** Runs a command on a pad: it shows the busy state now and the final state once commandMillis pass. */
    void command(Pad pad, int busyStatus, int busyCvmStatus, int finalStatus, int finalCvmStatus) {
        pad.status = busyStatus;
        pad.cvmStatus = busyCvmStatus;
        pad.settleStatus = finalStatus;
        pad.settleCvmStatus = finalCvmStatus;
        pad.settleAt = System.currentTimeMillis() + commandMillis;
        // A timed phone's running time counts from when it is switched on (see settle); one being switched off has none.
        if (finalStatus == 2 && "6".equals(pad.supplierType)) pad.startupTime = null;
    }

    void settle(boolean force) {
        long t = System.currentTimeMillis();
        for (Pad pad : pads) {
            if (pad.settleAt == 0 || (!force && t < pad.settleAt)) continue;
            pad.status = pad.settleStatus;
            pad.cvmStatus = pad.settleCvmStatus;
            pad.settleAt = 0;
            if (pad.status == 1) pad.bootTime = t;
            if (pad.status == 1 && "6".equals(pad.supplierType) && pad.startupTime == null) pad.startupTime = t;
        }
    }

    void usedStorage() {
        long used = 0;
        for (CloudFile file : files) used += file.fileSize;
        user.storageUsedAvail = used;
    }
}
