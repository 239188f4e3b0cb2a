/*
 * Sends every log line to the LogPrinter supplied by an EventConfig, or to one shared
 * DefaultLogPrinter when the config is null or returns no printer. Every entry point tags messages
 * with TAG and goes through log. The format-style variants call String.format only when arguments
 * are given, and catch any exception raised while formatting or printing, reporting it with
 * printStackTrace instead of passing it to the caller. The Throwable variants log an empty message
 * with the throwable attached.
 */
package analytics;

import androidx.annotation.Nullable;

import core.EventConfig;
import log.DefaultLogPrinter;

public class Logger {

  public static final String TAG = "Acme-EventLog";
  public static final LogPrinter defaultPrinter = new DefaultLogPrinter();

  public static void log(@Nullable EventConfig config,
                          int loglevel, String tag, String msg, @Nullable Throwable tr) {
    // A null config is allowed, so callers without a configuration still get output through
    // defaultPrinter.
    LogPrinter printer = config != null ? config.getLogPrinter() : null;
    if (printer == null) {
      printer = defaultPrinter;
    }
    printer.print(loglevel, tag, msg, tr);
  }

  public static void d(@Nullable EventConfig config, Throwable tr) {
    log(config, LogPrinter.DEBUG, TAG, "", tr);
  }

  public static void d(@Nullable EventConfig config, String format, Object... args) {
    String msg;
    try {
      // For example, d(cfg, "count=%d", 3) logs "count=3", while d(cfg, "100%") with no args logs
      // "100%" unchanged, because formatting it would throw on the lone percent sign.
      msg = (args != null) && args.length != 0 ?
          String.format(format, args) : format;
      log(config, LogPrinter.DEBUG, TAG, msg, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void w(@Nullable EventConfig config, String format, Object... args) {
    String msg;
    try {
      msg = args != null && args.length != 0 ?
          String.format(format, args) : format;
      log(config, LogPrinter.WARN, TAG, msg, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void w(@Nullable EventConfig config, Throwable tr) {
    log(config, LogPrinter.WARN, TAG, "", tr);
  }

  public static void i(@Nullable EventConfig config, String format, Object... args) {
    String msg;
    try {
      msg = args != null && args.length != 0 ?
          String.format(format, args) : format;
      log(config, LogPrinter.INFO, TAG, msg, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void e(@Nullable EventConfig config, String msg, Throwable tr) {
    log(config, LogPrinter.ERROR, TAG, msg, tr);
  }

  public static void e(@Nullable EventConfig config, String format, Object... args) {
    String msg;
    try {
      msg = args != null && args.length != 0 ?
          String.format(format, args) : format;
      log(config, LogPrinter.ERROR, TAG, msg, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void logError(@Nullable EventConfig config, String msg) {
    log(config, LogPrinter.ERROR, TAG, msg, null);
  }

  public static void e(@Nullable EventConfig config, Throwable tr) {
    log(config, LogPrinter.ERROR, TAG, "", tr);
  }

  /**
   * Same output as the Throwable overload; a call passing an Exception binds here through overload
   * resolution.
   */
  public static void e(@Nullable EventConfig config, Exception tr) {
    log(config, LogPrinter.ERROR, TAG, "", tr);
  }
}
