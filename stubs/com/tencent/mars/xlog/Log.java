// Stand-in for Mars xlog (com.tencent.mars.xlog, not served; its native code cannot load on the
// JVM): the static log front that hands each line to the LogImp set by the app (an Xlog, which
// writes files) and, before one is set, to android.util.Log.
package com.tencent.mars.xlog;

import android.os.Looper;
import android.os.Process;

public class Log {

    public interface LogImp {
        void logD(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logI(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logW(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logE(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, int cacheDays);

        void appenderFlush(long logInstancePtr, boolean isSync);

        void setConsoleLogOpen(long logInstancePtr, boolean isOpen);
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, nameprefix, cacheDays);
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        if (logImp != null) {
            logImp.setConsoleLogOpen(0, isOpen);
        }
    }

    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(0, isSync);
        }
    }

    public static void d(String tag, String msg) { write(android.util.Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { write(android.util.Log.INFO, tag, msg); }
    public static void w(String tag, String msg) { write(android.util.Log.WARN, tag, msg); }
    public static void e(String tag, String msg) { write(android.util.Log.ERROR, tag, msg); }

    public static void d(String tag, String format, Object... obj) { d(tag, format(format, obj)); }
    public static void i(String tag, String format, Object... obj) { i(tag, format(format, obj)); }
    public static void w(String tag, String format, Object... obj) { w(tag, format(format, obj)); }
    public static void e(String tag, String format, Object... obj) { e(tag, format(format, obj)); }

    private static String format(String format, Object... obj) {
        return obj == null || obj.length == 0 || format == null ? format : String.format(format, obj);
    }

    private static void write(int priority, String tag, String msg) {
        LogImp imp = logImp;
        String log = msg == null ? "" : msg;
        if (imp == null) {
            android.util.Log.println(priority, tag, log);
            return;
        }
        int pid = Process.myPid();
        long tid = Thread.currentThread().getId();
        long maintid = Looper.getMainLooper().getThread().getId();
        switch (priority) {
            case android.util.Log.DEBUG: imp.logD(0, tag, "", "", 0, pid, tid, maintid, log); break;
            case android.util.Log.INFO: imp.logI(0, tag, "", "", 0, pid, tid, maintid, log); break;
            case android.util.Log.WARN: imp.logW(0, tag, "", "", 0, pid, tid, maintid, log); break;
            default: imp.logE(0, tag, "", "", 0, pid, tid, maintid, log); break;
        }
    }
}
