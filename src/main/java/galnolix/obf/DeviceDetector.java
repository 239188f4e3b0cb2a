/*
 * Decides whether the app runs on a physical device or an emulator-like environment. It probes
 * kernel files, Android hardware services, system properties, a filesystem report, the network and
 * the battery, and looks for markers such as goldfish, qemu or vbox. detectAll runs twenty
 * independent checks, each filling its own AnomalyReport with notes (raw data) and exceptions
 * (messages). It merges them and treats the device as real while fewer than six checks failed.
 * saveResult then appends the merged and per-check results to a JSON history file, naming each
 * check by its position in the list; checkHardware and checkSystemProperties are single-report
 * variants of parts of the same logic.
 */
package galnolix.obf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and, being abstract, cannot be instantiated directly, so every method
 * is called on the class itself. No state is kept between calls apart from the check.json file
 * written by saveResult.
 */
public abstract class DeviceDetector {

    /**
     * Runs every check in a fixed order, each wrapped so that an exception is recorded as a
     * message instead of aborting the rest, then combines them into the returned report. A check
     * that throws keeps whatever enabled value its fresh AnomalyReport started with, so only
     * explicit marker hits or thresholds mark a check as failed. Saving to disk comes last, and
     * any error there is logged rather than propagated.
     */
    public static AnomalyReport detectAll(Context ctx) {
        AnomalyReport res = new AnomalyReport();

        // The order of additions matters: saveResult pairs entry i with the i-th name in its
        // detectionTypes array, so inserting, removing or reordering a check here without editing
        // that array mislabels every later entry in check.json.
        ArrayList<AnomalyReport> detectionResults = new ArrayList<>();

        AnomalyReport cpuResult = new AnomalyReport();
        try {
            // readFile returns an empty string, not null, when the file cannot be opened, so the
            // empty test is what skips unreadable files, and no note is added in that case.
            String cpuInfo = readFile("/proc/cpuinfo");
            if (cpuInfo != null && !cpuInfo.isEmpty()) {
                String cpuHeader = "CPU\u4fe1\u606f\uff1a\n" + cpuInfo;
                cpuResult.notes.add(cpuHeader);
                // Matching is a case-sensitive substring test on the whole file, so an upper-case
                // QEMU would not trigger it.
                if (cpuInfo.contains("goldfish") || cpuInfo.contains("qemu") || cpuInfo.contains("vbox")) {
                    cpuResult.enabled = false;
                    cpuResult.exceptions.add("CPU\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }
        } catch (Exception e) {
            // A failure here only adds a message and leaves enabled untouched, so a throwing check
            // does not by itself count toward the failure total.
            cpuResult.exceptions.add("CPU\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(cpuResult);


        AnomalyReport memResult = new AnomalyReport();
        try {
            String memInfo = readFile("/proc/meminfo");
            if (memInfo != null && !memInfo.isEmpty()) {
                String memHeader = "\u5185\u5b58\u4fe1\u606f\uff1a\n" + memInfo;
                memResult.notes.add(memHeader);
                if (memInfo.contains("goldfish") || memInfo.contains("qemu")) {
                    memResult.enabled = false;
                    memResult.exceptions.add("\u5185\u5b58\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }
        } catch (Exception e) {
            memResult.exceptions.add("\u5185\u5b58\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(memResult);

        // Gathers GPU data from /proc/gpuinfo and four further paths into one note; any one path
        // containing a marker fails the whole GPU check, with one message per matching path.
        AnomalyReport gpuResult = new AnomalyReport();
        try {
            StringBuilder gpuInfoBuilder = new StringBuilder();
            gpuInfoBuilder.append("GPU\u4fe1\u606f\uff1a\n");

            String procGpuInfo = readFile("/proc/gpuinfo");
            if (procGpuInfo != null && !procGpuInfo.isEmpty()) {
                gpuInfoBuilder.append("\u3010\u7cfb\u7edfGPU\u4fe1\u606f\u3011\n");
                gpuInfoBuilder.append(procGpuInfo).append("\n");
                if (procGpuInfo.contains("goldfish") || procGpuInfo.contains("qemu") || procGpuInfo.contains("vbox")) {
                    gpuResult.enabled = false;
                    gpuResult.exceptions.add("GPU\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }

            String[] gpuDeviceFiles = {"/sys/class/graphics/fb0/name", "/sys/class/graphics/fb0/device/driver", "/proc/driver/gpu", "/sys/kernel/debug/dri/0/name"};
            for (String filePath : gpuDeviceFiles) {
                String fileContent = readFile(filePath);
                if (fileContent != null && !fileContent.isEmpty()) {
                    gpuInfoBuilder.append("\u3010").append(filePath).append("\u3011\n");
                    gpuInfoBuilder.append(fileContent).append("\n");
                    // The device files are tested against a longer list than /proc/gpuinfo:
                    // besides goldfish, qemu and vbox they also flag swiftshader, llvmpipe and
                    // virgl.
                    if (fileContent.contains("goldfish") || fileContent.contains("qemu") || fileContent.contains("vbox") || fileContent.contains("swiftshader") || fileContent.contains("llvmpipe") || fileContent.contains("virgl")) {
                        gpuResult.enabled = false;
                        gpuResult.exceptions.add("GPU\u6587\u4ef6\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + filePath);
                    }
                }
            }
            // The note is added even when no path was readable, in which case it holds only the
            // header line.
            String gpuInfo = gpuInfoBuilder.toString();
            gpuResult.notes.add(gpuInfo);
        } catch (Exception e) {
            gpuResult.exceptions.add("GPU\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(gpuResult);


        AnomalyReport cameraResult = new AnomalyReport();
        try {
            // If the service is unavailable the whole block is skipped, leaving the camera report
            // with no notes, no messages and its initial enabled value.
            CameraManager cameraManager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                String[] cameraIds = cameraManager.getCameraIdList();
                StringBuilder cameraInfo = new StringBuilder();
                cameraInfo.append("\u76f8\u673a\u4fe1\u606f\uff1a\n");
                for (String id : cameraIds) {
                    try {
                        // The returned characteristics are discarded, so the call only probes that
                        // the id can be queried; if it throws, the id gets a message but the check
                        // is not failed for it.
                        cameraManager.getCameraCharacteristics(id);
                        cameraInfo.append("\u76f8\u673a ").append(id).append(":\n");
                        if (id.contains("goldfish") || id.contains("qemu") || id.contains("vbox")) {
                            cameraResult.enabled = false;
                            cameraResult.exceptions.add("\u76f8\u673aID\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + id);
                        }
                    } catch (Exception e) {
                        cameraResult.exceptions.add("\u83b7\u53d6\u76f8\u673a " + id + " \u4fe1\u606f\u5931\u8d25: " + e.getMessage());
                    }
                }
                // An empty id list is the only non-marker way this check fails: a device reporting
                // ids "0" and "1" passes and gets a note, while one reporting none fails and gets
                // no note.
                if (cameraIds.length == 0) {
                    cameraResult.exceptions.add("\u672a\u68c0\u6d4b\u5230\u76f8\u673a\u8bbe\u5907");
                    cameraResult.enabled = false;
                } else {
                    cameraResult.notes.add(cameraInfo.toString());
                }
            }
        } catch (Exception e) {
            cameraResult.exceptions.add("\u76f8\u673a\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(cameraResult);


        AnomalyReport audioResult = new AnomalyReport();
        try {
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                StringBuilder audioInfo = new StringBuilder();
                audioInfo.append("\u97f3\u9891\u8bbe\u5907\u4fe1\u606f\uff1a\n");

                // Only output devices are inspected here; checkHardware also looks at inputs.
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                audioInfo.append("\u97f3\u9891\u8f93\u51fa\u8bbe\u5907\u6570\u91cf: ").append(devices.length).append("\n");

                boolean hasSpeaker = false;
                boolean hasEarpiece = false;

                // Unlike checkHardware, per-device names are not written to the note here; only
                // the device count is.
                for (AudioDeviceInfo device : devices) {
                    String productName = device.getProductName().toString();
                    int type = device.getType();

                    if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) hasSpeaker = true;
                    if (type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) hasEarpiece = true;
                    if (productName.contains("goldfish") || productName.contains("qemu") || productName.contains("virtual") || productName.contains("emulator")) {
                        audioResult.enabled = false;
                        audioResult.exceptions.add("\u97f3\u9891\u8bbe\u5907\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + productName);
                    }
                }
                // Lacking both a built-in speaker and an earpiece adds a message but does not fail
                // the check. Since detectAll forwards exceptions only from failed checks, this
                // message reaches the combined report only if a product-name marker also failed
                // this check.
                if (!hasSpeaker && !hasEarpiece) {
                    audioResult.exceptions.add("\u672a\u68c0\u6d4b\u5230\u57fa\u672c\u97f3\u9891\u8f93\u51fa\u8bbe\u5907\uff08\u626c\u58f0\u5668\u6216\u542c\u7b52\uff09");
                }

                audioResult.notes.add(audioInfo.toString());
            }
        } catch (Exception e) {
            audioResult.exceptions.add("\u97f3\u9891\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(audioResult);


        AnomalyReport sensorResult = new AnomalyReport();
        try {
            SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                StringBuilder sensorInfo = new StringBuilder();
                sensorInfo.append("\u4f20\u611f\u5668\u4fe1\u606f\uff1a\n");
                sensorInfo.append("\u4f20\u611f\u5668\u6570\u91cf: ").append(sensors.size()).append("\n");

                for (Sensor sensor : sensors) {
                    sensorInfo.append("\u4f20\u611f\u5668: ").append(sensor.getName()).append(" (").append(sensor.getVendor()).append(")\n");

                    if (sensor.getName().contains("goldfish") || sensor.getName().contains("qemu") || sensor.getVendor().contains("goldfish") || sensor.getVendor().contains("qemu")) {
                        sensorResult.enabled = false;
                        sensorResult.exceptions.add("\u4f20\u611f\u5668\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + sensor.getName());
                    }
                }
                // Fewer than five sensors fails the check outright: a list of four fails, while
                // five passes even if none is distinctive. Marker hits fail it independently of
                // the count.
                if (sensors.size() < 5) {
                    sensorResult.exceptions.add("\u4f20\u611f\u5668\u6570\u91cf\u5f02\u5e38\u5c11\uff0c\u53ef\u80fd\u662f\u6a21\u62df\u5668");
                    sensorResult.enabled = false;
                }
                sensorResult.notes.add(sensorInfo.toString());
            }
        } catch (Exception e) {
            sensorResult.exceptions.add("\u4f20\u611f\u5668\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(sensorResult);

        AnomalyReport codecResult = new AnomalyReport();
        try {
            // ALL_CODECS lists every codec the platform reports, not only those usable with the
            // default configuration.
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecs = codecList.getCodecInfos();
            StringBuilder codecInfo = new StringBuilder();
            codecInfo.append("\u89c6\u9891\u7f16\u89e3\u7801\u5668\u4fe1\u606f\uff1a\n");
            codecInfo.append("\u7f16\u89e3\u7801\u5668\u6570\u91cf: ").append(codecs.length).append("\n");

            int hwCodecCount = 0;
            for (MediaCodecInfo codec : codecs) {
                // isHardwareAccelerated exists only from API 29 (Q), so on older releases
                // hwCodecCount stays zero and is neither reported nor used to fail the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (codec.isHardwareAccelerated()) {
                        hwCodecCount++;

                    }
                }
                // Codec names are matched separately from the hardware count, so a marker name
                // fails the check on any API level.
                if (codec.getName().contains("goldfish") || codec.getName().contains("qemu") || codec.getName().contains("swiftshader")) {
                    codecResult.enabled = false;
                    codecResult.exceptions.add("\u7f16\u89e3\u7801\u5668\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + codec.getName());

                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                codecInfo.append("\u786c\u4ef6\u52a0\u901f\u7f16\u89e3\u7801\u5668\u6570\u91cf: ").append(hwCodecCount).append("\n");

                if (hwCodecCount == 0) {
                    codecResult.exceptions.add("\u672a\u68c0\u6d4b\u5230\u786c\u4ef6\u52a0\u901f\u7f16\u89e3\u7801\u5668");
                    codecResult.enabled = false;
                }
            }
            codecResult.notes.add(codecInfo.toString());

        } catch (Exception e) {
            codecResult.exceptions.add("\u7f16\u89e3\u7801\u5668\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        detectionResults.add(codecResult);

        // Each property group gets a fresh AnomalyReport so its verdict stays separate;
        // checkProperties fails a group as soon as any key outside its allowlist has a non-empty
        // value.
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"init.svc.qemud", "init.svc.qemu-props"}, "QEMU\u670d\u52a1\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"qemu.hw.mainkeys", "qemu.settings.system.screen_off_timeout"}, "QEMU\u786c\u4ef6\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.bootloader", "ro.bootmode", "ro.hardware"}, "\u542f\u52a8\u76f8\u5173\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.kernel.android.qemud", "ro.kernel.qemu.gles", "ro.kernel.qemu"}, "\u5185\u6838QEMU\u5c5e\u6027"));
        // All three keys here are on checkProperties' allowlist, so this group only records values
        // and can never fail; the same holds for the next group.
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.serialno", "ro.boot.serialno", "ril.serialnumber"}, "\u5e8f\u5217\u53f7\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.boot.chipid", "ro.soc_id", "ril.gsm.imei"}, "\u786c\u4ef6\u6807\u8bc6\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.boot.galnolix_server_addr", "ro.boot.redroid_net_dns1", "ro.redroid_net_ndns"}, "\u4e91\u8bbe\u5907\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.kernel.redroid.height", "ro.kernel.redroid.width"}, "Redroid\u5c5e\u6027"));
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"ro.ceosfour.device", "ro.lineage.device", "ro.bootleggers.device"}, "\u5b9a\u5236ROM\u5c5e\u6027"));
        // Only ro.boot.deviceid is allowlisted here, so a non-empty sys.usb.vserialno or
        // ril.cdma.meid fails the group.
        detectionResults.add(checkProperties(new AnomalyReport(), new String[]{"sys.usb.vserialno", "ril.cdma.meid", "ro.boot.deviceid"}, "\u8bbe\u5907\u6807\u8bc6\u5c5e\u6027"));
        // These last three checks catch their own exceptions and turn them into messages, so each
        // one still yields a report for the list.
        detectionResults.add(checkFileSystem());
        detectionResults.add(checkNetwork(ctx));
        detectionResults.add(checkBattery(ctx));


        // Counts failed checks and merges their output. Notes from every check are kept, but
        // exception messages come only from checks that failed, so messages from passing checks,
        // such as a camera query error, are dropped here and survive only in the per-check JSON.
        int failedCount = 0;
        for (AnomalyReport result : detectionResults) {
            if (!result.enabled) {
                failedCount++;
                res.exceptions.addAll(result.exceptions);
            }
            res.notes.addAll(result.notes);
        }
        // The device counts as real while fewer than six checks failed
        res.enabled = failedCount < 6;
        // With the twenty checks above, six failures give enabled=false and append a summary
        // message with the ratio 6/20, while five failures keep the device counted as real and add
        // no summary.
        if (!res.enabled) {
            res.exceptions.add("\u7efc\u5408\u68c0\u6d4b\u5931\u8d25\u9879\u6570: " + failedCount + "/" + detectionResults.size());
        }
        try {
            // saveResult catches its own IO and JSON errors; this outer catch covers anything
            // else, such as a runtime exception, so detection still returns its result.
            saveResult(ctx, res, detectionResults);
            Log.i("EmulatorDetector", "\u68c0\u6d4b\u7ed3\u679c\u5df2\u81ea\u52a8\u4fdd\u5b58\u5230check.json\u6587\u4ef6");
        } catch (Exception e) {
            Log.e("EmulatorDetector", "\u81ea\u52a8\u4fdd\u5b58\u68c0\u6d4b\u7ed3\u679c\u5931\u8d25: " + e.getMessage(), e);
        }

        return res;
    }

    /**
     * Single-report variant of the CPU, memory, GPU, camera, audio, sensor and codec checks:
     * everything goes into one AnomalyReport, so any marker hit or threshold in any subsystem
     * fails the whole result. It records more detail than detectAll (camera facing and hardware
     * level, audio device names and types, input devices, audio features) and wraps each subsystem
     * in its own try so that one failure does not stop the rest.
     */
    public static AnomalyReport checkHardware(Context ctx) {
        AnomalyReport res = new AnomalyReport();
        try {
            // The CPU, memory and /proc/gpuinfo reads sit only under the outer try, but readFile
            // already swallows IO errors, so unavailable files just yield empty strings and are
            // skipped.
            String cpuInfo = readFile("/proc/cpuinfo");
            if (cpuInfo != null && !cpuInfo.isEmpty()) {
                res.addNote("CPU\u4fe1\u606f\uff1a\n" + cpuInfo);
                if (cpuInfo.contains("goldfish") || cpuInfo.contains("qemu") || cpuInfo.contains("vbox")) {
                    res.enabled = false;
                    res.addException("CPU\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }

            String memInfo = readFile("/proc/meminfo");
            if (memInfo != null && !memInfo.isEmpty()) {
                res.addNote("\u5185\u5b58\u4fe1\u606f\uff1a\n" + memInfo);
                if (memInfo.contains("goldfish") || memInfo.contains("qemu")) {
                    res.enabled = false;
                    res.addException("\u5185\u5b58\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }

            StringBuilder gpuInfoBuilder = new StringBuilder();
            gpuInfoBuilder.append("GPU\u4fe1\u606f\uff1a\n");
            String procGpuInfo = readFile("/proc/gpuinfo");
            if (procGpuInfo != null && !procGpuInfo.isEmpty()) {
                gpuInfoBuilder.append("\u3010\u7cfb\u7edfGPU\u4fe1\u606f\u3011\n");
                gpuInfoBuilder.append(procGpuInfo).append("\n");
                if (procGpuInfo.contains("goldfish") || procGpuInfo.contains("qemu") || procGpuInfo.contains("vbox")) {
                    res.enabled = false;
                    res.addException("GPU\u4fe1\u606f\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81");
                }
            }

            // The kgsl driver path is read for information only: its contents are appended to the
            // GPU note but never tested for markers.
            try {
                File driverFile = new File("/sys/class/kgsl/kgsl-3d0/device/driver");
                if (driverFile.exists()) {
                    String driverInfo = readFile(driverFile.getAbsolutePath());
                    if (driverInfo != null && !driverInfo.isEmpty()) {
                        gpuInfoBuilder.append("\u3010GPU\u9a71\u52a8\u4fe1\u606f\u3011\n");
                        gpuInfoBuilder.append(driverInfo).append("\n");
                    }
                }
            } catch (Exception e) {
                res.addException("\u83b7\u53d6GPU\u9a71\u52a8\u4fe1\u606f\u5931\u8d25: " + e.getMessage());
            }

            try {
                String[] gpuDeviceFiles = {"/sys/class/graphics/fb0/name", "/sys/class/graphics/fb0/device/driver", "/proc/driver/gpu", "/sys/kernel/debug/dri/0/name"};
                for (String filePath : gpuDeviceFiles) {
                    String fileContent = readFile(filePath);
                    if (fileContent != null && !fileContent.isEmpty()) {
                        gpuInfoBuilder.append("\u3010").append(filePath).append("\u3011\n");
                        gpuInfoBuilder.append(fileContent).append("\n");
                        if (fileContent.contains("goldfish") || fileContent.contains("qemu") || fileContent.contains("vbox") || fileContent.contains("swiftshader") || fileContent.contains("llvmpipe") || fileContent.contains("virgl")) {
                            res.enabled = false;
                            res.addException("GPU\u6587\u4ef6\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + filePath);
                        }
                    }
                }
            } catch (Exception e) {
                res.addException("\u68c0\u67e5GPU\u6587\u4ef6\u5931\u8d25: " + e.getMessage());
            }
            // The GPU note is added after both file passes, so it includes whatever was collected
            // even if the device-file loop threw part-way.
            res.addNote(gpuInfoBuilder.toString());

            try {
                CameraManager cameraManager = (CameraManager) ctx.getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    String[] cameraIds = cameraManager.getCameraIdList();
                    StringBuilder cameraInfo = new StringBuilder();
                    cameraInfo.append("\u76f8\u673a\u4fe1\u606f\uff1a\n");
                    for (String id : cameraIds) {
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                            cameraInfo.append("\u76f8\u673a ").append(id).append(":\n");
                            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                            if (facing != null) {
                                // Any facing other than front, including an external camera, gets
                                // the second label.
                                cameraInfo.append("  \u65b9\u5411: ").append(facing == CameraCharacteristics.LENS_FACING_FRONT ? "\u524d\u7f6e" : "\u540e\u7f6e").append("\n");
                            }
                            Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                            if (level != null) {
                                String levelStr;
                                // Maps the four named hardware levels to their names; any other
                                // value gets the fallback label.
                                switch (level) {
                                    case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                                        levelStr = "LIMITED";
                                        break;
                                    case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                                        levelStr = "FULL";
                                        break;
                                    case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                                        levelStr = "LEGACY";
                                        break;
                                    case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                                        levelStr = "LEVEL_3";
                                        break;
                                    default:
                                        levelStr = "\u672a\u77e5";
                                }
                                cameraInfo.append("  \u786c\u4ef6\u7ea7\u522b: ").append(levelStr).append("\n");
                            }
                            if (id.contains("goldfish") || id.contains("qemu") || id.contains("vbox")) {
                                res.enabled = false;
                                res.addException("\u76f8\u673aID\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + id);
                            }
                        } catch (Exception e) {
                            res.addException("\u83b7\u53d6\u76f8\u673a " + id + " \u4fe1\u606f\u5931\u8d25: " + e.getMessage());
                        }
                    }
                    // As in detectAll, an empty id list fails the result and suppresses the camera
                    // note.
                    if (cameraIds.length == 0) {
                        res.addException("\u672a\u68c0\u6d4b\u5230\u76f8\u673a\u8bbe\u5907");
                        res.enabled = false;
                    } else {
                        res.addNote(cameraInfo.toString());
                    }
                }
            } catch (Exception e) {
                res.addException("\u83b7\u53d6\u76f8\u673a\u4fe1\u606f\u5931\u8d25: " + e.getMessage());
            }

            try {
                AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    StringBuilder audioInfo = new StringBuilder();
                    audioInfo.append("\u97f3\u9891\u8bbe\u5907\u4fe1\u606f\uff1a\n");

                    AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    audioInfo.append("\u97f3\u9891\u8f93\u51fa\u8bbe\u5907\u6570\u91cf: ").append(devices.length).append("\n");

                    boolean hasSpeaker = false;
                    boolean hasEarpiece = false;

                    for (AudioDeviceInfo device : devices) {
                        String productName = device.getProductName().toString();
                        int type = device.getType();
                        // Each output is listed with its product name and a readable type label
                        // from audioDeviceTypeName.
                        audioInfo.append("\u8bbe\u5907: ").append(productName).append(" (\u7c7b\u578b: ").append(audioDeviceTypeName(type)).append(")\n");

                        if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) hasSpeaker = true;
                        if (type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) hasEarpiece = true;
                        if (productName.contains("goldfish") || productName.contains("qemu") || productName.contains("virtual") || productName.contains("emulator")) {
                            res.enabled = false;
                            res.addException("\u97f3\u9891\u8bbe\u5907\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + productName);
                        }
                    }
                    if (!hasSpeaker && !hasEarpiece) {
                        res.addException("\u672a\u68c0\u6d4b\u5230\u57fa\u672c\u97f3\u9891\u8f93\u51fa\u8bbe\u5907\uff08\u626c\u58f0\u5668\u6216\u542c\u7b52\uff09");
                    }
                    // Inputs are scanned the same way as outputs, with their own message for
                    // marker hits.
                    AudioDeviceInfo[] inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
                    audioInfo.append("\u97f3\u9891\u8f93\u5165\u8bbe\u5907\u6570\u91cf: ").append(inputDevices.length).append("\n");

                    boolean hasBuiltinMic = false;
                    for (AudioDeviceInfo device : inputDevices) {
                        String productName = device.getProductName().toString();
                        int type = device.getType();
                        audioInfo.append("\u8f93\u5165\u8bbe\u5907: ").append(productName).append(" (\u7c7b\u578b: ").append(audioDeviceTypeName(type)).append(")\n");

                        if (type == AudioDeviceInfo.TYPE_BUILTIN_MIC) hasBuiltinMic = true;
                        if (productName.contains("goldfish") || productName.contains("qemu") || productName.contains("virtual") || productName.contains("emulator")) {
                            res.enabled = false;
                            res.addException("\u97f3\u9891\u8f93\u5165\u8bbe\u5907\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + productName);
                        }
                    }
                    // A missing built-in microphone only adds a message and does not fail the
                    // result.
                    if (!hasBuiltinMic) {
                        res.addException("\u672a\u68c0\u6d4b\u5230\u5185\u7f6e\u9ea6\u514b\u98ce");
                    }
                    // These two feature flags are recorded in the note only; neither affects
                    // enabled.
                    boolean hasLowLatencyAudio = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
                    boolean hasProAudio = ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);

                    audioInfo.append("\u4f4e\u5ef6\u8fdf\u97f3\u9891\u652f\u6301: ").append(hasLowLatencyAudio ? "\u662f" : "\u5426").append("\n");
                    audioInfo.append("\u4e13\u4e1a\u97f3\u9891\u652f\u6301: ").append(hasProAudio ? "\u662f" : "\u5426").append("\n");

                    res.addNote(audioInfo.toString());
                } else {
                    // Here a missing AudioManager fails the result, whereas detectAll silently
                    // skips audio in that case.
                    res.addException("\u65e0\u6cd5\u83b7\u53d6AudioManager\u670d\u52a1");
                    res.enabled = false;
                }
            } catch (Exception e) {
                res.addException("\u68c0\u67e5\u97f3\u9891\u8bbe\u5907\u5931\u8d25: " + e.getMessage());
            }

            try {
                SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    StringBuilder sensorInfo = new StringBuilder();
                    sensorInfo.append("\u4f20\u611f\u5668\u4fe1\u606f\uff1a\n");
                    sensorInfo.append("\u4f20\u611f\u5668\u6570\u91cf: ").append(sensors.size()).append("\n");

                    for (Sensor sensor : sensors) {
                        sensorInfo.append("\u4f20\u611f\u5668: ").append(sensor.getName()).append(" (").append(sensor.getVendor()).append(")\n");

                        if (sensor.getName().contains("goldfish") || sensor.getName().contains("qemu") || sensor.getVendor().contains("goldfish") || sensor.getVendor().contains("qemu")) {
                            res.enabled = false;
                            res.addException("\u4f20\u611f\u5668\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + sensor.getName());
                        }
                    }
                    if (sensors.size() < 5) {
                        res.addException("\u4f20\u611f\u5668\u6570\u91cf\u5f02\u5e38\u5c11\uff0c\u53ef\u80fd\u662f\u6a21\u62df\u5668");
                        res.enabled = false;
                    }
                    res.addNote(sensorInfo.toString());
                }
            } catch (Exception e) {
                res.addException("\u83b7\u53d6\u4f20\u611f\u5668\u4fe1\u606f\u5931\u8d25: " + e.getMessage());
            }

            try {
                MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
                MediaCodecInfo[] codecs = codecList.getCodecInfos();
                StringBuilder codecInfo = new StringBuilder();
                codecInfo.append("\u89c6\u9891\u7f16\u89e3\u7801\u5668\u4fe1\u606f\uff1a\n");
                codecInfo.append("\u7f16\u89e3\u7801\u5668\u6570\u91cf: ").append(codecs.length).append("\n");

                int hwCodecCount = 0;
                for (MediaCodecInfo codec : codecs) {
                    // Folds the API-29 gate and the hardware test into one condition, with the
                    // same outcome as detectAll: below Q no count is shown and a zero count cannot
                    // fail the result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codec.isHardwareAccelerated()) {
                        hwCodecCount++;
                    }
                    if (codec.getName().contains("goldfish") || codec.getName().contains("qemu") || codec.getName().contains("swiftshader")) {
                        res.enabled = false;
                        res.addException("\u7f16\u89e3\u7801\u5668\u5305\u542b\u6a21\u62df\u5668\u7279\u5f81: " + codec.getName());
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    codecInfo.append("\u786c\u4ef6\u52a0\u901f\u7f16\u89e3\u7801\u5668\u6570\u91cf: ").append(hwCodecCount).append("\n");
                    if (hwCodecCount == 0) {
                        res.addException("\u672a\u68c0\u6d4b\u5230\u786c\u4ef6\u52a0\u901f\u7f16\u89e3\u7801\u5668");
                        res.enabled = false;
                    }
                }
                res.addNote(codecInfo.toString());
            } catch (Exception e) {
                res.addException("\u83b7\u53d6\u7f16\u89e3\u7801\u5668\u4fe1\u606f\u5931\u8d25: " + e.getMessage());
            }
        } catch (Exception e) {
            // Reached only for errors outside the per-subsystem blocks; the exception is also
            // logged with its stack trace.
            res.addException("\u786c\u4ef6\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
            Log.e("EmulatorDetector", "\u786c\u4ef6\u68c0\u6d4b\u5f02\u5e38", e);
        }
        return res;
    }

    /**
     * This fills and returns the AnomalyReport passed in rather than a new one. Passing a shared
     * instance would merge several categories into one result.
     */
    public static AnomalyReport checkProperties(AnomalyReport res, String[] keys, String category) {
        StringBuilder sb = new StringBuilder();
        sb.append(category).append("\uff1a\n");

        for (String k : keys) {
            // readSystemProperty yields null both for unset and for empty properties, so such keys
            // appear in the note as the text null and never fail.
            String v = readSystemProperty(k);
            sb.append(k).append(" = ").append(v).append("\n");

            if (v != null && !v.isEmpty()) {
                boolean isAllowedProperty = false;
                // Keys in this allowlist are recorded but never fail, whatever their value, while
                // every other key fails on any non-empty value; for example ro.kernel.qemu=1 fails
                // but ro.serialno=ABC123 does not. The same list is repeated in
                // checkSystemProperties, and the two must be kept in step.
                String[] allowedProperties = {"ro.build.version.sdk", "ro.serialno", "ro.boot.serialno", "ril.serialnumber", "ro.kernel.androidboot.serialno", "ro.boot.chipid", "ro.soc_id", "ril.gsm.imei", "ro.boot.imei1", "ro.boot.imei2", "ro.boot.deviceid", "gsm.serial"};
                for (String allowed : allowedProperties) {
                    if (k.equals(allowed)) {
                        isAllowedProperty = true;
                        break;
                    }
                }
                if (!isAllowedProperty) {
                    // One message is added per offending key, so a group with two set keys gets
                    // two messages.
                    res.enabled = false;
                    res.exceptions.add("\u7cfb\u7edf\u5c5e\u6027\u5f02\u5e38: " + k + "=" + v);
                }
            }
        }
        // The note lists every key in the group, including unset ones.
        res.notes.add(sb.toString());
        return res;
    }

    /**
     * Reads an Android system property through reflection on android.os.SystemProperties and its
     * static get(String) method, hence the null receiver in invoke. It returns null when the value
     * is empty or when the class or method cannot be reached or invoked, so callers see an
     * unreadable property the same as an unset one.
     */
    private static String readSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            String v = (String) c.getMethod("get", String.class).invoke(null, key);
            return (v == null || v.isEmpty()) ? null : v;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks a fixed list of thirty-five keys with the same allowlist rule as checkProperties, but
     * reads them with System.getProperty, that is, from the Java system properties of the running
     * process rather than through readSystemProperty. Everything goes into one report, so any
     * flagged key fails it.
     */
    public static AnomalyReport checkSystemProperties() {
        AnomalyReport res = new AnomalyReport();
        ArrayList<String> keys = new ArrayList<>();
        keys.add("init.svc.qemud");
        keys.add("init.svc.qemu-props");
        keys.add("qemu.hw.mainkeys");
        keys.add("qemu.settings.system.screen_off_timeout");
        keys.add("ro.bootloader");
        keys.add("ro.bootmode");
        keys.add("ro.hardware");
        keys.add("ro.kernel.android.qemud");
        keys.add("ro.kernel.qemu.gles");
        keys.add("ro.kernel.qemu");
        keys.add("ro.serialno");
        keys.add("ro.boot.serialno");
        keys.add("ril.serialnumber");
        keys.add("ro.kernel.androidboot.serialno");
        keys.add("ro.boot.chipid");
        keys.add("ro.soc_id");
        keys.add("ril.gsm.imei");
        keys.add("ro.rpmb.board");
        keys.add("ro.boot.imei1");
        keys.add("ro.meizu.hardware.imei1");
        keys.add("ro.build.version.sdk");
        keys.add("ro.boot.galnolix_server_addr");
        keys.add("ro.boot.redroid_net_dns1");
        keys.add("ro.redroid_net_ndns");
        keys.add("ro.kernel.redroid.height");
        keys.add("ro.kernel.redroid.width");
        keys.add("ro.ceosfour.device");
        keys.add("ro.lineage.device");
        keys.add("ro.bootleggers.device");
        keys.add("sys.usb.vserialno");
        keys.add("ril.cdma.meid");
        keys.add("ro.boot.imei2");
        keys.add("ro.boot.deviceid");
        keys.add("gsm.serial");
        keys.add("debug.dps.perf.uuid");
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            // A missing key gives null, which is appended as the text null and skipped by the test
            // below.
            String v = System.getProperty(k);
            sb.append(k).append(" = ").append(v).append("\n");

            if (v != null && !v.isEmpty()) {
                boolean isAllowedProperty = false;
                // Must match the allowlist in checkProperties; several keys in the list above,
                // such as ro.rpmb.board and debug.dps.perf.uuid, are not in it and fail on any
                // value.
                String[] allowedProperties = {"ro.build.version.sdk", "ro.serialno", "ro.boot.serialno", "ril.serialnumber", "ro.kernel.androidboot.serialno", "ro.boot.chipid", "ro.soc_id", "ril.gsm.imei", "ro.boot.imei1", "ro.boot.imei2", "ro.boot.deviceid", "gsm.serial"};
                for (String allowed : allowedProperties) {
                    if (k.equals(allowed)) {
                        isAllowedProperty = true;
                        break;
                    }
                }
                if (!isAllowedProperty) {
                    res.enabled = false;
                    res.exceptions.add("\u7cfb\u7edf\u5c5e\u6027\u5f02\u5e38: " + k + "=" + v);
                }
            }
        }
        res.notes.add("\u7cfb\u7edf\u5c5e\u6027\u4fe1\u606f\uff1a\n" + sb.toString());
        return res;
    }

    /**
     * Turns the text report from RootDetector.buildRootReport into a verdict. The whole report
     * becomes the note, and the check fails for each bullet line in the suspicious-file section
     * that contains qemu, goldfish, vbox, emulator or virtual. An empty report passes with a
     * placeholder note, and an exception while building or scanning only adds a message.
     */
    public static AnomalyReport checkFileSystem() {
        AnomalyReport res = new AnomalyReport();
        try {
            String fileInfo = RootDetector.buildRootReport();

            if (!fileInfo.isEmpty()) {
                res.notes.add(fileInfo);

                String[] suspiciousPatterns = {"qemu", "goldfish", "vbox", "emulator", "virtual"};

                // Only bullet lines inside the suspicious-file section of the report are matched
                boolean inSuspiciousSection = false;
                for (String line : fileInfo.split("\n")) {
                    // One marker line opens the suspicious section and either of two other marker
                    // lines closes it; because the markers are tested first, a marker line itself
                    // is never treated as an entry.
                    if (line.contains("\u53ef\u7591\u6587\u4ef6\u5217\u8868\uff1a")) {
                        inSuspiciousSection = true;
                    } else if (line.contains("\u7f3a\u5931\u6587\u4ef6\u5217\u8868\uff1a") || line.contains("\u6b63\u5e38\u6587\u4ef6\u5217\u8868\uff1a")) {
                        inSuspiciousSection = false;
                    } else if (inSuspiciousSection && line.trim().startsWith("\u2022")) {
                        // Only lines that start with a bullet after trimming count as entries, so
                        // blank lines or headings inside the section are ignored. The pattern loop
                        // does not stop at the first hit, so a line containing both qemu and
                        // virtual adds two identical messages.
                        for (String pattern : suspiciousPatterns) {
                            // The line is lower-cased before matching, so an entry such as
                            // /dev/QEMU_pipe matches qemu.
                            if (line.toLowerCase().contains(pattern)) {
                                res.enabled = false;
                                res.exceptions.add("\u53d1\u73b0\u53ef\u7591\u6587\u4ef6: " + line.trim());
                            }
                        }
                    }
                }
            } else {
                res.notes.add("\u672a\u83b7\u53d6\u5230\u7cfb\u7edf\u6587\u4ef6\u4fe1\u606f\n");
            }
        } catch (Exception e) {
            res.exceptions.add("\u6587\u4ef6\u7cfb\u7edf\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }

        return res;
    }

    /**
     * Runs only when there is an active network; with none it returns a passing report with no
     * notes. It reads the Wi-Fi MAC address even if the active network is not Wi-Fi, and a null
     * ConnectivityManager, WifiManager or connection info ends as a caught exception message
     * rather than a failure.
     */
    public static AnomalyReport checkNetwork(Context ctx) {
        AnomalyReport res = new AnomalyReport();
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String macAddress = wifiInfo.getMacAddress();

                String macInfo = "MAC\u5730\u5740: " + macAddress;
                // The MAC is noted before it is tested, so the note is present even when the value
                // then fails.
                res.notes.add(macInfo);

                // A null MAC fails the check, as does the fixed value 02:00:00:00:00:00 below API 23.
                if (macAddress == null || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && macAddress.equals("02:00:00:00:00:00"))) {
                    res.enabled = false;
                    res.exceptions.add("MAC\u5730\u5740\u5f02\u5e38: " + macAddress);
                }
            }

        } catch (Exception e) {
            res.exceptions.add("\u7f51\u7edc\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        return res;
    }

    /**
     * Reads the current battery snapshot and fails on a non-positive temperature or voltage or a
     * negative charge percentage, each failing value adding its own message. A null intent or any
     * other error is caught and recorded only as a message.
     */
    public static AnomalyReport checkBattery(Context ctx) {
        AnomalyReport res = new AnomalyReport();
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver subscribes to nothing; it just returns the last sticky
            // ACTION_BATTERY_CHANGED intent, which may be null.
            Intent batteryStatus = ctx.registerReceiver(null, ifilter);

            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // level*100 is computed in int and then divided as float: level 57 with scale 100
            // gives 57.0. If both extras are missing, -1*100/-1 gives 100.0, which passes. A scale
            // of 0 gives an infinite value or NaN, and both positive infinity and NaN pass the
            // negative test below.
            float batteryPct = level * 100 / (float) scale;

            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2; a missing extra
            // gives -1/10 = -0.1, which the temperature test then fails.
            float temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0f;
            int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

            // %.1f uses the default locale, so the decimal separator in the note may be a comma.
            String batteryInfo = String.format("\u7535\u6c60\u4fe1\u606f\uff1a\n\u7535\u91cf: %.1f%%\n\u6e29\u5ea6: %.1f\u00b0C\n\u7535\u538b: %dmV", batteryPct, temperature, voltage);

            res.notes.add(batteryInfo);

            if (temperature <= 0) {
                res.enabled = false;
                res.exceptions.add("\u7535\u6c60\u6e29\u5ea6\u5f02\u5e38: " + temperature + "\u00b0C");
            }

            if (voltage <= 0) {
                res.enabled = false;
                res.exceptions.add("\u7535\u6c60\u7535\u538b\u5f02\u5e38: " + voltage + "mV");
            }

            // A missing voltage alone already fails above with -1 mV; this test catches a negative
            // percentage such as level 50 with scale -1, giving -5000.0.
            if (batteryPct < 0) {
                res.enabled = false;
                res.exceptions.add("\u7535\u6c60\u7535\u91cf\u5f02\u5e38: " + batteryPct + "%");
            }

        } catch (Exception e) {
            res.exceptions.add("\u7535\u6c60\u68c0\u6d4b\u5f02\u5e38: " + e.getMessage());
        }
        return res;
    }

    /**
     * Maps an AudioDeviceInfo type code to a display label for the notes. Wired headset and wired
     * headphones share one label, and any unlisted code gets the fallback label with its number
     * appended.
     */
    public static String audioDeviceTypeName(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "\u542c\u7b52";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "\u626c\u58f0\u5668";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return "\u6709\u7ebf\u8033\u673a";
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
                return "\u6a21\u62df\u7ebf\u8def";
            case AudioDeviceInfo.TYPE_LINE_DIGITAL:
                return "\u6570\u5b57\u7ebf\u8def";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "\u84dd\u7259\u901a\u8bdd";
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return "\u84dd\u7259\u97f3\u9891";
            case AudioDeviceInfo.TYPE_HDMI:
                return "HDMI";
            case AudioDeviceInfo.TYPE_HDMI_ARC:
                return "HDMI ARC";
            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return "USB\u8bbe\u5907";
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                return "USB\u914d\u4ef6";
            case AudioDeviceInfo.TYPE_DOCK:
                return "\u6269\u5c55\u575e";
            case AudioDeviceInfo.TYPE_FM:
                return "FM\u6536\u97f3\u673a";
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "\u5185\u7f6e\u9ea6\u514b\u98ce";
            case AudioDeviceInfo.TYPE_TV_TUNER:
                return "\u7535\u89c6\u8c03\u8c10\u5668";
            case AudioDeviceInfo.TYPE_TELEPHONY:
                return "\u7535\u8bdd";
            case AudioDeviceInfo.TYPE_AUX_LINE:
                return "AUX\u7ebf\u8def";
            case AudioDeviceInfo.TYPE_IP:
                return "\u7f51\u7edc\u97f3\u9891";
            case AudioDeviceInfo.TYPE_BUS:
                return "\u603b\u7ebf\u8bbe\u5907";
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "USB\u8033\u673a";
            // Two codes are matched by number rather than by a named constant.
            case 23:
                return "\u52a9\u542c\u5668";
            case 24:
                return "\u5b89\u5168\u626c\u58f0\u5668";
            default:
                return "\u672a\u77e5\u8bbe\u5907(" + type + ")";
        }
    }

    /**
     * Reads a text file line by line and returns its contents with every line terminated by a
     * single newline, since readLine strips the original line endings. On an IOException it logs
     * the message and returns what was read so far, which is an empty string when the file cannot
     * be opened; it never returns null.
     */
    public static String readFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            Log.e("EmulatorDetector", "\u8bfb\u53d6\u6587\u4ef6\u5f02\u5e38: " + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Serialises one detection run and appends it to check.json in the app's internal files
     * directory. The file holds lastDetection, the full detectionHistory array, its length and the
     * update time. Each run object carries the overall verdict, counts, per-check details keyed by
     * name, the combined messages and notes, and Build fields. IO and JSON errors are logged, not
     * thrown.
     */
    public static void saveResult(Context ctx, AnomalyReport res, ArrayList<AnomalyReport> detections) {
        try {
            // The timestamp uses the local time zone and default locale, and the same string is
            // used for the run entry and for lastUpdateTime.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String currentTime = sdf.format(new Date());

            File checkFile = new File(ctx.getFilesDir(), "check.json");

            JSONObject detailedResult = new JSONObject();

            // Names correspond by index to the order in which detectAll adds its results; the
            // twenty names match its twenty checks one for one.
            String[] detectionTypes = {"cpu_detection", "memory_detection", "gpu_detection", "camera_detection", "audio_detection", "sensor_detection", "codec_detection", "qemu_service_props", "qemu_hardware_props", "boot_props", "kernel_qemu_props", "serial_props", "hardware_id_props", "cloud_device_props", "redroid_props", "custom_rom_props", "device_id_props", "filesystem_detection", "network_detection", "battery_detection"};

            int detectionCount = detections.size();
            int typeCount = detectionTypes.length;
            // Only the first min(detections, names) entries get detail objects. With a longer list
            // the extra checks still count toward totalDetections and failedDetections but have no
            // details; with a shorter list the trailing names are simply unused.
            int processCount = Math.min(detectionCount, typeCount);

            for (int i = 0; i < processCount; i++) {
                AnomalyReport detection = detections.get(i);
                JSONObject detectionInfo = new JSONObject();

                // For each check, isRealDevice mirrors enabled, status gives the matching label,
                // and errors and details copy its messages and notes in order.
                detectionInfo.put("isRealDevice", detection.enabled);
                detectionInfo.put("status", detection.enabled ? "\u6b63\u5e38" : "\u5f02\u5e38");

                JSONArray errorArray = new JSONArray();
                for (String error : detection.exceptions) {
                    errorArray.put(error);
                }
                detectionInfo.put("errors", errorArray);
                detectionInfo.put("errorCount", detection.exceptions.size());

                JSONArray infoArray = new JSONArray();
                for (String info : detection.notes) {
                    infoArray.put(info);
                }
                detectionInfo.put("details", infoArray);

                detailedResult.put(detectionTypes[i], detectionInfo);
            }

            JSONObject result = new JSONObject();
            result.put("timestamp", currentTime);
            result.put("isRealDevice", res.enabled);
            result.put("deviceStatus", res.enabled ? "\u771f\u673a" : "\u6a21\u62df\u5668");
            result.put("totalDetections", detections.size());

            // Recomputes the failure count from the list, giving the same number detectAll used
            // for its verdict.
            int failedCount = (int) detections.stream().filter(d -> !d.enabled).count();
            result.put("failedDetections", failedCount);

            result.put("detectionDetails", detailedResult);

            JSONArray resultErrorArray = new JSONArray();
            for (String error : res.exceptions) {
                resultErrorArray.put(error);
            }
            result.put("overallErrors", resultErrorArray);

            JSONArray resultInfoArray = new JSONArray();
            for (String info : res.notes) {
                resultInfoArray.put(info);
            }
            result.put("overallInfo", resultInfoArray);

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("manufacturer", Build.MANUFACTURER);
            deviceInfo.put("product", Build.PRODUCT);
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("hardware", Build.HARDWARE);
            deviceInfo.put("board", Build.BOARD);
            deviceInfo.put("androidVersion", Build.VERSION.RELEASE);
            deviceInfo.put("sdkVersion", Build.VERSION.SDK_INT);

            result.put("deviceInfo", deviceInfo);
            JSONObject historyData = new JSONObject();
            JSONArray history = new JSONArray();
            // An existing file is parsed to recover earlier runs; only its detectionHistory array
            // is kept, while lastDetection and the counts are rebuilt below.
            if (checkFile.exists()) {
                try {
                    StringBuilder content = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new FileReader(checkFile));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which is enough for parsing: line
                        // breaks in the written file are only indentation whitespace, because
                        // newlines inside JSON string values are escaped.
                        content.append(line);
                    }
                    reader.close();

                    JSONObject existingData = new JSONObject(content.toString());
                    if (existingData.has("detectionHistory")) {
                        history = existingData.getJSONArray("detectionHistory");
                    }
                } catch (Exception e) {
                    // If the file cannot be read or parsed, history starts empty and the file is
                    // then overwritten with only this run, so earlier entries are lost.
                    Log.w("EmulatorDetector", "\u8bfb\u53d6\u5386\u53f2\u8bb0\u5f55\u5931\u8d25\uff0c\u5c06\u521b\u5efa\u65b0\u6587\u4ef6: " + e.getMessage());
                }
            }

            // Each call appends one entry and keeps all earlier entries in full, so the file grows
            // with every run.
            history.put(result);

            historyData.put("lastDetection", result);
            historyData.put("detectionHistory", history);
            // This top-level totalDetections counts history entries, unlike the per-run
            // totalDetections, which counts checks.
            historyData.put("totalDetections", history.length());
            historyData.put("lastUpdateTime", currentTime);

            // FileWriter truncates the file, and the whole document is then written with
            // four-space indentation.
            FileWriter writer = new FileWriter(checkFile);
            writer.write(historyData.toString(4));
            writer.close();

            Log.i("EmulatorDetector", "\u8be6\u7ec6\u68c0\u6d4b\u7ed3\u679c\u5df2\u4fdd\u5b58\u5230: " + checkFile.getAbsolutePath());

        } catch (IOException | JSONException e) {
            Log.e("EmulatorDetector", "\u4fdd\u5b58\u8be6\u7ec6\u68c0\u6d4b\u7ed3\u679c\u5230JSON\u6587\u4ef6\u5931\u8d25: " + e.getMessage(), e);
        }
    }
}
