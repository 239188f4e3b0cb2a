package galnolix.obf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.galnolix.reportinfo.jni.Native;
import com.galnolix.reportinfo.jni.NativeInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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

public abstract class DeviceInfoCollector {
    
    /**
     * Builds the whole report under fixed section keys. Any Throwable from any step drops
     * everything gathered so far and returns null, so callers must handle null. Helpers that catch
     * their own errors add empty objects or default values instead.
     */
    public static JSONObject collectDeviceInfo(Context context) {
        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject props = new JSONObject();

            // Every key goes through getSystemProperty, which yields "" when reflection fails, so
            // each key always appears in "props".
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


            
            JSONObject displayInfo = getDisplayInfo(context);
            deviceInfo.put("display", displayInfo);
            
            JSONArray inputDevices = getInputDevices(context);
            deviceInfo.put("input", inputDevices);
            
            JSONObject codecInfo = getCodecInfo();
            deviceInfo.put("codec", codecInfo);
            
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cap", getBatteryCapacity(context));
            deviceInfo.put("battery", jsonObject);

            JSONObject screenInfo = new JSONObject();

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Real metrics include system decoration areas, unlike the resource metrics used for
            // "app" below, so the two width/height pairs can differ on one device.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);

            screenInfo.put("widthPixels", metrics.widthPixels);
            screenInfo.put("heightPixels", metrics.heightPixels);
            screenInfo.put("xdpi", metrics.xdpi);
            screenInfo.put("ydpi", metrics.ydpi);
            screenInfo.put("density", (double) metrics.density);
            screenInfo.put("densityDpi", metrics.densityDpi);
            screenInfo.put("scaledDensity", (double) metrics.scaledDensity);

            // Stays 0 when the framework dimension is absent, because getIdentifier returns 0 for
            // a missing resource.
            int statusBarHeight = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int rawHeight = context.getResources().getDimensionPixelSize(resourceId);
                // The stored value is what armdevice_h returns for the pixel size, not the pixel
                // size itself.
                statusBarHeight = com.blankj.utilcode.util.h_2.armdevice_h(rawHeight);
                Log.e("am","statusBarHeight ===> "+statusBarHeight);
            }
            screenInfo.put("statusBarHeight", statusBarHeight);

            int navigationBarHeight = 0;
            int navId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (navId > 0) {
                int rawNavHeight = context.getResources().getDimensionPixelSize(navId);
                navigationBarHeight = com.blankj.utilcode.util.h_2.armdevice_h(rawNavHeight);
                Log.e("am","navigationBarHeight ===> "+navigationBarHeight);
            }
            screenInfo.put("navigationBarHeight", navigationBarHeight);

            deviceInfo.put("screen", screenInfo);
            JSONObject appInfo=new JSONObject();
            // Resource metrics describe the app's window area rather than the physical panel.
            int appWidth=context.getResources().getDisplayMetrics().widthPixels;
            int appHeight=context.getResources().getDisplayMetrics().heightPixels;
            appInfo.put("appWidth",appWidth);
            appInfo.put("appHeight",appHeight);
            deviceInfo.put("app", appInfo);

            JSONObject memInfo = new JSONObject();
            memInfo.put("totalSize", Native.getMemTotalSize());
            deviceInfo.put("mem", memInfo);

            JSONObject diskInfo = new JSONObject();
            StatFs dataStat = new StatFs("/data");
            // Total bytes are block size times block count, both long, so large volumes do not
            // overflow. For example, 4096 × 30,000,000 = 122,880,000,000. StatFs throws
            // IllegalArgumentException for a path it cannot stat, which ends the whole report
            // through the outer catch.
            long dataTotal = dataStat.getBlockSizeLong() * dataStat.getBlockCountLong();
            diskInfo.put("data.totalSize", dataTotal);
            StatFs sdcardStat = new StatFs("/sdcard");
            long sdcardTotal = sdcardStat.getBlockSizeLong() * sdcardStat.getBlockCountLong();
            diskInfo.put("sdcard.totalSize", sdcardTotal);
            StatFs systemStat = new StatFs("/system");
            long systemTotal = systemStat.getBlockSizeLong() * systemStat.getBlockCountLong();
            diskInfo.put("system.totalSize", systemTotal);

            diskInfo.put("data.fstype", Native.getFsType("/data"));
            diskInfo.put("root.fstype", Native.getFsType("/"));

            deviceInfo.put("disk", diskInfo);

