/*
 * Routes log messages to the LogPrinter of the current AppConfig under a fixed tag, and drops them
 * when there is no config or printer.
 */
package support;

import android.util.Log;

import com.galtator.analysis.AnalysisManager;
import com.galtator.analysis.AppConfig;
import com.galtator.analysis.utils.LogPrinter;

public final class EventLog {
    public static void log(int level, String message, Throwable tr) {
        AppConfig config = AnalysisManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        LogPrinter printer = config.getLogPrinter();
        if (printer == null) {
            return;
        }
        // Every message uses the same tag, whatever its source.
        printer.print(level, "VMOS-EventLog", message, tr);
    }

    public static void error(Exception e) {
        log(Log.ERROR, "", e);
    }

    public static void error(String message) {
        log(Log.ERROR, message, null);
    }

    public static void debug(String message, Object... args) {
        try {
            // The message is formatted only when arguments are given, so a bare '%' in a plain
            // message is printed as is. A format error goes to stderr instead of the printer.
            log(Log.DEBUG, (args.length != 0) ? String.format(message, args) : message, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void info(String message, Object... args) {
        try {
            log(Log.INFO, (args.length != 0) ? String.format(message, args) : message, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
