/*
 * Probes the device for root and Xposed traces by checking fixed file paths, running which,
 * loading class names and reading system properties. The static initializer fills SU_PATHS before
 * any method runs. hasSuFile walks that list, and checkWhichSu calls it first, so it starts an
 * external process only when no listed path exists. buildRootReport and buildXposedReport each
 * walk their own arrays, record hits in local lists, read existing hits through readFile, and
 * write per-item lines, totals and hit listings into one StringBuilder through
 * ReportBuilder.append. Between calls, only the static arrays and list are shared.
 */
package galnolix.obf;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public abstract class RootDetector {

    /**
     * Filled once by the static initializer, and its insertion order is the order in which
     * hasSuFile probes paths. The capacity of 10 is only an initial size, and the list grows past
     * it.
     */
    public static final ArrayList SU_PATHS = new ArrayList(10);
    /**
     * Paths that buildRootReport checks in array order. Each entry yields one report line and one
     * checked-path count, whether or not it exists.
     */
    public static final String[] ROOT_FILES = {"/system/app/Superuser.apk", "/system/xbin/su", "/system/bin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su", "/system/xbin/mu", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/tmp/su", "/data/local/tmp/busybox", "/system/bin/busybox", "/system/xbin/busybox", "/data/local/tmp/supersu.apk", "/system/app/Superuser.apk", "/system/etc/init.d/99SuperSUDaemon", "/dev/com.koushikdutta.superuser.daemon", ""};
    /**
     * Locations tested with File.exists, which is also true for directories, so a directory entry
     * counts as found even though it has no readable text.
     */
    public static final String[] XPOSED_FILES = {"/system/framework/XposedBridge.jar", "/system/lib/libxposed_art.so", "/system/lib64/libxposed_art.so", "/system/xposed.prop", "/data/data/de.robv.android.xposed.installer", "/data/data/org.lsposed.manager", "/data/misc/xposed", "/data/misc/edxposed", "/data/misc/lspatch"};
    /**
     * Fully qualified names passed to Class.forName. A name counts as found only if loading
     * succeeds.
     */
    public static final String[] XPOSED_CLASSES = {"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers", "de.robv.android.xposed.callbacks.XC_LoadPackage", "org.lsposed.lspatch.LSPatch", "io.github.lsposed.manager.LSPatchManager"};
    /**
     * Keys read with System.getProperty. A key counts as found only when its value is non-null and
     * non-empty.
     */
    public static final String[] XPOSED_PROPERTIES = {"ro.xposed.version", "ro.xposed.minversion", "ro.xposed.api", "ro.xposed.arch", "ro.xposed.uuid"};

    static {
        ArrayList rootPaths = new ArrayList(10);
        rootPaths.add("/proc/self/cmdline");
        rootPaths.add("/proc/sys/kernel/random/boot_id");
        rootPaths.add("/sys/devices/soc0/serial_number");
        rootPaths.add("/sys/bus/soc/devices/soc0/serial_number");

        // Order matters here because hasSuFile returns on the first existing path, so earlier
        // entries are probed first.
        SU_PATHS.add("/data/local/su");
        SU_PATHS.add("/data/local/bin/su");
        SU_PATHS.add("/data/local/xbin/su");
        SU_PATHS.add("/sbin/su");
        SU_PATHS.add("/system/bin/su");
        SU_PATHS.add("/system/bin/.ext/su");
        SU_PATHS.add("/system/bin/failsafe/su");
        SU_PATHS.add("/system/sd/xbin/su");
        SU_PATHS.add("/su/xbin/su");
        SU_PATHS.add("/su/bin/su");
        SU_PATHS.add("/magisk/.core/bin/su");
        SU_PATHS.add("/system/usr/we-need-root/su");
        SU_PATHS.add("/system/xbin/su");
        SU_PATHS.add("/system/sbin/su");
        SU_PATHS.add("/vendor/bin/su");
        SU_PATHS.add("");
        SU_PATHS.add("");
    }

    /**
     * Returns true as soon as hasSuFile finds a path. Otherwise it runs /system/xbin/which and
     * treats any first output line as a hit, even an empty one, because only a null from readLine
     * means no output. Any failure to start the process or read from it yields false.
     */
    public static boolean checkWhichSu() {
        if (hasSuFile()) {
            return true;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", ""});
            return new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (Throwable th) {
            return false;
        } finally {
            // Destroys the process on every exit after it started, including when readLine throws.
            // If exec itself failed, process is still null and there is nothing to destroy.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Scans SU_PATHS linearly in insertion order and returns on the first path for which
     * File.exists is true. An empty list gives false.
     */
    public static boolean hasSuFile() {
        for (int i = 0; i < SU_PATHS.size(); i++) {
            if (new File((String) SU_PATHS.get(i)).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the file's lines joined with newlines and trimmed, or null when the path is missing,
     * unreadable, or reading fails. For example, lines "a" and "b " become "a\nb \n" and then
     * "a\nb" after trimming. A directory passes both checks, but FileReader throws
     * FileNotFoundException, an IOException, so the error is logged and null is returned.
     */
    public static String readFile(String filePath) {
        StringBuilder content = new StringBuilder();
        try {
            File file = new File(filePath);
            // Returning null before opening keeps missing or unreadable paths out of the error
            // log.
            if (!file.exists() || !file.canRead()) {
                return null;
            }

            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            // Trimming drops the newline added after the last line. A file holding only blank
            // lines therefore becomes empty text, which callers skip just like null.
            return content.toString().trim();
        } catch (IOException e) {
            Log.e("CheckFileUtils", "读取文件失败: " + filePath, e);
            return null;
        }
    }

    /**
     * Builds a text report in three passes. The first writes one existence line per ROOT_FILES
     * entry, adding the file's text when it exists and reads non-empty. The second writes the
     * which output for each command. The last writes totals and then lists of found files and
     * commands.
     */
    public static String buildRootReport() {
        StringBuilder result = new StringBuilder("");

        ArrayList<String> foundFiles = new ArrayList<>();
        ArrayList<String> foundCommands = new ArrayList<>();
        ArrayList<String> checkedPaths = new ArrayList<>();

        // 添加到已检查路径列表
        for (String path : ROOT_FILES) {
            // Each entry is recorded before the existence check, so the checked total always
            // equals the ROOT_FILES length.
            checkedPaths.add(path);
            boolean exists = new File(path).exists();

            result.append("").append(path).append(" : ").append(exists ? "" : "").append("\n");

            // Missing paths stop here, so only existing paths are counted as found and read.
            if (!exists) {
                continue;
            }

            foundFiles.add(path);

            // 读取文件内容
            String content = readFile(path);
            // Skips both null, which means missing, unreadable or a failed read, and empty text.
            if (content != null && !content.isEmpty()) {
                ReportBuilder.append(result, "", content, "");
            }
        }

        // 检测命令
        result.append("");
        String[] commands = {"", "busybox", "supersu"};

        for (String command : commands) {
            ReportBuilder.append(result, "", command, "");

            try {
                // exec(String) splits the command line on whitespace, so "which" runs with the
                // command word as its argument.
                Process process = Runtime.getRuntime().exec("which " + command);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                boolean found = false;
                // Each non-empty output line is a separate hit, so a command that prints two paths
                // adds two entries to foundCommands.
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        found = true;
                        foundCommands.add(command + " -> " + line);
                        result.append("").append(line).append("\n");
                    }
                }
                reader.close();

                // The flag is set only by a non-empty line, so no output, or output of only blank
                // lines, reports the command as not found.
                if (!found) {
                    result.append("  未发现该命令\n");
                }
            } catch (Exception e) {
                result.append("").append(e.getMessage()).append("\n");
            }
        }

        // 检测结果统计
        result.append("")
                .append(checkedPaths.size())
                .append("\n• 发现Root文件数：")
                .append(foundFiles.size())
                .append("\n• 发现可疑命令数：")
                .append(foundCommands.size())
                .append("\n");

        // 发现的Root文件详情
        if (!foundFiles.isEmpty()) {
            // Detail sections are written only when their list has entries, so a device with no
            // hits gets only the totals.
            result.append("\n4. 发现的Root文件：\n");
            for (String file : foundFiles) {
                ReportBuilder.append(result, "", file, "");
            }
        }

        // 发现的Root命令详情
        if (!foundCommands.isEmpty()) {
            result.append("\n5. 发现的Root命令：\n");
            for (String cmd : foundCommands) {
                ReportBuilder.append(result, "", cmd, "");
            }
        }

        return result.toString();
    }

    /**
     * Uses the same pattern as buildRootReport over XPOSED_FILES, XPOSED_CLASSES and
     * XPOSED_PROPERTIES: per-item lines first, then totals, then lists of hits. Checked totals
     * come from the array lengths, and found totals come from the local lists.
     */
    public static String buildXposedReport() {
        StringBuilder result = new StringBuilder("");

        ArrayList<String> foundFiles = new ArrayList<>();
        ArrayList<String> foundClasses = new ArrayList<>();
        ArrayList<String> foundProperties = new ArrayList<>();

        // 检测Xposed文件
        for (String file : XPOSED_FILES) {
            boolean exists = new File(file).exists();

            result.append("").append(file).append(" : ").append(exists ? "" : "").append("\n");

            if (exists) {
                foundFiles.add(file);

                String content = readFile(file);
                if (content != null && !content.isEmpty()) {
                    ReportBuilder.append(result, "", content, "");
                }
            }
        }

        // 检测类
        result.append("");
        for (String className : XPOSED_CLASSES) {
            ReportBuilder.append(result, "", className, "");
            try {
                // Class.forName uses this class's loader and initializes the class when it is
                // found. Only ClassNotFoundException is caught, so linkage or initializer errors
                // propagate out of the method.
                Class.forName(className);
                result.append("");
                foundClasses.add(className);
            } catch (ClassNotFoundException e) {
                result.append("");
            }
        }

        // 检测系统属性
        result.append("");
        for (String prop : XPOSED_PROPERTIES) {
            // Reads the JVM system properties. A missing key yields null, which StringBuilder
            // writes as the text null on the report line.
            String value = System.getProperty(prop);
            result.append("").append(prop).append(" = ").append(value).append("\n");

            if (value != null && !value.isEmpty()) {
                foundProperties.add(prop + "=" + value);
            }
        }

        // 检测结果统计
        result.append("")
                .append(XPOSED_FILES.length)
                .append("\n• 发现Xposed文件数：")
                .append(foundFiles.size())
                .append("")
                .append(XPOSED_CLASSES.length)
                .append("\n• 发现Xposed类数：")
                .append(foundClasses.size())
                .append("")
                .append(XPOSED_PROPERTIES.length)
                .append("\n• 发现Xposed属性数：")
                .append(foundProperties.size())
                .append("\n");

        // 发现的Xposed文件详情
        if (!foundFiles.isEmpty()) {
            result.append("\n5. 发现的Xposed文件：\n");
            for (String file : foundFiles) {
                ReportBuilder.append(result, "", file, "");
            }
        }

        // 发现的Xposed类详情
        if (!foundClasses.isEmpty()) {
            result.append("");
            for (String className : foundClasses) {
                ReportBuilder.append(result, "", className, "");
            }
        }

        // 发现的Xposed属性详情
        if (!foundProperties.isEmpty()) {
            result.append("\n7. 发现的Xposed系统属性：\n");
            for (String prop : foundProperties) {
                ReportBuilder.append(result, "", prop, "");
            }
        }

        return result.toString();
    }
}
