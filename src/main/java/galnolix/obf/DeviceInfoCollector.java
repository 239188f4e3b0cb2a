/*
 * Gathers a wide snapshot of the device and its runtime environment into org.json trees along two
 * separate paths. The instance path, collectDeviceInfo(), fills one section per getter.
 * saveDeviceInfo stamps that tree, writes it as indented JSON to check.json and hands the same
 * object to printSummary for a numbered log digest. The static path, collectDeviceInfo(Context),
 * builds a different fingerprint from system properties, displays, input devices, codecs, storage,
 * GPU strings, a keystore attestation chain and Native values. The paths share only the Context,
 * although the key the static path generates on S and later then appears in getCertificateInfo's
 * alias list.
 */
package galnolix.obf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import androidx.core.content.ContextCompat;
import com.galnolix.reportinfo.jni.Native;
import com.galnolix.reportinfo.jni.NativeInfo;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.security.auth.x500.X500Principal;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is final and its only field is the Context, so an instance is cheap to make for each
 * run. The static collectors need no instance and take their Context as an argument instead.
 */
public final class DeviceInfoCollector {
    /**
     * Every instance getter uses this Context for the files directory, system services, the
     * package manager and permission checks. Being final, it cannot be reassigned after
     * construction.
     */
    public final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Deletes only check.json in getFilesDir(), which is the default target of saveDeviceInfo; a
     * report written under a custom savePath stays where it is. A missing file, a successful
     * delete and a refused delete differ only in the log line. Any exception is logged and
     * swallowed, so the caller gets no signal either way.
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
     * Returns true only when collection, stamping and the file write all finish; any exception
     * along the way is logged and turns into false. A null or empty savePath selects
     * getFilesDir(). Otherwise savePath is taken as a directory and check.json is created or
     * overwritten inside it, so a savePath of /a/b yields /a/b/check.json.
     */
    public final boolean saveDeviceInfo(String savePath) {
        try {
            JSONObject deviceInfo = collectDeviceInfo();
            // The timestamp uses the default locale and time zone, with second precision. The same
            // string goes into the JSON and into the log, so the two always agree.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            deviceInfo.put("timestamp", timestamp);
            deviceInfo.put("collection_version", "1.0.0");
            File outputFile = (savePath == null || savePath.isEmpty()) ? new File(this.context.getFilesDir(), "check.json") : new File(savePath, "check.json");
            // When mkdirs cannot create the directory, the FileWriter below throws, and the outer
            // catch returns false.
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            FileWriter writer = new FileWriter(outputFile);
            try {
                // toString(4) indents nested objects by four spaces. The finally closes the writer
                // even when write throws; the exception still reaches the outer catch, and the
                // method returns false.
                writer.write(deviceInfo.toString(4));
            } finally {
                writer.close();
            }
            Log.i("DeviceInfoCollector", "=== 设备信息采集结果 ===");
            Log.i("DeviceInfoCollector", "检测结果已保存到: " + outputFile.getAbsolutePath());
            Log.i("DeviceInfoCollector", "文件大小: " + outputFile.length() + " 字节");
            Log.i("DeviceInfoCollector", "采集时间: " + timestamp);
            // The item count is a fixed literal, not derived from the keys in deviceInfo, so it
            // stays the same whatever sections are actually present.
            Log.i("DeviceInfoCollector", "包含检测项目: 18项");
            // printSummary runs after the file is closed and catches its own exceptions, so a
            // problem while logging the digest cannot change the returned true.
            printSummary(deviceInfo);
            return true;
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "保存设备信息到JSON文件失败: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Fills the sections in a fixed order inside one try that catches only JSONException. If a put
     * fails, the sections already added remain and later ones are missing. Getters that do not
     * catch everything themselves, such as the first one and getSensorList, let other runtime
     * exceptions pass straight to the caller, and in that case no object is returned at all.
     */
    public final JSONObject collectDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("magisk_detection", getMagiskDetection());
            JSONObject rootDetection = new JSONObject();
            String rootResult = RootDetector.buildRootReport();
            // is_rooted is true when either RootDetector check fires. The || short-circuits, so
            // hasSuFile runs here only when checkWhichSu is false. has_su_path repeats hasSuFile
            // alone: with checkWhichSu true and hasSuFile false the pair reads true and false, and
            // has_su_path true always comes with is_rooted true.
            boolean isRooted = (RootDetector.checkWhichSu() || RootDetector.hasSuFile());
            boolean hasSuPath = RootDetector.hasSuFile();
            rootDetection.put("is_rooted", isRooted);
            rootDetection.put("has_su_path", hasSuPath);
            rootDetection.put("detailed_result", rootResult);
            deviceInfo.put("root_detection", rootDetection);
            JSONObject xposedDetection = new JSONObject();
            // The flag and the text report come from two separate calls, and only the report call
            // receives the Context. The boolean and the text are therefore not derived from each
            // other and can disagree.
            boolean xposedDetected = XposedDetector.isDetected();
            String xposedDetailedResult = XposedDetector.buildReport(this.context);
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
     * Runs three independent probes (listed paths that exist, properties with a non-empty value,
     * and installed packages) and sets detected as soon as any single probe hits. Each hit is also
     * stored in its own array. A device where only one listed directory exists gives detected
     * true, that one path in found_files, and the other two arrays empty. Only
     * NameNotFoundException is caught here; other exceptions leave the method.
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
        // Each name is looked up through System.getProperty, which reads the Java runtime's
        // property table. Any non-null, non-empty value is kept as a property and value pair and
        // counts as a hit.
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
                // Presence is inferred from getPackageInfo returning normally; the returned
                // PackageInfo is discarded. NameNotFoundException simply means the package was not
                // found for this app, so the loop moves on to the next name.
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

    /**
     * registerReceiver with a null receiver registers nothing and returns the latest sticky
     * battery-status intent, or null when none is available. The method reports the mapped plug
     * type and the raw plugged number. raw_plugged_value stays -1 when there is no intent or no
     * plugged extra, and printSummary counts only values of 0 or more as normal.
     */
    public final JSONObject getBatteryInfo() throws JSONException {
        JSONObject batteryInfo = new JSONObject();
        Intent batteryStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        String plugType;
        if (batteryStatus == null) {
            Log.w("BatteryUtils", "batteryStatus is null");
            plugType = "UNKNOWN";
        } else {
            // Map BatteryManager's "plugged" extra to a readable plug type
            int plugged = batteryStatus.getIntExtra("plugged", -1);
            // Zero means the device is running on battery. Any value other than zero and the three
            // named constants, including the -1 default for a missing extra, falls into UNKNOWN.
            if (plugged == 0) {
                plugType = "NONE";
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                plugType = "AC";
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                plugType = "USB";
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                plugType = "WIRELESS";
            } else {
                plugType = "UNKNOWN";
            }
        }
        int rawPlugged = -1;
        // A second sticky lookup supplies the unmapped number, so codes that the mapping above
        // turns into UNKNOWN stay visible. For example, a plugged value of 8 gives plug_type
        // UNKNOWN and raw_plugged_value 8.
        Intent rawStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (rawStatus != null) {
            rawPlugged = rawStatus.getIntExtra("plugged", -1);
        }
        batteryInfo.put("plug_type", plugType);
        batteryInfo.put("raw_plugged_value", rawPlugged);
        return batteryInfo;
    }

    /**
     * Reads the SIM state without any permission, then adds carrier and subscription details only
     * when the state is READY and READ_PHONE_STATE is granted. For any other state the object
     * holds just sim_state and sim_state_code, with no permission_status. A null TelephonyManager
     * yields an empty object, and any other failure is stored under error instead of being thrown.
     */
    public final JSONObject getSimCardInfo() throws JSONException {
        JSONObject simInfo = new JSONObject();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
            if (telephonyManager != null) {
                int simState = telephonyManager.getSimState();
                String stateDescription;
                // Five known codes get a readable Chinese label. Every other code, including the
                // unknown state and states such as card I/O errors, gets the generic unknown
                // label. The exact number is kept in sim_state_code, which is the value
                // printSummary reads.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        stateDescription = "无SIM卡";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        stateDescription = "需要PIN码";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        stateDescription = "需要PUK码";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        stateDescription = "需要网络锁PIN码";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        stateDescription = "正常";
                        break;
                    default:
                        stateDescription = "未知状态";
                        break;
                }
                simInfo.put("sim_state", stateDescription);
                simInfo.put("sim_state_code", simState);
                if (simState == TelephonyManager.SIM_STATE_READY) {
                    if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        try {
                            simInfo.put("network_operator_name", telephonyManager.getNetworkOperatorName());
                            simInfo.put("network_country_iso", telephonyManager.getNetworkCountryIso());
                            // full_access is written before the subscription calls. If one of them
                            // throws SecurityException, the catch below replaces it with denied,
                            // because put overwrites an existing key.
                            simInfo.put("permission_status", "full_access");
                            // The per-card array is built only from Q upward; below Q the object
                            // carries just the operator name and country ISO. A null or empty
                            // subscription list adds no sim_cards key.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                SubscriptionManager subscriptionManager = SubscriptionManager.from(this.context);
                                if (subscriptionManager != null) {
                                    List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                                    if (subscriptionInfoList != null && !subscriptionInfoList.isEmpty()) {
                                        JSONArray simCards = new JSONArray();
                                        for (SubscriptionInfo info : subscriptionInfoList) {
                                            JSONObject simCard = new JSONObject();
                                            simCard.put("slot_index", info.getSimSlotIndex());
                                            simCard.put("carrier_name", info.getCarrierName());
                                            simCard.put("country_iso", info.getCountryIso());
                                            // The identifier and number are read inside a per-card
                                            // try. A SecurityException on one card replaces both
                                            // values with the placeholder text, while the slot,
                                            // carrier and country for that card, and all other
                                            // cards, are still recorded.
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
                        } catch (SecurityException e) {
                            simInfo.put("error", "权限不足: " + e.getMessage());
                            simInfo.put("permission_status", "denied");
                        }
                    } else {
                        simInfo.put("permission_status", "limited_access");
                        simInfo.put("note", "需要READ_PHONE_STATE权限获取详细信息");
                    }
                }
            }
        } catch (Exception e) {
            simInfo.put("error", "获取SIM卡信息失败: " + e.getMessage());
        }
        return simInfo;
    }

    /**
     * Copies the AnomalyReport from DeviceDetector.detectAll into JSON: enabled becomes
     * is_real_device, and each message list is joined with every message as a bullet, the text and
     * a newline. Empty lists get a fixed placeholder sentence instead, and full_message holds the
     * report's own format() output. If detection throws, is_real_device defaults to true, so a
     * failed check shows as a real device in the summary.
     */
    public final JSONObject getEmulatorDetection() throws JSONException {
        JSONObject emulatorInfo = new JSONObject();
        try {
            AnomalyReport emulatorResult = DeviceDetector.detectAll(this.context);
            emulatorInfo.put("is_real_device", emulatorResult.enabled);
            if (emulatorResult.exceptions.isEmpty()) {
                emulatorInfo.put("error_messages", "未检测到异常");
            } else {
                StringBuilder errorMessages = new StringBuilder();
                Iterator<String> it = emulatorResult.exceptions.iterator();
                while (it.hasNext()) {
                    String message = it.next();
                    errorMessages.append("• ").append(message).append("\n");
                }
                emulatorInfo.put("error_messages", errorMessages.toString());
            }
            if (emulatorResult.notes.isEmpty()) {
                emulatorInfo.put("info_messages", "无详细信息");
            } else {
                StringBuilder infoMessages = new StringBuilder();
                Iterator<String> it = emulatorResult.notes.iterator();
                while (it.hasNext()) {
                    String message = it.next();
                    infoMessages.append("• ").append(message).append("\n");
                }
                emulatorInfo.put("info_messages", infoMessages.toString());
            }
            emulatorInfo.put("full_message", emulatorResult.format());
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "模拟器检测失败", e);
            emulatorInfo.put("error", "模拟器检测失败: " + e.getMessage());
            emulatorInfo.put("is_real_device", true);
        }
        return emulatorInfo;
    }

    /**
     * Wraps DeviceDetector.checkHardware together with the first and most preferred entry of
     * SUPPORTED_ABIS and the processor count from Runtime. The catch writes the ABI and core count
     * again, so those two fields exist even when the check throws. In that case
     * is_hardware_genuine defaults to true and there is no hardware_check_result key.
     */
    public final JSONObject getHardwareFeatures() throws JSONException {
        JSONObject hardwareInfo = new JSONObject();
        try {
            AnomalyReport hardwareResult = DeviceDetector.checkHardware(this.context);
            hardwareInfo.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
            hardwareInfo.put("cpu_cores", Runtime.getRuntime().availableProcessors());
            hardwareInfo.put("hardware_check_result", hardwareResult.format());
            hardwareInfo.put("is_hardware_genuine", hardwareResult.enabled);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "硬件特征检测失败", e);
            hardwareInfo.put("error", "硬件特征检测失败: " + e.getMessage());
            hardwareInfo.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
            hardwareInfo.put("cpu_cores", Runtime.getRuntime().availableProcessors());
            hardwareInfo.put("is_hardware_genuine", true);
        }
        return hardwareInfo;
    }

