/*
 * Checks for Xposed-style hooking frameworks through fixed paths, loadable class names and system
 * properties, and in the report also through installed package names. isDetected is a yes/no check
 * that stops at the first hit, checking files, then classes, then properties. buildReport runs
 * every check without stopping, reads existing hit files inline, and collects hits in local lists
 * for the totals and detail sections. These arrays are distinct objects from the same-named ones
 * in RootDetector, so editing one does not change the other.
 */
package galnolix.obf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public abstract class XposedDetector {

    public static final String[] XPOSED_FILES = {"/system/framework/XposedBridge.jar", "/system/lib/libxposed_art.so", "/system/lib64/libxposed_art.so", "/system/xposed.prop", "/data/data/de.robv.android.xposed.installer", "/data/data/org.lsposed.manager", "/data/misc/xposed", "/data/misc/edxposed", "/data/misc/lspatch"};
    public static final String[] XPOSED_CLASSES = {"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers", "de.robv.android.xposed.callbacks.XC_LoadPackage", "org.lsposed.lspatch.LSPatch", "io.github.lsposed.manager.LSPatchManager"};
    public static final String[] XPOSED_PROPERTIES = {"ro.xposed.version", "ro.xposed.minversion", "ro.xposed.api", "ro.xposed.arch", "ro.xposed.uuid"};

    /**
     * Returns true on the first existing path, loadable class or non-empty property, in that
     * order, so later groups never run once an earlier one hits. It returns false only when
     * nothing matches.
     */
    public static boolean isDetected() {
        for (String s : XPOSED_FILES) {
            if (new File(s).exists()) {
                return true;
            }
        }

        for (String s2 : XPOSED_CLASSES) {
            try {
                // Any successful load counts as a hit. ClassNotFoundException just moves on to the
                // next name, but other loading or initialization errors propagate to the caller.
                Class.forName(s2);
                return true;
            } catch (ClassNotFoundException e) {
                // ignore
            }
        }


        for (String s4 : XPOSED_PROPERTIES) {
            String property = System.getProperty(s4);
            if (property != null && !property.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs a non-null Context to obtain its PackageManager. Unlike isDetected, it never stops
     * early, so every file, class, property and package entry is probed and written to the report.
     */
    public static String buildReport(Context context) {
        StringBuilder result = new StringBuilder("");
        ArrayList<String> foundFiles = new ArrayList<>();
        ArrayList<String> foundClasses = new ArrayList<>();
        ArrayList<String> foundProperties = new ArrayList<>();
        ArrayList<String> foundApps = new ArrayList<>();

        for (String s : XPOSED_FILES) {
            boolean exists = new File(s).exists();
            result.append("").append(s).append(" : ").append(exists ? "" : "").append("\n");

            if (exists) {
                foundFiles.add(s);

                // Performs the same read as RootDetector.readFile, inlined here: lines joined with
                // newlines and trimmed. It stays null when the file is unreadable or reading
                // fails, and such failures are logged under this class's tag.
                String content = null;
                try {
                    File file = new File(s);
                    if (file.exists() && file.canRead()) {
                        StringBuilder fileContent = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new FileReader(file));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            fileContent.append(line).append("\n");
                        }
                        reader.close();
                        content = fileContent.toString().trim();
                    }
                } catch (IOException e) {
                    Log.e("XposedDetector", "读取文件失败: " + s, e);
                }

                if (content != null && !content.isEmpty()) {
                    ReportBuilder.append(result, "", content, "");
                }
            }
        }

        result.append("");
        for (String s3 : XPOSED_CLASSES) {
            ReportBuilder.append(result, "", s3, "");

            try {
                Class.forName(s3);
                result.append("");
                foundClasses.add(s3);
            } catch (ClassNotFoundException e) {
                result.append("");
            }
        }

        result.append("");
        for (String s5 : XPOSED_PROPERTIES) {
            String property = System.getProperty(s5);
            result.append("").append(s5).append(" = ").append(property).append("\n");

            if (property != null && !property.isEmpty()) {
                foundProperties.add(s5 + "=" + property);
            }
        }

        result.append("");
        // getApplicationInfo throws NameNotFoundException for a package the PackageManager cannot
        // find. That exception is the only not-found signal used here.
        PackageManager packageManager = context.getPackageManager();
        String[] apps = {"de.robv.android.xposed.installer", "org.lsposed.manager", "io.github.lsposed.manager", "com.android.vending.billing.InAppBillingService.COIN", "com.chelpus.lackypatch", "com.ramdroid.appquarantine", ""};

        for (String app : apps) {
            try {
                // Flag 0 requests no extra metadata, because only whether the call throws matters.
                packageManager.getApplicationInfo(app, 0);
                result.append("").append(app).append("");
                foundApps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                ReportBuilder.append(result, "", app, "");
            }
        }

        // 检测结果
        result.append("\n5. 检测结果统计：" + "\n• 检测文件总数：9"
                + "\n• 发现Xposed文件数："
                + foundFiles.size() + ""
                + foundClasses.size() + ""
                + foundProperties.size() + "\n• 检测应用总数：7" + "\n• 发现Xposed应用数："
                + foundApps.size() + "\n");

        // Each detail section appears only when its list has entries, and lists keep the order in
        // which the hits were found.
        if (!foundFiles.isEmpty()) {
            result.append("\n6. 发现的Xposed文件：\n");
            for (String s6 : foundFiles) {
                ReportBuilder.append(result, "", s6, "");
            }
        }

        if (!foundClasses.isEmpty()) {
            result.append("");
            for (String s7 : foundClasses) {
                ReportBuilder.append(result, "", s7, "");
            }
        }

        if (!foundProperties.isEmpty()) {
            result.append("\n8. 发现的Xposed系统属性：\n");
            for (String s8 : foundProperties) {
                ReportBuilder.append(result, "", s8, "");
            }
        }

        if (!foundApps.isEmpty()) {
            result.append("\n9. 发现的Xposed应用：\n");
            for (String s9 : foundApps) {
                ReportBuilder.append(result, "", s9, "");
            }
        }

        return result.toString();
    }
}
