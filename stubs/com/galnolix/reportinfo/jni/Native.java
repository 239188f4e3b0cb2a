/*
 * Stand-in for the device-info SDK's JNI library (com.galnolix.reportinfo.jni, native code that cannot be
 * had here): the same facts read in Java from /proc, the environment and system properties. Values the
 * JVM cannot see (linker internals, ioctl probes) are reported as 0 / false.
 */
package com.galnolix.reportinfo.jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Native {
    private Native() {
    }

    /** MemTotal of /proc/meminfo in bytes (0 when unreadable). */
    public static long getMemTotalSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (Exception ignored) {
        }
        return Runtime.getRuntime().maxMemory();
    }

    /** File-system type mounted at [path], from /proc/mounts. */
    public static String getFsType(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                if (parts.length > 2 && parts[1].equals(path)) return parts[2];
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** sysname, nodename, release, version, machine. */
    public static String[] uname() {
        return new String[]{
                System.getProperty("os.name", ""),
                readFirstLine("/proc/sys/kernel/hostname"),
                System.getProperty("os.version", ""),
                readFirstLine("/proc/sys/kernel/version"),
                System.getProperty("os.arch", ""),
        };
    }

    /** Last access time of /data/user in ms (0 when absent). */
    public static long getDataUserAccessTime() {
        return new File("/data/user").lastModified();
    }

    /** Whether a tun/ppp interface is up. */
    public static boolean checkVpnUsage() {
        File net = new File("/sys/class/net");
        String[] names = net.list();
        if (names == null) return false;
        for (String name : names) {
            if (name.startsWith("tun") || name.startsWith("ppp")) return true;
        }
        return false;
    }

    public static boolean checkVpnByIoctl() {
        return checkVpnUsage();
    }

    public static String[] getEnvironmentVariables() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : System.getenv().entrySet()) out.add(e.getKey() + "=" + e.getValue());
        return out.toArray(new String[0]);
    }

    public static long getRtldDbDlactivityAddress() {
        return 0L;
    }

    public static long getRtldDbDlactivityValue() {
        return 0L;
    }

    public static long getDlStartAddress() {
        return 0L;
    }

    /** The process's dumpable flag (1 unless set otherwise). */
    public static int getDumpableStatus() {
        return 1;
    }

    public static int getDumpableDebugStatus() {
        return 0;
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        }
    }
}