    /**
     * The method is static because it needs only Build fields and
     * DeviceDetector.checkSystemProperties. The keys are named after ro properties, but the values
     * come from the Build class rather than from reading the properties. When the check throws,
     * the catch rewrites all eight Build fields, omits properties_check_result and sets
     * properties_genuine to true.
     */
    public static JSONObject getSystemProperties() throws JSONException {
        JSONObject systemInfo = new JSONObject();
        try {
            AnomalyReport propertiesResult = DeviceDetector.checkSystemProperties();
            systemInfo.put("ro_build_version_release", Build.VERSION.RELEASE);
            systemInfo.put("ro_build_version_sdk", Build.VERSION.SDK_INT);
            systemInfo.put("ro_product_model", Build.MODEL);
            systemInfo.put("ro_product_manufacturer", Build.MANUFACTURER);
            systemInfo.put("ro_product_brand", Build.BRAND);
            systemInfo.put("ro_build_fingerprint", Build.FINGERPRINT);
            systemInfo.put("ro_build_type", Build.TYPE);
            systemInfo.put("ro_build_tags", Build.TAGS);
            systemInfo.put("properties_check_result", propertiesResult.format());
            systemInfo.put("properties_genuine", propertiesResult.enabled);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "系统属性检测失败", e);
            systemInfo.put("error", "系统属性检测失败: " + e.getMessage());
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

    /**
     * Repeats the root reasoning of the root section in collectDeviceInfo() with fresh
     * RootDetector calls, and adds the text of the other RootDetector report. Because all calls
     * run before any put, a failure leaves neither text report, and both flags default to false.
     */
    public static JSONObject getFileSystemDetection() throws JSONException {
        JSONObject fileSystemInfo = new JSONObject();
        try {
            String xposedDetailedResult = RootDetector.buildXposedReport();
            String rootDetailedResult = RootDetector.buildRootReport();
            boolean isRooted = (RootDetector.checkWhichSu() || RootDetector.hasSuFile());
            boolean hasSuPath = RootDetector.hasSuFile();
            fileSystemInfo.put("root_check", rootDetailedResult);
            fileSystemInfo.put("xposed_check", xposedDetailedResult);
            fileSystemInfo.put("is_rooted", isRooted);
            fileSystemInfo.put("has_su_path", hasSuPath);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "文件系统检测失败", e);
            fileSystemInfo.put("error", "文件系统检测失败: " + e.getMessage());
            fileSystemInfo.put("is_rooted", false);
            fileSystemInfo.put("has_su_path", false);
        }
        return fileSystemInfo;
    }

