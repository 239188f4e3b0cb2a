// Stand-in for Mars xlog (com.tencent.mars.xlog, not served; its native code cannot load on the
// JVM): the LogImp that appends each line, as text, to <nameprefix>_<yyyyMMdd>.xlog in the
// directory given to appenderOpen, and echoes it to android.util.Log while the console log is
// open. No native calls.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static final String LEVELS = "VDIWEF";

    private static int openLevel;
    private static String openLogDir;
    private static String openNamePrefix;
    private static boolean consoleOpen = true;

    public void logV(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        logWrite2(logInstancePtr, 0, tag, filename, funcname, line, pid, tid, maintid, log);
    }

    @Override
    public void logD(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        logWrite2(logInstancePtr, 1, tag, filename, funcname, line, pid, tid, maintid, log);
    }

    @Override
    public void logI(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        logWrite2(logInstancePtr, 2, tag, filename, funcname, line, pid, tid, maintid, log);
    }

    @Override
    public void logW(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        logWrite2(logInstancePtr, 3, tag, filename, funcname, line, pid, tid, maintid, log);
    }

    @Override
    public void logE(long logInstancePtr, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        logWrite2(logInstancePtr, 4, tag, filename, funcname, line, pid, tid, maintid, log);
    }

    @Override
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, int cacheDays) {
        synchronized (Xlog.class) {
            new File(logDir).mkdirs();
            openLevel = level;
            openLogDir = logDir;
            openNamePrefix = nameprefix;
        }
    }

    @Override
    public void appenderFlush(long logInstancePtr, boolean isSync) {
        // Each line is written through when it is logged, so there is nothing buffered.
    }

    @Override
    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        consoleOpen = isOpen;
    }

    public static void logWrite2(long logInstancePtr, int level, String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.VERBOSE + level, android.util.Log.ASSERT), tag, log);
        }
        synchronized (Xlog.class) {
            if (openLogDir == null || level < openLevel) {
                return;
            }
            Date now = new Date();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
            File file = new File(openLogDir, openNamePrefix + "_" + day + ".xlog");
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write("[" + LEVELS.charAt(Math.min(level, 5)) + "][" + time + "][" + pid + ", " + tid
                        + (tid == maintid ? "*" : "") + "][" + tag + "][" + filename + ", " + funcname + ", " + line
                        + "][" + log + "\n");
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write " + file, e);
            }
        }
    }
}