            JSONObject unameInfo = new JSONObject();
            // Expects at least five entries in sysname, nodename, release, version, machine order.
            // A shorter array throws, and the report returns null.
            String[] uname = Native.uname();
            unameInfo.put("sysname", uname[0]);
            unameInfo.put("nodename", uname[1]);
            unameInfo.put("release", uname[2]);
            unameInfo.put("version", uname[3]);
            unameInfo.put("machine", uname[4]);
            deviceInfo.put("uname", unameInfo);

            JSONObject keystoreInfo = new JSONObject();
            keystoreInfo.put("support_strongbox", context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore"));
            keystoreInfo.put("support_app_attest_key", context.getPackageManager().hasSystemFeature("android.hardware.keystore.app_attest_key"));
            keystoreInfo.put("support_hardware_keystore", context.getPackageManager().hasSystemFeature("android.hardware.hardware_keystore"));
            keystoreInfo.put("support_device_id_attestation", context.getPackageManager().hasSystemFeature("android.software.device_id_attestation"));
            // Certificate export runs only from Android 12 (S), where
            // setDevicePropertiesAttestationIncluded exists. On earlier versions "certs" is left
            // out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<String> keystoreCerts = getKeystoreCertificates();
                keystoreInfo.put("certs", keystoreCerts);
            }
            deviceInfo.put("keystore", keystoreInfo);

            JSONObject sensorsInfo = new JSONObject();
            JSONArray sensorsArray = getSensorInfo(context);
            sensorsInfo.put("allSensor", sensorsArray);
            sensorsInfo.put("count", sensorsArray.length());
            deviceInfo.put("sensor", sensorsInfo);

            JSONObject gpuInfo = getGpuInfo();
            deviceInfo.put("gpu", gpuInfo);

            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            JSONObject keystoreInfo2 = getGpuInfo();
            deviceInfo.put("certificate_chain", keystoreInfo2);