    /**
     * DeviceDetector.checkNetwork runs only when ACCESS_WIFI_STATE is granted. Without that
     * permission the object records limited_access and a note, and network_genuine is set to true
     * without any check. Every branch, including the catch, writes network_genuine, so
     * printSummary's false default for that key applies only when the whole section is missing.
     */
    public final JSONObject getNetworkFeatures() throws JSONException {
        JSONObject networkInfo = new JSONObject();
        try {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                AnomalyReport networkResult = DeviceDetector.checkNetwork(this.context);
                networkInfo.put("network_check_result", networkResult.format());
                networkInfo.put("network_genuine", networkResult.enabled);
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

    /**
     * Needs both READ_PHONE_STATE and ACCESS_WIFI_STATE to call
     * NetworkDiagnostics.collectNetworkInfo. With either one missing, it falls back to
     * ConnectivityManager's active network and records its type name and connection flags; those
     * three keys are absent when there is no active network. SecurityException is caught first, as
     * the narrower type, and marks the status denied; any other exception only adds error.
     */
    public final JSONObject getNetworkInfo() throws JSONException {
        JSONObject networkInfo = new JSONObject();
        try {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                String detailedInfo = NetworkDiagnostics.collectNetworkInfo(this.context);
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
        } catch (Exception e) {
            networkInfo.put("error", "获取网络信息失败: " + e.getMessage());
        }
        return networkInfo;
    }

    /**
     * A null default adapter means no Bluetooth support, and the method returns at once with
     * supported false. Otherwise it records the adapter name, address and discovery state, plus
     * each bonded device's name, address, type and bond state, whenever the connect permission
     * applies.
     */
    public final JSONObject getBluetoothInfo() throws JSONException {
        JSONObject bluetoothInfo = new JSONObject();
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                bluetoothInfo.put("supported", false);
                return bluetoothInfo;
            }
            bluetoothInfo.put("supported", true);
            bluetoothInfo.put("enabled", bluetoothAdapter.isEnabled());
            // BLUETOOTH_CONNECT is checked only from S upward; below S the permission is assumed.
            // On SDK 30 the details are read straight away. On SDK 31 with the permission denied,
            // the limited_access branch runs and no adapter detail is touched.
            boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED : true;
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
        } catch (Exception e) {
            bluetoothInfo.put("error", "获取蓝牙信息失败: " + e.getMessage());
        }
        return bluetoothInfo;
    }

    /**
     * Runs seven checks in separate try blocks, so one failing check does not hide the others.
     * Each failure stores false for its flag, plus a key with the same name and an _error suffix
     * that holds the message.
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
            // A missing KeyguardManager counts as not secure, and no error key is written. The
            // result is also logged, at info or warning level.
            boolean isSecure = kgm != null && kgm.isKeyguardSecure();
            if (isSecure) {
                Log.i("BiometricUtils", "KeyguardManager#isKeyguardSecure: 设备启用了安全锁屏（如密码、图案或指纹识别）");
            } else {
                Log.w("BiometricUtils", "KeyguardManager#isKeyguardSecure: 设备未启用安全锁屏");
            }
            securityInfo.put("keyguard_secure", isSecure);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测锁屏安全状态失败", e);
            securityInfo.put("keyguard_secure", false);
            securityInfo.put("keyguard_secure_error", e.getMessage());
        }
        try {
            securityInfo.put("fingerprint_available", BiometricUtils.isFingerprintHardwareDetected(this.context));
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测指纹可用性失败", e);
            securityInfo.put("fingerprint_available", false);
            securityInfo.put("fingerprint_available_error", e.getMessage());
        }
        try {
            securityInfo.put("has_enrolled_fingerprints", BiometricUtils.hasEnrolledFingerprint(this.context));
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测已注册指纹失败", e);
            securityInfo.put("has_enrolled_fingerprints", false);
            securityInfo.put("has_enrolled_fingerprints_error", e.getMessage());
        }
        try {
            securityInfo.put("biometric_available", BiometricUtils.canAuthenticateBiometric(this.context));
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测生物识别可用性失败", e);
            securityInfo.put("biometric_available", false);
            securityInfo.put("biometric_available_error", e.getMessage());
        }
        try {
            // getInt with a default of 0 treats a missing setting as off, and only the exact value
            // 1 counts as on, so a stored 2 would report false. The developer options check below
            // follows the same rule.
            securityInfo.put("adb_enabled", Settings.Global.getInt(this.context.getContentResolver(), "adb_enabled", 0) == 1);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测ADB状态失败", e);
            securityInfo.put("adb_enabled", false);
            securityInfo.put("adb_enabled_error", e.getMessage());
        }
        try {
            securityInfo.put("developer_options_enabled", Settings.Global.getInt(this.context.getContentResolver(), "development_settings_enabled", 0) == 1);
        } catch (Exception e) {
            Log.e("DeviceInfoCollector", "检测开发者选项状态失败", e);
            securityInfo.put("developer_options_enabled", false);
            securityInfo.put("developer_options_enabled_error", e.getMessage());
        }
        return securityInfo;
    }

    /**
     * Collects two lists in one try. First come up to three X.509 entries from the system CA
     * store, each with issuer, subject, hex serial and signature algorithm. Then come all aliases
     * in AndroidKeyStore, which holds this app's own keys, including any alias created by
     * getKeystoreCertificates. A failure in the second store keeps system_certificates but drops
     * user_certificates; a failure in the first leaves only error.
     */
    public static JSONObject getCertificateInfo() throws JSONException {
        JSONObject certInfo = new JSONObject();
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            Enumeration<String> aliases = keyStore.aliases();
            JSONArray certArray = new JSONArray();
            int count = 0;
            // count grows only for X.509 entries, so other certificate types are skipped without
            // using up the limit. The loop stops after three kept entries or when the aliases run
            // out, following the store's enumeration order.
            while (aliases.hasMoreElements() && count < 3) {
                String alias = aliases.nextElement();
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate instanceof X509Certificate) {
                    X509Certificate x509Cert = (X509Certificate) certificate;
                    JSONObject certDetails = new JSONObject();
                    certDetails.put("alias", alias);
                    certDetails.put("issuer", x509Cert.getIssuerDN().getName());
                    certDetails.put("subject", x509Cert.getSubjectDN().getName());
                    // toString(16) gives lowercase hexadecimal without leading zeros, so serial
                    // 255 is stored as ff.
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
            while (androidAliases.hasMoreElements()) {
                androidCerts.put(androidAliases.nextElement());
            }
            certInfo.put("user_certificates", androidCerts);
        } catch (Exception e) {
            certInfo.put("error", e.getMessage());
        }
        return certInfo;
    }

