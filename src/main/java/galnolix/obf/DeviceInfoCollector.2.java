package galnolix.obf;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileWriter;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector {
    public final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Only the copy under getFilesDir() is removed; a report written to a custom savePath is left
     * in place. Every outcome is logged, and nothing is thrown.
     */
    public final void deleteCheckFile() {
        try {
            File file = new File(this.context.getFilesDir(), "check.json");
            if (!file.exists()) {
                Log.w("DeviceInfoCollector", "check.json文件不存在，无需删除: " + file.getAbsolutePath());
            } else if (file.delete()) {
                Log.i("DeviceInfoCollector", "check.json文件已删除: " + file.getAbsolutePath());
            } else {
                Log.w("DeviceInfoCollector", "删除check.json文件失败: " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "删除check.json文件时发生错误: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the report as check.json, indented four spaces, overwriting any existing file.
     * savePath names the directory, not the file; null or empty means getFilesDir(). Any exception
     * from collection, directory creation or writing makes this return false.
     */
    public final boolean saveDeviceInfo(String savePath) {
        try {
            JSONObject deviceInfo = collectDeviceInfo();
            // The timestamp uses the device's default locale and time zone, not UTC.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            deviceInfo.put("timestamp", timestamp);
            deviceInfo.put("collection_version", "1.0.0");
            // getParentFile() cannot be null here, because both branches build the file from an
            // explicit parent directory.
            File outputFile = (savePath == null || savePath.isEmpty()) ? new File(this.context.getFilesDir(), "check.json") : new File(savePath, "check.json");
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            FileWriter writer = new FileWriter(outputFile);
            writer.write(deviceInfo.toString(4));
            writer.close();
            Log.i("DeviceInfoCollector", "=== 设备信息采集结果 ===");
            Log.i("DeviceInfoCollector", "检测结果已保存到: " + outputFile.getAbsolutePath());
            Log.i("DeviceInfoCollector", "文件大小: " + outputFile.length() + " 字节");
            Log.i("DeviceInfoCollector", "采集时间: " + timestamp);
            Log.i("DeviceInfoCollector", "包含检测项目: 18项");
            printSummary(deviceInfo);
            return true;
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "保存设备信息到JSON文件失败: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Builds the full report by putting each section in the order shown. getMagiskDetection,
     * getBuildInfo and getSensorList have no catch of their own, so a JSONException from them
     * stops the remaining puts. The caller then gets the sections gathered up to that point
     * instead of an empty object.
     */
    public final JSONObject collectDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("magisk_detection", getMagiskDetection());
            JSONObject rootDetection = new JSONObject();
            // root_detection and file_system_detection are both filled from RootChecker, each
            // through its own set of calls.
            String rootResult = RootChecker.getRootCheckResult();
            boolean isRooted = RootChecker.isRooted();
            boolean hasSuPath = RootChecker.hasSuPath();
            rootDetection.put("is_rooted", isRooted);
            rootDetection.put("has_su_path", hasSuPath);
            rootDetection.put("detailed_result", rootResult);
            deviceInfo.put("root_detection", rootDetection);
            JSONObject xposedDetection = new JSONObject();
            boolean xposedDetected = XposedDetector.isXposedDetected();
            String xposedDetailedResult = XposedDetector.getDetailedResult(this.context);
            xposedDetection.put("detected", xposedDetected);
            xposedDetection.put("detailed_result", xposedDetailedResult);
            deviceInfo.put("xposed_detection", xposedDetection);
            deviceInfo.put("emulator_detection", getEmulatorDetection());
            deviceInfo.put("hardware_features", getHardwareFeatures());
            deviceInfo.put("system_properties", getSystemProperties());
            deviceInfo.put("file_system_detection", getFileSystemDetection());
            deviceInfo.put("network_features", getNetworkFeatures());
            deviceInfo.put("battery_info", getBatteryInfo());
            deviceInfo.put("sim_card_info", getSimCardInfo());
            deviceInfo.put("device_info", getBuildInfo());
            deviceInfo.put("network_info", getNetworkInfo());
            deviceInfo.put("bluetooth_info", getBluetoothInfo());
            deviceInfo.put("security_detection", getSecurityDetection());
            deviceInfo.put("certificate_detection", getCertificateInfo());
            deviceInfo.put("application_info", getApplicationInfo());
            deviceInfo.put("sensor_list", getSensorList());
        } catch (JSONException e) {
            Log.e("DeviceInfoCollector", "Error creating device info JSON", e);
        }
        return deviceInfo;
    }

    /**
     * Sets detected to true when any probe hits: a listed path exists, a listed property has a
     * non-empty value, or a listed package is installed. Each hit is listed in its own array.
     */
    public final JSONObject getMagiskDetection() throws JSONException {
        JSONObject magiskInfo = new JSONObject();
        JSONArray foundFiles = new JSONArray();
        JSONArray foundProperties = new JSONArray();
        JSONArray foundPackages = new JSONArray();
        boolean detected = false;
        for (String path : new String[]{"/sbin/magisk", "/system/bin/magisk", "/system/xbin/magisk", "/data/adb/magisk", "/data/magisk", "/cache/magisk", "/system/app/MagiskManager", "/data/adb/modules", "/data/adb/post-fs-data.d", "/data/adb/service.d"}) {
            if (new File(path).exists()) {
                foundFiles.put(path);
                detected = true;
            }
        }
        for (String prop : new String[]{"ro.magisk.disable", "ro.magisk.hide", "ro.boot.verifiedbootstate", "ro.boot.warranty_bit", "ro.warranty_bit", "ro.debuggable"}) {
            String value = System.getProperty(prop);
            if (value != null && !value.isEmpty()) {
                JSONObject propObj = new JSONObject();
                propObj.put("property", prop);
                propObj.put("value", value);
                foundProperties.put(propObj);
                detected = true;
            }
        }
        PackageManager packageManager = this.context.getPackageManager();
        for (String pkg : new String[]{"io.github.vvb2060.magisk", "com.topjohnwu.magisk", "io.github.lsposed.manager", "org.lsposed.manager"}) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // That is the normal "not found" outcome and is skipped silently.
                packageManager.getPackageInfo(pkg, 0);
                foundPackages.put(pkg);
                detected = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        magiskInfo.put("detected", detected);
        magiskInfo.put("found_files", foundFiles);
        magiskInfo.put("found_properties", foundProperties);
        magiskInfo.put("found_packages", foundPackages);
        return magiskInfo;
    }

    @SneakyThrows
    public final JSONObject getBatteryInfo() {
        JSONObject batteryInfo = new JSONObject();
        // Passing a null receiver registers nothing and returns the last sticky BATTERY_CHANGED
        // intent, or null if none has been sent.
        Intent batteryStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        String plugType;
        if (batteryStatus == null) {
            Log.w("BatteryUtils", "batteryStatus is null");
            plugType = "UNKNOWN";
        } else {
            // Map BatteryManager's "plugged" extra to a readable plug type
            int plugged = batteryStatus.getIntExtra("plugged", -1);
            // Values follow BatteryManager's BATTERY_PLUGGED_* constants: 0 unplugged, 1 AC, 2
            // USB, 4 wireless. A missing extra (-1) or any other value maps to "UNKNOWN".
            if (plugged == 0) {
                plugType = "NONE";
            } else if (plugged == 1) {
                plugType = "AC";
            } else if (plugged == 2) {
                plugType = "USB";
            } else if (plugged == 4) {
                plugType = "WIRELESS";
            } else {
                plugType = "UNKNOWN";
            }
        }
        // The sticky intent is read again so the raw number is recorded next to the mapped name.
        // It stays -1 when there is no intent or no "plugged" extra.
        int rawPlugged = -1;
        Intent rawStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (rawStatus != null) {
            rawPlugged = rawStatus.getIntExtra("plugged", -1);
        }
        batteryInfo.put("plug_type", plugType);
        batteryInfo.put("raw_plugged_value", rawPlugged);
        return batteryInfo;
    }

    public final JSONObject getSimCardInfo() throws JSONException {
        JSONObject simInfo = new JSONObject();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
            // With no TelephonyManager the section is an empty object.
            if (telephonyManager != null) {
                int simState = telephonyManager.getSimState();
                String stateDescription;
                // Codes are TelephonyManager SIM_STATE_* values: 1 absent, 2 PIN required, 3 PUK
                // required, 4 network locked, 5 ready. 0 (unknown) and all higher states fall to
                // the default.
                switch (simState) {
                    case 1:
                        stateDescription = "无SIM卡";
                        break;
                    case 2:
                        stateDescription = "需要PIN码";
                        break;
                    case 3:
                        stateDescription = "需要PUK码";
                        break;
                    case 4:
                        stateDescription = "需要网络锁PIN码";
                        break;
                    case 5:
                        stateDescription = "正常";
                        break;
                    default:
                        stateDescription = "未知状态";
                        break;
                }
                simInfo.put("sim_state", stateDescription);
                simInfo.put("sim_state_code", simState);
                // Operator and subscription details are read only when the SIM is ready (5). When
                // it is not ready, permission_status is not written at all, only the two state
                // fields.
                if (simState == 5) {
                    if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") == 0) {
                        try {
                            simInfo.put("network_operator_name", telephonyManager.getNetworkOperatorName());
                            simInfo.put("network_country_iso", telephonyManager.getNetworkCountryIso());
                            simInfo.put("permission_status", "full_access");
                            // The per-subscription list is gathered only on API 29 and above.
                            // Earlier versions keep just the operator name and country.
                            if (Build.VERSION.SDK_INT >= 29) {
                                SubscriptionManager subscriptionManager = SubscriptionManager.from(this.context);
                                if (subscriptionManager != null) {
                                    List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                                    List<SubscriptionInfo> subscriptionInfoList = activeSubscriptionInfoList;
                                    // A null or empty subscription list leaves "sim_cards" absent
                                    // rather than writing an empty array.
                                    if (activeSubscriptionInfoList != null && !subscriptionInfoList.isEmpty()) {
                                        JSONArray simCards = new JSONArray();
                                        for (SubscriptionInfo info : subscriptionInfoList) {
                                            JSONObject simCard = new JSONObject();
                                            simCard.put("slot_index", info.getSimSlotIndex());
                                            simCard.put("carrier_name", info.getCarrierName());
                                            simCard.put("country_iso", info.getCountryIso());
                                            // ICCID and number sit in their own try so that a
                                            // SecurityException on them still keeps slot, carrier
                                            // and country for that card. Placeholders are written
                                            // in their place.
                                            try {
                                                simCard.put("icc_id", info.getIccId());
                                                simCard.put("number", info.getNumber());
                                            } catch (SecurityException e) {
                                                simCard.put("icc_id", "[权限不足]");
                                                simCard.put("number", "[权限不足]");
                                            }
                                            simCards.put(simCard);
                                        }
                                        simInfo.put("sim_cards", simCards);
                                    }
                                }
                            }
                        } catch (SecurityException e2) {
                            simInfo.put("error", "权限不足: " + e2.getMessage());
                            simInfo.put("permission_status", "denied");
                        }
                    } else {
                        simInfo.put("permission_status", "limited_access");
                        simInfo.put("note", "需要READ_PHONE_STATE权限获取详细信息");
                    }
                }
            }
        } catch (Exception e3) {
            simInfo.put("error", "获取SIM卡信息失败: " + e3.getMessage());
        }
        return simInfo;
    }

    public final JSONObject getEmulatorDetection() throws JSONException {
        JSONObject emulatorInfo = new JSONObject();
        try {
            CheckResult emulatorResult = DeviceChecker.checkEmulator(this.context);
            emulatorInfo.put("is_real_device", emulatorResult.isGenuine);
            if (emulatorResult.errorMessages.isEmpty()) {
                emulatorInfo.put("error_messages", "未检测到异常");
            } else {
                StringBuilder errorMessages = new StringBuilder();
                Iterator<String> it = emulatorResult.errorMessages.iterator();
                while (it.hasNext()) {
                    String message = it.next();
                    errorMessages.append("• ").append(message).append("\n");
                }
                emulatorInfo.put("error_messages", errorMessages.toString());
            }
            if (emulatorResult.infoMessages.isEmpty()) {
                emulatorInfo.put("info_messages", "无详细信息");
            } else {
                StringBuilder infoMessages = new StringBuilder();
                Iterator<String> it2 = emulatorResult.infoMessages.iterator();
                while (it2.hasNext()) {
                    String message2 = it2.next();
                    infoMessages.append("• ").append(message2).append("\n");
                }
                emulatorInfo.put("info_messages", infoMessages.toString());
            }
            emulatorInfo.put("full_message", emulatorResult.getFullMessage());
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "模拟器检测失败", e);
            emulatorInfo.put("error", "模拟器检测失败: " + e.getMessage());
            // On failure the section still reports is_real_device as true next to "error".
            // printSummary also treats a missing value as a real device.
            emulatorInfo.put("is_real_device", true);
        }
        return emulatorInfo;
    }

    public final JSONObject getHardwareFeatures() throws JSONException {
        JSONObject hardwareInfo = new JSONObject();
        try {
            CheckResult hardwareResult = DeviceChecker.checkHardware(this.context);
            // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI.
            hardwareInfo.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
            hardwareInfo.put("cpu_cores", Runtime.getRuntime().availableProcessors());
            hardwareInfo.put("hardware_check_result", hardwareResult.getFullMessage());
            hardwareInfo.put("is_hardware_genuine", hardwareResult.isGenuine);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "硬件特征检测失败", e);
            hardwareInfo.put("error", "硬件特征检测失败: " + e.getMessage());
            // On failure is_hardware_genuine is reported as true. cpu_abi and cpu_cores are still
            // filled because they do not depend on the check; only hardware_check_result is
            // dropped.
            hardwareInfo.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
            hardwareInfo.put("cpu_cores", Runtime.getRuntime().availableProcessors());
            hardwareInfo.put("is_hardware_genuine", true);
        }
        return hardwareInfo;
    }

    public static JSONObject getSystemProperties() throws JSONException {
        JSONObject systemInfo = new JSONObject();
        try {
            CheckResult propertiesResult = DeviceChecker.checkSystemProperties();
            systemInfo.put("ro_build_version_release", Build.VERSION.RELEASE);
            systemInfo.put("ro_build_version_sdk", Build.VERSION.SDK_INT);
            systemInfo.put("ro_product_model", Build.MODEL);
            systemInfo.put("ro_product_manufacturer", Build.MANUFACTURER);
            systemInfo.put("ro_product_brand", Build.BRAND);
            systemInfo.put("ro_build_fingerprint", Build.FINGERPRINT);
            systemInfo.put("ro_build_type", Build.TYPE);
            systemInfo.put("ro_build_tags", Build.TAGS);
            systemInfo.put("properties_check_result", propertiesResult.getFullMessage());
            systemInfo.put("properties_genuine", propertiesResult.isGenuine);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "系统属性检测失败", e);
            systemInfo.put("error", "系统属性检测失败: " + e.getMessage());
            // On failure the Build fields are repeated so the section keeps the same keys, and
            // properties_genuine is reported as true. Only properties_check_result is missing.
            systemInfo.put("ro_build_version_release", Build.VERSION.RELEASE);
            systemInfo.put("ro_build_version_sdk", Build.VERSION.SDK_INT);
            systemInfo.put("ro_product_model", Build.MODEL);
            systemInfo.put("ro_product_manufacturer", Build.MANUFACTURER);
            systemInfo.put("ro_product_brand", Build.BRAND);
            systemInfo.put("ro_build_fingerprint", Build.FINGERPRINT);
            systemInfo.put("ro_build_type", Build.TYPE);
            systemInfo.put("ro_build_tags", Build.TAGS);
            systemInfo.put("properties_genuine", true);
        }
        return systemInfo;
    }

    public static JSONObject getFileSystemDetection() throws JSONException {
        JSONObject fileSystemInfo = new JSONObject();
        try {
            String xposedDetailedResult = RootChecker.getXposedCheckResult();
            String rootDetailedResult = RootChecker.getRootCheckResult();
            boolean isRooted = RootChecker.isRooted();
            boolean hasSuPath = RootChecker.hasSuPath();
            fileSystemInfo.put("root_check", rootDetailedResult);
            fileSystemInfo.put("xposed_check", xposedDetailedResult);
            fileSystemInfo.put("is_rooted", isRooted);
            fileSystemInfo.put("has_su_path", hasSuPath);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "文件系统检测失败", e);
            fileSystemInfo.put("error", "文件系统检测失败: " + e.getMessage());
            // On failure the section reports not rooted and no su path, alongside "error".
            fileSystemInfo.put("is_rooted", false);
            fileSystemInfo.put("has_su_path", false);
        }
        return fileSystemInfo;
    }

    public final JSONObject getNetworkFeatures() throws JSONException {
        JSONObject networkInfo = new JSONObject();
        try {
            // The network check runs only when ACCESS_WIFI_STATE is granted. Without it, and on
            // any exception, network_genuine is reported as true.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_WIFI_STATE") == 0) {
                CheckResult networkResult = DeviceChecker.checkNetwork(this.context);
                networkInfo.put("network_check_result", networkResult.getFullMessage());
                networkInfo.put("network_genuine", networkResult.isGenuine);
                networkInfo.put("permission_status", "full_access");
            } else {
                networkInfo.put("permission_status", "limited_access");
                networkInfo.put("note", "需要ACCESS_WIFI_STATE权限获取详细信息");
                networkInfo.put("network_genuine", true);
            }
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "网络特征检测失败", e);
            networkInfo.put("error", "网络特征检测失败: " + e.getMessage());
            networkInfo.put("network_genuine", true);
        }
        return networkInfo;
    }

    public final JSONObject getNetworkInfo() throws JSONException {
        JSONObject networkInfo = new JSONObject();
        try {
            // Detailed info needs both READ_PHONE_STATE and ACCESS_WIFI_STATE. With either missing
            // it falls back to the active ConnectivityManager network. With no active network,
            // only the status and the message are written.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_WIFI_STATE") == 0) {
                String detailedInfo = NetworkInfoUtils.getDetailedInfo(this.context);
                networkInfo.put("detailed_info", detailedInfo);
                networkInfo.put("permission_status", "full_access");
            } else {
                networkInfo.put("permission_status", "limited_access");
                networkInfo.put("detailed_info", "权限不足，无法获取完整网络信息");
                ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService("connectivity");
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        networkInfo.put("network_type", activeNetwork.getTypeName());
                        networkInfo.put("is_connected", activeNetwork.isConnected());
                        networkInfo.put("is_available", activeNetwork.isAvailable());
                    }
                }
            }
        } catch (SecurityException e) {
            networkInfo.put("error", "权限不足: " + e.getMessage());
            networkInfo.put("permission_status", "denied");
        } catch (Exception e2) {
            networkInfo.put("error", "获取网络信息失败: " + e2.getMessage());
        }
        return networkInfo;
    }

    public final JSONObject getBluetoothInfo() throws JSONException {
        JSONObject bluetoothInfo = new JSONObject();
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With no adapter the section holds only "supported": false.
            if (bluetoothAdapter == null) {
                bluetoothInfo.put("supported", false);
                return bluetoothInfo;
            }
            bluetoothInfo.put("supported", true);
            bluetoothInfo.put("enabled", bluetoothAdapter.isEnabled());
            // BLUETOOTH_CONNECT is checked only from API 31; earlier versions are treated as
            // granted.
            boolean hasPermission = Build.VERSION.SDK_INT >= 31 ? ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") == 0 : true;
            if (hasPermission) {
                try {
                    bluetoothInfo.put("name", bluetoothAdapter.getName());
                    bluetoothInfo.put("address", bluetoothAdapter.getAddress());
                    bluetoothInfo.put("discovering", bluetoothAdapter.isDiscovering());
                    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                    JSONArray pairedDevices = new JSONArray();
                    for (BluetoothDevice device : bondedDevices) {
                        JSONObject deviceInfo = new JSONObject();
                        deviceInfo.put("name", device.getName());
                        deviceInfo.put("address", device.getAddress());
                        deviceInfo.put("type", device.getType());
                        deviceInfo.put("bond_state", device.getBondState());
                        pairedDevices.put(deviceInfo);
                    }
                    bluetoothInfo.put("paired_devices", pairedDevices);
                    bluetoothInfo.put("permission_status", "full_access");
                } catch (SecurityException e) {
                    bluetoothInfo.put("error", "权限不足: " + e.getMessage());
                    bluetoothInfo.put("permission_status", "denied");
                }
            } else {
                bluetoothInfo.put("permission_status", "limited_access");
                bluetoothInfo.put("note", "需要BLUETOOTH_CONNECT权限获取详细信息");
            }
        } catch (Exception e2) {
            bluetoothInfo.put("error", "获取蓝牙信息失败: " + e2.getMessage());
        }
        return bluetoothInfo;
    }

    /**
     * Each probe has its own try so that one failure does not drop the others. A failed probe
     * records false plus a "<key>_error" entry with the exception message.
     */
    public final JSONObject getSecurityDetection() throws JSONException {
        JSONObject securityInfo = new JSONObject();
        try {
            securityInfo.put("device_secure", BiometricUtils.isDeviceSecure(this.context));
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测设备安全状态失败", e);
            securityInfo.put("device_secure", false);
            securityInfo.put("device_secure_error", e.getMessage());
        }
        try {
            KeyguardManager kgm = (KeyguardManager) this.context.getSystemService("keyguard");
            boolean isSecure = kgm != null && kgm.isKeyguardSecure();
            if (isSecure) {
                Log.i("BiometricUtils", "KeyguardManager#isKeyguardSecure: 设备启用了安全锁屏（如密码、图案或指纹识别）");
            } else {
                Log.w("BiometricUtils", "KeyguardManager#isKeyguardSecure: 设备未启用安全锁屏");
            }
            securityInfo.put("keyguard_secure", isSecure);
        } catch (Exception e2) {
            Log.e("DeviceInfoCollector", "检测锁屏安全状态失败", e2);
            securityInfo.put("keyguard_secure", false);
            securityInfo.put("keyguard_secure_error", e2.getMessage());
        }
        try {
            securityInfo.put("fingerprint_available", BiometricUtils.isFingerprintAvailable(this.context));
        } catch (Exception e3) {
            Log.e("DeviceInfoCollector", "检测指纹可用性失败", e3);
            securityInfo.put("fingerprint_available", false);
            securityInfo.put("fingerprint_available_error", e3.getMessage());
        }
        try {
            securityInfo.put("has_enrolled_fingerprints", BiometricUtils.hasEnrolledFingerprints(this.context));
        } catch (Exception e4) {
            Log.e("DeviceInfoCollector", "检测已注册指纹失败", e4);
            securityInfo.put("has_enrolled_fingerprints", false);
            securityInfo.put("has_enrolled_fingerprints_error", e4.getMessage());
        }
        try {
            securityInfo.put("biometric_available", BiometricUtils.isBiometricAvailable(this.context));
        } catch (Exception e5) {
            Log.e("DeviceInfoCollector", "检测生物识别可用性失败", e5);
            securityInfo.put("biometric_available", false);
            securityInfo.put("biometric_available_error", e5.getMessage());
        }
        try {
            // The default 0 applies when the setting is absent, so a missing value counts as
            // disabled. Only exactly 1 counts as enabled.
            securityInfo.put("adb_enabled", Settings.Global.getInt(this.context.getContentResolver(), "adb_enabled", 0) == 1);
        } catch (Exception e6) {
            Log.e("DeviceInfoCollector", "检测ADB状态失败", e6);
            securityInfo.put("adb_enabled", false);
            securityInfo.put("adb_enabled_error", e6.getMessage());
        }
        try {
            securityInfo.put("developer_options_enabled", Settings.Global.getInt(this.context.getContentResolver(), "development_settings_enabled", 0) == 1);
        } catch (Exception e7) {
            Log.e("DeviceInfoCollector", "检测开发者选项状态失败", e7);
            securityInfo.put("developer_options_enabled", false);
            securityInfo.put("developer_options_enabled_error", e7.getMessage());
        }
        return securityInfo;
    }

    public static JSONObject getCertificateInfo() throws JSONException {
        JSONObject certInfo = new JSONObject();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            Enumeration<String> aliases = keyStore.aliases();
            JSONArray certArray = new JSONArray();
            int count = 0;
            // Collects at most three X.509 entries. Aliases holding any other certificate type are
            // skipped and do not count toward the three, so more than three aliases may be read.
            while (aliases.hasMoreElements() && count < 3) {
                String alias = aliases.nextElement();
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate instanceof X509Certificate) {
                    X509Certificate x509Cert = (X509Certificate) certificate;
                    JSONObject certDetails = new JSONObject();
                    certDetails.put("alias", alias);
                    certDetails.put("issuer", x509Cert.getIssuerDN().getName());
                    certDetails.put("subject", x509Cert.getSubjectDN().getName());
                    // The serial is written in lowercase hex without leading zeros, e.g. 255
                    // becomes "ff".
                    certDetails.put("serial_number", x509Cert.getSerialNumber().toString(16));
                    certDetails.put("signature_algorithm", x509Cert.getSigAlgName());
                    certArray.put(certDetails);
                    count++;
                }
            }
            certInfo.put("system_certificates", certArray);
            KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
            androidKeyStore.load(null);
            Enumeration<String> androidAliases = androidKeyStore.aliases();
            JSONArray androidCerts = new JSONArray();
            // Every AndroidKeyStore alias is listed with no cap, unlike the three-entry limit
            // above. Only the alias names are recorded, not the entries themselves.
            while (androidAliases.hasMoreElements()) {
                androidCerts.put(androidAliases.nextElement());
            }
            certInfo.put("user_certificates", androidCerts);
        } catch (Exception e) {
            certInfo.put("error", e.getMessage());
        }
        return certInfo;
    }

    public final JSONObject getApplicationInfo() throws JSONException {
        JSONObject appInfo = new JSONObject();
        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
            appInfo.put("package_name", this.context.getPackageName());
            appInfo.put("version_name", packageInfo.versionName);
            appInfo.put("version_code", packageInfo.versionCode);
            appInfo.put("first_install_time", packageInfo.firstInstallTime);
            appInfo.put("last_update_time", packageInfo.lastUpdateTime);
            // org.json removes a key when it is put with null, so "installer_package" is absent
            // when no installer is recorded.
            appInfo.put("installer_package", this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName()));
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            appInfo.put("target_sdk_version", applicationInfo.targetSdkVersion);
            appInfo.put("min_sdk_version", applicationInfo.minSdkVersion);
            appInfo.put("flags", applicationInfo.flags);
        } catch (Exception e) {
            appInfo.put("error", e.getMessage());
        }
        return appInfo;
    }

    /**
     * There is no try here. A JSONException reaches collectDeviceInfo and stops it before
     * network_info and the sections after it.
     */
    public static JSONObject getBuildInfo() throws JSONException {
        JSONObject buildInfo = new JSONObject();
        buildInfo.put("model", Build.MODEL);
        buildInfo.put("manufacturer", Build.MANUFACTURER);
        buildInfo.put("brand", Build.BRAND);
        buildInfo.put("product", Build.PRODUCT);
        buildInfo.put("device", Build.DEVICE);
        buildInfo.put("board", Build.BOARD);
        buildInfo.put("hardware", Build.HARDWARE);
        buildInfo.put("serial", Build.SERIAL);
        buildInfo.put("fingerprint", Build.FINGERPRINT);
        buildInfo.put("id", Build.ID);
        buildInfo.put("type", Build.TYPE);
        buildInfo.put("tags", Build.TAGS);
        buildInfo.put("android_version", Build.VERSION.RELEASE);
        buildInfo.put("sdk_version", Build.VERSION.SDK_INT);
        buildInfo.put("build_time", Build.TIME);
        buildInfo.put("build_user", Build.USER);
        buildInfo.put("build_host", Build.HOST);
        return buildInfo;
    }

    /**
     * There is no try here, so a JSONException reaches collectDeviceInfo. Because this section is
     * put last, no other section is lost.
     */
    public final JSONObject getSensorList() throws JSONException {
        JSONObject sensorInfo = new JSONObject();
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        // -1 is Sensor.TYPE_ALL, so every sensor on the device is listed.
        List<Sensor> sensorList = sensorManager.getSensorList(-1);
        JSONArray sensorArray = new JSONArray();
        for (Sensor sensor : sensorList) {
            JSONObject sensorDetails = new JSONObject();
            sensorDetails.put("name", sensor.getName());
            sensorDetails.put("vendor", sensor.getVendor());
            sensorDetails.put("type", sensor.getType());
            // Codes are Sensor.TYPE_* constants. A type without a label here, e.g. 14, is written
            // as "未知类型 (14)".
            String typeName = switch (sensor.getType()) {
                case 1 -> "加速度传感器";
                case 2 -> "磁场传感器";
                case 3 -> "方向传感器";
                case 4 -> "陀螺仪";
                case 5 -> "光线传感器";
                case 6 -> "压力传感器";
                case 7 -> "温度传感器";
                case 8 -> "距离传感器";
                case 9 -> "重力传感器";
                case 10 -> "线性加速度传感器";
                case 11 -> "旋转向量传感器";
                case 12 -> "相对湿度传感器";
                case 13 -> "环境温度传感器";
                case 18 -> "步数检测器";
                case 19 -> "步数计数器";
                case 21 -> "心率传感器";
                default -> "未知类型 (" + sensor.getType() + ")";
            };
            sensorDetails.put("type_name", typeName);
            sensorDetails.put("version", sensor.getVersion());
            sensorDetails.put("power", sensor.getPower());
            sensorDetails.put("resolution", sensor.getResolution());
            sensorDetails.put("maximum_range", sensor.getMaximumRange());
            sensorArray.put(sensorDetails);
        }
        sensorInfo.put("sensor_list", sensorArray);
        sensorInfo.put("sensor_count", sensorList.size());
        return sensorInfo;
    }

    /**
     * Logs one status line per section. Every read uses opt* with a default, so an absent section
     * or key gives the default instead of throwing. A missing section is skipped, except items 7
     * to 9, which then log the failure mark. Items 11 to 13, 15 and 16 are logged as collected
     * without reading the report.
     */
    public static void printSummary(JSONObject deviceInfo) {
        try {
            Log.i("DeviceInfoCollector", "=== 各模块检测结果摘要 ===");
            JSONObject magiskDetection = deviceInfo.optJSONObject("magisk_detection");
            if (magiskDetection != null) {
                boolean detected = magiskDetection.optBoolean("detected", false);
                Log.i("DeviceInfoCollector", "1. Magisk检测: " + (detected ? "❌ 检测到Magisk" : "✅ 未检测到"));
            }
            JSONObject rootDetection = deviceInfo.optJSONObject("root_detection");
            if (rootDetection != null) {
                boolean isRooted = rootDetection.optBoolean("is_rooted", false);
                Log.i("DeviceInfoCollector", "2. Root检测: " + (isRooted ? "❌ 设备已Root" : "✅ 设备未Root"));
            }
            JSONObject xposedDetection = deviceInfo.optJSONObject("xposed_detection");
            if (xposedDetection != null) {
                boolean detected2 = xposedDetection.optBoolean("detected", false);
                Log.i("DeviceInfoCollector", "3. Xposed检测: " + (detected2 ? "❌ 检测到Xposed" : "✅ 未检测到"));
            }
            JSONObject emulatorDetection = deviceInfo.optJSONObject("emulator_detection");
            if (emulatorDetection != null) {
                boolean isRealDevice = emulatorDetection.optBoolean("is_real_device", true);
                Log.i("DeviceInfoCollector", "4. 模拟器检测: " + (isRealDevice ? "✅ 真实设备" : "❌ 模拟器环境"));
            }
            JSONObject hardwareFeatures = deviceInfo.optJSONObject("hardware_features");
            if (hardwareFeatures != null) {
                String model = hardwareFeatures.optString("model", "Unknown");
                String manufacturer = hardwareFeatures.optString("manufacturer", "Unknown");
                Log.i("DeviceInfoCollector", "5. 硬件特征: " + manufacturer + " " + model);
            }
            JSONObject systemProperties = deviceInfo.optJSONObject("system_properties");
            if (systemProperties != null) {
                String androidVersion = systemProperties.optString("android_version", "Unknown");
                int sdkVersion = systemProperties.optInt("sdk_version", 0);
                Log.i("DeviceInfoCollector", "6. 系统属性: Android " + androidVersion + " (SDK " + sdkVersion + ")");
            }
            JSONObject fileSystemDetection = deviceInfo.optJSONObject("file_system_detection");
            JSONObject networkFeatures = deviceInfo.optJSONObject("network_features");
            JSONObject batteryInfo = deviceInfo.optJSONObject("battery_info");
            boolean fsHealthy = fileSystemDetection != null && !fileSystemDetection.optBoolean("has_suspicious_files", false);
            boolean netHealthy = networkFeatures != null && networkFeatures.optBoolean("is_connected", false);
            boolean batHealthy = batteryInfo != null && batteryInfo.optDouble("level", 0.0d) > 0.0d;
            Log.i("DeviceInfoCollector", "7. 文件系统: " + (fsHealthy ? "✅ 正常" : "❌ 异常"));
            Log.i("DeviceInfoCollector", "8. 网络特征: " + (netHealthy ? "✅ 正常" : "❌ 异常"));
            Log.i("DeviceInfoCollector", "9. 电池信息: " + (batHealthy ? "✅ 正常" : "❌ 异常"));
            JSONObject simCardInfo = deviceInfo.optJSONObject("sim_card_info");
            if (simCardInfo != null) {
                boolean hasSimCard = simCardInfo.optBoolean("has_sim_card", false);
                Log.i("DeviceInfoCollector", "10. SIM卡检测: " + (hasSimCard ? "✅ 有SIM卡" : "❌ 无SIM卡"));
            }
            Log.i("DeviceInfoCollector", "11. 设备信息: ✅ 已采集");
            Log.i("DeviceInfoCollector", "12. 网络信息: ✅ 已采集");
            Log.i("DeviceInfoCollector", "13. 蓝牙信息: ✅ 已采集");
            JSONObject securityDetection = deviceInfo.optJSONObject("security_detection");
            if (securityDetection != null) {
                boolean adbEnabled = securityDetection.optBoolean("adb_enabled", false);
                boolean devOptEnabled = securityDetection.optBoolean("developer_options_enabled", false);
                // The status shows a risk if either ADB or developer options is enabled.
                boolean securityOk = !adbEnabled && !devOptEnabled;
                Log.i("DeviceInfoCollector", "14. 安全检测: " + (securityOk ? "✅ 安全" : "⚠️ 存在风险"));
            }
            Log.i("DeviceInfoCollector", "15. 证书检测: ✅ 已采集");
            Log.i("DeviceInfoCollector", "16. 应用信息: ✅ 已采集");
            JSONObject gmsVerification = deviceInfo.optJSONObject("gms_verification");
            if (gmsVerification != null) {
                boolean playStoreInstalled = gmsVerification.optBoolean("play_store_installed", false);
                Log.i("DeviceInfoCollector", "17. GMS验证: " + (playStoreInstalled ? "✅ 已安装" : "❌ 未安装"));
            }
            JSONObject sensorList = deviceInfo.optJSONObject("sensor_list");
            if (sensorList != null) {
                int sensorCount = sensorList.optInt("sensor_count", 0);
                Log.i("DeviceInfoCollector", "18. 传感器列表: ✅ 共" + sensorCount + "个传感器");
            }
            Log.i("DeviceInfoCollector", "=== 设备信息采集完成 ===");
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "打印设备信息摘要失败: " + e.getMessage(), e);
        }
    }
}