            // getMediaUniqueId catches only UnsupportedSchemeException; any other failure reaches
            // the outer catch.
            deviceInfo.put("mediaUniqueId",getMediaUniqueId());
            TimeZone timeZone = TimeZone.getDefault();
            // GMT offset in hours
            double gmtOffsetHours = timeZone.getRawOffset() / 60.0d / 60.0d / 1000.0d;
            // The int cast truncates toward zero, and the raw offset ignores daylight saving. For
            // example, +5:30 is 19,800,000 ms, which gives 5.5 and stores "Asia/Kolkata,5"; -3.5
            // stores -3.
            deviceInfo.put("regional_time_zone",timeZone.getID()+","+(int)gmtOffsetHours);
            Locale locale = context.getResources().getConfiguration().locale;
            deviceInfo.put("language_countries",locale.getLanguage()+"_"+locale.getCountry());
            deviceInfo.put("cpu_arch_type",getCpuArchType());
            deviceInfo.put("binderVersion", NativeInfo.INSTANCE.getBinderVersion());
            deviceInfo.put("dataUserAccessTime", Native.getDataUserAccessTime());
            deviceInfo.put("vpnUsage", Native.checkVpnUsage());
            deviceInfo.put("accessibilityEnabled", getAccessibilityEnabled(context));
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
            // The first field is the whole ApplicationInfo flags word, not a single flag. The
            // second comes from the native status call, and the third is always 0, for example
            // "…,1,0".
            int appDumpable = context.getApplicationInfo().flags;
            int dumpable = Native.getDumpableStatus();
            int armDumpable = 0;
            String dumpableString = appDumpable+","+dumpable+","+armDumpable;
            deviceInfo.put("dp", dumpableString);
            // This is a second, separate native call, so "dump" and the second field of "dp" may
            // not come from the same read.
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
        try {
            JSONArray serviceArray = new JSONArray();
            
            // 获取已启用的无障碍服务
            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am != null) {
                List<AccessibilityServiceInfo> enabledServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                Log.i("NewDeviceInfoHelper", "Found " + enabledServices.size() + " enabled accessibility services");
                
                for (AccessibilityServiceInfo service : enabledServices) {
                    JSONObject serviceObj = new JSONObject();
                    // A service whose details cannot be read is logged and skipped, but it still
                    // counts toward the check below, which uses enabledServices.
                    try {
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
     * Builds one entry per display holding its name plus every non-static primitive,
     * boxed-primitive or String field of the runtime Display class, read by reflection. The field
     * names therefore depend on the platform build. putOpt skips null values, so null fields are
     * omitted. A failure leaves the object without "displays".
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
                        if (fieldType.isPrimitive() || fieldType == String.class || fieldType == Boolean.class || fieldType == Byte.class || fieldType == Character.class || fieldType == Short.class || fieldType == Integer.class || fieldType == Long.class || fieldType == Float.class || fieldType == Double.class) {
                            displayObject.putOpt(field.getName(), ReflectHelper.getFieldValue(display, field.getName()));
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
     * Returns the raw setting value string. Returns "0" when the provider gives no bundle, no
     * "value" entry, or throws.
     */
    public static String getAccessibilityEnabled(Context context) {
        try {
            String valueString = "0";
            Bundle answer = context.getContentResolver().call(Uri.parse("content://settings/system"), "GET_system", Settings.Secure.ACCESSIBILITY_ENABLED, (Bundle) null);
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
     * Reaches PowerProfile by reflection; any missing class, constructor or method yields 0.0.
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
     * Produces one object per input device with name, vendorId, productId, id, controllerNumber
     * and descriptor.
     */
    public static JSONArray getInputDevices(Context context) {
        JSONArray result = new JSONArray();
        try {
            // Try to get input devices using InputManager first
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            if (im != null) {
                // The counter advances only for non-null devices, so ids run 1, 2, 3 in list order
                // with no gaps and are not the system device ids.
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
                        // Falls back to a hash of the name and system id, for example of
                        // "gpio-keys_3".
                        if (descriptor == null || descriptor.isEmpty()) {
                            descriptor = HashHelper.hash(name + "_" + deviceId);
                        }
                        deviceInfo.put("descriptor", descriptor);
                        
                        result.put(deviceInfo);
                    }
                }
            }
            
            // If no devices found via InputManager, try reading from /proc/bus/input/devices
            if (result.length() == 0) {
                try {
                    // Output is read to the end before waitFor, so the child cannot stall on a
                    // full pipe while this thread waits.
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
                    // If the text contains "Permission denied" anywhere, the fallback adds
                    // nothing.
                    if (!devicesInfo.isEmpty() && !devicesInfo.contains("Permission denied")) {
                        // Parse the devices info
                        JSONObject currentDevice = null;
                        for (String deviceLine : devicesInfo.split("\n")) {
                            // A blank line closes a device block. Only blocks that produced a name
                            // are kept, and their descriptor falls back to a hash of the name.
                            if (deviceLine.trim().isEmpty()) {
                                // End of current device section
                                if (currentDevice != null && currentDevice.has("name")) {
                                    // Before adding to result, ensure descriptor exists
                                    if (!currentDevice.has("descriptor") && currentDevice.has("name")) {
                                        currentDevice.put("descriptor", HashHelper.hash(currentDevice.getString("name")));
                                    }
                                    result.put(currentDevice);
                                }
                                currentDevice = null;
                                continue;
                            }
                            
                            // An "I:" line starts a new block. Blocks must be separated by blank
                            // lines, because an open block is replaced here.
                            if (deviceLine.startsWith("I:")) {
                                // New device entry
                                currentDevice = new JSONObject();
                                
                                // Parse vendor and product IDs
                                String[] parts = deviceLine.substring(2).trim().split("\\s+");
                                // Initialize with default vendor/product IDs
                                currentDevice.put("vendorId", 0);
                                currentDevice.put("productId", 0);
                                // The id is computed when the block starts, so ids stay 1-based
                                // and contiguous with kept entries. A block later dropped for
                                // lacking a name uses no id.
                                currentDevice.put("id", result.length() + 1); // Sequential IDs
                                currentDevice.put("controllerNumber", 0);
                                
                                for (String part : parts) {
                                    if (part.startsWith("Vendor=")) {
                                        try {
                                            // Parses the value as hex; for example, "Vendor=045e"
                                            // gives 1118. An unparsable value keeps the default 0.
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
                                    // Strips surrounding quotes, so Name="gpio-keys" becomes
                                    // gpio-keys.
                                    if (namePart.startsWith("Name=")) {
                                        String deviceName = namePart.substring(5);
                                        // Remove quotes if present
                                        if (deviceName.startsWith("\"") && deviceName.endsWith("\"")) {
                                            deviceName = deviceName.substring(1, deviceName.length() - 1);
                                        }
                                        currentDevice.put("name", deviceName);
                                    }
                                } else if (deviceLine.startsWith("U:")) {
                                    // Parse unique identifier
                                    String uniqPart = deviceLine.substring(2).trim();
                                    if (uniqPart.startsWith("Uniq=")) {
                                        String uniqValue = uniqPart.substring(5);
                                        // An empty Uniq leaves the descriptor unset, so the name
                                        // hash is used instead.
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
                                currentDevice.put("descriptor", HashHelper.hash(currentDevice.getString("name")));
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
     * Any per-sensor exception skips just that sensor. Nothing here guards a null SensorManager,
     * so that error reaches the caller.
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
    
    public static JSONObject getCodecInfo() {
        JSONObject codecsInfo = new JSONObject();
        try {
            JSONArray codecArray = new JSONArray();
            MediaCodecList mediaCodecList = new MediaCodecList(1);
            for (MediaCodecInfo codecInfo : mediaCodecList.getCodecInfos()) {
                JSONObject codecObject = new JSONObject();
                codecObject.put("getName", codecInfo.getName());
                // getCanonicalName exists only from Android 10 (Q), so older versions report the
                // name alone.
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
     * Generates an EC signing key under the alias "AT_SB" with a fresh 32-byte random challenge,
     * then exports that alias's chain. Each call reuses the alias, so it replaces the previous
     * key. The result is an empty list if generation fails, but null if toBase64CertificateChain
     * fails.
     */
    public static List<String> getKeystoreCertificates() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("AT_SB", KeyProperties.PURPOSE_SIGN);
            // Keeps the key out of StrongBox so generation does not depend on StrongBox hardware.
            // The builder setters return the same builder, so builder2 and builder are one object.
            KeyGenParameterSpec.Builder builder2 = builder.setIsStrongBoxBacked(false);
            builder2.setDevicePropertiesAttestationIncluded(false);
            builder.setUserAuthenticationRequired(false).setDigests("NONE", KeyProperties.DIGEST_SHA256).setKeyValidityStart(new Date(System.currentTimeMillis())).setCertificateSubject(new X500Principal("CN=Android Keystore Key")).setCertificateSerialNumber(BigInteger.valueOf(1));
            SecureRandom secureRandom = new SecureRandom();
            byte[] challenge = new byte[32];
            secureRandom.nextBytes(challenge);
            // A fresh random challenge means the attestation data differs on every run.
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
     * Returns the DRM unique id as Base64 without line breaks. Returns "" only when the scheme is
     * unsupported; any other failure propagates.
     */
    public static String getMediaUniqueId() {
        UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        try {
            MediaDrm mediaDrm = new MediaDrm(widevineUuid);
            byte[] deviceUniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            return Base64.encodeToString(deviceUniqueId, 2);
        } catch (UnsupportedSchemeException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Makes a temporary EGL context current on this thread because the GLES20.glGetString calls
     * below need a current context. Each EGL failure is only logged. org.json's put with a null
     * value removes the key, so a GL string that comes back null is simply missing from the
     * result.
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
        if (egl.eglChooseConfig(dsp, configAttribs, configArray, 1, numConfig) && numConfig[0] > 0) {
            SurfaceTexture texture = new SurfaceTexture(0);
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
        // Unbinds the context before destroying it and the surface, so the calling thread is left
        // with no current context.
        if (context != null) {
            EGLSurface surface = EGL10.EGL_NO_SURFACE;
            egl.eglMakeCurrent(dsp, surface, surface, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(dsp, context);
            egl.eglDestroySurface(dsp, offscreenSurface);
        }
        return object;
    }
    
    /**
     * Returns Base64 DER encodings in keystore chain order, end-entity certificate first. Returns
     * null on any failure, including a missing or empty chain.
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
     * Reads each property separately, so one failure records "" for that key and the rest
     * continue. An unsupported scheme sets "supportedScheme" to "None" and adds "error".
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
                drmInfo.put("deviceUniqueId", Base64.encodeToString(deviceUniqueId, Base64.NO_WRAP));
            } catch (Exception e) {
                Log.w("DrmInfo", "Failed to get deviceUniqueId", e);
                drmInfo.put("deviceUniqueId", "");
            }
            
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
     * A JSON error is only printed, and the key is then left out.
     */
    public static void putSystemProperty(String key, JSONObject prop) {
        try {
            prop.put(key, getSystemProperty(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the property's value, or "" when reflection fails. Every value read is logged.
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
     * Reads the ELF header of this process's own executable. Returns 1 for EM_ARM, 2 for
     * EM_AARCH64 and 0 for anything else. Because it reads the running process, a 32-bit process
     * on a 64-bit device reports 1. A short read or bad magic throws IOException, which makes
     * collectDeviceInfo return null.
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

            // EI_DATA value 1 means little-endian in the ELF standard; any other value is treated
            // as big-endian.
            ByteOrder byteOrder = header[5] == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
            fis.getChannel().position(18);
            byte[] machineBytes = new byte[2];
            fis.read(machineBytes);
            ByteBuffer bb = ByteBuffer.wrap(machineBytes).order(byteOrder);
            // e_machine is the 2-byte field at offset 18, masked to unsigned. For example, the
            // little-endian bytes b7 00 give 183.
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

}