    /**
     * Reads this app's own PackageInfo with no extra flags. versionCode is the legacy int value,
     * the two times are milliseconds since the epoch, and flags is the raw ApplicationInfo
     * bitmask, left undecoded. Any failure keeps whatever keys were already written and adds
     * error.
     */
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
            // getInstallerPackageName returns null when no installer is recorded. org.json's put
            // then removes the key instead of storing null, so installer_package can be absent.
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
     * There is no try block because every value is a static Build field, so only a failing put
     * could throw. build_time is Build.TIME, in milliseconds since the epoch.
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
     * Has no catch of its own, so a non-JSON exception, such as one from the sensor service
     * lookup, passes through collectDeviceInfo() to its caller. Each sensor is recorded with its
     * numeric type and a Chinese label, plus version, power, resolution and maximum range.
     */
    public final JSONObject getSensorList() throws JSONException {
        JSONObject sensorInfo = new JSONObject();
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        JSONArray sensorArray = new JSONArray();
        for (Sensor sensor : sensorList) {
            JSONObject sensorDetails = new JSONObject();
            sensorDetails.put("name", sensor.getName());
            sensorDetails.put("vendor", sensor.getVendor());
            sensorDetails.put("type", sensor.getType());
            // Sixteen common types get a fixed Chinese label. Any other type gets the generic
            // label with its number appended, so type 99 reads as the unknown label followed by
            // (99). Either way, the raw number is stored separately under type.
            String typeName = switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER -> "加速度传感器";
                case Sensor.TYPE_MAGNETIC_FIELD -> "磁场传感器";
                case Sensor.TYPE_ORIENTATION -> "方向传感器";
                case Sensor.TYPE_GYROSCOPE -> "陀螺仪";
                case Sensor.TYPE_LIGHT -> "光线传感器";
                case Sensor.TYPE_PRESSURE -> "压力传感器";
                case Sensor.TYPE_TEMPERATURE -> "温度传感器";
                case Sensor.TYPE_PROXIMITY -> "距离传感器";
                case Sensor.TYPE_GRAVITY -> "重力传感器";
                case Sensor.TYPE_LINEAR_ACCELERATION -> "线性加速度传感器";
                case Sensor.TYPE_ROTATION_VECTOR -> "旋转向量传感器";
                case Sensor.TYPE_RELATIVE_HUMIDITY -> "相对湿度传感器";
                case Sensor.TYPE_AMBIENT_TEMPERATURE -> "环境温度传感器";
                case Sensor.TYPE_STEP_DETECTOR -> "步数检测器";
                case Sensor.TYPE_STEP_COUNTER -> "步数计数器";
                case Sensor.TYPE_HEART_RATE -> "心率传感器";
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
        // Every sensor in the loop is added, so sensor_count always equals the array length.
        sensorInfo.put("sensor_count", sensorList.size());
        return sensorInfo;
    }

    /**
     * Reads back the tree built by collectDeviceInfo() through opt getters, so a missing section
     * or key falls back to a default instead of throwing. Most numbered lines are written only
     * when their section exists. Items 7 to 9 always log a verdict, and items 11 to 13, 15 and 16
     * are fixed text that inspects nothing. Exceptions are logged and swallowed.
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
                boolean detected = xposedDetection.optBoolean("detected", false);
                Log.i("DeviceInfoCollector", "3. Xposed检测: " + (detected ? "❌ 检测到Xposed" : "✅ 未检测到"));
            }
            JSONObject emulatorDetection = deviceInfo.optJSONObject("emulator_detection");
            if (emulatorDetection != null) {
                // The default of true mirrors the fallback in getEmulatorDetection, so a missing
                // flag reads as a real device.
                boolean isRealDevice = emulatorDetection.optBoolean("is_real_device", true);
                Log.i("DeviceInfoCollector", "4. 模拟器检测: " + (isRealDevice ? "✅ 真实设备" : "❌ 模拟器环境"));
            }
            JSONObject hardwareFeatures = deviceInfo.optJSONObject("hardware_features");
            if (hardwareFeatures != null) {
                // Item 5 is gated on the hardware section, but it prints the manufacturer and
                // model from the build section. Without that section, both parts become Unknown.
                JSONObject buildSection = deviceInfo.optJSONObject("device_info");
                String model = buildSection != null ? buildSection.optString("model", "Unknown") : "Unknown";
                String manufacturer = buildSection != null ? buildSection.optString("manufacturer", "Unknown") : "Unknown";
                Log.i("DeviceInfoCollector", "5. 硬件特征: " + manufacturer + " " + model);
            }
            JSONObject systemProperties = deviceInfo.optJSONObject("system_properties");
            if (systemProperties != null) {
                String androidVersion = systemProperties.optString("ro_build_version_release", "Unknown");
                int sdkVersion = systemProperties.optInt("ro_build_version_sdk", 0);
                Log.i("DeviceInfoCollector", "6. 系统属性: Android " + androidVersion + " (SDK " + sdkVersion + ")");
            }
            JSONObject fileSystemDetection = deviceInfo.optJSONObject("file_system_detection");
            JSONObject networkFeatures = deviceInfo.optJSONObject("network_features");
            JSONObject batteryInfo = deviceInfo.optJSONObject("battery_info");
            // The three verdicts use different rules. The file-system line is normal when its
            // section exists and a suspicious-files flag is not true. The network line needs
            // network_genuine to be true. The battery line needs raw_plugged_value of 0 or more,
            // so 0 on battery power is normal and the -1 default is abnormal.
            boolean fsHealthy = fileSystemDetection != null && !fileSystemDetection.optBoolean("has_suspicious_files", false);
            boolean netHealthy = networkFeatures != null && networkFeatures.optBoolean("network_genuine", false);
            boolean batHealthy = batteryInfo != null && batteryInfo.optInt("raw_plugged_value", -1) >= 0;
            Log.i("DeviceInfoCollector", "7. 文件系统: " + (fsHealthy ? "✅ 正常" : "❌ 异常"));
            Log.i("DeviceInfoCollector", "8. 网络特征: " + (netHealthy ? "✅ 正常" : "❌ 异常"));
            Log.i("DeviceInfoCollector", "9. 电池信息: " + (batHealthy ? "✅ 正常" : "❌ 异常"));
            JSONObject simCardInfo = deviceInfo.optJSONObject("sim_card_info");
            if (simCardInfo != null) {
                // Codes above 1 count as a present card. READY (5) or PIN_REQUIRED (2) pass, while
                // ABSENT (1), UNKNOWN (0) or a missing key, which defaults to 0, all read as no
                // card.
                boolean hasSimCard = simCardInfo.optInt("sim_state_code", 0) > 1;
                Log.i("DeviceInfoCollector", "10. SIM卡检测: " + (hasSimCard ? "✅ 有SIM卡" : "❌ 无SIM卡"));
            }
            Log.i("DeviceInfoCollector", "11. 设备信息: ✅ 已采集");
            Log.i("DeviceInfoCollector", "12. 网络信息: ✅ 已采集");
            Log.i("DeviceInfoCollector", "13. 蓝牙信息: ✅ 已采集");
            JSONObject securityDetection = deviceInfo.optJSONObject("security_detection");
            if (securityDetection != null) {
                boolean adbEnabled = securityDetection.optBoolean("adb_enabled", false);
                boolean devOptEnabled = securityDetection.optBoolean("developer_options_enabled", false);
                // The line is marked safe only when both ADB and developer options are off. Either
                // one on gives the warning, and missing keys default to off.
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

    // ---- static collectors (the device fingerprint) ----
    
    public static JSONObject collectDeviceInfo(Context context) {
        // Builds the fingerprint object from top to bottom inside one try that catches Throwable.
        // Any failure that escapes a helper discards all sections gathered so far and returns
        // null, so callers must handle null. Helpers that catch internally, such as getDisplayInfo
        // or getCodecInfo, return partial or empty parts instead, and collection continues.
        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject props = new JSONObject();

            // Each name is read through getSystemProperty, which calls the hidden SystemProperties
            // class by reflection and falls back to an empty string when that fails. The value is
            // stored in props under the property's own name.
            String[] propertiesToGet = {
                "ro.product.brand",
                "ro.product.model",
                "ro.product.manufacturer",
                "ro.product.device",
                "ro.product.name",
                "ro.build.version.incremental",
                "ro.build.id",
                "ro.build.fingerprint",
                "ro.build.description",
                "ro.build.type",
                "ro.build.tags",
                "ro.build.platform",
                "ro.build.flavor",
                "ro.product.board",
                "ro.build.product",
                "ro.hardware",
                "ro.bootloader",
                "ro.boot.vbmeta.digest",
                "ro.boot.vbmeta.device_state",
                "ro.boot.verifiedbootstate",
            };

            for (String prop : propertiesToGet) {
                putSystemProperty(prop, props);
            }


            deviceInfo.put("props", props);


            
            // The display, input and codec helpers catch internally, so a failure there yields an
            // empty or partial part rather than aborting the whole fingerprint.
            JSONObject displayInfo = getDisplayInfo(context);
            deviceInfo.put("display", displayInfo);
            
            JSONArray inputDevices = getInputDevices(context);
            deviceInfo.put("input", inputDevices);
            
            JSONObject codecInfo = getCodecInfo();
            deviceInfo.put("codec", codecInfo);
            
            JSONObject jsonObject = new JSONObject();
            // The battery section holds only the capacity read reflectively from PowerProfile,
            // which is 0.0 when that lookup fails.
            jsonObject.put("cap", getBatteryCapacity(context));
            deviceInfo.put("battery", jsonObject);

            JSONObject screenInfo = new JSONObject();

            // getRealMetrics reports the full display size, while the app size recorded further
            // down comes from the resources' display metrics. The two can differ, so both are kept
            // side by side.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);

            screenInfo.put("widthPixels", metrics.widthPixels);
            screenInfo.put("heightPixels", metrics.heightPixels);
            screenInfo.put("xdpi", metrics.xdpi);
            screenInfo.put("ydpi", metrics.ydpi);
            screenInfo.put("density", (double) metrics.density);
            screenInfo.put("densityDpi", metrics.densityDpi);
            screenInfo.put("scaledDensity", (double) metrics.scaledDensity);

            int statusBarHeight = 0;
            // getIdentifier returns 0 when the platform has no such dimension resource, which
            // leaves the height at 0. The pixel size is converted to dp, so 72 px at a density of
            // 3.0 becomes about 24.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int rawHeight = context.getResources().getDimensionPixelSize(resourceId);
                // The stored value is the height in dp, not the pixel size itself.
                statusBarHeight = com.blankj.utilcode.util.SizeUtils.px2dp(rawHeight);
                Log.e("am","statusBarHeight ===> "+statusBarHeight);
            }
            screenInfo.put("statusBarHeight", statusBarHeight);

            int navigationBarHeight = 0;
            // The navigation bar uses the same lookup and dp conversion, and devices without the
            // resource store 0.
            int navId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (navId > 0) {
                int rawNavHeight = context.getResources().getDimensionPixelSize(navId);
                navigationBarHeight = com.blankj.utilcode.util.SizeUtils.px2dp(rawNavHeight);
                Log.e("am","navigationBarHeight ===> "+navigationBarHeight);
            }
            screenInfo.put("navigationBarHeight", navigationBarHeight);

            deviceInfo.put("screen", screenInfo);
            JSONObject appInfo=new JSONObject();
            int appWidth=context.getResources().getDisplayMetrics().widthPixels;
            int appHeight=context.getResources().getDisplayMetrics().heightPixels;
            appInfo.put("appWidth",appWidth);
            appInfo.put("appHeight",appHeight);
            deviceInfo.put("app", appInfo);

            JSONObject memInfo = new JSONObject();
            memInfo.put("totalSize", Native.getMemTotalSize());
            deviceInfo.put("mem", memInfo);

            JSONObject diskInfo = new JSONObject();
            // Each total is block size times block count in bytes, multiplied as long so that
            // large volumes do not overflow. For example, 4096-byte blocks times 30,000,000 blocks
            // gives 122,880,000,000. StatFs throws for a path it cannot stat, which sends the
            // whole method to its null return.
            StatFs dataStat = new StatFs("/data");
            long dataTotal = dataStat.getBlockSizeLong() * dataStat.getBlockCountLong();
            diskInfo.put("data.totalSize", dataTotal);
            StatFs sdcardStat = new StatFs("/sdcard");
            long sdcardTotal = sdcardStat.getBlockSizeLong() * sdcardStat.getBlockCountLong();
            diskInfo.put("sdcard.totalSize", sdcardTotal);
            StatFs systemStat = new StatFs("/system");
            long systemTotal = systemStat.getBlockSizeLong() * systemStat.getBlockCountLong();
            diskInfo.put("system.totalSize", systemTotal);

            // The filesystem type strings for the data and root mounts come from Native and are
            // stored exactly as returned.
            diskInfo.put("data.fstype", Native.getFsType("/data"));
            diskInfo.put("root.fstype", Native.getFsType("/"));

            deviceInfo.put("disk", diskInfo);

            JSONObject unameInfo = new JSONObject();
            // The five fields are taken by position 0 to 4 in the usual uname order. An array
            // shorter than five throws and, through the outer catch, nulls the whole fingerprint.
            String[] uname = Native.uname();
            unameInfo.put("sysname", uname[0]);
            unameInfo.put("nodename", uname[1]);
            unameInfo.put("release", uname[2]);
            unameInfo.put("version", uname[3]);
            unameInfo.put("machine", uname[4]);
            deviceInfo.put("uname", unameInfo);

            JSONObject keystoreInfo = new JSONObject();
            // The four feature flags are plain hasSystemFeature booleans. The certificate list is
            // added only from S upward, because getKeystoreCertificates uses attestation options
            // of KeyGenParameterSpec.Builder that exist only from that level. Below S, the
            // keystore object has no certs key.
            keystoreInfo.put("support_strongbox", context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore"));
            keystoreInfo.put("support_app_attest_key", context.getPackageManager().hasSystemFeature("android.hardware.keystore.app_attest_key"));
            keystoreInfo.put("support_hardware_keystore", context.getPackageManager().hasSystemFeature("android.hardware.hardware_keystore"));
            keystoreInfo.put("support_device_id_attestation", context.getPackageManager().hasSystemFeature("android.software.device_id_attestation"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<String> keystoreCerts = getKeystoreCertificates();
                keystoreInfo.put("certs", new JSONArray(keystoreCerts));
            }
            deviceInfo.put("keystore", keystoreInfo);

            JSONObject sensorsInfo = new JSONObject();
            // count is taken from the built array. It can be shorter than the platform's sensor
            // list when a sensor's serialization threw and was skipped in getSensorInfo.
            JSONArray sensorsArray = getSensorInfo(context);
            sensorsInfo.put("allSensor", sensorsArray);
            sensorsInfo.put("count", sensorsArray.length());
            deviceInfo.put("sensor", sensorsInfo);

            JSONObject gpuInfo = getGpuInfo();
            deviceInfo.put("gpu", gpuInfo);

            // Reads the chain under the fixed alias again. On S and later this is the key just
            // generated above, so the same chain appears twice in the object. Below S it depends
            // on a key left by an earlier run, and toBase64CertificateChain returns null when
            // there is none.
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            JSONArray keystoreInfo2 = new JSONArray(toBase64CertificateChain(ks));
            deviceInfo.put("certificate_chain", keystoreInfo2);

            // getMediaUniqueId catches only UnsupportedSchemeException, so any other DRM failure
            // reaches the outer catch, and the method returns null.
            deviceInfo.put("mediaUniqueId",getMediaUniqueId());
            TimeZone timeZone = TimeZone.getDefault();
            // GMT offset in hours
            double gmtOffsetHours = timeZone.getRawOffset() / 60.0d / 60.0d / 1000.0d;
            // The int cast truncates the offset in hours. A raw offset of 19,800,000 ms gives 5.5
            // and is written as 5, and -18,000,000 ms gives -5. getRawOffset ignores daylight
            // saving, so the value does not change across the year.
            deviceInfo.put("regional_time_zone",timeZone.getID()+","+(int)gmtOffsetHours);
            Locale locale = context.getResources().getConfiguration().locale;
            // Uses the primary configuration locale, joined as language, underscore, country, for
            // example en_US. A locale without a country gives a trailing underscore, such as en_.
            deviceInfo.put("language_countries",locale.getLanguage()+"_"+locale.getCountry());
            // getCpuArchType throws IOException when the executable header cannot be read or is
            // not ELF, and that also ends in the null return.
            deviceInfo.put("cpu_arch_type",getCpuArchType());
            deviceInfo.put("binderVersion", NativeInfo.INSTANCE.getBinderVersion());
            deviceInfo.put("dataUserAccessTime", Native.getDataUserAccessTime());
            deviceInfo.put("vpnUsage", Native.checkVpnUsage());
            deviceInfo.put("accessibilityEnabled", getAccessibilityEnabled(context));
            // A null array from Native becomes an empty JSON array rather than a missing key.
            String[] envVars = Native.getEnvironmentVariables();
            JSONArray envVarsArray = new JSONArray();
            if (envVars != null) {
                for (String envVar : envVars) {
                    envVarsArray.put(envVar);
                }
            }
            deviceInfo.put("environmentVariables", envVarsArray);
            deviceInfo.put("automationSoftware", getAutomationSoftware(context));
            deviceInfo.put("atify", Native.getRtldDbDlactivityAddress());
            deviceInfo.put("notify", Native.getRtldDbDlactivityValue());
            deviceInfo.put("cba", Native.getDlStartAddress());
            int appDumpable = context.getApplicationInfo().flags;
            int dumpable = Native.getDumpableStatus();
            int armDumpable = 0;
            // Joins three numbers with commas: the application's flags bitmask, the Native
            // dumpable status and a constant 0, so flags 8961 with status 1 give 8961,1,0. The
            // status is fetched again for dump as a separate call, so the two keys come from two
            // reads.
            String dumpableString = appDumpable+","+dumpable+","+armDumpable;
            deviceInfo.put("dp", dumpableString);
            deviceInfo.put("dump",Native.getDumpableStatus());
            deviceInfo.put("dump2",Native.getDumpableDebugStatus());
            deviceInfo.put("ntn", Native.checkVpnByIoctl());
            return deviceInfo;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取自动化软件信息
     */
    public static String getAutomationSoftware(Context context) {
        // Returns 1 when any accessibility service is enabled, and 0 otherwise, including when the
        // manager is missing or an exception occurs. The verdict uses the size of the enabled
        // list, not the number of entries parsed. With two enabled services where one throws while
        // being read, the result is still 1.
        try {
            JSONArray serviceArray = new JSONArray();
            
            // 获取已启用的无障碍服务
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am != null) {
                List<AccessibilityServiceInfo> enabledServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                Log.i("NewDeviceInfoHelper", "Found " + enabledServices.size() + " enabled accessibility services");
                
                for (AccessibilityServiceInfo service : enabledServices) {
                    JSONObject serviceObj = new JSONObject();
                    try {
                        // getResolveInfo().serviceInfo supplies the package and class name. A
                        // failure while reading one service is logged, that service is left out of
                        // the array, and the loop continues.
                        String packageName = service.getResolveInfo().serviceInfo.packageName;
                        String serviceName = service.getResolveInfo().serviceInfo.name;
                        
                        serviceObj.put("packageName", packageName);
                        serviceObj.put("serviceName", serviceName);
                        serviceObj.put("id", service.getId());
                        serviceObj.put("capabilities", service.getCapabilities());
                        serviceArray.put(serviceObj);
                        
                        Log.i("NewDeviceInfoHelper", "Accessibility service found: " + packageName + "/" + serviceName);
                    } catch (Exception e) {
                        Log.e("NewDeviceInfoHelper", "Error processing accessibility service", e);
                    }
                }
                
                // 如果有无障碍服务，就认为可能是自动化软件
                if (enabledServices.size() > 0) {
                    Log.i("NewDeviceInfoHelper", "Automation software detected: " + enabledServices.size() + " services");
                    return "1";
                }
            }
            
            Log.i("NewDeviceInfoHelper", "No automation software detected");
            return "0";
        } catch (Exception e) {
            Log.e("NewDeviceInfoHelper", "Error checking automation software", e);
            return "0";
        }
    }

    /**
     * For each display, copies its name plus every non-static field declared directly on the
     * Display object's runtime class whose type is primitive, String or a boxed primitive. Values
     * are read through readField, which yields null on failure, and putOpt drops null values, so
     * unreadable fields are simply omitted. The displays key is written only after the loop, so a
     * throwable anywhere leaves an empty object.
     */
    public static JSONObject getDisplayInfo(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        JSONObject resultObject = new JSONObject();
        try {
            JSONArray displayArray = new JSONArray();
            for (Display display : dm.getDisplays()) {
                JSONObject displayObject = new JSONObject();
                displayObject.putOpt("name", display.getName());
                Field[] declaredFields = display.getClass().getDeclaredFields();
                for (int i = 0; i < declaredFields.length; i++) {
                    Field field = declaredFields[i];
                    if (!Modifier.isStatic(field.getModifiers())) {
                        Class<?> fieldType = field.getType();
                        // Only these value-like types are copied. Objects, arrays and other
                        // references are skipped, so each JSON value stays a plain scalar.
                        if (fieldType.isPrimitive() || fieldType == String.class || fieldType == Boolean.class || fieldType == Byte.class || fieldType == Character.class || fieldType == Short.class || fieldType == Integer.class || fieldType == Long.class || fieldType == Float.class || fieldType == Double.class) {
                            displayObject.putOpt(field.getName(), readField(field, display));
                        }
                    }
                }
                displayArray.put(displayObject);
            }
            resultObject.put("displays", displayArray);
        } catch (Throwable th) {
           th.printStackTrace();
        }
        return resultObject;
    }

    /**
     * Asks the secure settings provider for the accessibility_enabled value through
     * ContentResolver.call and returns the stored string unchanged, for example 1. A null Bundle,
     * a missing value or any exception all yield 0.
     */
    public static String getAccessibilityEnabled(Context context) {
        try {
            String valueString = "0";
            Bundle answer = context.getContentResolver().call(Uri.parse("content://settings/secure"), "GET_secure", Settings.Secure.ACCESSIBILITY_ENABLED, (Bundle) null);
            if (answer != null) {
                String value = answer.getString("value");
                Log.i("NewDeviceInfoHelper", Settings.Secure.ACCESSIBILITY_ENABLED + ": " + value);
                if (value != null) {
                    valueString = value;
                }
            }
            return valueString;
        } catch (Exception e) {
            Log.e("NewDeviceInfoHelper", "Error getting accessibility_enabled", e);
        }
        return "0";
    }

    /**
     * Creates the internal PowerProfile class through reflection, passing the Context, and calls
     * its getBatteryCapacity. Any reflective failure (a missing class, constructor or method, or a
     * non-Double result) is printed and leaves the 0.0 default. Callers therefore cannot tell a
     * failed lookup from a reported zero.
     */
    public static double getBatteryCapacity(Context context) {
        double batteryCapacity = 0.0d;
        try {
           Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
           Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
           Class<?> powerProfileClass2 = Class.forName("com.android.internal.os.PowerProfile");
           Method batteryCapacityMethod = powerProfileClass2.getMethod("getBatteryCapacity", new Class[0]);
           batteryCapacity = ((Double)batteryCapacityMethod.invoke(powerProfile, new Object[0])).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }

    /**
     * Lists input devices from InputManager first, and parses the kernel's device list only when
     * that path produced no entries. Both paths emit the same keys. Ids run from 1 in output order
     * rather than using the platform's device ids, and controllerNumber is fixed. Errors in either
     * path are logged, and the devices collected so far are returned.
     */
    public static JSONArray getInputDevices(Context context) {
        JSONArray result = new JSONArray();
        try {
            // Try to get input devices using InputManager first
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            if (im != null) {
                int count = 1; // Start with 1 for device IDs
                for (int deviceId : im.getInputDeviceIds()) {
                    InputDevice inputDevice = im.getInputDevice(deviceId);
                    if (inputDevice != null) {
                        JSONObject deviceInfo = new JSONObject();
                        
                        // Get device name
                        String name = inputDevice.getName();
                        deviceInfo.put("name", name);

                        // Get vendor ID 
                        int vendorId = 0;
                        
                        // Get the actual vendor ID from the device
                        int realVendorId = inputDevice.getVendorId();
                        if (realVendorId != 0) {
                            vendorId = realVendorId;
                        }
                        deviceInfo.put("vendorId", vendorId);
                    
                        // Get the actual product ID from the device
                        int productId = 0;
                        int realProductId = inputDevice.getProductId();
                        if (realProductId != 0) {
                            productId = realProductId;
                        }
                        deviceInfo.put("productId", productId);
                    
                    
                        // Assign sequential IDs
                        int assignedId = count++;
                        deviceInfo.put("id", assignedId);
                        
                        // Controller number is always reported as 0
                        int controllerNumber = 0;
                        deviceInfo.put("controllerNumber", controllerNumber);
                        
                        // Get or generate descriptor (a unique identifier for the device)
                        String descriptor = inputDevice.getDescriptor();
                        if (descriptor == null || descriptor.isEmpty()) {
                            // When the platform gives no descriptor, one is made by hashing the
                            // name and platform device id together, so a device named gpio-keys
                            // with id 3 hashes the text gpio-keys_3. The fallback parser below
                            // hashes the name alone.
                            descriptor = Md5Kt.md5(name + "_" + deviceId);
                        }
                        deviceInfo.put("descriptor", descriptor);
                        
                        result.put(deviceInfo);
                    }
                }
            }
            
            // If no devices found via InputManager, try reading from /proc/bus/input/devices
            if (result.length() == 0) {
                try {
                    // Runs cat as a child process and reads its standard output to the end before
                    // waitFor, so the child cannot stall on a full pipe while this thread waits.
                    // Output that is empty or contains the text Permission denied is discarded as
                    // a whole.
                    Process process = Runtime.getRuntime().exec("cat /proc/bus/input/devices");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder output = new StringBuilder();
                    String line;
                    
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append("\n");
                    }
                    
                    reader.close();
                    process.waitFor();
                    
                    String devicesInfo = output.toString();
                    if (!devicesInfo.isEmpty() && !devicesInfo.contains("Permission denied")) {
                        // Parse the devices info
                        JSONObject currentDevice = null;
                        // Parses blocks separated by blank lines. An I: line starts a device with
                        // zero defaults and reads the hex Vendor and Product values, so
                        // Vendor=045e becomes 1118. An N: line sets the name, and a U: line with a
                        // non-empty Uniq value sets the descriptor. Lines that come before any I:
                        // line are ignored.
                        for (String deviceLine : devicesInfo.split("\n")) {
                            if (deviceLine.trim().isEmpty()) {
                                // End of current device section
                                if (currentDevice != null && currentDevice.has("name")) {
                                    // Before adding to result, ensure descriptor exists
                                    if (!currentDevice.has("descriptor") && currentDevice.has("name")) {
                                        // A finished block is kept only when it has a name.
                                        // Without a Uniq value, its descriptor becomes the hash of
                                        // the name.
                                        currentDevice.put("descriptor", Md5Kt.md5(currentDevice.getString("name")));
                                    }
                                    result.put(currentDevice);
                                }
                                currentDevice = null;
                                continue;
                            }
                            
                            if (deviceLine.startsWith("I:")) {
                                // New device entry
                                currentDevice = new JSONObject();
                                
                                // Parse vendor and product IDs
                                String[] parts = deviceLine.substring(2).trim().split("\\s+");
                                // Initialize with default vendor/product IDs
                                currentDevice.put("vendorId", 0);
                                currentDevice.put("productId", 0);
                                // The id is fixed when the I: line is read, from the count of
                                // devices already kept, and unnamed blocks are never kept. Blocks
                                // that are named, unnamed, then named get ids 1, 2 and 2, so the
                                // output ids run 1, 2.
                                currentDevice.put("id", result.length() + 1); // Sequential IDs
                                currentDevice.put("controllerNumber", 0);
                                
                                for (String part : parts) {
                                    if (part.startsWith("Vendor=")) {
                                        try {
                                            // An unparsable hex value leaves the default 0 in
                                            // place; the same holds for Product below.
                                            int vendorId = Integer.parseInt(part.substring(7), 16);
                                            currentDevice.put("vendorId", vendorId);
                                        } catch (NumberFormatException ignored) {
                                        }
                                    } else if (part.startsWith("Product=")) {
                                        try {
                                            int productId = Integer.parseInt(part.substring(8), 16);
                                            currentDevice.put("productId", productId);
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }
                            } else if (currentDevice != null) {
                                if (deviceLine.startsWith("N:")) {
                                    // Parse device name
                                    String namePart = deviceLine.substring(2).trim();
                                    if (namePart.startsWith("Name=")) {
                                        String deviceName = namePart.substring(5);
                                        // Remove quotes if present
                                        if (deviceName.startsWith("\"") && deviceName.endsWith("\"")) {
                                            // Quotes are stripped only when present at both ends,
                                            // so Name="Touch" gives Touch, while a value with only
                                            // one quote is kept as is.
                                            deviceName = deviceName.substring(1, deviceName.length() - 1);
                                        }
                                        currentDevice.put("name", deviceName);
                                    }
                                } else if (deviceLine.startsWith("U:")) {
                                    // Parse unique identifier
                                    String uniqPart = deviceLine.substring(2).trim();
                                    // An empty Uniq= value is ignored, which leaves the descriptor
                                    // to the name hash when the block is finished.
                                    if (uniqPart.startsWith("Uniq=")) {
                                        String uniqValue = uniqPart.substring(5);
                                        if (!uniqValue.isEmpty()) {
                                            currentDevice.put("descriptor", uniqValue);
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Add the last device if we have one
                        if (currentDevice != null && currentDevice.has("name")) {
                            // Before adding to result, ensure descriptor exists
                            if (!currentDevice.has("descriptor") && currentDevice.has("name")) {
                                // split drops trailing empty strings, so the final block never
                                // reaches a blank line inside the loop. It is completed here under
                                // the same rules for naming and the descriptor.
                                currentDevice.put("descriptor", Md5Kt.md5(currentDevice.getString("name")));
                            }
                            result.put(currentDevice);
                        }
                    }
                } catch (Exception e) {
                    Log.e("NewDeviceInfoHelper", "Error reading from /proc/bus/input/devices: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("NewDeviceInfoHelper", "Error getting input devices: " + e.getMessage());
        }
        return result;
    }


    /**
     * Serializes every sensor the manager lists, each in its own try, so a sensor whose getters
     * throw is skipped and the rest are kept. Unlike getSensorList, it adds the platform's type
     * string, the delay bounds and the FIFO event counts, and it applies no labels.
     */
    public static JSONArray getSensorInfo(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        JSONArray sensorInfoList = new JSONArray();
        for (Sensor sensor : sensorManager.getSensorList(-1)) {
            try {
                JSONObject sensorObject = new JSONObject();
                sensorObject.put("name", sensor.getName());
                sensorObject.put("type", sensor.getType());
                sensorObject.put("typeString", sensor.getStringType());
                sensorObject.put("vendor", sensor.getVendor());
                sensorObject.put("version", sensor.getVersion());
                sensorObject.put("power", sensor.getPower());
                sensorObject.put("resolution", sensor.getResolution());
                sensorObject.put("maxRange", sensor.getMaximumRange());
                sensorObject.put("maxDelay", sensor.getMaxDelay());
                sensorObject.put("minDelay", sensor.getMinDelay());
                sensorObject.put("fifoMaxEventCount", sensor.getFifoMaxEventCount());
                sensorObject.put("fifoReservedEventCount", sensor.getFifoReservedEventCount());
                sensorInfoList.put(sensorObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sensorInfoList;
    }
    
    /**
     * Lists every codec MediaCodecList reports, with its name, its supported MIME types and, from
     * Q upward, its canonical name. The codecs key is written only after the loop, so any
     * throwable leaves an empty object.
     */
    public static JSONObject getCodecInfo() {
        JSONObject codecsInfo = new JSONObject();
        try {
            JSONArray codecArray = new JSONArray();
            MediaCodecList mediaCodecList = new MediaCodecList(1);
            for (MediaCodecInfo codecInfo : mediaCodecList.getCodecInfos()) {
                JSONObject codecObject = new JSONObject();
                codecObject.put("getName", codecInfo.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    codecObject.put("getCanonicalName", codecInfo.getCanonicalName());
                }
                String[] supportedTypes = codecInfo.getSupportedTypes();
                JSONArray supportedTypesArray = new JSONArray();
                for (String type : supportedTypes) {
                    supportedTypesArray.put(type);
                }
                codecObject.put("getSupportedTypes", supportedTypesArray);
                codecArray.put(codecObject);
            }
            codecsInfo.put("codecs", codecArray);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return codecsInfo;
    }


    
    /**
     * Generates a fresh EC signing key pair in AndroidKeyStore under the fixed alias AT_SB, with a
     * random 32-byte attestation challenge. It then returns that alias's certificate chain as
     * base64 strings. Because the key is new on every call, the leaf certificate differs between
     * runs. Any throwable yields an empty list, while a missing chain passes on the null from
     * toBase64CertificateChain.
     */
    public static List<String> getKeystoreCertificates() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("AT_SB", KeyProperties.PURPOSE_SIGN);
            // Keeps the key out of StrongBox so generation does not depend on StrongBox hardware.
            builder.setIsStrongBoxBacked(false).setDevicePropertiesAttestationIncluded(false);
            // Validity starts at the current time. The subject CN and serial number 1 are fixed
            // values for the generated certificate, and the key can be used without user
            // authentication, with either no digest or SHA-256.
            builder.setUserAuthenticationRequired(false).setDigests("NONE", KeyProperties.DIGEST_SHA256).setKeyValidityStart(new Date(System.currentTimeMillis())).setCertificateSubject(new X500Principal("CN=Android Keystore Key")).setCertificateSerialNumber(BigInteger.valueOf(1));
            SecureRandom secureRandom = new SecureRandom();
            byte[] challenge = new byte[32];
            // SecureRandom fills all 32 bytes, so each attestation request carries a challenge
            // that cannot be predicted or repeated.
            secureRandom.nextBytes(challenge);
            builder.setAttestationChallenge(challenge).setInvalidatedByBiometricEnrollment(true);
            keyPairGenerator.initialize(builder.build());
            keyPairGenerator.generateKeyPair();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return toBase64CertificateChain(keyStore);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Opens a MediaDrm for the scheme UUID built from the two constants, reads the device unique
     * id bytes and returns them base64 encoded. The finally releases the MediaDrm even when the
     * property read throws. An unsupported scheme gives an empty string; any other exception
     * leaves the method.
     */
    public static String getMediaUniqueId() {
        UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        try {
            MediaDrm mediaDrm = new MediaDrm(widevineUuid);
            try {
                byte[] deviceUniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                return Base64.encodeToString(deviceUniqueId, 2);
            } finally {
                mediaDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Sets up a throwaway EGL state (display, config, a window surface over a SurfaceTexture, and
     * a GLES 2 context made current), because GLES20.glGetString needs a current context on this
     * thread. Each EGL failure is only logged and the method carries on. The GL keys may then be
     * missing, while the EGL query strings, which need only the initialized display, can still be
     * filled.
     */
    public static JSONObject getGpuInfo() {
        EGLSurface offscreenSurface = null;
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dsp = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (dsp == EGL10.EGL_NO_DISPLAY) {
            Log.e("NewDeviceInfoHelper", "eglGetDisplay failed");
        }
        int[] version = new int[2];
        if (!egl.eglInitialize(dsp, version)) {
            Log.e("NewDeviceInfoHelper", "eglInitialize failed");
        }
        int[] configAttribs = {12352, 4, 12344};
        EGLConfig[] configArray = new EGLConfig[1];
        int[] numConfig = new int[1];
        EGLContext context = null;
        SurfaceTexture texture = null;
        // Asks for at most one config that matches the attribute list. numConfig[0] reports how
        // many matched, and zero takes the failure branch, so no surface or context is created.
        if (egl.eglChooseConfig(dsp, configAttribs, configArray, 1, numConfig) && numConfig[0] > 0) {
            // A SurfaceTexture with texture name 0 gives the window surface a consumer without any
            // view on screen.
            texture = new SurfaceTexture(0);
            offscreenSurface = egl.eglCreateWindowSurface(dsp, configArray[0], texture, null);
            if (offscreenSurface != null && offscreenSurface != EGL10.EGL_NO_SURFACE) {
                // EGL_CONTEXT_CLIENT_VERSION = 2
                int[] contextAttribs = {12440, 2, 12344};
                context = egl.eglCreateContext(dsp, configArray[0], EGL10.EGL_NO_CONTEXT, contextAttribs);
                if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                    Log.e("NewDeviceInfoHelper", "eglCreateContext failed");
                }
                if (!egl.eglMakeCurrent(dsp, offscreenSurface, offscreenSurface, context)) {
                    Log.e("NewDeviceInfoHelper", "eglMakeCurrent failed");
                }
            } else {
                Log.e("NewDeviceInfoHelper", "eglCreateWindowSurface failed");
            }
        } else {
            Log.e("NewDeviceInfoHelper", "eglChooseConfig failed");
        }
        JSONObject object = new JSONObject();
        try {
            object.put("gles20.vendor", GLES20.glGetString(GLES20.GL_VENDOR));
            object.put("gles20.renderer", GLES20.glGetString(GLES20.GL_RENDERER));
            object.put("gles20.version", GLES20.glGetString(GLES20.GL_VERSION));
            object.put("gles20.extensions", GLES20.glGetString(GLES20.GL_EXTENSIONS));
            object.put("egl.vendor", egl.eglQueryString(dsp, EGL10.EGL_VENDOR));
            object.put("egl.version", egl.eglQueryString(dsp, EGL10.EGL_VERSION));
            object.put("egl.extensions", egl.eglQueryString(dsp, EGL10.EGL_EXTENSIONS));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Cleanup of the context runs only when a context handle was obtained. It unbinds the
        // current context first, then destroys the context and the surface. The texture is
        // released and the display terminated in every case.
        if (context != null) {
            EGLSurface surface = EGL10.EGL_NO_SURFACE;
            egl.eglMakeCurrent(dsp, surface, surface, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(dsp, context);
            egl.eglDestroySurface(dsp, offscreenSurface);
        }
        if (texture != null) {
            texture.release();
        }
        egl.eglTerminate(dsp);
        return object;
    }
    
    /**
     * Reads the chain stored under AT_SB and encodes each certificate's DER bytes as base64, in
     * the order the keystore returns them. A missing or empty chain raises
     * IllegalArgumentException, which the catch below turns into a null return. Callers therefore
     * receive null, not an empty list, when the alias holds nothing.
     */
    public static ArrayList toBase64CertificateChain(KeyStore keyStore) {
        try {
            Certificate[] certs = keyStore.getCertificateChain("AT_SB");
            if (certs == null || certs.length == 0) {
                throw new IllegalArgumentException("No certificate chain found for alias: AT_SB");
            }
            ArrayList<String> base64Certs = new ArrayList<>();
            for (int i = 0; i < certs.length; i++) {
                Certificate cert = certs[i];
                String base64 = Base64.encodeToString(cert.getEncoded(), 2);
                base64Certs.add(base64);
            }
            return base64Certs;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    

    /**
     * Opens a MediaDrm for the same scheme UUID as getMediaUniqueId and reads five properties,
     * each in its own try. A failing property is stored as an empty string while the others are
     * kept. An unsupported scheme records error and sets supportedScheme to None; any other
     * failure adds only error.
     */
    public static JSONObject getDrmInfo() throws JSONException {
        JSONObject drmInfo = new JSONObject();
        // Widevine UUID
        UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        
        try {
            MediaDrm mediaDrm = new MediaDrm(widevineUuid);
            
            // Get DRM properties
            try {
                drmInfo.put("systemId", mediaDrm.getPropertyString("systemId"));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get systemId", e);
                drmInfo.put("systemId", "");
            }
            
            try {
                drmInfo.put("vendor", mediaDrm.getPropertyString(MediaDrm.PROPERTY_VENDOR));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get vendor", e);
                drmInfo.put("vendor", "");
            }
            
            try {
                drmInfo.put("version", mediaDrm.getPropertyString(MediaDrm.PROPERTY_VERSION));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get version", e);
                drmInfo.put("version", "");
            }
            
            try {
                drmInfo.put("securityLevel", mediaDrm.getPropertyString("securityLevel"));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get securityLevel", e);
                drmInfo.put("securityLevel", "");
            }
            
            try {
                byte[] deviceUniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                // The unique id is the only byte-array property. NO_WRAP keeps the encoded string
                // free of line breaks inside the JSON value.
                drmInfo.put("deviceUniqueId", Base64.encodeToString(deviceUniqueId, Base64.NO_WRAP));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get deviceUniqueId", e);
                drmInfo.put("deviceUniqueId", "");
            }
            
            // These two keys are written only after the MediaDrm opened. The unsupported-scheme
            // path writes supportedScheme None instead, so the key tells the two outcomes apart.
            drmInfo.put("supportedScheme", "Widevine");
            drmInfo.put("schemeUuid", widevineUuid.toString());
            
            // Release MediaDrm
            mediaDrm.release();
        } catch (android.media.UnsupportedSchemeException e) {
            Log.e("DrmInfo", "Widevine DRM not supported", e);
            drmInfo.put("error", "Widevine DRM not supported: " + e.getMessage());
            drmInfo.put("supportedScheme", "None");
        } catch (Exception e) {
            Log.e("DrmInfo", "Failed to get DRM info", e);
            drmInfo.put("error", "Failed to get DRM info: " + e.getMessage());
        }
        
        return drmInfo;
    }

    /**
     * Wraps the put so that a JSONException is printed and the caller's loop over property names
     * continues with the next name.
     */
    public static void putSystemProperty(String key, JSONObject prop) {
        try {
            prop.put(key, getSystemProperty(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the static SystemProperties.get(String) through reflection; because the method is
     * static, invoke ignores the target argument. Any reflective failure is printed and the empty
     * string is returned. Every looked-up value is logged.
     */
    public static String getSystemProperty(String key){
        String HARDWARE = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            HARDWARE = (String) get.invoke(c, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("NewDeviceInfoHelper", "systemProperties " + HARDWARE);
        return HARDWARE;
    }

    /**
     * Reads the ELF header of /proc/self/exe, the executable of the current process, and maps its
     * machine field to 1, 2 or 0 as in the switch below. A read shorter than 20 bytes or a wrong
     * magic number throws IOException. The try-with-resources closes the stream on every path.
     */
    public static int getCpuArchType() throws IOException {

        try (FileInputStream fis = new FileInputStream("/proc/self/exe")) {
            byte[] header = new byte[20];
            if (fis.read(header) != header.length) {
                throw new IOException("Unable to read ELF header.");
            }

            // ELF Magic Number
            if (header[0] != 0x7F || header[1] != 'E' || header[2] != 'L' || header[3] != 'F') {
                throw new IOException("Not an ELF file");
            }

            // Byte 5 of the header is the data-encoding field. A value of 1 means little-endian,
            // and any other value is read as big-endian.
            ByteOrder byteOrder = header[5] == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
            // The machine field is two bytes long and sits at offset 18. The 20 bytes already read
            // cover it, so repositioning the channel reads those same two bytes again.
            // Little-endian bytes B7 00 give 0x00B7 = 183, so the method returns 2.
            fis.getChannel().position(18);
            byte[] machineBytes = new byte[2];
            fis.read(machineBytes);
            ByteBuffer bb = ByteBuffer.wrap(machineBytes).order(byteOrder);
            // The mask turns the signed short into a value from 0 to 65535, so machine values
            // above 32767 do not come out negative.
            int machine = bb.getShort() & 0xFFFF;

            switch (machine) {
                case 40: // EM_ARM
                    return 1;
                case 183: // EM_AARCH64
                    return 2;
                default:
                    return 0;
            }
        }
    }

    /**
     * Makes the field accessible and reads it from target. Any failure, including access being
     * refused, returns null, which the putOpt callers treat as nothing to store.
     */
    private static Object readField(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
